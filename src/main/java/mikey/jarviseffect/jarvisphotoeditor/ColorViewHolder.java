/*
 * Caches a row's swatch ImageView so recycled views skip findViewById.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.widget.ImageView;

class ColorViewHolder {

    final ColorAdapter adapter;
    ImageView colorView;
    
    ColorViewHolder(ColorAdapter adapter) {
        this.adapter = adapter;
    }
}
