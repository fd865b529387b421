/*
 * Turns touch gestures on a DraggableImageView into transforms of its selected item: one finger
 * drags it, two fingers scale it about their midpoint and rotate it about its own center. Each
 * move rebuilds the current matrix from the matrix saved when the gesture began, so changes do not
 * compound across events. On ACTION_UP the item's final matrix is copied into the view's undo
 * stack.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

class DraggableTouchListener implements View.OnTouchListener {

    /**
     * Set once a second finger goes down and cleared on ACTION_DOWN; the move handler rotates only
     * while it is non-null.
     */
    private float[] touchPoints;
    /**
     * Finger spacing when the second finger landed; the zoom scale is the current spacing divided
     * by this.
     */
    private float initialDistance;
    private TouchMode mode;
    private PointF startPoint;
    private PointF midPoint;
    private float currentAngle;
    /**
     * Finger angle when the second finger landed; rotation is measured from it.
     */
    private float startAngle;
    /**
     * Decides whether ACTION_UP pushes an undo entry; see the block after the switch.
     */
    private boolean moved;
    final DraggableImageView view;
    
    DraggableTouchListener(DraggableImageView view) {
        super();
        this.view = view;
        mode = TouchMode.NONE;
        startPoint = new PointF();
        midPoint = new PointF();
        currentAngle = 0.0F;
        startAngle = 0.0F;
        moved = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP and ACTION_MOVE reach the undo handling after the switch
        touchHandling:
        {
            // Masking drops the pointer index.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    this.moved = true;
                    this.view.touching = true;
                    // findItemAt returns -1 when no item lies under the touch, and the else branch
                    // then deselects.
                    int itemIndex = this.view.findItemAt(event.getX(), event.getY());
                    this.view.selectedIndex = itemIndex;
                    if (itemIndex != -1) {
                        this.view.selectedItem = this.view.items.get(itemIndex);
                        this.view.updateSelection();
                        this.touchPoints = null;
                        this.mode = TouchMode.DRAG;
                        this.startPoint.set(event.getX(), event.getY());
                        if (this.view.selectedItem != null) {
                            // Saving the matrix at touch-down gives the drag a fixed base to
                            // translate from.
                            this.view.selectedItem.setSavedMatrix(this.view.selectedItem.getCurrentMatrix());
                        }
                    } else {
                        this.view.selectedItem = null;
                    }
                    break touchHandling;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.moved = false;
                    this.view.touching = true;
                    if (this.view.selectedItem != null) {
                        if (this.mode == TouchMode.DRAG) {
                            // Starting from the saved matrix every time makes the translation the
                            // total offset since touch-down: moving from (100,100) to (130,80)
                            // gives (30,-20).
                            this.view.selectedItem.setCurrentMatrix(this.view.selectedItem.getSavedMatrix());
                            this.view.selectedItem.getCurrentMatrix().postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                        } else if (this.mode == TouchMode.ZOOM && event.getPointerCount() == 2) {
                            float distance = this.view.spacing(event);
                            this.view.selectedItem.setCurrentMatrix(this.view.selectedItem.getSavedMatrix());
                            // A spacing of 10 pixels or less skips scaling for this event, keeping
                            // a tiny spacing out of the ratio.
                            if (distance > 10.0F) {
                                // Fingers spread from 200 to 300 pixels apart give a scale of 1.5
                                // relative to the saved matrix.
                                float scale = distance / this.initialDistance;
                                this.view.selectedItem.getCurrentMatrix().postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                            }

                            if (this.touchPoints != null) {
                                this.currentAngle = this.view.angleOf(event);
                                float rotation = this.currentAngle - this.startAngle;
                                // Mapping the bitmap's rectangle through the scaled matrix gives
                                // the item's on-screen center, so rotation pivots there rather
                                // than at the finger midpoint; an angle going from 30 to 45 passes
                                // 15 to postRotate, which takes degrees.
                                RectF bounds = new RectF(0.0F, 0.0F, this.view.selectedItem.bitmap.getWidth(), this.view.selectedItem.bitmap.getHeight());
                                this.view.selectedItem.getCurrentMatrix().mapRect(bounds);
                                Matrix matrix = this.view.selectedItem.getCurrentMatrix();
                                float left = bounds.left;
                                float halfWidth = bounds.width() / 2.0F;
                                float centerX = left + halfWidth;
                                float top = bounds.top;
                                float halfHeight = bounds.height() / 2.0F;
                                matrix.postRotate(rotation, centerX, halfHeight + top);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.moved = false;
                    this.view.touching = true;
                    if (this.view.selectedItem != null) {
                        this.initialDistance = this.view.spacing(event);
                        // Only a spacing above 10 enters ZOOM; otherwise the mode is left
                        // unchanged.
                        if (this.initialDistance > 10.0F) {
                            this.view.selectedItem.setSavedMatrix(this.view.selectedItem.getCurrentMatrix());
                            this.view.setMidPoint(this.midPoint, event);
                            this.mode = TouchMode.ZOOM;
                        }

                        // touchPoints is set even when ZOOM was not entered, but the move handler
                        // rotates only in ZOOM.
                        this.touchPoints = new float[4];
                        this.touchPoints[0] = event.getX(0);
                        this.touchPoints[1] = event.getX(1);
                        this.touchPoints[2] = event.getY(0);
                        this.touchPoints[3] = event.getY(1);
                        this.startAngle = this.view.angleOf(event);
                    }
                    break touchHandling;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger ends the gesture; the remaining finger moves nothing
                    // until the next ACTION_DOWN sets DRAG again.
                    this.mode = TouchMode.NONE;
                    break touchHandling;
                default:
                    break touchHandling;
            }

            // Reached only for UP and MOVE. A MOVE has just cleared moved, so it skips the push;
            // an UP pushes unless the previous event was a POINTER_DOWN with no MOVE after it.
            if (this.moved) {
                this.view.touching = false;
                if (this.view.selectedItem != null) {
                    // The Matrix constructor copies, so later moves of the same item leave the
                    // recorded state intact.
                    this.view.undoStack.push(new EditAction(this.view.selectedItem, new Matrix(this.view.selectedItem.getCurrentMatrix()), ActionType.ADD));
                    this.view.selectedItem.clearDirty();
                }
            }

            // Resetting here lets the next UP record unless a POINTER_DOWN comes first.
            this.moved = true;
        }

        this.view.invalidate();
        // Returning true consumes the event, so the later events of the gesture keep arriving
        // here.
        return true;
    }
}
