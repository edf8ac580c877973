/*
 * Holds one text string, set by the constructor and returned by getText.
 */
package app.events;

public class Label {

    public String text = "";

    public Label(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
