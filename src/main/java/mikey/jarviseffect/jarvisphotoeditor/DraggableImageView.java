package mikey.jarviseffect.jarvisphotoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Sticker canvas. The photo is its image; stickers are drawn over it in list order, each with its
 * current matrix. Touches go to DraggableTouchListener.
 */
public class DraggableImageView extends ImageView {

    ArrayList<EditableItem> items = new ArrayList<EditableItem>();
    int selectedIndex = -1;
    EditableItem selectedItem;
    boolean touching;
    Stack<EditAction> undoStack = new Stack<EditAction>();

    private PorterDuffColorFilter tint = new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN);
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint();

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2.0F);
        framePaint.setColor(Color.WHITE);
        setOnTouchListener(new DraggableTouchListener(this));
    }

    /**
     * Places the item at the given scale in the middle of the canvas, adds it on top and selects
     * it.
     */
    public void addItem(EditableItem item, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((EditorState.canvasWidth - item.bitmap.getWidth() * scale) / 2.0F,
                (EditorState.canvasHeight - item.bitmap.getHeight() * scale) / 2.0F);
        item.setCurrentMatrix(matrix);
        item.setSavedMatrix(matrix);
        item.setOriginalMatrix(matrix);
        item.setIndex(items.size());
        items.add(item);
        selectedIndex = items.size() - 1;
        selectedItem = item;
        updateSelection();
        invalidate();
    }

    /**
     * Stickers are tinted with the sticker colour while EditorState.tintStickers holds. The selected
     * one is framed only during a touch, so a captured picture shows no frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        itemPaint.setColorFilter(EditorState.tintStickers ? tint : null);
        for (EditableItem item : items) {
            canvas.drawBitmap(item.bitmap, item.getCurrentMatrix(), itemPaint);
            if (touching && item == selectedItem) {
                RectF bounds = new RectF(0.0F, 0.0F, item.bitmap.getWidth(), item.bitmap.getHeight());
                item.getCurrentMatrix().mapRect(bounds);
                canvas.drawRect(bounds, framePaint);
            }
        }
    }

    /**
     * Index of the topmost item whose bitmap, turned and scaled by its current matrix, holds the
     * point, or -1.
     */
    int findItemAt(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = items.size() - 1; i >= 0; i--) {
            EditableItem item = items.get(i);
            float[] point = {x, y};
            if (item.getCurrentMatrix().invert(inverse)) {
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0 && point[0] < item.bitmap.getWidth() && point[1] < item.bitmap.getHeight()) {
                    return i;
                }
            }
        }
        return -1;
    }

    void updateSelection() {
        for (EditableItem item : items) {
            item.setSelected(item == selectedItem);
        }
    }

    float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    void setMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
    }

    /**
     * Angle in degrees of the line from the second pointer to the first.
     */
    float angleOf(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    public void removeSelected() {
        if (selectedItem != null) {
            items.remove(selectedItem);
        }
        selectedItem = null;
        selectedIndex = -1;
    }

    public void setColor(int color) {
        tint = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
