/*
 * Shows a grid of stickers from the app's assets: text samples listed from the fontfile folder, or
 * image packs listed from folders such as comicpack and lovepack. onCreate lists fontfile once
 * into textFiles, configures the ImageLoader singleton with a weak memory cache and fade-in
 * display, wires the buttons and opens with the text grid. Each pack button relists its asset
 * folder and swaps a new adapter and item-click listener onto the one shared GridView.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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

public class MikeyjarvisStickerGridActivity extends Activity implements
		View.OnClickListener {

	GridView gridView;
	ImageButton backButton, textButton, comicButton, hairstyleButton,
			hipsterButton, lineButton, loveButton;
	/**
	 * Stays null when listing the fontfile folder throws.
	 */
	String[] textFiles;
	/**
	 * When listing a new pack throws, this keeps the previous pack's names, so the grid shows the
	 * old pack's files under the new folder name.
	 */
	String[] packFiles;
	ImageLoader imageLoader;

	private DisplayImageOptions displayOptions;

	private void initViews() {
		gridView = (GridView) findViewById(R.id.tattooGrid);
		backButton = (ImageButton) findViewById(R.id.btnBack);

		comicButton = (ImageButton) findViewById(R.id.btn_comicpack);
		hairstyleButton = (ImageButton) findViewById(R.id.btn_hairstylespack);
		hipsterButton = (ImageButton) findViewById(R.id.btn_hipsterspack);
		lineButton = (ImageButton) findViewById(R.id.btn_linepack);
		loveButton = (ImageButton) findViewById(R.id.btn_lovepack);
		textButton = (ImageButton) findViewById(R.id.btn_text);
	}

	private String[] listFontFiles(String path) throws IOException {
		// AssetManager.list returns the bare names of the entries directly inside the folder, not
		// full paths.
		return getAssets().list(path);
	}

	private void initImageLoader() {
		// Power-of-two sampling and RGB_565 at two bytes per pixel keep grid thumbnails small in
		// memory, and each thumbnail fades in over 200 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_circle)
				.showImageForEmptyUri(R.drawable.loading_circle)
				.cacheInMemory(true)
				.imageScaleType(
						ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(
						new FadeInBitmapDisplayer(200)).build();

		// The weak memory cache lets the garbage collector drop cached bitmaps, and these options
		// become the default for display calls that pass none.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCache(
				new WeakMemoryCache())
				.defaultDisplayImageOptions(
						displayOptions)
				.build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);

	}

	private String[] listPackFiles(String packName) throws IOException {
		return getAssets().list(packName);
	}

	private void showTextStickers() {
		FontAdapter adapter = new FontAdapter(getApplicationContext(),
				new ArrayList(Arrays.asList(textFiles)));

		// Replacing the adapter and the click listener together keeps taps matched to the grid
		// being shown.
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new StickerItemClickListener(this));
	}

	private void showStickerPack(final String path) {
		try {
			packFiles = listPackFiles(path);
		} catch (IOException e) {
			e.printStackTrace();
		}

		GalleryGridAdapter adapter = new GalleryGridAdapter(
				getApplicationContext(), new ArrayList(Arrays
						.asList(packFiles)), path, imageLoader,
				true);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new StickerPathItemClickListener(this,
				path));
	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btn_text:
			showTextStickers();
			break;
		case R.id.btn_comicpack:
			showStickerPack("comicpack");
			break;
		case R.id.btn_hairstylespack:
			showStickerPack("hairstylespack");
			break;
		case R.id.btn_hipsterspack:
			showStickerPack("hipsterspack");
			break;
		case R.id.btn_linepack:
			showStickerPack("linepack");
			break;
		case R.id.btn_lovepack:
			showStickerPack("lovepack");
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_grid);

		initViews();

		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {
		}

		try {
			// Listed before showTextStickers at the end of onCreate, which builds its list from
			// this array.
			textFiles = listFontFiles("fontfile");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Must run before any pack button builds a GalleryGridAdapter, which is handed this
		// loader.
		initImageLoader();
		backButton.setOnClickListener(this);
		comicButton.setOnClickListener(this);
		hairstyleButton.setOnClickListener(this);
		hipsterButton.setOnClickListener(this);
		lineButton.setOnClickListener(this);
		loveButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		showTextStickers();
	}
}
