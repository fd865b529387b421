/*
 * Shows the splash layout and runs LaunchMainRunnable after a 4000 ms delay on a Handler. Pressing
 * back removes that pending runnable, then finishes and ends the process with System.exit.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class MikeyjarvisSplashScreenActivity extends Activity {

	Handler handler;
	Runnable launchRunnable;

	@Override
	public void onBackPressed() {
		
		try {
		handler.removeCallbacks(launchRunnable);
		} catch (Exception e)
		{
			
		}
		
		finish();
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.mainsplash_screen);

		handler = new Handler();
		launchRunnable = new LaunchMainRunnable(this);
		handler.postDelayed(launchRunnable, 4000);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
