package pelvoRo;

import javax.microedition.midlet.MIDlet;

/**
 * Settings that VservAd reads; the application sets them before requesting an ad.
 */
public class VservManager {

	/** Makes the platform requests of an ad's action, and is ended after one succeeds. */
	public static MIDlet midlet;
	/** Put after "?" in the config request's URL. */
	public static String appId;
	/** The config request's URL; its part after "?" is the request's body. */
	public static String configFileUrl;
}
