// Stand-in for the shop's realtime channel service (Pusher Channels, which the app's Pusher clients reach with
// the pusher_key, pusher_host and pusher_port settings). A plain WebSocket server (Java-WebSocket) on 127.0.0.1
// speaking the Pusher protocol the client uses: pusher:connection_established on /app/{key}, pusher:subscribe
// answered by pusher_internal:subscription_succeeded, pusher:unsubscribe, pusher:ping answered by pusher:pong,
// and channel events pushed to the subscribers of a channel. The shop API stand-in publishes the purchase events.
package stubs.shopapi;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.shopapi.Json.o;
import static stubs.shopapi.Json.s;

final class Realtime extends WebSocketServer {
    static final int DEFAULT_PORT = 18081;

    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();
    private final AtomicInteger sockets = new AtomicInteger(1000);
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception bindError;

    Realtime(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** The port setting: -Dpusher.port, else env PUSHER_PORT, else 18081 (what environment.xml's pusher_port names). */
    static int configuredPort() {
        String p = System.getProperty("pusher.port");
        if (p == null || p.isEmpty()) p = System.getenv("PUSHER_PORT");
        return p == null || p.isEmpty() ? DEFAULT_PORT : Integer.parseInt(p.trim());
    }

    /** Starts listening and waits until the port is bound. */
    void open() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS) || bindError != null) {
                throw new IOException("realtime stand-in can't listen on port " + getAddress().getPort(), bindError);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends the event to every connection subscribed to the channel; data goes as a JSON string, as Pusher does. */
    void publish(String channel, String event, JsonObject data) {
        String message = Json.write(o("event", event, "channel", channel, "data", Json.write(data)));
        for (WebSocket conn : channels.getOrDefault(channel, Set.of())) if (conn.isOpen()) conn.send(message);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Any app key is accepted here; Pusher closes the connection with error 4001 when the key
        // names no app.
        if (!handshake.getResourceDescriptor().matches("/app/[^/?]+(\\?.*)?")) {
            conn.send(Json.write(o("event", "pusher:error", "data", o("code", 4001, "message", "No app key in the path"))));
            conn.close(4001, "No app key in the path");
            return;
        }
        String socketId = sockets.incrementAndGet() + "." + sockets.incrementAndGet();
        conn.send(Json.write(o("event", "pusher:connection_established",
                "data", Json.write(o("socket_id", socketId, "activity_timeout", 120)))));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m = Json.parse(message).getAsJsonObject();
        String event = s(m, "event");
        JsonObject data = m.has("data") && m.get("data").isJsonObject() ? m.getAsJsonObject("data")
                : m.has("data") && m.get("data").isJsonPrimitive() ? Json.parse(m.get("data").getAsString()).getAsJsonObject() : new JsonObject();
        if ("pusher:ping".equals(event)) {
            conn.send(Json.write(o("event", "pusher:pong", "data", "{}")));
        } else if ("pusher:subscribe".equals(event)) {
            String channel = s(data, "channel");
            // Any channel is joined at once with no auth check, whereas Pusher wants a signed auth
            // for private- and presence- channels and rejects the subscription without it.
            channels.computeIfAbsent(channel, k -> ConcurrentHashMap.newKeySet()).add(conn);
            conn.send(Json.write(o("event", "pusher_internal:subscription_succeeded", "channel", channel, "data", "{}")));
        } else if ("pusher:unsubscribe".equals(event)) {
            Set<WebSocket> subscribers = channels.get(s(data, "channel"));
            if (subscribers != null) subscribers.remove(conn);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        for (Set<WebSocket> subscribers : channels.values()) subscribers.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        if (conn == null) {
            bindError = e;
            started.countDown();
        }
    }
}
