/*
 * Gesture states the touch listener switches between: NONE, DRAG and ZOOM.
 */
package mikey.jarviseffect.jarvisphotoeditor;

public enum TouchMode {

    NONE,
    DRAG,
    ZOOM,
    ROTATE;
}
