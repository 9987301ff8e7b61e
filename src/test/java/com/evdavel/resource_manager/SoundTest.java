/*
 * Checks the game's sounds through the players' states and volume levels, as no sound is heard
 * under test. One test starts the MIDlet, enters the game and leaves it; the other builds a Sound
 * with one sound file hidden.
 */
package com.evdavel.resource_manager;

import static com.evdavel.essentials.Handset.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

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

        // Places the bomb at cell 1,1 before blowing it, so the blast sound is started.
        midlet.cg.bomb.i = 1;
        midlet.cg.bomb.j = 1;
        midlet.cg.bomb.Blow_Blocks();
        assertEquals(Player.STARTED, sound.sound_bomb.getState());

        midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        waitFor("the theme to stop", () -> sound.sound_theme.getState() == Player.PREFETCHED);
    }

    @Test
    public void aMissingSoundLeavesTheOthersPlayingAndStaysSilent() throws Exception {
        File gems = new File(Sound.class.getResource("/sound/gems.wav").toURI());
        File hidden = new File(gems.getPath() + ".hidden");
        // Hides the file on disk so no stream is found for it, and the finally block restores it
        // even if construction throws. This needs the resource to be a plain file, not one inside
        // a jar.
        assertTrue(gems.renameTo(hidden));
        Sound sound;
        try {
            sound = new Sound(null);
        } finally {
            hidden.renameTo(gems);
        }
        assertNull(sound.Gems_Sound);
        sound.play(Sound.Gems);
        sound.play(Sound.THEME_SOUND);
        assertEquals(Player.STARTED, sound.sound_theme.getState());
        assertEquals(70, sound.volumeThemeSound.getLevel());
    }
}
