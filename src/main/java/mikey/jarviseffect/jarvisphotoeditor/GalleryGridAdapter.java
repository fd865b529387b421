package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

import java.util.ArrayList;

/**
 * Grid of entries from an assets folder. Each cell is a square one third of the screen wide.
 */
public class GalleryGridAdapter extends BaseAdapter {

    Context context;
    Boolean hideImage;
    String folder;
    ArrayList items;
    static d_2 displayOptions;
    g_2 imageLoader;
    LayoutInflater inflater;
    int columnWidth;
    
    public GalleryGridAdapter(Context context, ArrayList list, String folder, g_2 loader, Boolean hideImage) {
        this.context = context;
        this.items = list;
        this.folder = folder;
        this.hideImage = hideImage;
        // Runs for every new adapter, before the passed loader is stored.
        initImageLoader(context);
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // Three columns: a 1080-pixel-wide screen gives 360 by 360 cells.
        this.columnWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        this.imageLoader = loader;
    }

    public static void initImageLoader(Context context) {
        displayOptions = (new f_2()).a(true).b(true).b(android.R.drawable.stat_sys_download).c(android.R.drawable.ic_dialog_alert).d(android.R.drawable.stat_notify_error).d(true).a(Bitmap.Config.RGB_565).a(com.b.a.b.a.e.EXACTLY_STRETCHED).c();
        com.b.a.b.h configuration = (new com.b.a.b.j(context)).a(3).a().a(new com.b.a.a.a.b.c()).a(com.b.a.b.a.h.LIFO).a((d_2) null).b();
        g_2.a().a(configuration);
    }

    public String getItemPath(int position)  {
        return (String)this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getItemPath(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GalleryViewHolder holder;
        if (convertView == null) {
            holder = new GalleryViewHolder(this);
            convertView = this.inflater.inflate(R.layout.custom_gallery_grid_item, (ViewGroup)null);
            // Size is set only on inflation; recycled cells keep it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(this.columnWidth, this.columnWidth));

            holder.image = (ImageView)convertView.findViewById(R.id.grid_item);
            holder.flag = (ImageView)convertView.findViewById(R.id.img_flg);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder)convertView.getTag();
        }

        // hideImage is boxed, so null here throws NullPointerException.
        if (!this.hideImage) {
            // Every cell shows the same currentBitmap at 112 by 112, scaled again on each bind. It
            // must be set whenever images are shown.
            holder.image.setImageBitmap(Bitmap.createScaledBitmap(EditorState.currentBitmap, 112, 112, true));
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // 8 is View.GONE.
            holder.image.setVisibility(8);
        }

        this.imageLoader.a("assets://" + this.folder + "/" + (String)this.items.get(position), holder.flag, this.displayOptions);
        return convertView;
    }
}
