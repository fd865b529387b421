package mikey.jarviseffect.jarvisphotoeditor;

import android.widget.ImageView;

/**
 * Caches a grid cell's two image views: the asset image and the edited-bitmap thumbnail.
 */
class GalleryViewHolder {

    final GalleryGridAdapter adapter;
    ImageView flag;
    ImageView image;
    
    GalleryViewHolder(GalleryGridAdapter adapter) {
        this.adapter = adapter;
    }
}
