package mikey.jarviseffect.jarvisphotoeditor;

import android.widget.TextView;

/**
 * Caches a font row's preview TextView for reuse across recycled rows.
 */
class FontViewHolder {

    final FontAdapter adapter;
    TextView label;
    
    FontViewHolder(FontAdapter adapter) {

        this.adapter = adapter;
    }
}
