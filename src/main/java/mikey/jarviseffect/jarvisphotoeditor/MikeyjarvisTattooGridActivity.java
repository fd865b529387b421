/*
 * Shows one grid of images listed from the flags asset folder, drawn through the ImageLoader
 * singleton, and hands taps to TattooItemClickListener. onCreate lists the folder, configures the
 * loader and only then builds GalleryGridAdapter with both. onDestroy clears the loader's memory
 * cache and destroys it.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class MikeyjarvisTattooGridActivity extends Activity {

	GridView gridView;
	ImageButton backButton;
	/**
	 * Stays null when listing the flags folder throws.
	 */
	String[] tattooFiles;

	ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	private void initImageLoader() {

		// Power-of-two sampling and RGB_565 keep thumbnails small, and each one fades in over 200
		// ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(
						R.drawable.loading_circle)
				.showImageForEmptyUri(
						R.drawable.loading_circle)
				.cacheInMemory(true)
				.imageScaleType(
						ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(
						new FadeInBitmapDisplayer(200)).build();

		// The weak memory cache lets cached bitmaps be collected, and these options become the
		// default for display calls without their own.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCache(
				new WeakMemoryCache())
				.defaultDisplayImageOptions(
						displayOptions)
				.build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);

	}

	private String[] listAssetFiles(String path) throws IOException {
		return getAssets().list(path);
	}

	private void initViews() {

		gridView = (GridView) findViewById(R.id.tattooGrid);

		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new TattooBackClickListener(this));

	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tattoo_grid);

		initViews();

		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {
		}

		try {
			tattooFiles = listAssetFiles("flags");
		} catch (IOException e) {
			e.printStackTrace();
		}

		initImageLoader();

		GalleryGridAdapter adapter = new GalleryGridAdapter(
				getApplicationContext(), new ArrayList(Arrays
						.asList(tattooFiles)), "flags", imageLoader,
				false);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new TattooItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// imageLoader is null only if onCreate did not reach initImageLoader.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			// After destroy the singleton has no configuration, so a screen that uses ImageLoader
			// later must call init again first.
			imageLoader.destroy();
		}
		super.onDestroy();
	}

}
