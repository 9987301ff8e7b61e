/*
 * STAND-IN for the ad SDK's full-screen ad listener (the SDK is served by no registry). The
 * callbacks the SDK makes into the MIDlet that shows its ads.
 */
package lib;

public interface InnovazioneLabsFullScreenAdListener {

    /** Builds the application once the opening ad is over. */
    void constructorMainApp();

    /** Shows the application once it is built. */
    void startMainApp();

    /** Hands the screen back after a billboard. */
    void resumeMainApp();
}
