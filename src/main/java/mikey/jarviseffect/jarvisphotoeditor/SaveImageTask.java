package mikey.jarviseffect.jarvisphotoeditor;

import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Shows a non-cancelable dialog, saves on a worker thread, then dismisses the dialog, shows a
 * toast with the folder name and leaves the share screen. A failed save is told and the screen
 * stays.
 */
class SaveImageTask extends AsyncTask<Void, Void, Void> {

	final MikeyjarvisShareimage_Activity shareActivity;

	SaveImageTask(MikeyjarvisShareimage_Activity shareActivity) {
		this.shareActivity = shareActivity;

	}

	@Override
	protected void onPreExecute() {

        shareActivity.progressDialog = new com.gc.materialdesign.b.a(shareActivity, "Saving...",shareActivity.getResources().getColor(R.color.Dialog_title_bg_color));
        shareActivity.progressDialog.setCancelable(false);
        shareActivity.progressDialog.show();

		super.onPreExecute();
	}

	protected Void saveImage(Void... params) {

		shareActivity.saveImageToGallery();

		return null;
	}

	protected void onSaveComplete(Void result) {

		super.onPostExecute(result);

		shareActivity.progressDialog.dismiss();

		if (shareActivity.savedPath == null) {
			Toast.makeText(shareActivity.getApplicationContext(), "Image not saved",
					Toast.LENGTH_SHORT).show();
			return;
		}

		Toast.makeText(
				shareActivity.getApplicationContext(),
				"Image Saved in " + shareActivity.folderName,
				Toast.LENGTH_SHORT).show();

		// Runs on the main thread after the save and closes the share screen.
		shareActivity.onBackPressed();

	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSaveComplete(result);
	}

}
