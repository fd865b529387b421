/*
 * Renders the splash screen, lets four seconds of main-looper time pass so its delayed launch can
 * fire, then builds the main screen from the intent it started. Both screens' decor views are then
 * drawn to PNG files. Native graphics mode makes draw() produce real pixels.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher would and saves a picture of the splash and of the main screen
 * under target/. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(MikeyjarvisSplashScreenActivity.class).setup().get();
        save(splash, "target/splash.png");
        // This advances the paused looper clock; if the splash starts the main screen later than
        // four seconds, next is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MikeyjarvisMainActivity.class, next).setup().get();
        save(main, "target/main.png");
        // isFinishing() shows whether the splash called finish() after launching the main screen.
        System.out.println("splash finished: " + splash.isFinishing() + "; pictures in target/splash.png and target/main.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
