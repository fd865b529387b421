/*
 * Robolectric tests drive the photo editor screen end to end: each starts the editor on a prepared
 * photo, presses its buttons, runs the sticker, flag, crop and share screens it launches, and
 * hands their results back with receiveResult. Assertions read the editor's fields, the items and
 * undo stack of its DraggableImageView, and pixels drawn from the canvas. EditorState is static
 * and shared by every screen, so setUp clears it through Screens.reset before each test and then
 * plants the photo the editor opens on.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import static mikey.jarviseffect.jarvisphotoeditor.Screens.click;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.idle;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.next;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.photo;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.start;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.touch;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private JarvisEffectphotoActivity editor;

    @Before
    public void setUp() {
        Screens.reset();
        // The bitmap the editor opens on; both sides exceed 700, so the editor's fitting step has
        // to shrink it.
        EditorState.currentBitmap = Bitmap.createBitmap(1400, 1000, Bitmap.Config.ARGB_8888);
        editor = start(JarvisEffectphotoActivity.class, null);
        // Runs the main looper for 50 ms so work the editor posts at start-up is done before a
        // test looks at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the sticker screen from the editor; the caller picks there and hands the result back. */
    private ShadowActivity.IntentForResult openStickers() {
        // The sticker screen is opened for a result; the returned request carries the intent and
        // request code the editor expects back.
        click(editor, R.id.btn_stiker);
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /**
     * Adds the first sticker of a pack as a user would: pick the pack, tap cell 0, return the
     * sticker screen's result code to the editor, then idle the looper so the editor's follow-up
     * work is done.
     */
    private void addSticker(String pack) {
        ShadowActivity.IntentForResult request = openStickers();
        MikeyjarvisStickerGridActivity stickers = start(MikeyjarvisStickerGridActivity.class, request.intent);
        click(stickers, pack.equals("comicpack") ? R.id.btn_comicpack : R.id.btn_lovepack);
        GridView grid = stickers.findViewById(R.id.tattooGrid);
        grid.performItemClick(null, 0, 0);
        shadowOf(editor).receiveResult(request.intent, shadowOf(stickers).getResultCode(), null);
        idle();
    }

    /**
     * The list's first child must be the row that holds the cells, so position indexes into that
     * row.
     */
    private static void tapCell(View list, int position) {
        ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(position).performClick();
    }

    /**
     * Renders the canvas view into a 260 by 260 bitmap; (130, 130) is then the middle of the
     * 260-wide canvas, where addItem centres a new sticker.
     */
    private Bitmap drawCanvas() {
        Bitmap picture = Bitmap.createBitmap(260, 260, Bitmap.Config.ARGB_8888);
        editor.getImageView().draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void photoIsFittedUnderTheFlagWhoseAlphaAndTintFollowTheControls() {
        Bitmap photo = ((BitmapDrawable) editor.getImageView().getDrawable()).getBitmap();
        // 1400 by 1000 fitted so the longer side is 700 gives 700 by 500.
        assertEquals(700, photo.getWidth());
        assertEquals(500, photo.getHeight());
        ImageView flag = editor.findViewById(R.id.img_flg);
        assertSame(editor.flagDrawable, flag.getBackground());
        assertEquals(260, EditorState.canvasWidth);

        ((SeekBar) editor.findViewById(R.id.slider_view_seek_bar)).setProgress(100);
        // Slider progress goes straight into the flag's alpha: progress 100 gives alpha 100.
        assertEquals(100, editor.flagDrawable.getAlpha());

        click(editor, R.id.btn_color);
        assertEquals(View.VISIBLE, editor.colorPanel.getVisibility());
        assertEquals(View.GONE, editor.bottomBar.getVisibility());
        // Cell 30 of the flag colour list is expected to be #0099CC; choosing it replaces only the
        // colour filter, so the alpha of 100 set by the slider stays.
        tapCell(editor.findViewById(R.id.hlvSimpleList1), 30);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#0099CC"), PorterDuff.Mode.SRC_IN), flag.getBackground().getColorFilter());
        assertEquals(100, flag.getBackground().getAlpha());
        // Picking a colour closes the panel and brings the bottom bar back, undoing what the
        // colour button did.
        assertEquals(View.GONE, editor.colorPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.bottomBar.getVisibility());
    }

    @Test
    public void chosenFlagFromTheGridReplacesTheDefault() throws Exception {
        click(editor, R.id.btn_frame);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // Flag picks go out with request code 300, apart from 200 for the gallery, 400 for the
        // crop and 500 for stickers.
        assertEquals(300, request.requestCode);
        MikeyjarvisTattooGridActivity flags = start(MikeyjarvisTattooGridActivity.class, request.intent);
        GridView grid = flags.findViewById(R.id.tattooGrid);
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getChildAt(0);
        assertTrue(((ImageView) cell.findViewById(R.id.grid_item)).getDrawable() instanceof BitmapDrawable);
        ImageView cellFlag = cell.findViewById(R.id.img_flg);
        // The flag image in a cell is filled in after the cell exists, so the test polls until a
        // bitmap with an opaque pixel at (150, 150) is shown.
        waitFor(() -> cellFlag.getDrawable() instanceof BitmapDrawable
                && Color.alpha(((BitmapDrawable) cellFlag.getDrawable()).getBitmap().getPixel(150, 150)) == 255);

        // Tapping a flag stores its file in EditorState.selectedPath and finishes the grid, which
        // is how the choice reaches the editor.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(flags.tattooFiles[1], EditorState.selectedPath);
        assertTrue(flags.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(flags).getResultCode(), null);
        Bitmap shown = ((BitmapDrawable) editor.findViewById(R.id.img_flg).getBackground()).getBitmap();
        assertEquals(255, Color.alpha(shown.getPixel(150, 150)));
        // A grid screen is created and destroyed, then started again, so teardown and a fresh
        // start must both run without throwing.
        Robolectric.buildActivity(MikeyjarvisTattooGridActivity.class, request.intent).setup().destroy();
        start(MikeyjarvisTattooGridActivity.class, request.intent);
    }

    @Test
    public void imageStickerFromAPackIsAddedToTheCanvas() {
        ShadowActivity.IntentForResult request = openStickers();
        assertEquals(500, request.requestCode);
        MikeyjarvisStickerGridActivity stickers = start(MikeyjarvisStickerGridActivity.class, request.intent);
        click(stickers, R.id.btn_lovepack);
        GridView grid = stickers.findViewById(R.id.tattooGrid);
        // The love pack holds two stickers; tapping position 1 selects the second.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals("lovepack/love2.png", EditorState.selectedPath);
        shadowOf(editor).receiveResult(request.intent, shadowOf(stickers).getResultCode(), null);
        // One returned result adds exactly one item, with a bitmap 120 wide.
        assertEquals(1, editor.getImageView().items.size());
        assertEquals(120, editor.getImageView().items.get(0).bitmap.getWidth());
        // Before any sticker colour is chosen, the centre of the drawn canvas shows the sticker's
        // own colour over the photo.
        assertEquals(Color.rgb(250, 120, 170), drawCanvas().getPixel(130, 130));
    }

    @Test
    public void textStickerTakesTheTappedFontsColour() {
        ShadowActivity.IntentForResult request = openStickers();
        MikeyjarvisStickerGridActivity stickers = start(MikeyjarvisStickerGridActivity.class, request.intent);
        GridView fonts = stickers.findViewById(R.id.tattooGrid);
        // With no pack button pressed the grid lists 16 font samples; cell 0 is coloured
        // colors[0], and tapping cell 3 later yields text in colors[3].
        assertEquals(16, fonts.getAdapter().getCount());
        TextView first = (TextView) fonts.getChildAt(0);
        assertEquals("TEXT", first.getText().toString());
        assertEquals(EditorState.colors[0], first.getCurrentTextColor());
        fonts.performItemClick(null, 3, 3);
        shadowOf(editor).receiveResult(request.intent, shadowOf(stickers).getResultCode(), null);

        // A text sticker asks for its words in an alert dialog whose view is the EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hi");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        EditableItem item = editor.getImageView().items.get(0);
        assertTrue(item instanceof TextItem);
        // A one-line TextItem is 96 high (see RulesTest), so row 60 crosses the text; edges are
        // antialiased, so one exact colors[3] pixel anywhere in the row is enough.
        boolean coloured = false;
        for (int x = 0; x < item.bitmap.getWidth(); x++) {
            coloured |= item.bitmap.getPixel(x, 60) == EditorState.colors[3];
        }
        assertTrue(coloured);
    }

    @Test
    public void editorIgnoresCancelledResultsAndEmptyText() {
        ShadowActivity.IntentForResult request = openStickers();
        // Set directly so the editor treats the next OK result as a text sticker.
        EditorState.isTextSticker = true;
        // A cancelled result must not open the text dialog even with a text sticker pending.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with the field left empty adds nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("\n\n");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.getImageView().items.isEmpty());
    }

    @Test
    public void oneFingerDragsTwoFingersZoomAndRotate() {
        addSticker("comicpack");
        DraggableImageView canvas = editor.getImageView();
        EditableItem item = canvas.items.get(0);
        // Dragging from (130, 130) to (160, 150) moves by (30, 20); the sticker began centred at
        // translation (70, 70), so it ends at (100, 90), and the finished drag pushes one undo
        // entry.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 130, 130));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 150));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 150));
        float[] values = new float[9];
        item.getCurrentMatrix().getValues(values);
        assertEquals(100, values[Matrix.MTRANS_X], 0.01);
        assertEquals(90, values[Matrix.MTRANS_Y], 0.01);
        assertEquals(1, canvas.undoStack.size());

        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 140, 130));
        // Second pointer down at (180, 130): the pointers are 40 apart, and angleOf gives 180
        // degrees since the line from second to first points left.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 130, 180, 130));
        // Pointers now at (160, 90) and (160, 170): 80 apart, so scale 2, and angleOf gives -90
        // degrees, a 270-degree change that equals a quarter turn.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 90, 160, 170));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 90, 160, 170));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 90));
        item.getCurrentMatrix().getValues(values);
        // A quarter turn at twice the size leaves MSCALE_X at 0 and the skew entries at plus or
        // minus 2; the sign depends on the turn direction, hence the abs.
        assertEquals(0, values[Matrix.MSCALE_X], 0.01);
        assertEquals(2, Math.abs(values[Matrix.MSKEW_X]), 0.01);
        // The pinch adds a second undo entry that refers to the moved sticker; once the last
        // pointer lifts, touching is false, so no frame is drawn.
        assertEquals(2, canvas.undoStack.size());
        assertSame(item, canvas.undoStack.peek().item);
        assertFalse(canvas.touching);
    }

    @Test
    public void stickerColourTintsAndDeleteRemovesTheSelectedSticker() {
        addSticker("comicpack");
        addSticker("lovepack");
        DraggableImageView canvas = editor.getImageView();
        EditableItem first = canvas.items.get(0);
        click(editor, R.id.btn_stickercolor);
        assertEquals(View.VISIBLE, editor.stickerColorPanel.getVisibility());
        // Cell 30 of the sticker colour list turns the tint on; SRC_IN gives every opaque sticker
        // pixel that colour, so the centre reads #0099CC.
        tapCell(editor.findViewById(R.id.hlvSimpleList2), 30);
        assertTrue(EditorState.tintStickers);
        assertEquals(View.GONE, editor.stickerColorPanel.getVisibility());
        assertEquals(Color.parseColor("#0099CC"), drawCanvas().getPixel(130, 130));

        // Delete removes the selected sticker, the love one added last, leaving the first.
        click(editor, R.id.btn_delete);
        assertEquals(1, canvas.items.size());
        assertSame(first, canvas.items.get(0));
        // removeSelected clears the selection, so a second delete finds nothing selected and the
        // remaining sticker stays.
        click(editor, R.id.btn_delete);
        assertEquals(1, canvas.items.size());
    }

    @Test
    public void galleryDialogReplacesThePhotoThroughTheCropScreen() throws Exception {
        click(editor, R.id.btn_gallary);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The choices list is the second child of the dialog's content layout; its third entry is
        // Cancel.
        ListView choices = (ListView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("Cancel", choices.getAdapter().getItem(2));
        // Choice 1 dismisses the dialog and starts a gallery pick with request code 200.
        choices.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        // Registers Screens.MediaRows for the media authority so the returned content URI resolves
        // to the path of a 60 by 40 photo.
        Robolectric.setupContentProvider(Screens.MediaRows.class, "media");
        Screens.MediaRows.path = photo(new File(Environment.getExternalStorageDirectory(), "b.jpg"), 60, 40).getPath();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        // A picked photo goes to the crop screen with request code 400, not straight into the
        // editor.
        ShadowActivity.IntentForResult cropRequest = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(400, cropRequest.requestCode);
        Activity crop = start(MikeyjarvisMyCropActivity.class, cropRequest.intent);
        click(crop, R.id.btn_next);
        // The square crop of the 60 by 40 photo is enlarged until its longer side is 700, giving
        // 700 by 700.
        shadowOf(editor).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), null);
        Bitmap photo = ((BitmapDrawable) editor.getImageView().getDrawable()).getBitmap();
        assertEquals(700, photo.getHeight());
        assertEquals(700, photo.getWidth());

        click(editor, R.id.btn_gallary);
        choices = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Choice 0 starts the camera.
        choices.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A camera result with no data clears EditorState.imageUri and still goes to the crop
        // screen with code 400.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNull(EditorState.imageUri);
        assertEquals(400, shadowOf(editor).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void nextCapturesTheFrameForTheShareScreenAndBackLeaves() {
        addSticker("comicpack");
        // Next draws the canvas into EditorState.overlayBitmap, 260 wide, and finishes the editor.
        click(editor, R.id.btn_next);
        assertEquals(260, EditorState.overlayBitmap.getWidth());
        int centre = EditorState.overlayBitmap.getPixel(130, 130);
        // The centre must carry the comic sticker: strong red and green, little blue.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) > 150 && Color.blue(centre) < 60);
        assertTrue(editor.isFinishing());
        Activity share = next(editor, MikeyjarvisShareimage_Activity.class);
        // The share screen shows the very same bitmap object.
        assertSame(EditorState.overlayBitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.displayimage)).getDrawable()).getBitmap());
    }
}
