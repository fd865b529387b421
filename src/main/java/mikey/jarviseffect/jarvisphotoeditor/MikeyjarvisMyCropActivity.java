/*
 * Shows the crop screen for a single picture and passes the crop on through
 * EditorState.currentBitmap. The source is EditorState.imageUri, resolved to a file path and
 * turned by its MediaStore orientation, or, when that is null, a temp.jpg file turned by its EXIF
 * tag. Either way it is decoded downsampled toward a crop size scaled from the screen. The left
 * and right buttons rotate the shown image a quarter turn, and next either returns RESULT_OK to
 * the caller or opens the effect screen.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class MikeyjarvisMyCropActivity extends Activity implements View.OnClickListener {

	ImageButton backButton, nextButton, rightButton, leftButton;
	CropImageView cropImageView;
	Bitmap bitmap;
	int screenHeight, screenWidth, cropHeight, cropWidth;
	DisplayMetrics displayMetrics;
	Uri imageUri;
	Boolean openEditor;

	private File tempFile;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btnback);
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		rightButton = (ImageButton) findViewById(R.id.btn_right);
		leftButton = (ImageButton) findViewById(R.id.btn_left);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		cropImageView.setFixedAspectRatio(true);
	}

	/**
	 * Filtering is on here, and turning by 90 or -90 swaps width and height; each press rotates
	 * the bitmap currently in the view, so presses add up.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, float angle) {
		Matrix m = new Matrix();
		m.preRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
	}

	/**
	 * Resolves a content URI to a file path through the DATA column. Returns null when the
	 * provider gives no cursor, no such column or no row.
	 */
	public String getPathFromUri(Uri manageUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(manageUri, proj, null, null,
				null);
		if (cursor == null)
			return null;
		try {
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			String realPath = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
			return realPath;
		} finally {
			// Closes the cursor on every return path, including the null result.
			cursor.close();
		}
	}

	@Override
	public void onBackPressed() {

		finish();
		Intent I = new Intent(MikeyjarvisMyCropActivity.this,
				MikeyjarvisMainActivity.class);
		// CLEAR_TOP drops whatever sits above an existing main screen in the task rather than
		// stacking a second copy.
		I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(I);
		finish();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnback:
			onBackPressed();
			break;
		case R.id.btn_next:
			// The crop is handed on only through EditorState; no intent extra carries it.
			EditorState.currentBitmap = cropImageView.getCroppedImage();
			// When openEditor is false, RESULT_OK goes back to the caller. When it is true, the
			// effect screen opens.
			if (!openEditor)
				setResult(RESULT_OK);
			else
				startActivity(new Intent(this, JarvisEffectphotoActivity.class));
			finish();
			break;
		case R.id.btn_left:
			cropImageView.setImageBitmap(rotateBitmap(cropImageView.getBitmap(), -90));
			break;
		case R.id.btn_right:
			cropImageView.setImageBitmap(rotateBitmap(cropImageView.getBitmap(), 90));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_crop);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initViews();

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
		}

		// Defaults to true, so a caller that passes no extra gets the effect screen after
		// cropping.
		openEditor = getIntent().getBooleanExtra("key", true);

		cropImageView.setAspectRatio(10, 10);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		cropHeight = 1100;
		cropWidth = 710;
		// Scales a 710 by 1100 reference made for a 720 by 1280 screen; a 1080 by 1920 screen
		// gives cropWidth 1065 and cropHeight 1650, with integer division truncating.
		cropHeight = (screenHeight * cropHeight) / 1280;
		cropWidth = (screenWidth * cropWidth) / 720;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp.jpg");
		}

		if (EditorState.imageUri != null) {

			imageUri = EditorState.imageUri;
			// A null path makes new File throw, and the catch below absorbs that.
			String path = getPathFromUri(imageUri);

			try {

				bitmap = ImageUtils.decodeSampledBitmap(new File(path),
						cropHeight, cropWidth);

				bitmap = ImageUtils.rotateByUriOrientation(
						getApplicationContext(), imageUri, bitmap);

			} catch (Exception e) {
				// After a failure, bitmap keeps its earlier value, which is null on first
				// creation; the screen then closes below.
				e.printStackTrace();
			}

		} else {

			try {
				bitmap = ImageUtils.decodeSampledBitmap(tempFile, cropHeight,
				cropWidth);

				// rotateByExif returns null when the EXIF data cannot be read, which also leads to
				// the finish below.
				bitmap = ImageUtils.rotateByExif(tempFile, bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With no picture there is nothing to turn or crop, so the screen goes back to its caller.
		if (bitmap == null) {
			finish();
			return;
		}
		cropImageView.setImageBitmap(bitmap);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

}
