package stubserver;

import java.io.IOException;
import java.net.URI;

/** The one stub server of a test JVM, on the port that obnonix.service.url names. */
public class TestServer {
	private static StubServer server;

	public static synchronized StubServer get() {
		if (server == null) {
			try {
				server = StubServer.start(URI.create(System.getProperty("obnonix.service.url")).getPort());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}
}
