/*
 * Runs the activity's saveTempImage on a background thread, then on the main thread builds a file
 * URI from the activity's imageUri path and opens a chooser to send it as image/jpg.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

class ShareImageTask extends AsyncTask {

    final MikeyjarvisShareimage_Activity activity;
    
    ShareImageTask(MikeyjarvisShareimage_Activity activity) {
        super();
        this.activity = activity;
    }

    protected Bitmap saveImage(Void ... params) {
        this.activity.saveTempImage();
        return null;
    }

    protected void shareImage(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        this.activity.shareUri = Uri.fromFile(new File(this.activity.imageUri.getPath()));
        intent.setType("image/jpg");
        intent.putExtra(Intent.EXTRA_STREAM, this.activity.shareUri);
        this.activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object ... params) {
        return this.saveImage();
    }

    @Override
    protected void onPostExecute(Object result) {
        // saveImage always returns null, so the bitmap passed on is null and unused; the share
        // reads the file path instead.
        this.shareImage((Bitmap) result);
    }
}
