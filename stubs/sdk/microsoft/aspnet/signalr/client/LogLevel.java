// Stand-in for the ASP.NET SignalR Java client: the members the app calls, handing on to signalr4j: its log levels by the same names.
package microsoft.aspnet.signalr.client;

public enum LogLevel {
	Critical, Information, Verbose
}
