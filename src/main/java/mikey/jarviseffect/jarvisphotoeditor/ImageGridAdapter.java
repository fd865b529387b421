/*
 * Backs a gallery grid with a list of image file paths: each cell decodes its file, crops a square
 * thumbnail and shows it. Cells are inflated once, and their child views are cached in a
 * GridViewHolder stored as the view's tag. Items are the path strings, and ids are positions.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<String> items = new ArrayList();

    public ImageGridAdapter(Context context, ArrayList<String> bitmapList) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so changes to that list show on the
        // next refresh.
        this.items = bitmapList;
    }

    public String getPath(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever the list order changes.
        return position;
    }

    /**
     * Width and height, in pixels, of the center-cropped thumbnail.
     */
    final int thumbnailSize = 128;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder;
        if (convertView == null) {

            viewHolder = new GridViewHolder(this);
            convertView = inflater.inflate(R.layout.custom_gallery_grid, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.grid_item);
            viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(viewHolder);

        } else {
            // A recycled cell reuses the holder that the branch above stored as its tag.
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        Bitmap bmThumbnailImage;
        Bitmap bitmap0 = BitmapFactory.decodeFile(items.get(position));
        try {
            bmThumbnailImage = ThumbnailUtils.extractThumbnail(bitmap0, thumbnailSize, thumbnailSize);
            viewHolder.thumbnail.setImageBitmap(bmThumbnailImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
