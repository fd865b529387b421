/*
 * Applies a picked palette color: it hides both color panels, shows the bottom bar again and sets
 * the color on the editor's image view.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final JarvisEffectphotoActivity activity;

    ColorItemClickListener(JarvisEffectphotoActivity photoeditor) {
        activity = photoeditor;
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView parent, View v, int i, long id) {
        activity.colorPanel.setVisibility(View.GONE);
        activity.stickerColorPanel.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.VISIBLE);

        EditorState.tintStickers = true;
        // The clicked position indexes EditorState.colorHexes, so i must be in bounds, and
        // Color.parseColor throws on a malformed hex string; invalidate forces a redraw with the
        // new color.
        activity.getImageView().setColor(Color.parseColor(EditorState.colorHexes[i]));
        activity.getImageView().invalidate();
    }
}
