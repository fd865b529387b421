// Stand-in for the Google Mobile Ads interstitial: it never loads, so a() answers false and b() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class j {

    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Asks for an ad; none ever loads. */
    public void a(d_2 request) {
    }

    /** Sets the listener, which is never called because no ad is shown. */
    public void a(a_2 listener) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
