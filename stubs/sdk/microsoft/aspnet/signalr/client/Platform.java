// Stand-in for the ASP.NET SignalR Java client: the members the app calls, handing on to signalr4j.
package microsoft.aspnet.signalr.client;

import com.github.signalr4j.client.PlatformComponent;

public class Platform {
	public static void loadPlatformComponent(PlatformComponent component) {
		com.github.signalr4j.client.Platform.loadPlatformComponent(component);
	}
}
