/*
 * Fills a grid with every file in the app-named folder on external storage, drawn through the
 * Universal Image Loader singleton. onCreate configures that singleton with initImageLoader before
 * the grid exists. loadImagePaths then creates the folder if needed and collects absolute paths
 * for ImageGridAdapter, and item taps go to GalleryItemClickListener.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class MikeyjarvisSave_Images_ShowActivity extends Activity
{

	ImageButton backButton;
	File[] imageFiles;
	/**
	 * Filled by loadImagePaths, which appends without clearing first.
	 */
	ArrayList imagePaths = new ArrayList();
	DisplayImageOptions displayOptions;

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		initImageLoader(getApplicationContext());
		// These options are held in the field: they decode as RGB_565, two bytes per pixel, and
		// cache both in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(
						0)
				.showImageForEmptyUri(
						-16711936)
				.showImageOnFail(
						-16777216)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		setContentView(R.layout.activity_save__images__show);
		
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {
		}

		backButton = (ImageButton) findViewById(R.id.btn_back_image);
		backButton.setOnClickListener(new BackButtonClickListener(this));

		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageGridAdapter(this,
				loadImagePaths()));

		gridView.setOnItemClickListener(new GalleryItemClickListener(
				this));
	}

	public ArrayList loadImagePaths() {

		File parentDir = new File(Environment.getExternalStorageDirectory(),
				getResources().getString(R.string.app_name));

		if (!parentDir.exists()) {
			// mkdirs may fail, and the isDirectory check below then skips listing.
			parentDir.mkdirs();
		}

		if (parentDir.isDirectory()) {
			imageFiles = parentDir.listFiles();

			// listFiles gives null when the folder cannot be read; then nothing is listed.
			for (int i = 0; imageFiles != null && i < imageFiles.length; i++) {
				imagePaths.add(imageFiles[i].getAbsolutePath());
			}
		}

		return imagePaths;
	}

	public static void initImageLoader(Context context) {
		// LIFO runs the latest display request first, and denying multiple sizes keeps only one
		// decoded size of each image in memory; disk cache files are named by the MD5 of the image
		// URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(
				3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(
						new Md5FileNameGenerator())
				.tasksProcessingOrder(
						QueueProcessingType.LIFO)
				.build();

		ImageLoader.getInstance().init(
				config);
	}

}
