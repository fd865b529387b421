/*
 * Kinds of edit recorded in an EditAction; the touch listener records ADD.
 */
package mikey.jarviseffect.jarvisphotoeditor;

public enum ActionType {
    NEW,
    ADD,
    DELETE
}
