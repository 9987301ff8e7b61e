package com.evdavel.essentials;

/**
 * Like the level screen: built, loaded, dumped and repainted, but no route in this game opens it.
 */
public class Canvas_ModeSelector extends Canvas_LevelSelector {

    public Canvas_ModeSelector(Midlet m) {
        super(m);
    }
}
