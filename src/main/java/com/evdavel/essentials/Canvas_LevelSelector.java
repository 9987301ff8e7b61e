package com.evdavel.essentials;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Built, loaded, dumped and repainted with the other screens, but no route in this game opens it,
 * so it only paints the background.
 */
public class Canvas_LevelSelector extends Canvas {

    Midlet midlet;

    public Canvas_LevelSelector(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
    }

    public void GetImages() {
    }

    public void DumpImages() {
    }

    public void After_GetImages() {
    }

    protected void paint(Graphics g) {
        Canvas_Game.paint_DefaultBackground(g);
    }

    public void refreshScreen() {
        repaint();
    }
}
