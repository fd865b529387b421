/*
 * Click handler that runs the tattoo grid activity's back behavior, as the system Back key would.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.view.View;

class TattooBackClickListener implements View.OnClickListener {

    final MikeyjarvisTattooGridActivity activity;
    
    TattooBackClickListener(MikeyjarvisTattooGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
