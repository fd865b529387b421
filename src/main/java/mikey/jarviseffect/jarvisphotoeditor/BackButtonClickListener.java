/*
 * Handles the back button by calling the gallery activity's onBackPressed, so it acts the same as
 * the system back key.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final MikeyjarvisSave_Images_ShowActivity activity;

    BackButtonClickListener(MikeyjarvisSave_Images_ShowActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
