// Stand-in for the Google Mobile Ads request: it carries nothing, as no ad is ever fetched.
package com.google.android.gms.ads;

public class d_2 {
}
