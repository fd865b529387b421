/*
 * Records the tapped sticker's asset path as folder plus file name, clears the text-sticker flag,
 * and closes the picker with RESULT_OK.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class StickerPathItemClickListener implements AdapterView.OnItemClickListener {

    final MikeyjarvisStickerGridActivity activity;
    private final String folder;
    
    StickerPathItemClickListener(MikeyjarvisStickerGridActivity activity, String folder) {
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        EditorState.isTextSticker = false;
        // Folder "pack1" and file "s.png" give "pack1/s.png"; the position must be a valid index
        // into packFiles.
        EditorState.selectedPath = this.folder + "/" + this.activity.packFiles[position];
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
