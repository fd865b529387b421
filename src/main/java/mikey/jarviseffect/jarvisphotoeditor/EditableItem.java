/*
 * Holds one placed bitmap and the matrices that position it: a current matrix used for drawing, a
 * saved matrix that gestures rebuild from, and an original one. Every matrix setter stores a copy,
 * so callers can go on changing the Matrix they passed in.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class EditableItem {

    private Matrix savedMatrix;
    private int layer;
    private Matrix originalMatrix;
    private boolean locked;
    private Matrix currentMatrix;
    public Bitmap bitmap;
    private boolean selected;
    private int index;

    private boolean dirty;
    
    public EditableItem(Bitmap bitmap) {
        this.selected = false;
        this.index = -1;
        this.layer = -1;
        // Both matrices start null, so getCurrentMatrix and getSavedMatrix return null until a
        // setter has run.
        this.currentMatrix = null;
        this.savedMatrix = null;

        this.bitmap = bitmap;
        this.dirty = false;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCurrentMatrix(Matrix matrix) {
        this.currentMatrix = new Matrix(matrix);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setSavedMatrix(Matrix matrix) {
        this.savedMatrix = new Matrix(matrix);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public Matrix getCurrentMatrix() {
        // Unlike the setters, this returns the live matrix, so postTranslate or postRotate on the
        // result changes the item directly; the touch listener relies on that.
        return this.currentMatrix;
    }

    public void setOriginalMatrix(Matrix matrix) {
        this.originalMatrix = new Matrix(matrix);
    }

    public Matrix getSavedMatrix() {
        return this.savedMatrix;
    }

    public void markDirty() {
        this.dirty = true;
    }

    public void clearDirty() {
        this.dirty = false;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public Matrix getOriginalMatrix() {
        return this.originalMatrix;
    }
}
