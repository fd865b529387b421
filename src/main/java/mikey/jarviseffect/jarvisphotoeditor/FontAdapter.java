/*
 * Supplies the font picker with one row per font file name, each showing the word TEXT in that
 * font, loaded from the assets fontfile folder. Rows are recycled through a FontViewHolder kept in
 * the view's tag.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {

    Context context;
    ArrayList fonts;
    LayoutInflater inflater;
    Typeface typeface;
    
    public FontAdapter(Context context, ArrayList list) {

        this.context = context;
        this.fonts = list;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getFontName(int position) {
        return (String)this.fonts.get(position);
    }

    @Override
    public int getCount() {
        return this.fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getFontName(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            holder = new FontViewHolder(this);
            convertView = this.inflater.inflate(R.layout.font_item, (ViewGroup)null);
            holder.label = (TextView)convertView.findViewById(R.id.text_font);
            convertView.setTag(holder);
        }

        // A new Typeface is read from assets on every bind, including recycled rows;
        // createFromAsset throws if the named file is missing.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "fontfile/" + (String)this.fonts.get(position));
        // The holder is read back from the tag for both new and recycled rows.
        holder = (FontViewHolder)convertView.getTag();
        holder.label.setText("TEXT");
        // The preview color comes from EditorState.colors at the same index, so the list can hold
        // at most that table's 16 entries.
        holder.label.setTextColor(EditorState.colors[position]);
        holder.label.setTypeface(this.typeface);
        return convertView;
    }
}
