/*
 * Receives the raw text a user confirms in the text prompt.
 */
package mikey.jarviseffect.jarvisphotoeditor;

public interface TextInputCallback {

    void onTextEntered(String text);
}
