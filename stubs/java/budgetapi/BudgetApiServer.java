// Stand-in for the budget API server (not served): answers POST .../register on 127.0.0.1, keeps the users it registers and refuses an email twice.
package budgetapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BudgetApiServer {

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Registered users by lower-case email: the JSON body of their sign-up. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();

    private BudgetApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 at the port, or at any free port for 0. */
    public static BudgetApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            final BudgetApiServer api = new BudgetApiServer(http);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    api.handle(exchange);
                }
            });
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public boolean isRegistered(String email) {
        return email != null && users.containsKey(key(email));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.endsWith("/register")) {
                answer(exchange, 404, true, "Not found");
            } else if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                answer(exchange, 405, true, "Use POST");
            } else {
                register(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    private void register(HttpExchange exchange) throws IOException {
        JsonObject body;
        try {
            body = gson.fromJson(readBody(exchange.getRequestBody()), JsonObject.class);
        } catch (JsonParseException | ClassCastException e) {
            answer(exchange, 400, true, "The body is not JSON");
            return;
        }
        JsonElement email = body == null ? null : body.get("user_email");
        if (email == null || !email.isJsonPrimitive() || email.getAsString().trim().isEmpty()) {
            answer(exchange, 200, true, "Email is required");
            return;
        }
        if (users.putIfAbsent(key(email.getAsString()), body) != null) {
            answer(exchange, 200, true, "Email already registered");
        } else {
            answer(exchange, 200, false, "Registered successfully");
        }
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, count);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private void answer(HttpExchange exchange, int code, boolean error, String message) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("error", error);
        json.addProperty("message", message);
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Runs the server on the port of the first argument, else 8080, until the process ends. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BudgetApiServer api = start(port);
        System.out.println("Budget API stand-in; base URL: http://127.0.0.1:" + api.port()
                + "/budget/api/v1/users.php/");
    }
}
