/*
 * Robolectric tests follow the app from the splash screen through the main screen to the crop
 * screen and on to the editor. Photos come either from a gallery pick, answered by the
 * Screens.MediaRows provider, or from a camera capture written to the output file the intent
 * names; each result goes back with receiveResult and the next screen is started from the intent
 * the previous one launched. An orientation from the media row or from EXIF must turn the 60 by 40
 * test photo into 40 by 60 before cropping.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import static mikey.jarviseffect.jarvisphotoeditor.Screens.click;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.next;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.photo;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainFlowTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /**
     * The bitmap the crop view currently holds, after any turn.
     */
    private static Bitmap cropBitmap(Activity crop) {
        return ((CropImageView) crop.findViewById(R.id.cropImageView)).getBitmap();
    }

    @Test
    public void splashAnimatesThenOpensMainScreen() {
        Activity splash = start(MikeyjarvisSplashScreenActivity.class, null);
        // The dots bar is the second child of the splash layout's root.
        ViewGroup screen = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        DotsProgressBar dots = (DotsProgressBar) screen.getChildAt(1);
        int first = dots.activeIndex;
        // 300 ms of looper time advances the active dot by exactly one, and no screen is launched
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(first + 1, dots.activeIndex);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After four more seconds the splash has opened the main screen and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(splash, MikeyjarvisMainActivity.class);
        assertTrue(splash.isFinishing());
        // Detaching the dots view must remove its pending tick, so the handler holds no callback
        // for a view that is gone.
        screen.removeView(dots);
        assertFalse(dots.handler.hasCallbacks(dots.tickRunnable));
    }

    @Test
    @SuppressWarnings("removal")
    public void backOnSplashCancelsTheLaunchAndExits() {
        Activity splash = start(MikeyjarvisSplashScreenActivity.class, null);
        SecurityManager before = System.getSecurityManager();
        // The manager allows everything except exit, which throws with the status, so System.exit
        // reaches the test as an exception instead of stopping the JVM; finally puts the old
        // manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Back on the splash exits with status 0.
            splash.onBackPressed();
            fail("did not exit");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Even after five seconds no main screen starts, so back also cancels the timed launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void pickedPhotoOpensInCropTurnedByItsOrientation() throws Exception {
        Activity main = start(MikeyjarvisMainActivity.class, null);
        click(main, R.id.btn_gallary);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Robolectric.setupContentProvider(Screens.MediaRows.class, "media");
        // The media row for the picked URI: a 60 by 40 JPEG and orientation 90.
        Screens.MediaRows.path = photo(new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg"), 60, 40).getPath();
        Screens.MediaRows.orientation = 90;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Activity crop = next(main, MikeyjarvisMyCropActivity.class);
        assertEquals(picked, EditorState.imageUri);
        // Orientation 90 swaps the sides: 60 by 40 opens as 40 by 60.
        assertEquals(40, cropBitmap(crop).getWidth());
        assertEquals(60, cropBitmap(crop).getHeight());
    }

    @Test
    public void cameraPhotoOpensInCropTurnedByItsExif() throws Exception {
        Activity main = start(MikeyjarvisMainActivity.class, null);
        click(main, R.id.btn_camera);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent names the file the camera should write; the test writes the photo
        // there itself.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = photo(new File(output.getPath()), 60, 40);
        ExifInterface exif = new ExifInterface(file.getPath());
        // EXIF rotate 270 also swaps the sides, so the crop shows 40 by 60.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Activity crop = next(main, MikeyjarvisMyCropActivity.class);
        // The camera output file is temp.jpg.
        assertEquals("temp.jpg", file.getName());
        assertEquals(40, cropBitmap(crop).getWidth());
        assertEquals(60, cropBitmap(crop).getHeight());
    }

    @Test
    public void mainScreenIgnoresCancelledAndEmptyResults() {
        Activity main = start(MikeyjarvisMainActivity.class, null);
        click(main, R.id.btn_gallary);
        // getNextStartedActivity consumes each started intent, so the final null proves none of
        // the three results below started anything.
        Intent pick = shadowOf(main).getNextStartedActivity();
        // OK with no data, cancelled with data, and a cancelled capture must all be dropped.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("content://media/1")));
        click(main, R.id.btn_camera);
        Intent capture = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cropTurnsStoresAndOpensTheEditorOrGoesBack() throws Exception {
        // With no extras the crop screen opens the photo in temp.jpg at the storage root.
        photo(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), 60, 40);
        Activity crop = start(MikeyjarvisMyCropActivity.class, null);
        // Left turns 60 by 40 into 40 wide; right turns it back to 60.
        click(crop, R.id.btn_left);
        assertEquals(40, cropBitmap(crop).getWidth());
        click(crop, R.id.btn_right);
        assertEquals(60, cropBitmap(crop).getWidth());
        // Next stores a 40 by 40 square crop in EditorState.currentBitmap, starts the editor and
        // finishes.
        click(crop, R.id.btn_next);
        assertEquals(40, EditorState.currentBitmap.getWidth());
        assertEquals(40, EditorState.currentBitmap.getHeight());
        assertTrue(crop.isFinishing());
        assertEquals(JarvisEffectphotoActivity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

        // With key set to false, next only returns RESULT_OK to the caller and starts nothing.
        Activity fromEditor = start(MikeyjarvisMyCropActivity.class, new Intent().putExtra("key", false));
        click(fromEditor, R.id.btn_next);
        assertEquals(Activity.RESULT_OK, shadowOf(fromEditor).getResultCode());
        assertNull(shadowOf(fromEditor).getNextStartedActivity());

        Activity back = start(MikeyjarvisMyCropActivity.class, null);
        // Back finishes and reopens the main screen.
        click(back, R.id.btnback);
        assertTrue(back.isFinishing());
        assertEquals(MikeyjarvisMainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());

        // A URI no provider answers makes the crop screen finish at once without opening anything.
        EditorState.imageUri = Uri.parse("content://nothing/1");
        Activity unreadable = start(MikeyjarvisMyCropActivity.class, null);
        assertTrue(unreadable.isFinishing());
        assertNull(shadowOf(unreadable).getNextStartedActivity());
    }
}
