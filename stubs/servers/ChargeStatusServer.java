// STAND-IN for the charge server that PayStatusNet reports to (its consume2 call), which can't be
// had here. A plain HTTP server on 127.0.0.1 (JDK only) at the port of the app's setting
// pay.status.url (src/main/resources/paystatus.properties). It records every request it gets and
// answers "recorded <n>"; nothing is charged or granted. Start: servers.ChargeStatusServer.start().
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ChargeStatusServer {
    private final HttpServer server;
    private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<String>();
    private int count;

    private ChargeStatusServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                record(exchange);
            }
        });
        server.start();
    }

    /** Starts the server on the port of the setting pay.status.url. */
    public static ChargeStatusServer start() throws IOException {
        String url = ResourceBundle.getBundle("paystatus").getString("pay.status.url");
        return new ChargeStatusServer(new URL(url).getPort());
    }

    /**
     * The next request recorded, as "METHOD URI BODY", waiting up to ms for it; null if none came.
     */
    public String next(long ms) throws InterruptedException {
        return requests.poll(ms, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        server.stop(0);
    }

    private void record(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        synchronized (this) {
            byte[] reply = ("recorded " + (++count)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + body.toString("UTF-8"));
        }
    }
}
