package com.evdavel.essentials;

import Main.Common;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The first screen after loading: the logo and a prompt; a key or a tap off the ads opens the
 * menu.
 */
public class Canvas_PreMenu extends Canvas {

    Midlet midlet;

    /**
     * Built first, so it records the full-screen size and whether the handset has touch.
     */
    public Canvas_PreMenu(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
        Common.DeviceW = getWidth();
        Common.DeviceH = getHeight();
        Midlet.TouchPad = hasPointerEvents();
    }

    public void GetImages() {
    }

    public void DumpImages() {
    }

    public void After_GetImages() {
    }

    protected void paint(Graphics g) {
        Canvas_Game.paint_DefaultBackground(g);
        g.drawImage(midlet.I_Logo, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.BOTTOM | Graphics.HCENTER);
        midlet.customFonts.paint(g, "PRESS ANY KEY", Common.DeviceW / 2, Common.DeviceH / 2 + Common.FontLargeH, 5, 1, 0, 3);
        midlet.ShowAd(g, 0);
        midlet.ShowAd(g, 2);
    }

    protected void keyPressed(int keyCode) {
        midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
    }

    protected void pointerReleased(int x, int y) {
        if (y < Midlet.AdHeight || y > Common.DeviceH - Midlet.AdHeight) {
            midlet.ClickAd();
        } else {
            midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        }
    }

    public void refreshScreen() {
        repaint();
    }
}
