/*
 * Acts as the MIDlet that owns every screen canvas, the sound and font helpers, shared ad images
 * and the banner and full-screen ads. The constructorMainApp call must come before startMainApp:
 * it builds the canvases that the display switches and the refresh timer's FrameRate task are
 * handed. The static CURRENT_SCREEN says which canvas is current; startMainApp reads it to pick
 * the screen, and each Display_Canvas_ method writes it, prepares that canvas's images and shows
 * it. Canvases draw ads through ShowAd, which falls back to a bundled image when no banner image
 * is loaded.
 */
package com.evdavel.essentials;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.resource_manager.FrameRate;
import com.evdavel.resource_manager.MemoryCleaner;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import lib.InnovazioneLabsBannerAd;
import lib.InnovazioneLabsFullScreenAd;
import lib.InnovazioneLabsFullScreenAdListener;

public class Midlet extends MIDlet
        implements InnovazioneLabsFullScreenAdListener {

    public static final int First_AD = 1;
    public static final int Second_AD = 2;
    /**
     * Reset to First_AD on every startMainApp call.
     */
    public static int AD_STATE = First_AD;
    //Refresh Screen Timer
    private Timer refreshScreenTimer;
    /**
     * Period in milliseconds of the refresh timer; it is read only when that timer is first
     * scheduled.
     */
    public static int AppTimerSpeed = 500;
    /**
     * Overwritten with a tenth of the screen height by GetUniversalInitials, e.g. 32 on a
     * 320-pixel-high screen.
     */
    public static int AdHeight = 35;
    public static int ExtraAdSpace = 5;
    /**
     * Holds the canvas showing when a full-screen ad was requested, so resumeMainApp can hand it
     * back to the ad.
     */
    public Displayable DisplayableMidWrapper;
    //Banner Ad Timer
    private Timer requestAdTimer;
    public static boolean logic = true;
    public static final int PREMENU_SCREEN = 1;
    public static final int MENU_SCREEN = 2;
    public static final int GAME_SCREEN = 3;
    public static final int LEVEL_SCREEN = 4;
    public static final int MODE_SCREEN = 5;
    public static final int MEMORYCLEANER_SCREEN = 6;
    /**
     * Starts on the memory-cleaner screen, so the first startMainApp shows the loader with
     * PREMENU_SCREEN as its argument.
     */
    public static int CURRENT_SCREEN = MEMORYCLEANER_SCREEN;
    //CANVAS
    public FrameRate frameRate;
    public Canvas_PreMenu cpm;
    public Canvas_Menu cm;
    public Canvas_Game cg;
    public Canvas_LevelSelector cls;
    public Canvas_ModeSelector cms;
    public MemoryCleaner memoryCleaner;
    //OTHERS
    public Sound sound;
    public CustomFonts customFonts;
    //Images
    public Image inHouseAd, backButton, adSelected,I_Logo;
    //Using systemfonts
    public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static boolean TouchPad;

    public InnovazioneLabsBannerAd bannerAd;
    public InnovazioneLabsFullScreenAd fullScreenAd;

    public void beginApp() {
    }

    /**
     * Must run before GetUniversalImages, which sizes the ad images from AdHeight and
     * ExtraAdSpace.
     */
    private void GetUniversalInitials() {
        AdHeight = (int) (Common.DeviceH * 0.1);
        ExtraAdSpace = 5;
        Common.ScreenSize = true;
    }
    //Banner ad id
    private String BID = "BANNER_AD_ID";
    //Full screen ad id
    private String WID = "FULLSCREEN_AD_ID";

    /**
     * Scales the shared images to the current screen. An IOException while loading stops the
     * remaining loads and leaves those images null.
     */
    private void GetUniversalImages() {

        //INITIALIZE UNIVERSAL AD IMAGES
        try {

            inHouseAd = Common.Resizer(Image.createImage("/images/essentials/inHouseAd.png"), Common.DeviceW, AdHeight);

            backButton = Common.Resizer(Image.createImage("/images/essentials/back.png"), AdHeight, AdHeight);

            adSelected = Common.Resizer(Image.createImage("/images/essentials/adSelected.png"), Common.DeviceW, ExtraAdSpace);
            
// In portrait the logo is screen-wide, e.g. 240x60 on a 240x320 screen; in landscape its width is
// the screen height, but its height is still a quarter of the width.
if (Common.DeviceW < Common.DeviceH) {           
            I_Logo = Common.Resizer(Image.createImage("/images/essentials/logo.png"), Common.DeviceW, (int)(Common.DeviceW*0.25));
} else{
    
    I_Logo = Common.Resizer(Image.createImage("/images/essentials/logo.png"), Common.DeviceH, (int)(Common.DeviceW*0.25));

}

        } catch (IOException ex) {
            System.out.println("MidLET GET IMAGES ERROR");
        }

    }

    /**
     * Only the full-screen ad is created here; the canvases and banner ad come from
     * constructorMainApp.
     */
    public void startApp() {
        fullScreenAd = new InnovazioneLabsFullScreenAd(this, WID);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();

    }

    /**
     * Maps CURRENT_SCREEN to its canvas without calling After_GetImages; an unknown value leaves
     * the display unchanged.
     */
    private void ChooseCanvas() {
        if (CURRENT_SCREEN == PREMENU_SCREEN) {
            Display.getDisplay(this).setCurrent(cpm);
        } else if (CURRENT_SCREEN == MENU_SCREEN) {
            Display.getDisplay(this).setCurrent(cm);
        } else if (CURRENT_SCREEN == GAME_SCREEN) {
            Display.getDisplay(this).setCurrent(cg);
        } else if (CURRENT_SCREEN == LEVEL_SCREEN) {
            Display.getDisplay(this).setCurrent(cls);
        } else if (CURRENT_SCREEN == MEMORYCLEANER_SCREEN) {
            Display.getDisplay(this).setCurrent(memoryCleaner);
        } else if (CURRENT_SCREEN == MODE_SCREEN) {
            Display.getDisplay(this).setCurrent(cms);
        }

    }

    /**
     * The null check makes repeated startMainApp calls keep one timer; the first frame runs after
     * 10 ms, then every AppTimerSpeed ms.
     */
    private void startRefreshScreen() {

        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            refreshScreenTimer.schedule(new FrameRate(this, cpm, cm,
                    cg, cls, cms), 10, AppTimerSpeed);
        }

    }

    public void Display_Canvas_PreMenu() {
        CURRENT_SCREEN = PREMENU_SCREEN;
        cpm.After_GetImages();
        Display.getDisplay(this).setCurrent(cpm);

    }

    /**
     * The screen is shown before DumpAll runs, and CallTo is passed to DumpAll unchanged.
     */
    public void Display_Canvas_MemoryCleaner(int CallTo) {
        CURRENT_SCREEN = MEMORYCLEANER_SCREEN;
        memoryCleaner.After_GetImages();
        Display.getDisplay(this).setCurrent(memoryCleaner);
        memoryCleaner.DumpAll(CallTo);

    }

    public void Display_Canvas_Level() {
        CURRENT_SCREEN = LEVEL_SCREEN;
        cls.After_GetImages();
        Display.getDisplay(this).setCurrent(cls);

    }

    public void Display_Canvas_Mode() {
        CURRENT_SCREEN = MODE_SCREEN;
        cms.After_GetImages();
        Display.getDisplay(this).setCurrent(cms);

    }

    public void Display_Canvas_Menu() {
        CURRENT_SCREEN = MENU_SCREEN;
        cm.After_GetImages();
        Display.getDisplay(this).setCurrent(cm);

    }

    public void Display_Canvas_Game() {
        CURRENT_SCREEN = GAME_SCREEN;
        cg.After_GetImages();
        Display.getDisplay(this).setCurrent(cg);

    }

    /**
     * Unlike the Display_ methods, the Resume ones neither update CURRENT_SCREEN nor call
     * After_GetImages.
     */
    public void ResumeMenu() {
        Display.getDisplay(this).setCurrent(cm);

    }

    public void ResumeLevel() {

        Display.getDisplay(this).setCurrent(cls);

    }

    public void ResumeMode() {
        Display.getDisplay(this).setCurrent(cms);

    }

    public void ResumeLoading() {
        Display.getDisplay(this).setCurrent(memoryCleaner);
    }

    public void ResumeGame() {
        Display.getDisplay(this).setCurrent(cg);

    }

    /**
     * Position 0 draws the ad ending at the bottom of the top strip, 1 centres it on screen, 2
     * starts it at the top of the bottom strip; any other value draws nothing.
     */
    public void ShowAd(Graphics g, int Position) {

        if (InnovazioneLabsBannerAd.adImg != null) {

            if (Position == 0) {

                g.drawImage(InnovazioneLabsBannerAd.adImg, Common.DeviceW / 2, AdHeight, Graphics.BOTTOM | Graphics.HCENTER);

            } else if (Position == 1) {

                g.drawImage(InnovazioneLabsBannerAd.adImg, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);

            } else if (Position == 2) {

                g.drawImage(InnovazioneLabsBannerAd.adImg, Common.DeviceW / 2, Common.DeviceH - AdHeight, Graphics.TOP | Graphics.HCENTER);

            }

        } else {

            if (Position == 0) {

                g.drawImage(inHouseAd, Common.DeviceW / 2, AdHeight, Graphics.BOTTOM | Graphics.HCENTER);

            } else if (Position == 1) {

                g.drawImage(inHouseAd, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);

            } else if (Position == 2) {

                g.drawImage(inHouseAd, Common.DeviceW / 2, Common.DeviceH - AdHeight, Graphics.TOP | Graphics.HCENTER);

            }

        }

    }

    public void ClickAd() {
        bannerAd.clickAd();
    }

    /**
     * The banner ad, canvases and fonts are built in this order; GetUniversalInitials runs before
     * the game canvas and the images, so both see the screen-scaled AdHeight.
     */
    public void constructorMainApp() {
   bannerAd = new InnovazioneLabsBannerAd(this, BID);
        cpm = new Canvas_PreMenu(this);
        customFonts = new CustomFonts(Common.DeviceW, Common.DeviceH);

        cm = new Canvas_Menu(this);

        cls = new Canvas_LevelSelector(this);
        cms = new Canvas_ModeSelector(this);

        GetUniversalInitials();
        cg = new Canvas_Game(this);
        sound = new Sound(this);
        memoryCleaner = new MemoryCleaner(this);
        GetUniversalImages();
    }

    /**
     * Recomputes the ad sizes, shows the canvas named by CURRENT_SCREEN with its images prepared,
     * then starts the refresh timer if it is not already running.
     */
    public void startMainApp() {
     
        AD_STATE = First_AD;
        GetUniversalInitials();
        if (CURRENT_SCREEN == PREMENU_SCREEN) {
            Display_Canvas_PreMenu();
        } else if (CURRENT_SCREEN == MENU_SCREEN) {
            Display_Canvas_Menu();
        } else if (CURRENT_SCREEN == GAME_SCREEN) {
            Display_Canvas_Game();
        } else if (CURRENT_SCREEN == LEVEL_SCREEN) {
            Display_Canvas_Level();
        } else if (CURRENT_SCREEN == MEMORYCLEANER_SCREEN) {
            Display_Canvas_MemoryCleaner(PREMENU_SCREEN);
        } else if (CURRENT_SCREEN == MODE_SCREEN) {
            Display_Canvas_Mode();
        }
        startRefreshScreen();
    }

    
    /**
     * The current canvas must be recorded before the ad is shown so resumeMainApp can return to
     * it.
     */
    public void showMidBillboard(){
        if (CURRENT_SCREEN == PREMENU_SCREEN) {
            DisplayableMidWrapper = cpm; 
        } else if (CURRENT_SCREEN == MENU_SCREEN) {
            DisplayableMidWrapper = cm;
        } else if (CURRENT_SCREEN == GAME_SCREEN) {
            DisplayableMidWrapper = cg;
        } else if (CURRENT_SCREEN == LEVEL_SCREEN) {
            DisplayableMidWrapper = cls;
        } else if (CURRENT_SCREEN == MEMORYCLEANER_SCREEN) {
            DisplayableMidWrapper = memoryCleaner;
        } else if (CURRENT_SCREEN == MODE_SCREEN) {
            DisplayableMidWrapper = cms;
        }
        fullScreenAd.showMidBillboard();
    }
    
    public void exitApp(){
        fullScreenAd.exitApp();
    }
    
    public void resumeMainApp()
    {
        fullScreenAd.resumeMainApp(DisplayableMidWrapper);
    }
}
