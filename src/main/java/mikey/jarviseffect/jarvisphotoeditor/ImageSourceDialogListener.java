/*
 * Acts on the image-source picker by matching the clicked option's text: the camera option starts
 * a capture into activity.tempFile, the library option starts a gallery pick, and each handled
 * option closes the dialog. Any exception shows a toast instead.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ImageSourceDialogListener implements com.gc.materialdesign.a.c {
    final JarvisEffectphotoActivity activity;
    private final com.gc.materialdesign.views.k dialog;
    private final String[] options;

    ImageSourceDialogListener(JarvisEffectphotoActivity context, String[] items, com.gc.materialdesign.views.k pickerDialog) {
        activity = context;
        options = items;
        dialog = pickerDialog;
    }

    @Override
    public void a(AdapterView av, View v, int position, long id) {
        try {
            // Matching uses exact strings, so the options array must use these labels, and any
            // other text does nothing.
            if (options[position].equals("Take Photo")) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempFile));
                // The photo is written to tempFile rather than returned in the result, and the
                // result comes back tagged 100.
                activity.startActivityForResult(cameraIntent, 100);
                dialog.dismiss();
            } else if (options[position].equals("Choose from Library")) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Library picks come back tagged 200 and carry the chosen image's content URI.
                activity.startActivityForResult(pickIntent, 200);
                dialog.dismiss();
            } else if (options[position].equals("Cancel")) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            Toast.makeText(activity.getApplicationContext(), "Not Supported Device", Toast.LENGTH_LONG).show();
        }
    }
}
