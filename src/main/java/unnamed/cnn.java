package unnamed;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

/**
 * Opens connections through the handset's Connector.
 */
public class cnn {

	public static Connection open(String url, int mode) throws IOException {
		return Connector.open(url, mode);
	}

	public static Connection open(String url) throws IOException {
		return Connector.open(url);
	}
}
