/*
 * Walks the game's MIDlet through the screens a user meets. One MIDlet is started once for the
 * class, and the tests run in name order, so each test begins on the screen and menu selection
 * that the one before it left. Screens are checked by the MIDlet's screen constants, by colours
 * sampled with Handset.pixel, and by counting the lines the banner ad prints when clicked.
 */
package com.evdavel.essentials;

import static com.evdavel.essentials.Handset.current;
import static com.evdavel.essentials.Handset.pixel;
import static com.evdavel.essentials.Handset.printed;
import static com.evdavel.essentials.Handset.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.evdavel.resource_manager.MemoryCleaner;

import Main.Common;
import Main.CustomFonts;

/**
 * The start, the pre-menu, the menu and its option screen, in the order a user meets them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    static final int AD = 0x2878C8, LOGO = 0xE67814, BACKGROUND = 0x143C1E;
    /**
     * Static because JUnit makes a new instance for each test, and all the tests share one running
     * MIDlet.
     */
    static Midlet midlet;
    static Displayable firstScreen;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Handset.start();
        waitFor("a screen", () -> current(midlet) != null);
        // Kept before any test runs, since the loading screen shown first is soon replaced.
        firstScreen = current(midlet);
    }

    static int clicks() {
        // Counts the printed click lines. The limit -1 keeps trailing empty pieces, so a match at
        // the very end still counts: "xAyA" split on "A" gives three pieces, so two clicks.
        return printed().split("Banner ad BANNER_AD_ID clicked", -1).length - 1;
    }

    @Test
    public void t1_startShowsLoadingScreenThenPreMenu() throws Exception {
        assertTrue(firstScreen instanceof MemoryCleaner);
        Handset.shown(midlet, midlet.cpm);
        assertEquals(Midlet.PREMENU_SCREEN, Midlet.CURRENT_SCREEN);
        assertEquals(AD, pixel(midlet.cpm, Common.DeviceW / 2, Midlet.AdHeight / 2));
        assertEquals(LOGO, pixel(midlet.cpm, Common.DeviceW / 2, Common.DeviceH / 2 - 2));
        assertEquals(AD, pixel(midlet.cpm, Common.DeviceW / 2, Common.DeviceH - 2));
    }

    @Test
    public void t2_preMenuTapOnAdClicksItAndKeyOpensMenu() throws Exception {
        int before = clicks();
        // A tap two pixels from the top lands on the top banner.
        midlet.cpm.pointerReleased(10, 2);
        assertEquals(before + 1, clicks());
        assertEquals(Midlet.PREMENU_SCREEN, Midlet.CURRENT_SCREEN);

        midlet.cpm.keyPressed(Canvas.KEY_NUM0);
        Handset.shown(midlet, midlet.cm);
        assertEquals(Midlet.MENU_SCREEN, Midlet.CURRENT_SCREEN);
        assertEquals(BACKGROUND, pixel(midlet.cm, 2, Common.DeviceH / 2));
    }

    @Test
    public void t3_menuSelectionWrapsThroughTheAdsAndOkOnAnAdClicksIt() {
        Canvas_Menu cm = midlet.cm;
        assertEquals(1, cm.CurrentItemY);
        // Selection starts on item 1. Key -1 moves it up to 0, then wraps it to the last item, 4,
        // and key -2 wraps it back down to 0.
        cm.keyPressed(-1);
        assertEquals(0, cm.CurrentItemY);
        cm.keyPressed(-1);
        assertEquals(4, cm.CurrentItemY);
        cm.keyPressed(-2);
        assertEquals(0, cm.CurrentItemY);

        int before = clicks();
        // OK on the ad at item 0 clicks it, and the tap two pixels above the bottom clicks the
        // bottom banner, hence two clicks.
        cm.keyPressed(-5);
        cm.pointerReleased(10, Common.DeviceH - 2);
        assertEquals(before + 2, clicks());
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);
        // Moves the selection back to item 1 for the next test.
        cm.keyPressed(-2);
    }

    @Test
    public void t4_optionsScrollAndBackKeyAndButtonReturnToMenu() throws Exception {
        Canvas_Menu cm = midlet.cm;
        int optionsLabelY = Common.DeviceH / 2 - CustomFonts.sprite2.getHeight() + 2;
        cm.pointerReleased(Common.DeviceW / 2, optionsLabelY);
        assertEquals(Canvas_Menu.OPTION_SCREEN, Canvas_Menu.CURRENT_SCREEN);
        int start = cm.options.ReduceHieghtBy;
        // ReduceHieghtBy grows as the option text scrolls, so waiting for ten more shows that it
        // moves.
        waitFor("the option text to scroll", () -> cm.options.ReduceHieghtBy >= start + 10);

        cm.keyPressed(-7);
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);

        cm.keyPressed(-2);
        cm.keyPressed(Canvas.KEY_NUM5);
        assertEquals(Canvas_Menu.OPTION_SCREEN, Canvas_Menu.CURRENT_SCREEN);
        // A tap in the bottom-right corner is the option screen's back button. Afterwards the
        // selection is on item 1, which t5 opens with OK to play.
        cm.pointerReleased(Common.DeviceW - 1, Common.DeviceH - 1);
        assertEquals(Canvas_Menu.MENU_SCREEN, Canvas_Menu.CURRENT_SCREEN);
        assertEquals(1, cm.CurrentItemY);
    }

    @Test
    public void t5_playOpensTheGameAndItsExitReturnsToMenu() throws Exception {
        midlet.cm.keyPressed(-5);
        Handset.shown(midlet, midlet.cg);
        assertEquals(Midlet.GAME_SCREEN, Midlet.CURRENT_SCREEN);

        midlet.cg.keyReleased(Canvas.KEY_NUM5);
        midlet.cg.keyPressed(-7);
        Handset.shown(midlet, midlet.cm);
    }

    @Test
    public void t6_exitEndsTheMidlet() {
        midlet.cm.keyPressed(-2);
        // Two steps down from item 1 select the exit item. After OK, the emulator holds no context
        // for the destroyed MIDlet.
        midlet.cm.keyPressed(-2);
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        midlet.cm.keyPressed(-5);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
