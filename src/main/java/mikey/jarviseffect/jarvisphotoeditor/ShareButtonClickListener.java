/*
 * Starts a ShareImageTask when the share button is pressed and closes the popup at once, without
 * waiting for the task.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
    final MikeyjarvisShareimage_Activity activity;

    ShareButtonClickListener(MikeyjarvisShareimage_Activity context) {
        activity = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Running on THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks, while
        // plain execute() is used when the flag is off.
        if (activity.useThreadPool) {
            new ShareImageTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ShareImageTask(activity).execute();
        }


        activity.popupWindow.dismiss();

    }
}
