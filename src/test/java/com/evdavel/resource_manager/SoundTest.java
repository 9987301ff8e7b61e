package com.evdavel.resource_manager;

import static com.evdavel.essentials.Handset.waitFor;
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

import com.evdavel.essentials.Handset;
import com.evdavel.essentials.Midlet;

public class SoundTest {

    @Test
    public void gameThemeAndBlastReachTheSpeakerAndLeavingTheGameStopsTheTheme() throws Exception {
        Midlet midlet = Handset.start();
        Handset.shown(midlet, midlet.cpm);
        midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
        Handset.shown(midlet, midlet.cg);
        Sound sound = midlet.sound;
        assertEquals(Player.STARTED, sound.sound_theme.getState());
        assertEquals(70, sound.volumeThemeSound.getLevel());

        midlet.cg.bomb.i = 1;
        midlet.cg.bomb.j = 1;
        midlet.cg.bomb.Blow_Blocks();
        assertEquals(Player.STARTED, sound.sound_bomb.getState());

        midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        waitFor("the theme to stop", () -> sound.sound_theme.getState() == Player.PREFETCHED);
    }
}
