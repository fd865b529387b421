/*
 * Undo record pairing an item with a matrix snapshot and the kind of edit.
 */
package mikey.jarviseffect.jarvisphotoeditor;

import android.graphics.Matrix;

public class EditAction {

    EditableItem item;
    Matrix matrix;
    ActionType actionType;
    
    public EditAction(EditableItem item, Matrix matrix, ActionType actionType) {
        this.item = item;
        this.matrix = matrix;
        this.actionType = actionType;
    }
}
