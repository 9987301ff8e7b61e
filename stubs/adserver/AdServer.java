/*
 * STAND-IN for the ad server that pelvoRo.VservAd talks to: a small HTTP server on this machine
 * (its port the setting adserver.port). It answers the config request with the newline-separated
 * fields VservAd parses, made from what the request's body asks for (type=image|text|none or any
 * other type, action=web|call|sms, partner=the partner tracker's address), serves the ad image,
 * sends a request to /moved on to /config, and records the tracking hits.
 */
package adserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AdServer {

    private final HttpServer server;
    private final List<String> trackingHits = Collections.synchronizedList(new ArrayList<String>());

    private AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", this::config);
        server.createContext("/moved", this::moved);
        server.createContext("/ad.png", this::image);
        server.createContext("/track", this::track);
        server.start();
    }

    /** Starts a server on the port; 0 picks a free one. */
    public static AdServer start(int port) throws IOException {
        return new AdServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<String> trackingHits() {
        return new ArrayList<String>(trackingHits);
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
        String type = parameter(body, "type");
        String action = parameter(body, "action");
        String partner = parameter(body, "partner");
        String base = "http://localhost:" + port();
        String text = "Text ad for " + exchange.getRequestURI().getQuery();
        String link = "";
        if ("web".equals(action)) {
            link = base + "/landing";
        } else if ("call".equals(action)) {
            link = "tel:5550100";
        } else if ("sms".equals(action)) {
            link = "sms:5550100?body=" + text.replace(' ', '_');
        }
        String answer = "";
        if (!"none".equals(type)) {
            String[] fields = {type, "image".equals(type) ? base + "/ad.png" : text, link, "", text, "", "",
                base + "/track/impression", base + "/track/view," + (partner.isEmpty() ? base + "/track/partner" : partner)};
            answer = String.join("\n", fields);
        }
        respond(exchange, answer.getBytes("UTF-8"));
    }

    private void moved(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Location", "http://localhost:" + port() + "/config?" + exchange.getRequestURI().getQuery());
        exchange.sendResponseHeaders(307, -1);
        exchange.close();
    }

    private void image(HttpExchange exchange) throws IOException {
        respond(exchange, readAll(AdServer.class.getResourceAsStream("/images/essentials/inHouseAd.png")));
    }

    private void track(HttpExchange exchange) throws IOException {
        trackingHits.add(exchange.getRequestURI().getPath());
        respond(exchange, new byte[0]);
    }

    private static String parameter(String body, String name) {
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int read; (read = in.read(buffer)) != -1;) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
