// Stand-in for the ASP.NET SignalR Java client: the members the app calls, handing on to signalr4j: requests go through signalr4j's plain java.net connection, without a proxy.
package microsoft.aspnet.signalr.client.http.android;

import com.github.signalr4j.client.Logger;
import com.github.signalr4j.client.Platform;
import com.github.signalr4j.client.PlatformComponent;
import com.github.signalr4j.client.http.HttpConnection;

public class AndroidPlatformComponent implements PlatformComponent {
	public HttpConnection createHttpConnection(Logger logger) {
		return Platform.createDefaultHttpConnection(logger);
	}

	public String getOSName() {
		return "android";
	}

	public boolean useProxy() {
		return false;
	}

	public String getProxyHost() {
		return null;
	}

	public int getProxyPort() {
		return 0;
	}
}
