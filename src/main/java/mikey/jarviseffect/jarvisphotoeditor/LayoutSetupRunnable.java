/*
 * Sizes the frame container to the flag bitmap and centers it in its parent, records the image
 * view's measured size in EditorState, and sets the flag drawable as the flag image's background.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.widget.RelativeLayout;

class LayoutSetupRunnable implements Runnable {

    final JarvisEffectphotoActivity activity;
    
    LayoutSetupRunnable(JarvisEffectphotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.activity.flagBitmap.getWidth(), this.activity.flagBitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.activity.frameContainer.setLayoutParams(params);
        // getHeight and getWidth return 0 until layout has run, so this must execute after the
        // view is measured.
        EditorState.canvasHeight = this.activity.imageView.getHeight();
        EditorState.canvasWidth = this.activity.imageView.getWidth();
        if (this.activity.useBackgroundApi) {
            this.activity.flagImage.setBackground(this.activity.flagDrawable);
        } else {
            this.activity.flagImage.setBackgroundDrawable(this.activity.flagDrawable);
        }
    }
}
