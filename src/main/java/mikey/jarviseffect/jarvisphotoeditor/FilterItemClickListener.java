/*
 * Recolors the flag overlay when a palette cell is clicked: it builds a drawable from the flag
 * bitmap, tints it with the chosen color and alpha, and sets it as the overlay's background.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final JarvisEffectphotoActivity activity;

    FilterItemClickListener(JarvisEffectphotoActivity photoeditor) {
        activity = photoeditor;
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView parent, View v, int i, long id) {
        activity.colorPanel.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.VISIBLE);

        // A fresh drawable is built on each click, so the filter from an earlier pick is not
        // carried over.
        activity.flagDrawable = new BitmapDrawable(activity.flagBitmap);

        // SRC_IN keeps the bitmap's alpha shape and replaces its color, so picking red turns every
        // opaque pixel red while transparent pixels stay clear.
        activity.flagDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(EditorState.colorHexes[i]), PorterDuff.Mode.SRC_IN));

        activity.flagDrawable.setAlpha(EditorState.alpha);
        // setBackground needs API 16, so the flag chooses between it and the older
        // setBackgroundDrawable.
        if (activity.useBackgroundApi) {
            activity.flagImage.setBackground(activity.flagDrawable);
        } else {
            activity.flagImage.setBackgroundDrawable(activity.flagDrawable);
        }
    }
}
