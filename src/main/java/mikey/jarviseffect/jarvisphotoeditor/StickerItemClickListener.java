/*
 * Records a font choice from the grid, the tapped position plus the color at that position, marks
 * the pick as a text sticker and closes the picker with RESULT_OK.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {

    final MikeyjarvisStickerGridActivity activity;
    
    StickerItemClickListener(MikeyjarvisStickerGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        EditorState.isTextSticker = true;
        EditorState.selectedIndex = position;
        // The position indexes the 16-entry colors table, so the grid must not offer more items.
        EditorState.selectedColor = EditorState.colors[position];
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
