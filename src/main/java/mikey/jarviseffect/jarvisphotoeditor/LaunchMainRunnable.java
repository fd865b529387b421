/*
 * Opens the main activity and finishes the splash activity, so Back from the main screen does not
 * return to the splash.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {

    final MikeyjarvisSplashScreenActivity activity;
    
    LaunchMainRunnable(MikeyjarvisSplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MikeyjarvisMainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
