/*
 * Shows one saved image whose file path arrives as the imageID extra, and offers three actions: go
 * back to the main screen, share the file, or delete it. Deleting removes the file, then its
 * MediaStore row through removeFromMediaStore, and returns to the main screen. The screen finishes
 * whether or not the delete worked. An interstitial is loaded in onCreate with AdClosedHandler as
 * its listener.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class JarvisImage_Activity extends Activity implements View.OnClickListener {
	String appName;
	InterstitialAd interstitialAd;
	ImageButton shareButton, backButton,deleteButton;
	String imagePath;
	Context context;
	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_gallary:
			finish();
			Intent i = new Intent(getApplicationContext(),MikeyjarvisMainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			break;
			
		case R.id.btn_delete:
			// The path is read again from the launching intent, so it names the same file the
			// screen displays.
			Bundle bundle_1 						= getIntent().getExtras();
			String fileName 						= bundle_1.getString("imageID");
			File currentFile   = new File(fileName);
			if (currentFile.exists()) { 				
				boolean deleted	=	currentFile.delete();
				// The MediaStore row is removed only after the file itself was deleted; a failed
				// delete is only logged.
				if(deleted)
				{
					Log.e("-->","file Deleted :" + fileName);
					finish();
					Intent in = new Intent(getApplicationContext(),MikeyjarvisMainActivity.class);
					in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(in);
					removeFromMediaStore(getContentResolver(), currentFile);
				}
				else
				{
					Log.e("-->", "file not Deleted :" + fileName);
				}
			}
			// Reached on each delete path, including a missing file, so the screen closes in every
			// case.
			finish();
			break;
			
		case R.id.btn_share:
			
			// The subject is the app name, and the stream is a file URI for the displayed path.
			String subject=getResources().getString(R.string.app_name);
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			Uri imageUri = Uri.fromFile(new File(imagePath));
			sharingIntent.setType("image/jpg");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			startActivity(Intent.createChooser(sharingIntent, "Share Image"));
			break;
		}
		
	}

	@SuppressLint("NewApi")
	public static void removeFromMediaStore(ContentResolver resolver, File file) {
	    try {
	    	String path;
			try {
				path = file.getCanonicalPath();
			} catch (IOException e) {
				path = file.getAbsolutePath();
			}
			Uri uri = MediaStore.Files.getContentUri("external");
			int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { path });
			if (result == 0) {
				String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(path)) {
					resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
				}
			}
		} catch (Exception e) {
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JarvisImage_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.new_effect_dslr);
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdClosedHandler(this));
		} catch (Exception e) {
		}
		context=JarvisImage_Activity.this;
		// Extras holding imageID are required; a missing bundle throws here.
		Bundle bundle_1 	= getIntent().getExtras();
		imagePath 		= bundle_1.getString("imageID");
		
		// Default options decode the full image. decodeFile returns null for an unreadable path,
		// which leaves the ImageView empty.
		BitmapFactory.Options bounds=new BitmapFactory.Options();
		
		
		Bitmap bitmap=BitmapFactory.decodeFile(imagePath,bounds);
		ImageView img=(ImageView) findViewById(R.id.displayimage);
		img.setImageBitmap(bitmap);
	
    	appName=getResources().getString(R.string.app_name);
    	backButton = (ImageButton) findViewById(R.id.btn_back_gallary);
		backButton.setOnClickListener(this);
		shareButton = (ImageButton) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		deleteButton = (ImageButton) findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(this);
	}
}
