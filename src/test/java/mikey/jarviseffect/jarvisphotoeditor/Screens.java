/*
 * Drives app screens under Robolectric so tests can walk them as a user would: a test first calls
 * reset(), then starts a screen, clicks, and follows each launched intent to the next screen. The
 * main looper is idled after every start and click, so work the screen posts runs before the test
 * checks it. photo() and MediaRows play the camera or gallery side: a test writes an image file,
 * then sets MediaRows' path and orientation before the screen queries for the picked image.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Test helpers: start screens as the app does, play the other apps' parts, wait for the loaders. */
final class Screens {

    /** Clears what one test leaves in the app's static state. */
    static void reset() {
        // Storage is set to mounted so that code which checks the storage state finds it
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditorState.currentBitmap = null;
        EditorState.imageUri = null;
        EditorState.tintStickers = false;
        EditorState.canvasWidth = EditorState.canvasHeight = 0;
        // Destroying the image loader lets the next test's screen initialise the singleton again;
        // a second init without destroy keeps the old configuration.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible; idle() then runs what
        // those callbacks posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the given one asked for, checking that it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // This takes the oldest intent the screen started and removes it from the shadow's queue.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // This runs only tasks already due on the paused main looper; it does not move the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls up to 500 times with 20 ms sleeps, about ten seconds plus idle time,
        // before it fails.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Sleeping gives background threads, such as image loading, time to post their results
            // to the main looper.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Writes a JPEG photo in one colour, as a camera or the gallery would hold it. */
    static File photo(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        // mkdirs() makes a nested target folder exist before the file is written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static MotionEvent touch(int action, float... xy) {
        // xy holds flat x,y pairs; touch(ACTION_DOWN, 10, 20, 30, 40) gives pointer 0 at (10,20)
        // and pointer 1 at (30,40), and a trailing odd value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with precision 1 and zero meta state, device,
        // edge flags, source and flags; pointer actions must already carry their pointer index.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The media provider's part: one row per picked image, with its DATA path and ORIENTATION. */
    public static class MediaRows extends ContentProvider {
        /**
         * These fields are static because the framework, not the test, creates the provider; a
         * test sets them before the screen queries.
         */
        static String path;
        static int orientation;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row follows the caller's projection, which must not be null: "orientation" gets
            // the angle and every other column gets path, so {"_data", "orientation"} yields
            // {path, orientation}. Any uri or selection gives this one row.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals("orientation") ? (Object) orientation : path;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
