package club.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the club's backend, which can't be had here: one small HTTP server on this
 * machine for the club services, media, menu.json, the rewards API and the push service. Each
 * area is a {@link Handler} routed by path prefix; answers are computed from the request and the
 * data files under stubs/data. Every call is recorded so a test can read what the app sent.
 */
public final class StubServer {

    /** The port the app's url settings (res/values) point at. */
    public static final int PORT = 8765;

    /** One request as the server saw it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final String query;
        public final Headers headers;
        public final String body;

        Call(String method, String path, String query, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    /** One answer: status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int status, String json) {
            return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(String json) {
            return json(200, json);
        }
    }

    /** One area of the backend. */
    public interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private final HttpServer server;
    private final TreeMap<String, Handler> routes = new TreeMap<String, Handler>(Collections.reverseOrder());
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private final Map<String, Deque<Integer>> failures = new HashMap<String, Deque<Integer>>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        route("/club/", new ClubServices());
        route("/leinster/", new ClubServices());
        route("/media/", new ClubServices());
        route("/rewards/", new RewardsApi());
        route("/push/", new PushService());
    }

    public static StubServer start() throws IOException {
        return start(PORT);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String prefix, Handler handler) {
        routes.put(prefix, handler);
    }

    /** The next {@code times} calls whose path starts with {@code prefix} get {@code status}. */
    public synchronized void failNext(String prefix, int status, int times) {
        Deque<Integer> queue = failures.computeIfAbsent(prefix, k -> new ArrayDeque<Integer>());
        for (int i = 0; i < times; i++) {
            queue.add(status);
        }
    }

    /** Every recorded call whose path starts with {@code prefix}, in arrival order. */
    public List<Call> calls(String prefix) {
        List<Call> found = new ArrayList<Call>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.path.startsWith(prefix)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    private synchronized Integer takeFailure(String path) {
        for (Map.Entry<String, Deque<Integer>> entry : failures.entrySet()) {
            if (path.startsWith(entry.getKey()) && !entry.getValue().isEmpty()) {
                return entry.getValue().poll();
            }
        }
        return null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(), new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        calls.add(call);
        Reply reply;
        Integer failure = takeFailure(path);
        if (failure != null) {
            reply = Reply.json(failure, "{\"error\":\"stub failure\"}");
        } else {
            reply = Reply.json(404, "{\"error\":\"not found\"}");
            for (Map.Entry<String, Handler> route : routes.entrySet()) {
                if (path.startsWith(route.getKey())) {
                    try {
                        reply = route.getValue().handle(call);
                    } catch (RuntimeException e) {
                        reply = Reply.json(500, "{\"error\":\"" + e + "\"}");
                    }
                    break;
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A data file from stubs/data, read from the class path. */
    public static String data(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) {
                throw new IOException("no stub data " + name);
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** Runs the server until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stub server on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
        Thread.currentThread().join();
    }
}
