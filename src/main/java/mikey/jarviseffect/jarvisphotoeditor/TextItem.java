package mikey.jarviseffect.jarvisphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Text sticker that renders its text into its own bitmap, anti-aliased at size 80.
 */
public class TextItem extends EditableItem {

    private int marginLeft;
    private int textSize;
    private String text;
    private int baseline;
    private Paint paint;
    
    public TextItem(Bitmap bitmap, String text, int color, Typeface typeface) {
        super(bitmap);
        this.text = text;
        this.textSize = 80;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
        this.paint.setTextSize(this.textSize);
        this.paint.setTypeface(typeface);
        // Measuring relies on the paint's size and typeface, so they must be set first.
        int[] size = this.measureLines(text);
        int height = size[1];
        int width = size[0];
        this.marginLeft = 10;
        // Each line is 96 pixels high, and the first baseline sits 15 above its bottom, at 81.
        this.baseline = this.textSize + 1;
        // Text made only of newlines splits to no lines. That gives a zero-size bitmap, which
        // createBitmap rejects, so FontTextCallback passes no such text.
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.bitmap);
        this.drawLines(canvas, this.paint, text);
    }

    private void drawLines(Canvas canvas, Paint paint, String text) {
        String[] lines;
        // Runs of newlines count as one break, so blank lines are dropped.
        lines = text.split("\\n+");
        canvas.drawText(lines[0], this.marginLeft, this.baseline, paint);

        for(int line = 0; line < lines.length; ++line) {
            if (line != 0) {
                // Line n is drawn 96n pixels below the first baseline.
                float offset = line * (16 + this.textSize);
                canvas.drawText(lines[line], this.marginLeft, offset + this.baseline, paint);
            }
        }

    }

    private int[] measureLines(String text) {
        int[] size = new int[2];
        String[] lines;
        lines = text.split("\\n+");
        int lineCount = lines.length;
        // Each line gets textSize + 16 pixels, so three lines at size 80 need 288.
        int height = lineCount * (16 + this.textSize);
        int width = 0;
        for(int i = 0; i < lineCount; ++i) {
            String line = lines[i];
            // Width is the widest line plus 16 pixels.
            int lineWidth = (int)this.paint.measureText(line) + 16;
            if (lineWidth <= width) {
                lineWidth = width;
            }
            width = lineWidth;
        }

        size[0] = width;
        size[1] = height;
        return size;
    }
}
