package Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The menu fonts, drawn with the handset's system fonts: font 1 the medium one, fonts 2 (the
 * selected item) and 3 the large one, bold and plain.
 */
public class CustomFonts {

    /**
     * One character cell of font 1 and of fonts 2 and 3, over blank images.
     */
    public static Sprite sprite1, sprite2;
    public static int Font2_3_CELLW;

    private Font font1, font2, font3;

    public CustomFonts(int deviceW, int deviceH) {
        font1 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        font2 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        font3 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);

        Common.FontLargeW = font3.charWidth('W');
        Common.FontLargeH = font3.getHeight();
        Font2_3_CELLW = Common.FontLargeW;

        sprite1 = new Sprite(Image.createImage(font1.charWidth('W'), font1.getHeight()));
        sprite2 = new Sprite(Image.createImage(Font2_3_CELLW, Common.FontLargeH));
    }

    /**
     * Draws the text centred on x with its top at y. The fifth and seventh arguments are the same
     * in every call and change nothing; colour 6 marks a notice, any other is white.
     */
    public void paint(Graphics g, String text, int x, int y, int spacing, int colour, int anchor, int font) {
        if (font == 1) {
            g.setFont(font1);
        } else if (font == 2) {
            g.setFont(font2);
        } else {
            g.setFont(font3);
        }
        if (colour == 6) {
            g.setColor(255, 200, 0);
        } else if (font == 2) {
            g.setColor(255, 255, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
    }
}
