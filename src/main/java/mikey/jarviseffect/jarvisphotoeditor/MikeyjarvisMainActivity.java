/*
 * Start screen that picks an image from the gallery, takes one with the camera into a temp file,
 * or opens the saved-images list. Both pick and capture results lead to the crop screen after
 * EditorState is set. imageUri holds the picked URI, or null after a camera shot whose output went
 * to EditorState.imageFile.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class MikeyjarvisMainActivity extends Activity implements View.OnClickListener {
	ImageButton galleryButton;
	ImageButton cameraButton;
	ImageButton myImageButton;
	/**
	 * These codes let onActivityResult tell a gallery pick (11) from a camera capture (12).
	 */
	private final int pickRequestCode = 11;
	private final int captureRequestCode = 12;
	Uri pickedUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.activity_main);
		bindViews();
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
		// EditorState.imageFile is set before any button can be tapped, since captureImage passes
		// it to the camera as the output file. It is temp.jpg on external storage when that is
		// mounted, and otherwise in the app files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			EditorState.imageFile = new File(
					Environment.getExternalStorageDirectory(), "temp.jpg");
		} else {
			EditorState.imageFile = new File(getFilesDir(), "temp.jpg");
		}

		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		myImageButton.setOnClickListener(this);
	}

	private void bindViews() {
		galleryButton = (ImageButton) findViewById(R.id.btn_gallary);
		cameraButton = (ImageButton) findViewById(R.id.btn_camera);
		myImageButton = (ImageButton) findViewById(R.id.btn_myImage);
	}

	private void pickImage() {
		Intent pickIntent = new Intent(Intent.ACTION_PICK);
		pickIntent.setType("image/*");
		startActivityForResult(pickIntent, pickRequestCode);
	}

	private void captureImage() {
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(EditorState.imageFile));
		startActivityForResult(captureIntent, captureRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results, and picks that return no data, start nothing.
		if (requestCode == captureRequestCode && resultCode == RESULT_OK) {
			EditorState.imageUri = null;
			Intent captureIntent = new Intent(this,
					MikeyjarvisMyCropActivity.class);
			startActivity(captureIntent);
		} else if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
			if (data != null) {
				pickedUri = data.getData();
				EditorState.imageUri = pickedUri;
				Intent cropIntent = new Intent(this,
						MikeyjarvisMyCropActivity.class);
				startActivity(cropIntent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gallary:
			pickImage();
			break;

		case R.id.btn_camera:
			captureImage();
			break;
			
		case R.id.btn_myImage:
			Intent intent = new Intent(MikeyjarvisMainActivity.this, MikeyjarvisSave_Images_ShowActivity.class);
			startActivity(intent);
			break;
		}
	}

}
