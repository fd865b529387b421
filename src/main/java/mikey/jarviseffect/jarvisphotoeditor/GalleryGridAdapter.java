/*
 * Backs a grid of asset images from one folder, each cell a square one third of the screen width.
 * Cells are recycled through GalleryViewHolder; each shows its asset through the supplied
 * ImageLoader and, unless hidden, a 112-pixel thumbnail of the current edited bitmap. Constructing
 * the adapter also initializes the Universal Image Loader singleton and rebuilds the static
 * display options that every cell uses.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class GalleryGridAdapter extends BaseAdapter {

    Context context;
    Boolean hideImage;
    String folder;
    ArrayList items;
    /**
     * Static, so every adapter shares the options built by the latest initImageLoader call.
     */
    static DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    LayoutInflater inflater;
    int columnWidth;
    
    public GalleryGridAdapter(Context context, ArrayList list, String folder, ImageLoader loader, Boolean hideImage) {
        this.context = context;
        this.items = list;
        this.folder = folder;
        this.hideImage = hideImage;
        initImageLoader(context);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // On a 1080-pixel-wide screen each cell is 360 by 360; integer division drops any
        // remainder.
        this.columnWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        this.imageLoader = loader;
    }

    public static void initImageLoader(Context context) {
        // Images are cached in memory and on disk, decoded as RGB_565 and stretched to the target
        // size, with system icons shown while loading, for an empty URI and on failure.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(android.R.drawable.stat_sys_download).showImageForEmptyUri(android.R.drawable.ic_dialog_alert).showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        // LIFO queueing serves the most recent requests first, so cells just scrolled into view
        // load before older ones.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(null).build();
        ImageLoader.getInstance().init(configuration);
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
            // Only newly inflated cells get the square size; recycled cells keep it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(this.columnWidth, this.columnWidth));

            holder.image = (ImageView)convertView.findViewById(R.id.grid_item);
            holder.flag = (ImageView)convertView.findViewById(R.id.img_flg);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder)convertView.getTag();
        }

        // hideImage is unboxed here, so a null value throws NullPointerException.
        if (!this.hideImage) {
            // A fresh scaled copy of EditorState.currentBitmap is made on every bind, so that
            // bitmap must be set before the grid is shown.
            holder.image.setImageBitmap(Bitmap.createScaledBitmap(EditorState.currentBitmap, 112, 112, true));
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        this.imageLoader.displayImage("assets://" + this.folder + "/" + (String)this.items.get(position), holder.flag, this.displayOptions);
        return convertView;
    }
}
