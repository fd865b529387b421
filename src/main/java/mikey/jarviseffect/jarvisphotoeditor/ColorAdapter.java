/*
 * Feeds a grid or list with one colored swatch per hex color string. Row views are recycled
 * through a ColorViewHolder stored in each view's tag. getView inflates R.layout.items only when
 * no view is offered for reuse, then paints the swatch with the color parsed for that position.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ColorAdapter extends BaseAdapter {

    String[] colors;
    Context context;
    LayoutInflater inflater;
    
    public ColorAdapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.colors.length;
    }

    @Override
    public Object getItem(int position) {
        return this.colors[position];
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    @SuppressLint({"NewApi"})
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder;
        if (convertView == null) {
            holder = new ColorViewHolder(this);
            convertView = this.inflater.inflate(R.layout.items, (ViewGroup)null);
            holder.colorView = (ImageView)convertView.findViewById(R.id.item_name);
            // Clearing the layout's background leaves only the color set on each bind.
            holder.colorView.setBackground(null);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder)convertView.getTag();
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry must be a valid color string such as "#FF9966".
        holder.colorView.setBackgroundColor(Color.parseColor(this.colors[position]));
        return convertView;
    }
}
