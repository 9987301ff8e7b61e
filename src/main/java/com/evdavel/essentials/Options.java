/*
 * Draws the scrolling about, help and disclaimer text inside the menu canvas and handles its keys
 * and taps. Each paint wraps the three texts to the screen width, draws them stacked inside the
 * area between the ad strips, then moves the text up by 5 pixels while the option screen is
 * current. Once the disclaimer's end rises above y 50, the offset goes back to zero and the scroll
 * starts over. Back, by soft key or tap, returns to the menu screen; OK or a tap on an active ad
 * strip clicks the banner ad.
 */
package com.evdavel.essentials;

import Main.Common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Options {

    Canvas_Menu MS;
    int Aboutj, Abouty, Helpj, Helpy, Disclaimerj, Disclaimery;
    /**
     * Scroll offset subtracted from every line's y; reset starts it at AdHeight.
     */
    int ReduceHieghtBy = 0;
    String AboutText = "[ABOUT U S] ! ! Temple Maz e ! Version 1.0. 0 ! B y ! Northwind Studio";
    String HelpText = "[ HELP  ] ! ! 1. Launch application by clicking the app ico n. ! 2. Select PLAY to begi n. ! 3. Use 2,4,6,8 to move, and 5 to Place the Bom b. ! 4. Blast All the Enemies to go to next Level.";
    String Disclaimer = "[ DISCLAIMER  ] ! This is app is just for fun and ententainmen t. !We take no responsibility of the data within.";
    String[] AboutArry, Helparray, DisclaimerArray;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public Options(Canvas_Menu MS) {
        this.MS = MS;
    }

    public void reset() {
        ReduceHieghtBy = Midlet.AdHeight;
    }

    /**
     * Wrap width is the screen minus four margins: on a 240-pixel screen the margin is 19, so
     * lines wrap at 164 pixels.
     */
    public void paint(Graphics g) {
        int WidthSPACE = (int) (Common.DeviceW * 0.08);
        AboutArry = Common.Text_Row_Conversion(AboutText, font, Common.DeviceW - (4 * WidthSPACE));
        Helparray = Common.Text_Row_Conversion(HelpText, font, Common.DeviceW - (4 * WidthSPACE));
        DisclaimerArray = Common.Text_Row_Conversion(Disclaimer, font, Common.DeviceW - (4 * WidthSPACE));

        Abouty = Common.DeviceW - 50;
        Aboutj = 0;
        g.setColor(255, 255, 255);
        // Clips drawing to the band between the top and bottom ad strips, so scrolled text does
        // not overdraw the ads.
        g.setClip(0, Midlet.AdHeight, Common.DeviceW, Common.DeviceH - (2 * Midlet.AdHeight));
        //Dynamic About TEXT
        while (Aboutj < AboutArry.length) {

            g.drawString(AboutArry[Aboutj], Common.DeviceW / 2, Abouty - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            Abouty = Abouty + font.getHeight();
            Aboutj++;
        }

        //Dynamic Helpy TEXT
        Helpy = Abouty + (AboutArry.length * Aboutj);
        Helpj = 0;
        while (Helpj < Helparray.length) {
            // The heading row is centred and later rows are drawn left-aligned 2 pixels from the
            // edge.
            if (Helpj == 0) {
                g.drawString(Helparray[Helpj], Common.DeviceW / 2, Helpy - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);

            } else {
                g.drawString(Helparray[Helpj], 2, Helpy - ReduceHieghtBy, Graphics.TOP | Graphics.LEFT);

            }
            Helpy = Helpy + font.getHeight();
            Helpj++;
        }

        Disclaimery = Helpy + (Helparray.length * Helpj);
        Disclaimerj = 0;
        while (Disclaimerj < DisclaimerArray.length) {
            if (Disclaimerj == 0) {
                g.drawString(DisclaimerArray[Disclaimerj], Common.DeviceW / 2, Disclaimery - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);

            } else {
                g.drawString(DisclaimerArray[Disclaimerj], 2, Disclaimery - ReduceHieghtBy, Graphics.TOP | Graphics.LEFT);

            }
            Disclaimery = Disclaimery + font.getHeight();
            Disclaimerj++;
        }

        // Scrolling advances only while the option screen is current, so the text holds still
        // otherwise.
        if (Canvas_Menu.CURRENT_SCREEN == Canvas_Menu.OPTION_SCREEN) {
            ReduceHieghtBy = ReduceHieghtBy + 5;
        }
        // Disclaimery now points just below the last line, so the reset fires once the whole text
        // has scrolled above y 50.
        if (Disclaimery - ReduceHieghtBy < 50) {
            ReduceHieghtBy = 0;
            Abouty = Common.DeviceH - 50;
        }

        // Restores the full-screen clip so later drawing on this Graphics is not confined to the
        // text band.
        g.setClip(0, 0, Common.DeviceW, Common.DeviceH);

    }

    /**
     * Key -7 goes back to the menu and -5 clicks the banner ad; other keys do nothing.
     */
    public void OptionkeyPressed(int keyCode) {
        switch (keyCode) {

            case -7: {
                gotoMenuScreen();
                break;
            }
            case -5: {
                HandleOK();
                break;
            }

        }

    }

    void HandleOK() {

        MS.midlet.ClickAd();
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        // The back-button corner is tested first, so a tap there goes back even when it lies
        // inside the bottom ad strip.
        if ((x > Common.DeviceW - MS.midlet.backButton.getWidth()) && (y > Common.DeviceH - MS.midlet.backButton.getHeight())) {
            gotoMenuScreen();

        } else if (y < (Midlet.AdHeight) && (MS.AdOnChecker[0])) {
            MS.midlet.ClickAd();
        } else if (y >= Common.DeviceH - (Midlet.AdHeight) && (MS.AdOnChecker[1])) {
            MS.midlet.ClickAd();
        }

    }

    /**
     * Switches the menu canvas back to its menu and sets its selected row to 1.
     */
    private void gotoMenuScreen() {
        Canvas_Menu.CURRENT_SCREEN = Canvas_Menu.MENU_SCREEN;
        MS.CurrentItemY = 1;
    }
}
