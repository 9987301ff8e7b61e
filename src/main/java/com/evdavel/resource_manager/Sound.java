/*
 * Loads the game's sound effects and theme music as media players once at construction, sets their
 * volumes, and plays or stops them by integer id. play first checks SettingsManager.isSoundOn, but
 * stop does not. vibrate is gated by the vibrate setting. Every load, start and stop step catches
 * its own exceptions. A sound that failed to load stays null and is skipped without interrupting
 * the rest.
 */
package com.evdavel.resource_manager;

import com.evdavel.essentials.Midlet;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Sound {

    /**
     * True only when the "supports.mixing" system property is present and equals "true" in any
     * letter case.
     */
    public static boolean supportsMixing() {
        String s = System.getProperty("supports.mixing");

        return (s != null && s.equalsIgnoreCase("true"));
    }

    /**
     * Vibrates through the midlet's Display for the given milliseconds, only while vibration is
     * enabled in settings.
     */
    public final void vibrate(int timeMilliseconds) {
        if (SettingsManager.isVibrateOn()) {
            Display.getDisplay(midlet).vibrate(timeMilliseconds);
        }
    }
    /**
     *  SOUND VALUES
     */
    public static final int Car_Sound = 1;
    /**
     * These ids, with Car_Sound above, pick the branch taken in play and stop.
     */
    public static final int Blast = 2;
    public static final int Gems = 3;
    public static final int PreGame = 4;
    public static final int THEME_SOUND = 5;
    public static final int BOMB_SOUND = 6;
    /**
     * ***********************************************************************************************************
     * Variables
     * ***********************************************************************************************************
     */
    Player PreGameSound;
    /**
     * A player stays null when load fails; the play and stop helpers catch the exception that
     * follows.
     */
    Player Car, Blast_Sound, Gems_Sound;
    Player sound_theme, sound_bomb;
    Midlet midlet;
    /**
     * Each control is the one returned by volume in loadSounds, or null when its player had none.
     */
    VolumeControl volumeCar;
    VolumeControl volumeBlast;
    VolumeControl volumeGems;
    VolumeControl volumePreGameSound;
    VolumeControl volumeThemeSound;
    VolumeControl volumeBombSound;

    public Sound(Midlet m) {
        midlet = m;
        loadSounds();

    }

    private void loadSounds() {
        Blast_Sound = load("/sound/blast.wav", "audio/wav");
        Gems_Sound = load("/sound/gems.wav", "audio/wav");
        // The gems clip is loaded again as a separate player so the pre-game cue can keep its own
        // lower volume of 30.
        PreGameSound = load("/sound/gems.wav", "audio/wav");
        sound_theme = load("/sound/theme_sound.mid", "audio/mid");
        sound_bomb = load("/sound/bomb_sound.wav", "audio/x-wav");

        // Levels use the 0 to 100 scale of VolumeControl.
        volumeBlast = volume(Blast_Sound, 100);
        volumeGems = volume(Gems_Sound, 100);
        volumePreGameSound = volume(PreGameSound, 30);
        volumeThemeSound = volume(sound_theme, 70);
        volumeBombSound = volume(sound_bomb, 100);
    }

    /**
     * Creates, realizes and prefetches one player, each step tried on its own, so a sound that
     * fails leaves the others loading; null if the player cannot be created.
     */
    private Player load(String path, String type) {
        Player player;
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(path), type);
        } catch (Exception e) {
            return null;
        }
        try {
            player.realize();
        } catch (Exception ex) {
        }
        try {
            player.prefetch();
        } catch (Exception ex) {
        }
        return player;
    }

    /**
     * The player's volume control set to level, or null if it has none.
     */
    private static VolumeControl volume(Player player, int level) {
        VolumeControl volume = null;
        try {
            // A null player, or a control that getControl returns as null, throws here and is
            // caught, giving null.
            volume = (VolumeControl) player.getControl("VolumeControl");
            volume.setLevel(level);
        } catch (Exception e) {
        }
        return volume;
    }

    /**
     * The id selects one private start helper, and an unknown id does nothing.
     */
    public void play(int SOUND_PLAY_REQUEST) {
        if (SettingsManager.isSoundOn()) {
            if (SOUND_PLAY_REQUEST == Car_Sound) {
                play_SoundRunWheel();
            } else if (SOUND_PLAY_REQUEST == Blast) {
                play_SoundBlast();
            } else if (SOUND_PLAY_REQUEST == Gems) {
                play_SoundGems();
            } else if (SOUND_PLAY_REQUEST == PreGame) {
                play_SoundPreGame();
            } else if (SOUND_PLAY_REQUEST == THEME_SOUND) {
                play_theme_sound();
            } else if (SOUND_PLAY_REQUEST == BOMB_SOUND) {
                play_bomb_sound();
            }
        }
    }

    /**
     * Not gated by the sound setting, so a sound started before sound was turned off can still be
     * stopped.
     */
    public void stop(int SOUND_STOP_REQUEST) {
        if (SOUND_STOP_REQUEST == Car_Sound) {
            stop_SoundRunWheel();
        } else if (SOUND_STOP_REQUEST == Blast) {
            stop_SoundBlast();
        } else if (SOUND_STOP_REQUEST == Gems) {
            stop_SoundGems();
        } else if (SOUND_STOP_REQUEST == PreGame) {
            stop_SoundPreGame();
        } else if (SOUND_STOP_REQUEST == THEME_SOUND) {
            stop_theme_sound();
        } else if (SOUND_STOP_REQUEST == BOMB_SOUND) {
            stop_bomb_sound();
        }
    }

    private void play_SoundRunWheel() {
    }

    private void stop_SoundRunWheel() {
    }

    private void play_SoundPreGame() {
        try {
            PreGameSound.start();
        } catch (Exception ex) {
        }
    }

    private void stop_SoundPreGame() {
        try {
            // Player.stop pauses at the current media time, so a stopped sound continues from
            // there when started again.
            PreGameSound.stop();
        } catch (Exception ex) {
        }
    }

    private void stop_SoundBlast() {
        try {
            Blast_Sound.stop();
        } catch (Exception ex) {
        }
    }

    private void stop_SoundGems() {
        try {
            Gems_Sound.stop();
        } catch (Exception ex) {
        }
    }

    private void play_SoundBlast() {
        try {
            Blast_Sound.start();
        } catch (Exception ex) {
        }
    }

    private void play_SoundGems() {
        try {
            Gems_Sound.start();

        } catch (Exception ex) {
        }
    }

    private void play_theme_sound() {
        try {
            sound_theme.start();
        } catch (Exception ex) {
        }
    }

    private void stop_theme_sound() {
        try {
            sound_theme.stop();
        } catch (Exception ex) {
        }
    }

    private void play_bomb_sound() {
        try {
            sound_bomb.start();
        } catch (Exception ex) {
        }
    }

    private void stop_bomb_sound() {
        try {
            sound_bomb.stop();
        } catch (Exception ex) {
        }
    }
}
