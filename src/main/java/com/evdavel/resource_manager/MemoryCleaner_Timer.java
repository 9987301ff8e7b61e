package com.evdavel.resource_manager;

import java.util.TimerTask;

/**
 * Loading-screen tick: loads the next screen's images, opens it when done, and repaints.
 */
class MemoryCleaner_Timer extends TimerTask {

    MemoryCleaner memoryCleaner;

    MemoryCleaner_Timer(MemoryCleaner memoryCleaner) {
	this.memoryCleaner = memoryCleaner;
    }

    public void run() {
	memoryCleaner.refreshScreen();
	memoryCleaner.repaint();
    }
}
