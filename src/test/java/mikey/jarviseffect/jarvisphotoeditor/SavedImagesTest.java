/*
 * Robolectric tests of the screens after editing: the share screen saves EditorState.overlayBitmap
 * as a PNG into the Photo Editor folder or hands it to other apps through a chooser, the
 * saved-images grid lists that folder and opens one file in the viewer, and the viewer shares or
 * deletes it. Saving and sharing complete after the click returns, so the checks wait with waitFor
 * for the toast or the started activity.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import static mikey.jarviseffect.jarvisphotoeditor.Screens.click;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.next;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.photo;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.start;
import static mikey.jarviseffect.jarvisphotoeditor.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImagesTest {

    private File folder;

    @Before
    public void setUp() {
        Screens.reset();
        folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        // The picture the share screen saves and shares.
        EditorState.overlayBitmap = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
    }

    private static Intent chooserTarget(Activity activity) throws InterruptedException {
        // The chooser may start after the click returns, so this polls before taking it; the
        // shared intent travels in EXTRA_INTENT.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void saveWritesAPngIntoTheAppFolderAndCloses() throws Exception {
        Activity share = start(MikeyjarvisShareimage_Activity.class, null);
        click(share, R.id.btn_save);
        // While the file is written a dialog of class com.gc.materialdesign.b.a shows; it is
        // dismissed by the time the toast appears.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.gc.materialdesign.b.a);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image Saved in Photo Editor", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(share.isFinishing());
        // Exactly one file is written, and it begins with the PNG signature.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            in.read(header);
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, header);

        Activity again = start(MikeyjarvisShareimage_Activity.class, null);
        // With the saved file and the folder removed, saving reports Image not saved and leaves
        // the screen open.
        saved[0].delete();
        folder.delete();
        click(again, R.id.btn_save);
        // The earlier success toast is still the latest one, so the wait is for a different text.
        waitFor(() -> !ShadowToast.getTextOfLatestToast().startsWith("Image Saved"));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void moreSharesOrSetsTheFinishedPicture() throws Exception {
        Activity share = start(MikeyjarvisShareimage_Activity.class, null);
        Uri temp = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
        click(share, R.id.btn_more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The share row closes the popup before sharing.
        popup.getContentView().findViewById(R.id.llshareimg).performClick();
        assertFalse(popup.isShowing());
        Intent send = chooserTarget(share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The picture is shared through temp.jpg at the storage root, which already holds data
        // when the chooser starts.
        assertEquals(temp, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(temp.getPath()).length() > 0);

        click(share, R.id.btn_more);
        // Set as sends ACTION_ATTACH_DATA with the same temp.jpg as its data.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llsetas).performClick();
        Intent attach = chooserTarget(share);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(temp, attach.getData());
    }

    @Test
    public void myImagesListsTheSavedFilesAndOpensOne() throws Exception {
        photo(new File(folder, "one.jpg"), 300, 200);
        photo(new File(folder, "two.jpg"), 300, 200);
        Activity main = start(MikeyjarvisMainActivity.class, null);
        click(main, R.id.btn_myImage);
        Activity images = next(main, MikeyjarvisSave_Images_ShowActivity.class);
        GridView grid = images.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.grid_item);
        // Thumbnails are 128 wide, smaller than the 300 by 200 files.
        assertEquals(128, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        // Tapping item 1 finishes the grid and opens the viewer with that item's path as imageID.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(images.isFinishing());
        Intent open = shadowOf(images).getNextStartedActivity();
        assertEquals(JarvisImage_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(grid.getAdapter().getItem(1), open.getStringExtra("imageID"));

        Activity again = start(MikeyjarvisSave_Images_ShowActivity.class, null);
        click(again, R.id.btn_back_image);
        assertTrue(again.isFinishing());
    }

    @Test
    public void viewerSharesDeletesAndGoesBack() throws Exception {
        File file = photo(new File(folder, "one.jpg"), 300, 200);
        Intent open = new Intent().putExtra("imageID", file.getPath());
        Activity viewer = start(JarvisImage_Activity.class, open);
        Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.displayimage)).getDrawable()).getBitmap();
        // The viewer shows the file at its full 300 width.
        assertEquals(300, shown.getWidth());
        click(viewer, R.id.btn_share);
        Intent send = chooserTarget(viewer);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete removes the file from disk, finishes and returns to the main screen.
        click(viewer, R.id.btn_delete);
        assertFalse(file.exists());
        assertTrue(viewer.isFinishing());
        assertEquals(MikeyjarvisMainActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        Activity back = start(JarvisImage_Activity.class, open);
        // Back also returns to the main screen.
        click(back, R.id.btn_back_gallary);
        assertTrue(back.isFinishing());
        assertEquals(MikeyjarvisMainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }
}
