// Stand-in for the ASP.NET SignalR Java client: the members the app calls, handing on to signalr4j.
package microsoft.aspnet.signalr.client.hubs;

public class HubProxy {
	private final com.github.signalr4j.client.hubs.HubProxy proxy;

	HubProxy(com.github.signalr4j.client.hubs.HubProxy proxy) {
		this.proxy = proxy;
	}

	/** Each public method of handler receives the hub event of its name. */
	public void subscribe(Object handler) {
		proxy.subscribe(handler);
	}

	public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> parameter1) {
		proxy.on(eventName, handler, parameter1);
	}
}
