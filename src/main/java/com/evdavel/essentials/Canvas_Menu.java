/*
 * Draws the main menu and, through an Options object, its option screen on one canvas; the static
 * CURRENT_SCREEN picks which one paint and input serve. Keys and taps move CurrentItemY across the
 * three items and the two ad slots, and handleOkPressed turns the choice into a midlet call: an ad
 * click, the game screen, the options or exit. Images follow the GetImages, After_GetImages,
 * DumpImages cycle; the frame sizes come from CustomFonts.sprite2, so the fonts must exist before
 * GetImages runs.
 */
package com.evdavel.essentials;

import Main.Common;
import Main.CustomFonts;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu (PLAY, OPTIONS, EXIT) and its option screen. CurrentItemY 1 is the first item, 0
 * the top ad and MaxItems + 1 the bottom ad.
 */
public class Canvas_Menu extends Canvas {

    public Midlet midlet;
    /**
     * Static, so it is shared by every menu instance; it is separate from Midlet.CURRENT_SCREEN.
     */
    public static int MENU_SCREEN = 1, OPTION_SCREEN = 2, CURRENT_SCREEN = MENU_SCREEN;
    /**
     * Loaded at screen size once and kept when the menu's images are dumped, since every screen
     * draws it.
     */
    public static Image background;
    /**
     * Index 0 is the top ad and 1 the bottom ad; each decides whether its slot can be selected.
     */
    public boolean[] AdOnChecker = {true, true};
    public int CurrentItemY = 1;
    /**
     * MinRange and MaxRange bound CurrentItemY; with both ads on it runs 0 to 4.
     */
    public int MaxItems = 3, MinRange, MaxRange, MenuItemSpace;
    public String[] ItemsName = {"PLAY", "OPTIONS", "EXIT"};
    public Image[] frameArray = new Image[3];
    Options options;

    public Canvas_Menu(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
        options = new Options(this);
        try {
            // Scaled to DeviceW by DeviceH, so Canvas_PreMenu must already have set them; on an
            // IOException the static field keeps the value it had before.
            background = Common.Resizer(Image.createImage("/images/essentials/background.png"), Common.DeviceW, Common.DeviceH);
        } catch (IOException e) {
            System.out.println("MENU BACKGROUND ERROR");
        }
        // The range is fixed here, so changing AdOnChecker later does not change which slots can
        // be selected.
        MinRange = AdOnChecker[0] ? 0 : 1;
        MaxRange = AdOnChecker[1] ? MaxItems + 1 : MaxItems;
    }

    public void GetImages() {
        try {
            Image frame = Image.createImage("/images/essentials/frame.png");
            for (int i = 0; i < MaxItems; i++) {
                // Each frame is one cell wider than its label and two cells high; for example
                // OPTIONS, 7 letters, gets a frame 8 large-font cells wide.
                frameArray[i] = Common.Resizer(frame, (ItemsName[i].length() + 1) * CustomFonts.sprite2.getWidth(),
                        CustomFonts.sprite2.getHeight() * 2);
            }
        } catch (IOException e) {
            System.out.println("MENU IMAGE ERROR");
        }
    }

    public void DumpImages() {
        for (int i = 0; i < MaxItems; i++) {
            frameArray[i] = null;
        }
    }

    public void After_GetImages() {
        CURRENT_SCREEN = MENU_SCREEN;
        CurrentItemY = 1;
        // Set here rather than in the constructor, and FirstItemY and the tap test both depend on
        // it; on a 320-pixel-high screen it is 32.
        MenuItemSpace = (int) (Common.DeviceH * 0.1);
    }

