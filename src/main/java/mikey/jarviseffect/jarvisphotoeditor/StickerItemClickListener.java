package mikey.jarviseffect.jarvisphotoeditor;

import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {

    final MikeyjarvisStickerGridActivity activity;
    
    StickerItemClickListener(MikeyjarvisStickerGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The click position also indexes colors, so this grid must hold no more than its 16
        // entries.
        EditorState.isTextSticker = true;
        EditorState.selectedIndex = position;
        EditorState.selectedColor = EditorState.colors[position];
        // -1 is RESULT_OK.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
