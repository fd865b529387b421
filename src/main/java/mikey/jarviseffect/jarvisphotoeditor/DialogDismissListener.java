/*
 * Holds the editor activity for a dialog-dismiss callback whose body does nothing, so dismissing
 * the dialog triggers no action here.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final JarvisEffectphotoActivity activity;

    DialogDismissListener(JarvisEffectphotoActivity photoeditor) {
        activity = photoeditor;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
    }
}
