// Stand-in for the ASP.NET SignalR Java client: the members the app calls, handing on to signalr4j
// (which hands on the raw message as a com.google.gson.JsonElement too).
package microsoft.aspnet.signalr.client;

public interface MessageReceivedHandler extends com.github.signalr4j.client.MessageReceivedHandler {
}
