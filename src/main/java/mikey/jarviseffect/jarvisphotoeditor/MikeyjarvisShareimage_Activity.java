/*
 * Shows the finished picture from EditorState.overlayBitmap and lets the user save it or open a
 * share menu. The save folder, named after the app, is worked out once in onCreate. Saving runs
 * through SaveImageTask, which calls saveImageToGallery on a worker thread and then reads
 * savedPath and folderName from this activity. The more button opens a popup whose two rows hand
 * off to ShareButtonClickListener and AttachImageClickListener, and saveTempImage writes a JPEG
 * copy to temp.jpg on external storage and points imageUri at it.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

public class MikeyjarvisShareimage_Activity extends Activity implements
		View.OnClickListener {

	ImageButton backButton, moreButton, saveButton;
	String savedPath, folderName;
	Context context;
	Uri imageUri, shareUri;
	File tempFile;

	private File saveDir;
	/**
	 * Set true from Honeycomb on, where the task goes to the parallel thread pool instead of the
	 * default serial executor.
	 */
	boolean useThreadPool = false;

	PopupWindow popupWindow;
	/**
	 * Created, shown and dismissed by SaveImageTask.
	 */
	com.gc.materialdesign.b.a progressDialog;

	private File getSaveDirectory() {

		File saveDir;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			saveDir = Environment.getExternalStorageDirectory();
		else
			saveDir = Environment.getExternalStorageDirectory();

		if (saveDir == null) {
			saveDir = Environment.getExternalStorageDirectory();

		} else {
			saveDir = new File(saveDir, folderName);

			// If the folder cannot be created, files go to the storage root instead.
			if (!saveDir.exists() && !saveDir.mkdirs())
				saveDir = Environment.getExternalStorageDirectory();

		}

		return saveDir;
	}

	/**
	 * Returns true only when the JPEG was fully written; any exception during the write gives
	 * false.
	 */
	final Boolean saveTempImage() {

		tempFile = new File(Environment.getExternalStorageDirectory(),
				"temp.jpg");

		if (tempFile.exists())
			tempFile.delete();

		try {
			Bitmap bmp = EditorState.overlayBitmap;
			// imageUri is set before writing, so it points at temp.jpg even when the write then
			// fails and false is returned.
			imageUri = Uri.parse("file://" + tempFile.getPath());
			try (FileOutputStream out = new FileOutputStream(tempFile)) {
				// JPEG at quality 70; a null overlayBitmap throws here and is reported as false.
				bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);

				out.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Writes overlayBitmap as PNG into saveDir under a millisecond-timestamp name, updates
	 * savedPath (null when the write fails) and imageUri, then has the media scanner index the
	 * file. It runs on SaveImageTask's worker thread. PNG is lossless, so the quality value 50 has no effect.
	 */
	final void saveImageToGallery() {

		File saveFile = null;

		// When saveDir is missing, saveFile stays null, so the getPath call below throws and the
		// catch sets savedPath to null.
		if (saveDir != null && saveDir.exists()) {
			saveFile = new File(saveDir, "cameff_"
					+ System.currentTimeMillis() + ".png");

			savedPath = saveFile.getPath();
		}

		try {
			imageUri = Uri.parse("file://" + saveFile.getPath());
			try (FileOutputStream out = new FileOutputStream(saveFile)) {
				Bitmap bmp = EditorState.overlayBitmap;
				bmp.compress(Bitmap.CompressFormat.PNG, 50, out);
				out.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Nothing was saved, so SaveImageTask is given no path.
			savedPath = null;
			return;
		}

		try {
			// A failed scan is ignored: the file is still written and savedPath is still set.
			MediaScannerConnection.scanFile(this, new String[] { saveFile
					.getAbsolutePath() }, new String[] { "image/png" }, null);
		} catch (Exception e) {

		}

	}

	public void showPopupMenu(final Context context, ImageButton btn) {

		popupWindow = new PopupWindow(this);
		// A background drawable together with outside touch enabled lets a touch outside the popup
		// close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		LayoutInflater lin = getLayoutInflater();

		View v = lin.inflate(R.layout.pop_window, null);
		popupWindow.setContentView(v);

		LinearLayout llshareimg = (LinearLayout) v.findViewById(R.id.llshareimg);
		LinearLayout llattachimg = (LinearLayout) v.findViewById(R.id.llsetas);

		llshareimg.setOnClickListener(new ShareButtonClickListener(this));
		llattachimg.setOnClickListener(new AttachImageClickListener(this));

		popupWindow.setFocusable(true);
		popupWindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		popupWindow.setOutsideTouchable(true);

		// Drops 20 pixels below the more button.
		popupWindow.showAsDropDown(btn, 0, 20);

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back_gallary:

			finish();
			Intent I = new Intent(getApplicationContext(),
					MikeyjarvisMainActivity.class);
			// Returns to the main screen; CLEAR_TOP removes the screens stacked above it.
			I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(I);

			break;
		case R.id.btn_more:
			showPopupMenu(getApplicationContext(), moreButton);
			break;
		case R.id.btn_save:
			if (useThreadPool) {
				new SaveImageTask(MikeyjarvisShareimage_Activity.this)
						.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new SaveImageTask(MikeyjarvisShareimage_Activity.this).execute();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.shareimageactivity);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			useThreadPool = true;
		}

		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
		}

		// Read before getSaveDirectory, which builds the folder path from it.
		folderName = getResources().getString(R.string.app_name);
		saveDir = getSaveDirectory();
		context = this;

		((ImageView) findViewById(R.id.displayimage))
				.setImageBitmap(EditorState.overlayBitmap);

		backButton = (ImageButton) findViewById(R.id.btn_back_gallary);
		backButton.setOnClickListener(this);

		moreButton = (ImageButton) findViewById(R.id.btn_more);
		moreButton.setOnClickListener(this);

		saveButton = (ImageButton) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);

	}

}
