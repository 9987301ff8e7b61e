package Main;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Screen size, image scaling, text wrapping and random numbers shared by every screen.
 */
public class Common {

    /**
     * Full-screen canvas size every image is scaled to; Canvas_PreMenu sets it first.
     */
    public static int DeviceW, DeviceH;
    /**
     * Whether the screen still has the size the images were made for.
     */
    public static boolean ScreenSize;
    /**
     * A character's width and the height of the large font; set by CustomFonts.
     */
    public static int FontLargeW, FontLargeH;
    private static Random random = new Random();

    public static void OrientationChecker(int oldW, int oldH, int w, int h) {
        ScreenSize = (oldW == w && oldH == h);
    }

    /**
     * A copy scaled to exactly w x h, transparency kept.
     */
    public static Image Resizer(Image src, int w, int h) {
        int srcW = src.getWidth(), srcH = src.getHeight();
        int[] srcRgb = new int[srcW * srcH];
        src.getRGB(srcRgb, 0, srcW, 0, 0, srcW, srcH);
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                rgb[y * w + x] = srcRgb[(y * srcH / h) * srcW + (x * srcW / w)];
            }
        }
        return Image.createRGBImage(rgb, w, h, true);
    }

    /**
     * Wraps the text at spaces into rows no wider than width; a "!" ends a row.
     */
    public static String[] Text_Row_Conversion(String text, Font font, int width) {
        Vector<String> rows = new Vector<String>();
        String row = "";
        int start = 0;
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '!') {
                end++;
            }
            String word = text.substring(start, end);
            if (word.length() > 0) {
                String longer = row.length() == 0 ? word : row + " " + word;
                if (row.length() > 0 && font.stringWidth(longer) > width) {
                    rows.addElement(row);
                    row = word;
                } else {
                    row = longer;
                }
            }
            if (end < text.length() && text.charAt(end) == '!') {
                rows.addElement(row);
                row = "";
            }
            start = end + 1;
        }
        if (row.length() > 0) {
            rows.addElement(row);
        }
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }

    /**
     * A random int from min up to, not including, max.
     */
    public static int generateRandom(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
