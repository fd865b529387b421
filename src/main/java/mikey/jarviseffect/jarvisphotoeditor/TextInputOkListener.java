/*
 * Ok handler that reads the prompt's EditText and forwards its full text, possibly empty, to the
 * callback, which does any filtering.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputOkListener implements DialogInterface.OnClickListener {

    private final TextInputCallback callback;
    private final EditText input;
    
    TextInputOkListener(TextInputCallback callback, EditText input) {
        this.callback = callback;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = this.input.getText().toString();
        this.callback.onTextEntered(text);
    }
}
