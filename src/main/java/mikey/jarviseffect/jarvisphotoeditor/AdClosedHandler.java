package mikey.jarviseffect.jarvisphotoeditor;

import com.google.android.gms.ads.a_2;

class AdClosedHandler extends a_2 {
    final JarvisImage_Activity activity;

    AdClosedHandler(JarvisImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Show the interstitial if it is ready
        try {
            // Exceptions are swallowed so super.a() is always reached.
            if (activity.interstitialAd.a()) {
                activity.interstitialAd.b();
            }
        } catch (Exception e) {
        }

        super.a();
    }
}
