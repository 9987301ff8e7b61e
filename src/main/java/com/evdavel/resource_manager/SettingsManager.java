package com.evdavel.resource_manager;

/**
 * Sound and vibration settings; both are on.
 */
public class SettingsManager {

    private static boolean soundOn = true;
    private static boolean vibrateOn = true;

    public static boolean isSoundOn() {
	return soundOn;
    }

    public static boolean isVibrateOn() {
	return vibrateOn;
    }
}
