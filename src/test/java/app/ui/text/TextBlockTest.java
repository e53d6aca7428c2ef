/*
 * Checks TextBlock in three ways. Text and line arrays are kept as given. A null font and colour
 * fall back to the no-argument block's font and to black. getDimensions measures each line once
 * and reuses that array until the text changes.
 */
package app.ui.text;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TextBlockTest {
    @Test(timeout = 5000)
    public void keepsLinesAndFallsBackToDefaults() {
        // A single string such as "a b" stays one line and is not split at the space.
        TextBlock block = new TextBlock("a b", null, null);
        assertArrayEquals(new String[]{"a b"}, block.getLines());
        assertEquals(new TextBlock().getFont(), block.getFont());
        assertEquals(Color.BLACK, block.getColor());
        assertFalse(block.isVisible());
        block.setText(null);
        // Null text becomes one line holding a single space, not an empty array.
        assertArrayEquals(new String[]{" "}, block.getLines());

        Font font = new Font(Font.SERIF, Font.PLAIN, 12);
        String[] lines = {"one", "two"};
        block = new TextBlock(lines, font, Color.RED, 3);
        // The line array is kept by reference, not copied.
        assertSame(lines, block.getLines());
        assertSame(font, block.getFont());
        assertSame(Color.RED, block.getColor());
        assertEquals(3, block.getPadding());
    }

    @Test
    public void measuresEachLineOnce() {
        TextBlock block = new TextBlock(new String[]{"i", "wide line"}, null, null);
        FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
                .createGraphics().getFontMetrics(block.getFont());
        Dimension[] d = block.getDimensions(fm);
        // Every line is expected to have the same height, leading plus maximum ascent plus maximum
        // descent; only the width depends on the text.
        int height = fm.getLeading() + fm.getMaxAscent() + fm.getMaxDescent();
        assertEquals(2, d.length);
        assertEquals(new Dimension(fm.stringWidth("i"), height), d[0]);
        assertEquals(new Dimension(fm.stringWidth("wide line"), height), d[1]);
        // A second call with the same metrics returns the very same array, so the lines are not
        // measured again.
        assertSame(d, block.getDimensions(fm));

        // Changing the text drops the stored sizes; the next call measures the one new line.
        block.setText("longer text");
        d = block.getDimensions(fm);
        assertEquals(1, d.length);
        assertEquals(new Dimension(fm.stringWidth("longer text"), height), d[0]);
    }
}
