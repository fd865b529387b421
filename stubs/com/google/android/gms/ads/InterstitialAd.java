// Stand-in for the Google Mobile Ads interstitial: it never loads, so isLoaded() answers false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
    }

    /** Asks for an ad; none ever loads. */
    public void loadAd(AdRequest request) {
    }

    /** Sets the listener, which is never called because no ad is shown. */
    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
