/*
 * The SignalR 2 hub "messageHub" at /signalr of the app's server stand-in (StubServer), for runs and
 * tests here. Long-polling transport only: negotiate, connect, reconnect, poll, send, start, ping and
 * abort. A connection belongs to the user whose cookie opened it; push() hands a frame to that
 * user's open connections at once, and a held poll answers it (or an empty frame after HOLD ms,
 * below the client's 15 s read timeout). An aborted connection keeps its queue for a reconnect
 * with the same token until it is STALE.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class Hub {

	static final long HOLD = 10000, STALE = 60000;

	static class Conn {
		final String user;
		final ArrayDeque<JsonObject> queue = new ArrayDeque<>();
		long lastSeen = System.currentTimeMillis();
		int waiting, kicks;
		boolean closed;

		Conn(String user) {
			this.user = user;
		}
	}

	final Map<String, Conn> conns = new ConcurrentHashMap<>();
	final AtomicLong ids = new AtomicLong();

	void handle(HttpExchange ex, String op, StubServer s) throws IOException {
		Map<String, List<String>> q = new HashMap<>();
		StubServer.form(ex.getRequestURI().getRawQuery(), q);
		String token = first(q, "connectionToken"), data = first(q, "connectionData");
		if (!data.isEmpty()) for (JsonElement h : JsonParser.parseString(data).getAsJsonArray()) {
			String name = h.getAsJsonObject().get("name").getAsString();
			if (!name.equalsIgnoreCase("messageHub")) {
				text(ex, 500, "'" + name + "' Hub could not be resolved.");
				return;
			}
		}
		switch (op) {
		case "negotiate":
			json(ex, StubServer.o("Url", "/signalr", "ConnectionToken", UUID.randomUUID().toString(),
					"ConnectionId", UUID.randomUUID().toString(), "KeepAliveTimeout", 20.0, "DisconnectTimeout", 30.0,
					"ConnectionTimeout", 110.0, "TryWebSockets", false, "ProtocolVersion", "1.3",
					"TransportConnectTimeout", 5.0, "LongPollDelay", 0.0));
			return;
		case "ping":
			json(ex, StubServer.o("Response", "pong"));
			return;
		case "start":
			json(ex, StubServer.o("Response", "started"));
			return;
		case "connect":
		case "reconnect":
		case "poll": {
			if (!first(q, "transport").equals("longPolling")) {
				text(ex, 400, "Only the longPolling transport is served here.");
				return;
			}
			Conn c = conns.get(token);
			if (c == null || op.equals("connect")) {
				StubServer.User u;
				synchronized (s) {
					u = s.session(String.join(";", ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())));
				}
				c = new Conn(u == null ? null : u.id());
				conns.put(token, c);
			}
			if (op.equals("connect")) {
				json(ex, StubServer.o("C", String.valueOf(ids.incrementAndGet()), "S", 1, "M", new JsonArray()));
				return;
			}
			JsonArray out = new JsonArray();
			synchronized (c) {
				long end = System.currentTimeMillis() + HOLD, left;
				int kicks = c.kicks;
				c.waiting++;
				try {
					while (c.queue.isEmpty() && !c.closed && kicks == c.kicks && (left = end - System.currentTimeMillis()) > 0)
						c.wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				c.waiting--;
				while (!c.queue.isEmpty())
					out.add(c.queue.poll());
				c.lastSeen = System.currentTimeMillis();
			}
			json(ex, StubServer.o("C", String.valueOf(ids.incrementAndGet()), "M", out));
			return;
		}
		case "send": {
			// the app invokes no hub method; answer each invocation with its id and an error
			Map<String, List<String>> f = new HashMap<>();
			StubServer.form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), f);
			JsonObject inv = JsonParser.parseString(first(f, "data")).getAsJsonObject();
			json(ex, StubServer.o("I", inv.has("I") ? inv.get("I").getAsString() : "",
					"E", "'" + (inv.has("M") ? inv.get("M").getAsString() : "") + "' method could not be resolved."));
			return;
		}
		case "abort": { // answer the held poll now
			Conn c = conns.get(token);
			if (c != null) synchronized (c) {
				c.kicks++;
				c.notifyAll();
			}
			text(ex, 200, "");
			return;
		}
		default:
			text(ex, 404, "Unknown SignalR request: " + op);
		}
	}

	/** Sends arg as one hub invocation to every open connection of the user. */
	void push(String user, JsonObject arg) {
		JsonObject frame = StubServer.o("H", "MessageHub", "M", "Message", "A", StubServer.arr(arg));
		long now = System.currentTimeMillis();
		for (Iterator<Map.Entry<String, Conn>> it = conns.entrySet().iterator(); it.hasNext();) {
			Conn c = it.next().getValue();
			synchronized (c) {
				if (c.waiting == 0 && now - c.lastSeen > STALE) {
					it.remove();
					continue;
				}
				if (user.equals(c.user)) {
					c.queue.add(frame);
					c.notifyAll();
				}
			}
		}
	}

	boolean waiting(String user) {
		for (Conn c : conns.values())
			synchronized (c) {
				if (user.equals(c.user) && c.waiting > 0 && !c.closed) return true;
			}
		return false;
	}

	void closeAll() {
		for (Conn c : conns.values())
			synchronized (c) {
				c.closed = true;
				c.notifyAll();
			}
		conns.clear();
	}

	static String first(Map<String, List<String>> q, String k) {
		List<String> v = q.get(k);
		return v == null || v.isEmpty() ? "" : v.get(0);
	}

	static void json(HttpExchange ex, JsonObject o) throws IOException {
		StubServer.reply(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	static void text(HttpExchange ex, int status, String s) throws IOException {
		StubServer.reply(ex, status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}
}
