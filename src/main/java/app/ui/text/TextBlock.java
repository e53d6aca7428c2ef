package app.ui.text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

/**
 * This class represents a block of text lines rendered with a font and color.
 */
public class TextBlock implements TextElement {
    private static final Font defaultFont;
    private static final Color defaultColor;

    private String[] lines = {" "};
    private Dimension[] dimensions;
    private Font font = defaultFont;
    private Color color = defaultColor;
    private int padding = 0;
    private boolean visible = false;

    /**
     * Creates a new instance of this class, using default values for properties.
     */
    public TextBlock() {
        this((String[]) null, null, null, 0);
    }

    /**
     * Creates a new instance of this <code>TextBlock</code> using a supplied
     * String value as text.
     *
     * @param text  text for display
     * @param color color for rendering
     * @param font  font for rendering
     */
    public TextBlock(String text, Font font, Color color) {
        this(text, font, color, 0);
    }

    /**
     * Creates a new instance of this <code>TextBlock</code> using a supplied
     * String value as text.
     *
     * @param text    text for display
     * @param color   color for rendering
     * @param font    font for rendering
     * @param padding padding applied
     */
    public TextBlock(String text, Font font, Color color, int padding) {
        setText(text);
        setFont(font);
        setColor(color);
        setPadding(padding);
    }

    /**
     * Creates a new instance of this <code>TextBlock</code> using a supplied
     * String array as lines.
     *
     * @param lines lines for display
     * @param color color for rendering
     * @param font  font for rendering
     */
    public TextBlock(String[] lines, Font font, Color color) {
        this(lines, font, color, 0);
    }

    /**
     * Creates a new instance of this <code>TextBlock</code> using a supplied
     * String array as lines.
     *
     * @param lines lines for display
     * @param color color for rendering
     * @param font  font for rendering
     */
    public TextBlock(String[] lines, Font font, Color color, int padding) {
        setLines(lines);
        setFont(font);
        setColor(color);
        setPadding(padding);
    }

    /**
     * Returns the lines for display.
     *
     * @return text lines
     */
    public String[] getLines() {
        return (lines);
    }

    /**
     * Sets the text for display. If text is <code>null</code>, a single blank
     * line is used.
     *
     * @param s text for display
     */
    public void setText(String s) {
        dimensions = null;
        if (s != null) {
            lines = splitLines(s);
        } else {
            lines = splitLines(" ");
        }
    }

    /**
     * Sets the lines for display. If lines are <code>null</code>, a single blank
     * line is used.
     *
     * @param lines lines for display
     */
    public void setLines(String[] lines) {
        dimensions = null;
        if (lines != null) {
            this.lines = lines;
        } else {
            this.lines = new String[]{" "};
        }
    }

    /**
     * Returns the font for text rendering.
     *
     * @return font for rendering
     */
    public Font getFont() {
        return (font);
    }

    /**
     * Sets the font for text rendering. If the font is <code>null</code>,
     * a default font is used instead.
     *
     * @param f font for rendering
     */
    public void setFont(Font f) {
        dimensions = null;
        if (f != null) {
            font = f;
        } else {
            font = defaultFont;
        }
    }

    /**
     * Returns the color for text rendering.
     *
     * @return color for rendering
     */
    public Color getColor() {
        return (color);
    }

    /**
     * Sets the color for text rendering. If the color is <code>null</code>,
     * a default color is used instead.
     *
     * @param c color for rendering
     */
    public void setColor(Color c) {
        if (c != null) {
            color = c;
        } else {
            color = defaultColor;
        }
    }

    /**
     * Returns the padding.
     *
     * @return padding
     */
    public int getPadding() {
        return (padding);
    }

    /**
     * Sets the padding.
     *
     * @param i padding
     */
    public void setPadding(int i) {
        padding = i;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns whether we should be currently rendered.
     *
     * @return this instance's visibility state
     */
    public boolean isVisible() {
        return (visible);
    }

    /**
     * Splits up a String into a String array containing each line, using a
     * fixed line delimiter.
     *
     * @param s String instance
     * @return lines found in the String
     */
    private String[] splitLines(String s) {
        Vector v = new Vector();
        int start = 0;
        int end = 0;
        boolean done = false;
        while (!done) {
            end = encodedStrings[0].isEmpty() ? -1 : s.indexOf(encodedStrings[0], start);
            if (end >= 0) {
                v.addElement(s.substring(start, end));
                start = end + encodedStrings[0].length();
            } else {
                v.addElement(s.substring(start, s.length()));
                done = true;
            }
        }

        String[] list = new String[v.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = (String) v.elementAt(i);
        }
        return (list);
    }

    /**
     * Returns the dimensions associated with all lines for display. The
     * dimensions are computed from the supplied font metrics on first use
     * and again after the text, lines or font change.
     *
     * @param fm font metrics
     * @return lines' dimensions when displayed.
     */
    public Dimension[] getDimensions(FontMetrics fm) {
        if (dimensions == null) {
            return (computeDimensions(fm));
        }
        return (dimensions);
    }

    /**
     * Computes all text line dimensions based on a supplied font metrics
     * instance.
     *
     * @param fm font metrics
     * @return all component text line dimensions.
     */
    public Dimension[] computeDimensions(FontMetrics fm) {
        Vector v = new Vector();
        int h = 0;
        if (font != null) {
            h = fm.getLeading() + fm.getMaxAscent() + fm.getMaxDescent();
        }
        for (int i = 0; i < lines.length; i++) {
            int w = 0;
            if (lines[i] != null && font != null) {
                w = fm.stringWidth(lines[i]);
            }
            v.addElement(new Dimension(w, h));
        }

        Dimension[] list = new Dimension[v.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = (Dimension) v.elementAt(i);
        }

        dimensions = list;
        return (dimensions);
    }

    private static String[] encodedStrings;

    static {
        encodedStrings = new String[] { decode(""), decode("") };
        defaultFont = new Font(encodedStrings[1], Font.BOLD, 16);
        defaultColor = new Color(0, 0, 0);
    }

    // XORs each character with a repeating five-value key
    private static String decode(String value) {
        char[] s = value.toCharArray();
        for (int i = 0; i < s.length; i++) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 92;
                    break;
                case 1:
                    k = 46;
                    break;
                case 2:
                    k = 59;
                    break;
                case 3:
                    k = 69;
                    break;
                default:
                    k = 100;
                    break;
            }
            s[i] = (char) (s[i] ^ k);
        }
        return new String(s).intern();
    }
}
