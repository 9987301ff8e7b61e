package com.evdavel.essentials;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import Main.Common;

/**
 * Runs the game's MIDlet in the emulator's headless launcher, as the program is started, and
 * looks at what it shows and prints.
 */
public class Handset {

    private static ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Starts the MIDlet; everything printed from here on is kept for printed(). */
    public static Midlet start() {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            public void write(byte[] buf, int off, int len) {
                super.write(buf, off, len);
                synchronized (printed) {
                    printed.write(buf, off, len);
                }
            }
        });
        Headless.main(new String[] {"--appclassloader", "system", Midlet.class.getName()});
        return (Midlet) MIDletBridge.getCurrentMIDlet();
    }

    public static String printed() {
        synchronized (printed) {
            return printed.toString();
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public static Displayable current(Midlet midlet) {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until the canvas shows and the loading screen that opened it has stopped. */
    public static void shown(final Midlet midlet, final Displayable canvas) throws InterruptedException {
        waitFor(canvas.getClass().getSimpleName(),
                () -> current(midlet) == canvas && midlet.memoryCleaner.refreshScreenTimer == null);
    }

    /** The colour (0xRRGGBB) at x, y of what the canvas paints now. */
    public static int pixel(Canvas canvas, int x, int y) {
        Image screen = Image.createImage(Common.DeviceW, Common.DeviceH);
        if (canvas instanceof Canvas_Game) {
            ((Canvas_Game) canvas).paint(screen.getGraphics());
        } else if (canvas instanceof Canvas_Menu) {
            ((Canvas_Menu) canvas).paint(screen.getGraphics());
        } else {
            ((Canvas_PreMenu) canvas).paint(screen.getGraphics());
        }
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
