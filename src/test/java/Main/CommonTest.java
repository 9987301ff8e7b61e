/*
 * Checks Common's wrapping, scaling and random helpers, and the menu font drawing, on a running
 * handset. The midlet from Handset.start supplies the CustomFonts instance, whose construction
 * also sets FontLargeW and FontLargeH, which the font test uses.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evdavel.essentials.Handset;
import com.evdavel.essentials.Midlet;

public class CommonTest {

    static Midlet midlet;

    @BeforeClass
    public static void start() {
        // Started once for the class; draw takes its fonts from this midlet.
        midlet = Handset.start();
    }

    @Test
    public void textWrapsAtSpacesWithinTheWidthAndABangEndsARowEvenInsideAWord() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Exactly two four-letter words fit in a row, so the third one wraps.
        int width = font.stringWidth("aaaa bbbb");
        // The double space adds no word, so the first row is "[ TITLE ]"; the first "!" ends it,
        // the second ends an empty row, the words wrap in pairs, and "!eeee" ends "cccc dddd"
        // before "eeee" starts a row.
        String[] rows = Common.Text_Row_Conversion("[ TITLE  ] ! ! aaaa bbbb cccc dddd !eeee", font, width);
        assertEquals("[ TITLE ]", rows[0]);
        assertEquals("", rows[1]);
        assertEquals("aaaa bbbb", rows[2]);
        assertEquals("cccc dddd", rows[3]);
        assertEquals("eeee", rows[4]);
        assertEquals(5, rows.length);
    }

    @Test
    public void resizerGivesExactlyTheSizeAskedForAndKeepsTransparency() {
        // A 2 by 1 source: one fully transparent pixel, then one opaque pixel.
        Image source = Image.createRGBImage(new int[] {0x00000000, 0xFF112233}, 2, 1, true);
        Image scaled = Common.Resizer(source, 7, 3);
        assertEquals(7, scaled.getWidth());
        assertEquals(3, scaled.getHeight());
        int[] rgb = new int[21];
        scaled.getRGB(rgb, 0, 7, 0, 0, 7, 3);
        // Nearest-neighbour mapping: x * 2 / 7 sends x 0 to 3 to the transparent pixel and x 4 to
        // 6 to the opaque one, so rgb[20] at x 6, y 2 is opaque.
        assertEquals(0, rgb[0] >>> 24);
        assertEquals(0xFF112233, rgb[20]);
    }

    @Test
    public void randomNumbersRunFromMinUpToButNotIncludingMax() {
        boolean[] seen = new boolean[6];
        for (int k = 0; k < 400; k++) {
            // Values may only be 1 to 4; 400 draws make missing any of them very unlikely.
            seen[Common.generateRandom(1, 5)] = true;
        }
        assertFalse(seen[0] || seen[5]);
        assertTrue(seen[1] && seen[2] && seen[3] && seen[4]);
    }

    @Test
    public void menuFontsDrawCentredWithinTheLabelWidthAndTheSelectedOneDiffers() {
        int w = 100, h = 2 * Common.FontLargeH, x = w / 2;
        int[] selected = draw(2, w, h), plain = draw(3, w, h);
        int half = "EXIT".length() * Common.FontLargeW / 2;
        boolean inked = false, differs = false;
        for (int i = 0; i < w * h; i++) {
            int px = i % w;
            // The image is filled black first, so any other pixel is ink.
            if (plain[i] != 0xFF000000) {
                inked = true;
                // Ink must stay within half the label's width of the centre, with one pixel spare
                // on the left, and within the first large-font line.
                assertTrue(px >= x - half - 1 && px <= x + half && i / w < Common.FontLargeH);
            }
            // The selected font is bold and yellow, so at least one pixel should differ.
            differs |= plain[i] != selected[i];
        }
        assertTrue(inked && differs);
    }

    static int[] draw(int font, int w, int h) {
        Image image = Image.createImage(w, h);
        image.getGraphics().setColor(0);
        image.getGraphics().fillRect(0, 0, w, h);
        midlet.customFonts.paint(image.getGraphics(), "EXIT", w / 2, 0, 5, 1, 0, font);
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        return rgb;
    }
}
