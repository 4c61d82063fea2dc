// Stand-in for the ASP.NET SignalR Java client: the members the app calls, handing on to signalr4j.
package microsoft.aspnet.signalr.client;

public interface StateChangedCallback {
	void stateChanged(ConnectionState oldState, ConnectionState newState);
}
