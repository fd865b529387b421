/*
 * Handles the popup's set-as action: it writes the current image to a temporary file, wraps that
 * file in an attach-data intent and opens a chooser, then closes the popup.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class AttachImageClickListener implements View.OnClickListener {
    final MikeyjarvisShareimage_Activity activity;

    AttachImageClickListener(MikeyjarvisShareimage_Activity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        // Runs first so that the file behind imageUri is written before its path is read.
        activity.saveTempImage();

        Uri imgUri = Uri.fromFile(new File(activity.imageUri.getPath()));
        Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        attachIntent.setDataAndType(imgUri, "image/*");
        attachIntent.putExtra("png", "image/*");

        activity.startActivity(Intent.createChooser(attachIntent, "Set as..."));

        activity.popupWindow.dismiss();
    }
}
