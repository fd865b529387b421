/*
 * Stores the tapped tattoo's tattooFiles entry as the selected path and closes the grid with
 * RESULT_OK.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class TattooItemClickListener implements AdapterView.OnItemClickListener {

    final MikeyjarvisTattooGridActivity activity;
    
    TattooItemClickListener(MikeyjarvisTattooGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Unlike sticker picks, no folder prefix is added and isTextSticker is left unchanged.
        EditorState.selectedPath = this.activity.tattooFiles[position];
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
