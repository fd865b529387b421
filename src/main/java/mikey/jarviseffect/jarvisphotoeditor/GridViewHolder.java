/*
 * Caches one grid cell's thumbnail and title views so that recycled cells skip findViewById.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
    final ImageGridAdapter adapter;
    ImageView thumbnail;
    TextView title;

    GridViewHolder(ImageGridAdapter imageGridAdapter) {
        adapter = imageGridAdapter;
    }
}
