package pelvoRo;

/**
 * Told by VservAd whether its ad request succeeded.
 */
public interface VservAdListener {

	public void vservAdReceived(VservAd ad);

	public void vservAdFailed(VservAd ad);
}
