/*
 * STAND-IN for the ad SDK's banner ad (the SDK is served by no registry). It fetches no banner, so
 * adImg stays null and the MIDlet draws its own in-house ad; a click is only reported.
 */
package lib;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class InnovazioneLabsBannerAd {

    public static Image adImg;
    private String adId;

    public InnovazioneLabsBannerAd(MIDlet midlet, String adId) {
        this.adId = adId;
    }

    public void clickAd() {
        System.out.println("Banner ad " + adId + " clicked");
    }
}
