// Stand-in for the Google Mobile Ads listener; a() is called when an ad closes, which never happens here.
package com.google.android.gms.ads;

public class a_2 {

    public void a() {
    }
}
