// Stand-in for the ASP.NET SignalR Java client: the members the app calls, handing on to signalr4j.
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler1<E1> extends com.github.signalr4j.client.hubs.SubscriptionHandler1<E1> {
}
