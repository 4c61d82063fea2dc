// Stand-in for the ASP.NET SignalR Java client: the members the app calls, handing on to signalr4j: the outcome of a signalr4j call.
package microsoft.aspnet.signalr.client;

public class SignalRFuture<V> {
	private final com.github.signalr4j.client.SignalRFuture<V> future;

	public SignalRFuture(com.github.signalr4j.client.SignalRFuture<V> future) {
		this.future = future;
	}

	public SignalRFuture<V> done(Action<V> action) {
		future.done(action);
		return this;
	}
}
