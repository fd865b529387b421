/*
 * Robolectric unit checks of the rules under the screens: sampled decoding and EXIF turning in
 * ImageUtils, fitting a bitmap to 700, the size of TextItem bitmaps, the bouncing dot of
 * DotsProgressBar, and the hit test and touch handling of DraggableImageView. Each builds its
 * objects directly, without starting an activity.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import static mikey.jarviseffect.jarvisphotoeditor.Screens.photo;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void setUp() {
        Screens.reset();
        dir = context.getCacheDir();
    }

    @Test
    public void decodeSamplesByPowersOfTwoAboveTheMinimumAndExifKeepsUnturnedPhotos() throws Exception {
        File file = photo(new File(dir, "big.jpg"), 400, 300);
        Bitmap sampled = ImageUtils.decodeSampledBitmap(file, 100, 100);
        // Sampling halves only while the halved size stays above the request on both sides: 400 by
        // 300 halves to 200 by 150, both above 100, but 100 by 75 would not be, so the sample size
        // is 2.
        assertEquals(200, sampled.getWidth());
        assertEquals(150, sampled.getHeight());
        // Asking for 200 wide stops at once, since half of 400 is not above 200, so the full 400
        // is decoded.
        assertEquals(400, ImageUtils.decodeSampledBitmap(file, 200, 100).getWidth());
        // A missing file yields null rather than an exception.
        assertNull(ImageUtils.decodeSampledBitmap(new File(dir, "missing.jpg"), 10, 10));

        // A photo with no orientation tag keeps its size, and the result is mutable.
        Bitmap unturned = ImageUtils.rotateByExif(file, sampled);
        assertEquals(200, unturned.getWidth());
        assertTrue(unturned.isMutable());
    }

    @Test
    public void scaleBitmapFitsTheLongerSideTo700() {
        JarvisEffectphotoActivity editor = new JarvisEffectphotoActivity();
        // The longer side is fitted to 700: 1000 by 2000 becomes 350 by 700, and 100 by 100 is
        // enlarged to 700 by 700.
        Bitmap tall = editor.scaleBitmap(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888), 700);
        assertEquals(350, tall.getWidth());
        assertEquals(700, tall.getHeight());
        Bitmap small = editor.scaleBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 700);
        assertEquals(700, small.getWidth());
        assertEquals(700, small.getHeight());
    }

    @Test
    public void textItemGrowsByLineAndWidestLine() {
        TextItem one = new TextItem(null, "Hi", 0xFF000000, Typeface.DEFAULT);
        assertEquals(96, one.bitmap.getHeight());
        // Each line is 96 high and blank lines are dropped, so a, wide line and b make 3 lines,
        // 288 high, as wide as the widest line.
        TextItem three = new TextItem(null, "a\nwide line\n\n\nb", 0xFF000000, Typeface.DEFAULT);
        assertEquals(288, three.bitmap.getHeight());
        assertEquals(new TextItem(null, "wide line", 0xFF000000, Typeface.DEFAULT).bitmap.getWidth(), three.bitmap.getWidth());
        for (int line = 0; line < 3; line++) {
            // Sums alpha inside each 96-pixel band to show every kept line has ink.
            int ink = 0;
            for (int y = line * 96; y < line * 96 + 96; y++) {
                for (int x = 0; x < three.bitmap.getWidth(); x++) {
                    ink += Color.alpha(three.bitmap.getPixel(x, y));
                }
            }
            assertTrue(ink > 0);
        }
    }

    @Test
    public void dotBouncesBetweenTheEnds() {
        DotsProgressBar dots = new DotsProgressBar(context);
        dots.activeIndex = -1;
        StringBuilder seen = new StringBuilder();
        // From -1, eight ticks walk 0 to 3 and back: the dot turns at each end instead of
        // wrapping, so the bar has four dots by default.
        for (int i = 0; i < 8; i++) {
            dots.tickRunnable.run();
            seen.append(dots.activeIndex);
        }
        assertEquals("01232101", seen.toString());
        // With one dot there is nowhere to move, so it stays at 0.
        dots.setDotsCount(1);
        dots.tickRunnable.run();
        dots.tickRunnable.run();
        assertEquals(0, dots.activeIndex);
    }

    @Test
    public void hitTestFollowsTurnedStickersAndAMissSelectsNothing() {
        EditorState.canvasWidth = EditorState.canvasHeight = 200;
        DraggableImageView canvas = new DraggableImageView(context, null);
        EditableItem bar = new EditableItem(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888));
        // Centred on the 200 canvas at scale 1 the bar covers x 50 to 150, y 90 to 110; a quarter
        // turn about (100, 100) makes that x 90 to 110, y 50 to 150.
        canvas.addItem(bar, 1.0F);
        bar.getCurrentMatrix().postRotate(90, 100, 100);
        // (60, 100) lay inside before the turn and now misses, while (100, 60) now hits, so the
        // test goes through the current matrix.
        assertEquals(-1, canvas.findItemAt(60, 100));
        assertEquals(0, canvas.findItemAt(100, 60));
        canvas.addItem(new EditableItem(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)), 1.0F);
        // The 40 by 40 square spans 80 to 120 and lies on top, so the centre hits it, while (100,
        // 140) reaches only the bar below.
        assertEquals(1, canvas.findItemAt(100, 100));
        assertEquals(0, canvas.findItemAt(100, 140));

        Matrix before = new Matrix(bar.getCurrentMatrix());
        // (5, 5) hits nothing: the drag moves no sticker, clears the selection and records no undo
        // entry.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        assertNull(canvas.selectedItem);
        assertEquals(-1, canvas.selectedIndex);
        assertEquals(before, bar.getCurrentMatrix());
        assertTrue(canvas.undoStack.isEmpty());
    }
}
