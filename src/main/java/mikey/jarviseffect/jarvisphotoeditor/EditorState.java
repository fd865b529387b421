/*
 * Process-wide static state that the editor's activities and listeners read and write: the picked
 * image and bitmaps, overlay alpha, canvas size, and the latest sticker or font choice. It also
 * holds the font, color and swatch tables, plus two helpers, one that opens a text prompt and one
 * that places a text sticker.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;

public class EditorState {

    public static Uri imageUri;
    public static Bitmap currentBitmap;
    public static File imageFile;
    public static Bitmap overlayBitmap;
    public static Boolean tintStickers = false;
    public static int alpha = 255;
    public static int canvasHeight;
    public static int canvasWidth;
    public static String selectedPath;
    /**
     * Set from a tapped grid position; FontTextCallback indexes fontFiles with it and
     * StickerItemClickListener indexes colors, so it must stay below 16 for both.
     */
    public static int selectedIndex;
    public static int selectedColor;
    public static Boolean isTextSticker;
    public static String[] fontFiles = {"1.ttf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf", "9.ttf",
            "a1.ttf", "a2.ttf", "a3.ttf", "a4.ttf", "a5.ttf", "a6.ttf", "a7.ttf"};
    /**
     * Packed color ints, one per fontFiles entry at the same index; FontAdapter tints each font
     * preview with the entry at its position.
     */
    public static int[] colors = {-15616, -43213, -3735495, -7336897, -11003835, -15177157, -15383712, -11918502, -34902,
            -16744320, -8934657, -4437173, -11368319, -7838639, -7843495, -1618884};
    public static int nextLayer = 0;
    public static String[] colorHexes = {"#000000", "#1A1A1A", "#333333", "#4C4C4C", "#666666", "#808080", "#999999", "#B2B2B2",
            "#CCCCCC", "#E6E6E6", "#ffffff", "#FFE6F0", "#FFCCE0", "#FFB2D1", "#FF99C2", "#FF80B2", "#FF66A3",
            "#FF4D94", "#FF3385", "#FF9966", "#FF9966", "#FFA375", "#FFAD85", "#FFB894", "#FFC2A3", "#FFCCB2",
            "#FFD6C2", "#FFE0D1", "#FFEBE0", "#FFF5F0", "#0099CC", "#19A3D1", "#33ADD6", "#4DB8DB", "#66C2E0",
            "#80CCE6", "#99D6EB", "#B2E0F0", "#CCEBF5", "#E6F5FA", "#009999", "#19A3A3", "#33ADAD", "#4DB8B8",
            "#66C2C2", "#80CCCC", "#99D6D6", "#B2E0E0", "#CCEBEB", "#E6F5F5"};
    
    public static void addTextSticker(String text, int color, Typeface typeface, Context context) {
        // The context must be the editor activity, or this cast throws ClassCastException.
        JarvisEffectphotoActivity activity = (JarvisEffectphotoActivity)context;
        // TextItem renders its own bitmap from the text, so null is passed.
        TextItem item = new TextItem(null, text, color, typeface);
        activity.getImageView().addItem(item, 1.0F);
    }

    @SuppressLint({"NewApi"})
    public static void showTextInputDialog(TextInputCallback callback, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(R.string.addtext);
        EditText input = new EditText(context);
        builder.setView(input);
        // The typed text reaches the callback only on Ok; Cancel does nothing.
        builder.setPositiveButton("Ok", new TextInputOkListener(callback, input));
        builder.setNegativeButton("Cancel", new TextInputCancelListener());
        builder.show();
    }
}
