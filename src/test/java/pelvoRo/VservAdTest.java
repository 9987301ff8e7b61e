/*
 * Requests ads with VservAd from a local AdServer on a free port. It checks what arrives, which
 * tracking addresses are hit, and what each ad's action does, as seen in the lines printed while
 * the MIDlet runs. The test itself is the ad's listener: requestAt points VservManager at the
 * server and polls until either callback has set its field.
 */
package pelvoRo;

import static com.evdavel.essentials.Handset.printed;
import static com.evdavel.essentials.Handset.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.evdavel.essentials.Handset;

import adserver.AdServer;

public class VservAdTest implements VservAdListener {

    static AdServer server;
    /**
     * These start null in each test, as JUnit makes an instance per test. A second request in one
     * test needs the set field cleared first, or the wait ends at once with the old value.
     */
    VservAd received, failed;

    @BeforeClass
    public static void start() {
        VservManager.midlet = Handset.start();
        VservManager.appId = "test-app";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public synchronized void vservAdReceived(VservAd ad) {
        received = ad;
    }

    public synchronized void vservAdFailed(VservAd ad) {
        failed = ad;
    }

    VservAd request(String type, String action) throws Exception {
        return requestAt("/config", "type=" + type + "&action=" + action);
    }

    VservAd requestAt(String path, String body) throws Exception {
        VservManager.configFileUrl = "http://localhost:" + server.port() + path + "?" + body;
        new VservAd(this).requestAd();
        waitFor("the ad", () -> received != null || failed != null);
        // Null when the ad failed.
        return received;
    }

    @Test
    public void imageAdArrivesWithItsTrackingHitsAndItsWebLinkIsOpened() throws Exception {
        VservAd ad = request("image", "web");
        assertEquals(VservAd.AD_TYPE_IMAGE, ad.getAdType());
        assertEquals(32, ((Image) ad.getAd()).getWidth());
        // No partner was asked for, so the server's own partner address is the third hit.
        assertEquals(Arrays.asList("/track/impression", "/track/view", "/track/partner"), server.trackingHits());
        ad.handleAdAction();
        String link = "handle the following URL: http://localhost:" + server.port() + "/landing";
        waitFor("the link", () -> printed().contains(link));
    }

    @Test
    public void textAdArrivesAndItsCallAndSmsActionsAreCarriedOut() throws Exception {
        VservAd ad = request("text", "call");
        assertEquals(VservAd.AD_TYPE_TEXT, ad.getAdType());
        assertEquals("Text ad for test-app", ad.getAd());
        assertTrue(server.trackingHits().contains("/track/impression"));
        ad.handleAdAction();
        waitFor("the call", () -> printed().contains("handle the following URL: tel:5550100"));

        received = null;
        request("text", "sms").handleAdAction();
        // The SMS action sends a message, which the SMS connection prints; spaces in the text
        // became underscores.
        assertTrue(printed().contains("SMS to 5550100: Text_ad_for_test-app"));
    }

    @Test
    public void movedConfigIsAskedForAtItsNewPlaceAndAFailedTrackingHitIsNoFailure() throws Exception {
        AdServer closed = AdServer.start(0);
        closed.stop();
        // The partner tracker points at a stopped server, so that hit cannot connect. /moved
        // answers with a redirect to /config.
        VservAd ad = requestAt("/moved", "type=text&action=call&partner=http://localhost:" + closed.port() + "/track");
        assertEquals("Text ad for test-app", ad.getAd());
        assertNull(failed);
    }

    @Test
    public void emptyUnknownOrRefusedAnswerIsReportedAsAFailure() throws Exception {
        assertNull(request("none", "web"));
        assertNotNull(failed);
        failed = null;
        assertNull(request("video", "web"));
        assertNotNull(failed);
        failed = null;
        // /nothing has no handler, so the server answers 404.
        assertNull(requestAt("/nothing", "type=text&action=web"));
        assertNotNull(failed);
    }
}
