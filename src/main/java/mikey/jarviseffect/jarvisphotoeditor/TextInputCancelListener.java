/*
 * Cancel handler that does nothing; the dialog dismisses itself on button clicks.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.DialogInterface;

class TextInputCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
