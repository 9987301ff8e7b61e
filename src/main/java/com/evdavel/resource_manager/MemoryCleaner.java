/*
 * Shows a full-screen loading canvas while the game's screens release their images and the next
 * screen's images load, then switches to that screen. DumpAll stores the target in the static
 * NEXT_CANVAS and frees every screen's images. startRefreshScreen schedules a MemoryCleaner_Timer
 * task every AppTimerSpeed ms. refreshScreen uses BarWidth as a stage marker: it loads the
 * target's images once, counts past the screen width, and then calls Load_Page. Load_Page shows
 * the target, resets BarWidth and cancels the timer.
 */
package com.evdavel.resource_manager;

import Main.Common;

import com.evdavel.essentials.Midlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MemoryCleaner extends Canvas {
    
    Midlet midlet;
    /**
     * Target screen id, static and so shared by every instance; it stays the pre-menu screen until
     * DumpAll changes it.
     */
    public static int NEXT_CANVAS;
    int BarHeight = 20;
    /**
     * Stage marker for refreshScreen: 10 or DeviceW/4 means images are still to load, DeviceW/2
     * means loading is under way, and DeviceW-20 or more counts toward the switch.
     */
    int BarWidth = 10;
    int AppTimerSpeed = 100;
    public Timer refreshScreenTimer;

    public MemoryCleaner(Midlet m) {
	setFullScreenMode(true);
	midlet = m;
	NEXT_CANVAS = Midlet.PREMENU_SCREEN;
    }

    public void After_GetImages() {
	startRefreshScreen();
	BarWidth = 10;
    }

    public void startRefreshScreen() {
	// The null check stops a second call from starting another timer; endRefreshScreen clears the
	// field so a later start works.
	if (refreshScreenTimer == null) {
	    refreshScreenTimer = new Timer();
	    refreshScreenTimer.schedule(new MemoryCleaner_Timer(this), 50, AppTimerSpeed);
	}
    }

    public void endRefreshScreen() {
	if (refreshScreenTimer != null) {
	    refreshScreenTimer.cancel();
	    refreshScreenTimer = null;
	}

    }

    public void paint(Graphics g) {
	g.setColor(0x74, 0x73, 0x6e);
	g.fillRect(0, 0, Common.DeviceW, Common.DeviceH);
	g.drawImage(midlet.I_Logo, Common.DeviceW / 2, Common.DeviceH / 2, Graphics.VCENTER | Graphics.HCENTER);
	g.drawString("LOADING.....", Common.DeviceW / 2, Common.DeviceH - BarHeight, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public void DumpAll(int CallTo) {
	NEXT_CANVAS = CallTo;
	midlet.cpm.DumpImages();
	midlet.cls.DumpImages();
	midlet.cg.DumpImages();
	midlet.cm.DumpImages();
	midlet.cms.DumpImages();
	// For example 60 on a 240-pixel screen, which is below both 120 and 220, so the next
	// refreshScreen starts loading.
	BarWidth = Common.DeviceW / 4;
    }

    public void GetResource() {
	BarWidth = Common.DeviceW / 2;
	if (NEXT_CANVAS == Midlet.PREMENU_SCREEN) {
	    midlet.cpm.GetImages();
	} else if (NEXT_CANVAS == Midlet.MENU_SCREEN) {
	    midlet.cm.GetImages();
	} else if (NEXT_CANVAS == Midlet.LEVEL_SCREEN) {
	    midlet.cls.GetImages();
	} else if (NEXT_CANVAS == Midlet.GAME_SCREEN) {
	    midlet.cg.GetImages();
	} else if (NEXT_CANVAS == Midlet.MODE_SCREEN) {
	    midlet.cms.GetImages();
	}
	BarWidth = Common.DeviceW - 20;
    }

    public void refreshScreen() {
	// Example with DeviceW 240: BarWidth 10 loads images and leaves 220, the next test adds 4 to
	// reach 224, and later calls add 4 each until 244 exceeds 240 and the page switches. The
	// DeviceW/2 test keeps a call made during GetResource from loading again.
	if (BarWidth != Common.DeviceW / 2 && BarWidth < Common.DeviceW - 20) {
	    GetResource();
	}
	if (BarWidth >= Common.DeviceW - 20) {
	    BarWidth += 4;
	}
	if (BarWidth > Common.DeviceW) {
	    Load_Page();
	}
    }

    void Load_Page() {
	if (NEXT_CANVAS == Midlet.PREMENU_SCREEN) {
	    midlet.Display_Canvas_PreMenu();
	} else if (NEXT_CANVAS == Midlet.MENU_SCREEN) {
	    midlet.Display_Canvas_Menu();
	} else if (NEXT_CANVAS == Midlet.LEVEL_SCREEN) {
	    midlet.Display_Canvas_Level();
	} else if (NEXT_CANVAS == Midlet.GAME_SCREEN) {
	    midlet.Display_Canvas_Game();
	} else if (NEXT_CANVAS == Midlet.MODE_SCREEN) {
	    midlet.Display_Canvas_Mode();
	}
	// Puts the marker back at its starting stage before the timer stops.
	BarWidth = 10;
	endRefreshScreen();

    }
}
