package mikey.jarviseffect.jarvisphotoeditor;

import android.graphics.Typeface;

class FontTextCallback implements TextInputCallback {

    final JarvisEffectphotoActivity activity;
    
    FontTextCallback(JarvisEffectphotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String text) {
        // Text that is empty or only line breaks adds nothing. The font is looked up by
        // EditorState.selectedIndex, which must stay within fontFiles.
        if (text.replace("\n", "").length() != 0) {
            this.activity.typeface = Typeface.createFromAsset(this.activity.getAssets(), "fontfile/" + EditorState.fontFiles[EditorState.selectedIndex]);
            EditorState.addTextSticker(text, this.activity.getTextColor(), this.activity.typeface, this.activity);
        }

    }
}
