/*
 * Runs the photo editor screen. It shows EditorState.currentBitmap with its longer side scaled to
 * 700 pixels, and lets the user choose a flag background, add asset or text stickers, delete the
 * selected sticker, and pick from two horizontal color lists. It then hands a capture of the whole
 * frame container to the share screen. onCreate binds views, starts ads, loads the image and wires
 * listeners. onClick opens sub-screens with request codes that onActivityResult later matches, and
 * EditorState carries paths, colors, layer numbers and bitmaps between those screens.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class JarvisEffectphotoActivity extends Activity implements View.OnClickListener {
	private InterstitialAd interstitialAd;
	ImageButton backButton;
	ImageButton nextButton;
	ImageButton galleryButton;
	ImageButton frameButton;
	ImageButton stickerButton;
	ImageButton deleteButton;
	ImageButton colorButton;
	ImageButton stickerColorButton;

	private int textColor;
	Bitmap flagBitmap;
	Drawable flagDrawable;
	DraggableImageView imageView;
	FrameLayout frameContainer;
	private Bitmap selectedBitmap;
	File tempFile;
	public Typeface typeface;

	HorizontalListView frameList;
	HorizontalListView stickerList;

	ColorAdapter listAdapter;

	RelativeLayout colorPanel;
	RelativeLayout stickerColorPanel;
	LinearLayout bottomBar;

	ImageView flagImage;
	/**
	 * Set in onCreate when the device runs API 16 or later, where View.setBackground exists;
	 * onActivityResult uses it to choose between setBackground and the older
	 * setBackgroundDrawable.
	 */
	boolean useBackgroundApi = false;
	Bitmap scaledBitmap;
	EditableItem stickerImage;
	Bitmap stickerBitmap;
	Uri imageUri;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_jarvis_effectphoto);
		bindViews();
		// Ad setup errors are swallowed, so the editor still opens without a banner or
		// interstitial; onBackPressed guards the interstitial the same way.
		try{
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		}catch (Exception e) {
		}
		try{
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder()
					.build();

			interstitialAd.loadAd(adRequest);
		}catch (Exception e) {
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			useBackgroundApi = true;
		}

		// The temp file goes to external storage when it is mounted and to app-private storage
		// otherwise; either way it is named temp.jpg.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp.jpg");
		}
		// nextLayer is the layer given to the next sticker. It is reset here so each editor
		// session starts layering from 0.
		EditorState.nextLayer = 0;

		// EditorState.currentBitmap must already hold an image when this screen starts, since
		// scaleBitmap reads its width and height at once.
		scaledBitmap = EditorState.currentBitmap;
		scaledBitmap = scaleBitmap(scaledBitmap, 700);
		imageView.setImageBitmap(scaledBitmap);
		getImageView().setImageBitmap(scaledBitmap);
		setSelectedBitmap(scaledBitmap);

		flagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f01);	
		flagDrawable = new BitmapDrawable(getResources(), flagBitmap);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		frameButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		stickerColorButton.setOnClickListener(this);
		// The slider runs from 0 to 255 and starts at its maximum; its changes go to
		// AlphaSeekListener.
		seekBar.setMax(255);
		seekBar.setProgress(255);

		seekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));

		// LayoutSetupRunnable runs 50 ms later, after onCreate has returned, on this thread's
		// looper.
		Handler handler = new Handler();
		handler.postDelayed(new LayoutSetupRunnable(this), 50);		

		// Both lists share one adapter over EditorState.colorHexes; only their click listeners
		// differ.
		listAdapter = new ColorAdapter(getApplicationContext(), EditorState.colorHexes);
		frameList.setAdapter(listAdapter);
		frameList.setOnItemClickListener(new FilterItemClickListener(this));
		stickerList.setAdapter(listAdapter);
		stickerList.setOnItemClickListener(new ColorItemClickListener(this));		
	}

	private void bindViews() {
		backButton = (ImageButton)findViewById(R.id.btnback);
		nextButton = (ImageButton)findViewById(R.id.btn_next);
		galleryButton = (ImageButton)findViewById(R.id.btn_gallary);
		frameButton = (ImageButton)findViewById(R.id.btn_frame);
		stickerButton = (ImageButton)findViewById(R.id.btn_stiker);
		deleteButton = (ImageButton)findViewById(R.id.btn_delete);
		colorButton = (ImageButton)findViewById(R.id.btn_color);
		stickerColorButton = (ImageButton)findViewById(R.id.btn_stickercolor);
		imageView = (DraggableImageView)findViewById(R.id.img_gallary);
		frameContainer = (FrameLayout)findViewById(R.id.frm_img);
		flagImage = (ImageView)findViewById(R.id.img_flg);
		seekBar = (SeekBar)findViewById(R.id.slider_view_seek_bar);
		frameList = (HorizontalListView)findViewById(R.id.hlvSimpleList1);
		stickerList = (HorizontalListView)findViewById(R.id.hlvSimpleList2);		
		stickerColorPanel = (RelativeLayout)findViewById(R.id.rl_horizontalbar2);
		colorPanel = (RelativeLayout)findViewById(R.id.rl_horizontalbar1);
		bottomBar = (LinearLayout)findViewById(R.id.ll_bottom);		
	}

	@Override
	public void onBackPressed() {
		try {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Removes the selected item from the image view, then invalidates it so the view redraws
		// without that item.
		case R.id.btn_delete:
			getImageView().removeSelected();
			getImageView().invalidate();

			break;
		case R.id.btn_gallary:
			showPhotoDialog();
			break;
		case R.id.btnback:
			onBackPressed();
			break;
		// The frame container is captured into EditorState.overlayBitmap before the share screen
		// starts. onBackPressed then may show the interstitial and finishes this editor.
		case R.id.btn_next:
			EditorState.overlayBitmap = captureContainer();
			Intent intent = new Intent(JarvisEffectphotoActivity.this,
					MikeyjarvisShareimage_Activity.class);
			startActivity(intent);
			onBackPressed();
			break;
		// Codes started here are matched in onActivityResult: 300 loads a flag and 500 adds a
		// sticker.
		case R.id.btn_frame:
			Intent intent2 = new Intent(this, MikeyjarvisTattooGridActivity.class);
			startActivityForResult(intent2, 300);
			break;
		case R.id.btn_stiker:
			Intent intent3 = new Intent(getApplicationContext(), MikeyjarvisStickerGridActivity.class);
			startActivityForResult(intent3, 500);
			break;
		// The two color panels are exclusive: opening one hides the other along with the bottom
		// bar.
		case R.id.btn_color:
			colorPanel.setVisibility(View.VISIBLE);
			stickerColorPanel.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			break;
		case R.id.btn_stickercolor:
			stickerColorPanel.setVisibility(View.VISIBLE);
			colorPanel.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			break;			
		}
	}

	/**
	 * Builds the three-item photo source dialog. The tapped item is handled by
	 * ImageSourceDialogListener, which receives the same item array and the dialog, and
	 * DialogDismissListener runs on dismiss.
	 */
	private void showPhotoDialog() {
		String[] ImageItems={"Take Photo","Choose from Library","Cancel"};
		final com.gc.materialdesign.views.k dialog = new com.gc.materialdesign.views.k(JarvisEffectphotoActivity.this,ImageItems);
		dialog.c("Select Photo!").a(getResources().getColor(
				R.color.Dialog_title_bg_color)).a("a").b("b").show();
		dialog.setOnDismissListener(new DialogDismissListener(this));
		dialog.a(new ImageSourceDialogListener(this, ImageItems, dialog));
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Codes 100 and 200 both lead to the crop screen with request 400; 100 clears
			// EditorState.imageUri, while 200 stores the URI returned in data.
			case 100:
				EditorState.imageUri = null;
				Intent intent1 = new Intent(this, MikeyjarvisMyCropActivity.class);
				intent1.putExtra("key", false);
				this.startActivityForResult(intent1, 400);
				break;
			case 200:
				imageUri = data.getData();
				EditorState.imageUri = imageUri;
				Intent intent = new Intent(this, MikeyjarvisMyCropActivity.class);
				intent.putExtra("key", false);
				this.startActivityForResult(intent, 400);
				break;
			// After cropping, the new EditorState.currentBitmap replaces the displayed image and
			// is scaled the same way as in onCreate.
			case 400:
				scaledBitmap = EditorState.currentBitmap;
				scaledBitmap = scaleBitmap(scaledBitmap, 700);
				getImageView().setImageBitmap(scaledBitmap);
				setSelectedBitmap(scaledBitmap);
				break;
			case 300:
				// The flag is read from the assets under flags/ using EditorState.selectedPath. If
				// reading fails, the previous flagDrawable stays and is set again below.
				try (InputStream flagStream = getAssets().open("flags/" + EditorState.selectedPath)) {
					flagDrawable = Drawable.createFromStream(flagStream, null);
					flagBitmap = ((BitmapDrawable) flagDrawable).getBitmap();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(useBackgroundApi) {
					flagImage.setBackground(flagDrawable); 
				} else {
					flagImage.setBackgroundDrawable(flagDrawable);
				}
				break;
			case 500:
				// Text stickers take the shared selected color and open the text dialog, whose
				// result goes to loadCallback. Asset stickers are decoded here instead, with
				// tinting turned off.
				if(EditorState.isTextSticker) {
					setTextColor(EditorState.selectedColor);
					EditorState.showTextInputDialog(loadCallback, this);
				}
				else {
					EditorState.tintStickers = false;
					// The asset is opened twice because decoding consumes a stream: one decode
					// fills stickerBitmap, the other becomes the EditableItem. Both streams are
					// closed by the try block.
					try (InputStream first = getAssets().open(EditorState.selectedPath);
							InputStream second = getAssets().open(EditorState.selectedPath)) {
						stickerBitmap = BitmapFactory.decodeStream(first);
						stickerImage = new EditableItem(BitmapFactory.decodeStream(second));
						// Each asset sticker gets the current nextLayer as its layer, and the
						// index then moves on. Stickers added later therefore get higher layer
						// numbers.
						stickerImage.setLayer(EditorState.nextLayer);
						stickerImage.setSelected(false);
						EditorState.nextLayer++;
						// Added with 1.0f and unselected; invalidate makes the view draw the new
						// item.
						getImageView().addItem(stickerImage, 1.0f);
						getImageView().invalidate();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}

	/**
	 * Passed to EditorState.showTextInputDialog for text stickers, with this activity given to
	 * FontTextCallback.
	 */
	TextInputCallback loadCallback = new FontTextCallback(this);

	/**
	 * Sets the longer side to width and keeps the aspect ratio, truncating fractions. 1400x1000
	 * gives ratio 1.4 and 700x500; 600x900 gives about 0.667 and 466x700; a square takes the else
	 * branch and becomes 700x700.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int width) {
		float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
		int newWidth = width, newHeight = width;
		if (ratio > 1)
			newHeight = (int) (newWidth / ratio);
		else
			newWidth = (int) (ratio * newHeight);
		bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
		return bitmap;
	}

	public DraggableImageView getImageView() {
		return imageView;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setSelectedBitmap(Bitmap bitmap) {
		this.selectedBitmap = bitmap;
	}

	/**
	 * Renders the frame container and its child views through the view drawing cache. The bitmap
	 * is created from the cache before the cache is disabled again.
	 */
	public Bitmap captureContainer() {
		frameContainer.setDrawingCacheEnabled(true);
		frameContainer.refreshDrawableState();
		frameContainer.buildDrawingCache();
		Bitmap overlayBitmap = Bitmap.createBitmap(frameContainer
				.getDrawingCache());
		frameContainer.setDrawingCacheEnabled(false);
		return overlayBitmap;
	}

	private SeekBar seekBar;

	public int getTextColor() {
		return textColor;
	}

}
