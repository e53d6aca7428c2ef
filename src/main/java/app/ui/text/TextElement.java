package app.ui.text;

/**
 * An element of text for display.
 */
public interface TextElement {
}
