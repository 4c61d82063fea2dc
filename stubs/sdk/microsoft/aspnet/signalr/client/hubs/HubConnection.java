/*
 * Stand-in for the ASP.NET SignalR Java client: the members the app calls, handing on to signalr4j.
 * start() uses signalr4j's long-polling transport; every request carries getHeaders() (the Cookie).
 */
package microsoft.aspnet.signalr.client.hubs;

import com.github.signalr4j.client.transport.LongPollingTransport;

import java.util.Map;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.StateChangedCallback;

public class HubConnection {
	private final com.github.signalr4j.client.hubs.HubConnection connection;

	public HubConnection(String url, String queryString, boolean useDefaultUrl, final Logger logger) {
		connection = new com.github.signalr4j.client.hubs.HubConnection(url, queryString, useDefaultUrl,
				new com.github.signalr4j.client.Logger() {
					public void log(String message, com.github.signalr4j.client.LogLevel level) {
						logger.log(message, LogLevel.valueOf(level.name()));
					}
				});
	}

	public Map<String, String> getHeaders() {
		return connection.getHeaders();
	}

	public HubProxy createHubProxy(String hubName) {
		return new HubProxy(connection.createHubProxy(hubName));
	}

	public void error(ErrorCallback callback) {
		connection.error(callback);
	}

	public void connected(Runnable handler) {
		connection.connected(handler);
	}

	public void closed(Runnable handler) {
		connection.closed(handler);
	}

	public void received(MessageReceivedHandler handler) {
		connection.received(handler);
	}

	public void stateChanged(final StateChangedCallback callback) {
		connection.stateChanged(new com.github.signalr4j.client.StateChangedCallback() {
			public void stateChanged(com.github.signalr4j.client.ConnectionState oldState,
					com.github.signalr4j.client.ConnectionState newState) {
				callback.stateChanged(ConnectionState.valueOf(oldState.name()), ConnectionState.valueOf(newState.name()));
			}
		});
	}

	/**
	 * Unlike the ASP.NET SignalR Java client, whose no-argument start() picks a transport
	 * automatically, this stub never tries another transport and always starts signalr4j's
	 * long-polling transport.
	 */
	public SignalRFuture<Void> start() {
		return new SignalRFuture<Void>(connection.start(new LongPollingTransport(connection.getLogger())));
	}

	public void stop() {
		connection.stop();
	}

	public ConnectionState getState() {
		return ConnectionState.valueOf(connection.getState().name());
	}
}
