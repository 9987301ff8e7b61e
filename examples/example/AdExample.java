/*
 * Runs one ad request end to end: main starts a local ad server, launches this MIDlet in a
 * headless emulator, then blocks until a listener callback reports the outcome. startApp fills the
 * static VservManager settings before it calls requestAd, and the callback prints the ad, runs its
 * action and releases main through the shared finished flag. Only then does main print the
 * tracking count, stop the server and exit.
 */
package example;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.app.Headless;

import adserver.AdServer;
import pelvoRo.VservAd;
import pelvoRo.VservAdListener;
import pelvoRo.VservManager;

/**
 * Requests one ad from the stand-in ad server, prints what arrives, carries out its action and
 * ends. Settings (system properties): ad.type image|text|none, ad.action web|call|sms,
 * adserver.port.
 */
public class AdExample extends MIDlet implements VservAdListener {

    /**
     * Guarded by the AdExample class monitor; finish writes it on the callback thread and main
     * reads it.
     */
    private static boolean finished;

    /** Starts the stand-in ad server, runs this MIDlet in the headless emulator, then stops. */
    public static void main(String[] args) throws Exception {
        AdServer server = AdServer.start(Integer.getInteger("adserver.port", 18080));
        Headless.main(new String[] {"--appclassloader", "system", AdExample.class.getName()});
        synchronized (AdExample.class) {
            // The loop waits again after any wakeup that comes before finished is set.
            while (!finished) {
                AdExample.class.wait();
            }
        }
        System.out.println("Tracking hits recorded: " + server.trackingHits());
        server.stop();
        System.exit(0);
    }

    protected void startApp() {
        VservManager.midlet = this;
        VservManager.appId = "example-app";
        VservManager.configFileUrl = "http://localhost:" + Integer.getInteger("adserver.port", 18080)
                + "/config?type=" + System.getProperty("ad.type", "image")
                + "&action=" + System.getProperty("ad.action", "web");
        new VservAd(this).requestAd();
    }

    public void vservAdReceived(VservAd ad) {
        // The constant comes first, so a null ad type takes the text branch instead of throwing.
        if (VservAd.AD_TYPE_IMAGE.equals(ad.getAdType())) {
            Image image = (Image) ad.getAd();
            System.out.println("Ad received: image " + image.getWidth() + "x" + image.getHeight());
        } else {
            System.out.println("Ad received: text \"" + ad.getAd() + "\"");
        }
        ad.handleAdAction();
        finish();
    }

    public void vservAdFailed(VservAd ad) {
        System.out.println("Ad request failed");
        finish();
    }

    private void finish() {
        // main is released only after the MIDlet has told the platform it is destroyed.
        notifyDestroyed();
        synchronized (AdExample.class) {
            finished = true;
            AdExample.class.notifyAll();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
