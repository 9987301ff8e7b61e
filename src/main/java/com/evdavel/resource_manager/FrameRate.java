package com.evdavel.resource_manager;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Canvas_LevelSelector;
import com.evdavel.essentials.Canvas_Menu;
import com.evdavel.essentials.Canvas_ModeSelector;
import com.evdavel.essentials.Canvas_PreMenu;
import com.evdavel.essentials.Midlet;

import java.util.TimerTask;

/**
 * Repaints the canvas that Midlet.CURRENT_SCREEN names; the game canvas and the loading screen
 * have timers of their own, so the game canvas passed in is not kept.
 */
public class FrameRate extends TimerTask {

    Canvas_PreMenu cpm;
    Canvas_Menu cm;
    Canvas_LevelSelector cls;
    Canvas_ModeSelector cms;

    public FrameRate(Midlet midlet, Canvas_PreMenu cpm, Canvas_Menu cm, Canvas_Game cg,
	    Canvas_LevelSelector cls, Canvas_ModeSelector cms) {
	this.cpm = cpm;
	this.cm = cm;
	this.cls = cls;
	this.cms = cms;
    }

    public void run() {
	if (Midlet.CURRENT_SCREEN == Midlet.PREMENU_SCREEN) {
	    cpm.refreshScreen();
	} else if (Midlet.CURRENT_SCREEN == Midlet.MENU_SCREEN) {
	    cm.refreshScreen();
	} else if (Midlet.CURRENT_SCREEN == Midlet.LEVEL_SCREEN) {
	    cls.refreshScreen();
	} else if (Midlet.CURRENT_SCREEN == Midlet.MODE_SCREEN) {
	    cms.refreshScreen();
	}
    }
}