    protected void paint(Graphics g) {
        Canvas_Game.paint_DefaultBackground(g);
        if (CURRENT_SCREEN == OPTION_SCREEN) {
            options.paint(g);
            g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH, Graphics.BOTTOM | Graphics.RIGHT);
        } else {
            int StartMarkY = FirstItemY();
            for (int i = 0; i < MaxItems; i++) {
                if (CurrentItemY - 1 == i) {
                    // The frame starts above the text top, offset by half of a large-font cell's
                    // width, so the label sits inside it.
                    g.drawImage(frameArray[i], Common.DeviceW / 2, StartMarkY - (CustomFonts.Font2_3_CELLW / 2),
                            Graphics.TOP | Graphics.HCENTER);
                    midlet.customFonts.paint(g, ItemsName[i], Common.DeviceW / 2, StartMarkY, 5, 1, 0, 2);
                } else {
                    midlet.customFonts.paint(g, ItemsName[i], Common.DeviceW / 2, StartMarkY, 5, 1, 0, 3);
                }
                StartMarkY += MenuItemSpace;
            }
        }
        midlet.ShowAd(g, 0);
        midlet.ShowAd(g, 2);
        // The highlight marks an ad slot when the selection is on 0 or on MaxRange.
        if (CurrentItemY == 0) {
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
        } else if (CurrentItemY == MaxRange) {
            g.drawImage(midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    private int FirstItemY() {
        return Common.DeviceH / 2 - MenuItemSpace - CustomFonts.sprite2.getHeight();
    }

    protected void keyPressed(int keyCode) {
        if (CURRENT_SCREEN == OPTION_SCREEN) {
            options.OptionkeyPressed(keyCode);
            return;
        }
        switch (keyCode) {
            // Up wraps from MinRange to MaxRange and down wraps back, so the ad slots are reached
            // from either end.
            case -1:
                CurrentItemY--;
                if (CurrentItemY < MinRange) {
                    CurrentItemY = MaxRange;
                }
                break;
            case -2:
                CurrentItemY++;
                if (CurrentItemY > MaxRange) {
                    CurrentItemY = MinRange;
                }
                break;
            case -5:
            case Canvas.KEY_NUM5:
                handleOkPressed();
                break;
        }
    }

    private void handleOkPressed() {
        // An ad slot is tested before the item numbers, so slot 0 or MaxRange always goes to
        // ClickAd.
        if (CurrentItemY == 0 || CurrentItemY == MaxRange) {
            midlet.ClickAd();
        } else if (CurrentItemY == 1) {
            midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
        } else if (CurrentItemY == 2) {
            // Reset before the switch, so the next paint already shows the option screen in its
            // starting state.
            options.reset();
            CURRENT_SCREEN = OPTION_SCREEN;
        } else if (CurrentItemY == 3) {
            midlet.exitApp();
        }
    }

    /**
     * On the menu itself key releases and pointer presses do nothing; taps act on release.
     */
    protected void keyReleased(int keyCode) {
        if (CURRENT_SCREEN == OPTION_SCREEN) {
            options.keyReleased(keyCode);
        }
    }

    protected void pointerPressed(int x, int y) {
        if (CURRENT_SCREEN == OPTION_SCREEN) {
            options.pointerPressed(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        if (CURRENT_SCREEN == OPTION_SCREEN) {
            options.pointerReleased(x, y);
        } else if ((y < Midlet.AdHeight && AdOnChecker[0]) || (y > Common.DeviceH - Midlet.AdHeight && AdOnChecker[1])) {
            midlet.ClickAd();
        } else {
            // Each row spans one MenuItemSpace down from its text top, as wide as its label.
            int StartMarkY = FirstItemY();
            for (int i = 0; i < MaxItems; i++) {
                // Half of the label's width in large-font cells; PLAY with 10-pixel cells gives
                // 20, so a tap must fall within 20 pixels of the centre.
                int halfW = ItemsName[i].length() * Common.FontLargeW / 2;
                if (x > Common.DeviceW / 2 - halfW && x < Common.DeviceW / 2 + halfW
                        && y > StartMarkY && y < StartMarkY + MenuItemSpace) {
                    // Selecting the tapped row first lets handleOkPressed act exactly as it does
                    // for the select key.
                    CurrentItemY = i + 1;
                    handleOkPressed();
                    return;
                }
                StartMarkY += MenuItemSpace;
            }
        }
    }

    public void refreshScreen() {
        repaint();
    }
}
