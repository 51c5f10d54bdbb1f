// Stand-in for the app's backend, a server that can't be had here. It holds the orders of a JSON
// file ({"consumer": [...]}) and serves pages of them: GET /order/consumer?page=P&size=N answers
// {"count": all the orders, "list": page P}; a bad request is answered 400 with {"msg": ...}.
// Start it with the README's command; tests start it in-process with orders of their own.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class OrderServer {

    private final JsonObject orders;

    private OrderServer(String json) {
        orders = JsonParser.parseString(json).getAsJsonObject();
    }

    /** Serves the orders of json on 127.0.0.1:port until stopped. */
    public static HttpServer start(int port, String json) throws IOException {
        OrderServer backend = new OrderServer(json);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/order/", backend::handle);
        server.start();
        return server;
    }

    /** Arguments: the orders file and the port. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[1]), new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        int status = 200;
        JsonElement answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), query);
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            answer.getAsJsonObject().addProperty("msg", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, Map<String, String> query) {
        switch (path) {
            case "/order/consumer":
                return page(orders.getAsJsonArray("consumer"), query);
            default:
                throw new IllegalArgumentException("No such request: " + path);
        }
    }

    private static JsonObject page(JsonArray all, Map<String, String> query) {
        int page = Integer.parseInt(query.get("page"));
        int size = Integer.parseInt(query.get("size"));
        if (page < 1 || size < 1) {
            throw new IllegalArgumentException("Bad page " + page + " of size " + size);
        }
        JsonArray list = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            list.add(all.get((int) i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", all.size());
        result.add("list", list);
        return result;
    }
}
