/*
 * Seek-bar listener that applies the slider position as the flag drawable's alpha and also stores
 * it in EditorState.alpha for other code to read.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    final JarvisEffectphotoActivity activity;
    
    AlphaSeekListener(JarvisEffectphotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is passed through unchanged, so the bar's range sets the alpha range;
        // Drawable.setAlpha expects 0 to 255.
        EditorState.alpha = progress;
        this.activity.flagDrawable.setAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
