/*
 * STAND-IN for the ad SDK's full-screen ad (the SDK is served by no registry). It shows no ad:
 * every opening and billboard ad is over at once, and control goes straight back to the MIDlet.
 */
package lib;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class InnovazioneLabsFullScreenAd {

    private MIDlet midlet;
    private InnovazioneLabsFullScreenAdListener listener;

    /** The opening ad: none is shown, so the MIDlet is built and started at once. */
    public InnovazioneLabsFullScreenAd(MIDlet midlet, String adId) {
        this.midlet = midlet;
        listener = (InnovazioneLabsFullScreenAdListener) midlet;
        listener.constructorMainApp();
        listener.startMainApp();
    }

    /** A billboard between screens: none is shown, so the MIDlet resumes at once. */
    public void showMidBillboard() {
        listener.resumeMainApp();
    }

    public void resumeMainApp(Displayable displayable) {
        Display.getDisplay(midlet).setCurrent(displayable);
    }

    public void exitApp() {
        midlet.notifyDestroyed();
    }
}
