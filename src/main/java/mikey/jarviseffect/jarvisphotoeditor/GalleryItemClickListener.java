/*
 * Opens a tapped gallery image in the single-image screen, passing its file path as the imageID
 * extra, then finishes the gallery.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final MikeyjarvisSave_Images_ShowActivity activity;

    GalleryItemClickListener(MikeyjarvisSave_Images_ShowActivity context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        Intent imgView = new Intent(activity.getApplicationContext(), JarvisImage_Activity.class);
        // A new adapter over a fresh loadImagePaths() list maps the position to a path, so that
        // list must keep the same order as the grid.
        imgView.putExtra("imageID", new ImageGridAdapter(activity.getApplicationContext(), activity.loadImagePaths()).getPath(position));
        activity.startActivity(imgView);
        activity.finish();
    }


}
