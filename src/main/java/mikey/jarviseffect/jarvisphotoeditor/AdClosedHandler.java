package mikey.jarviseffect.jarvisphotoeditor;

import com.google.android.gms.ads.AdListener;

class AdClosedHandler extends AdListener {
    final JarvisImage_Activity activity;

    AdClosedHandler(JarvisImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Show the interstitial if it is ready
        try {
            // Exceptions are swallowed so super.onAdClosed() is always reached.
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }
        } catch (Exception e) {
        }

        super.onAdClosed();
    }
}
