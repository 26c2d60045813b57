/*
 * Stand-in for the service portal's API server, which cannot be had here: a small HTTP server on
 * a free loopback port. It reads the form field RequestJson of each POST and computes its answer
 * from that request and the accounts file (stubs/accounts.json).
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ApiStandIn {
    private final HttpServer server;
    private final JsonArray accounts;

    private ApiStandIn(Path accountsFile) throws IOException {
        accounts = JsonParser.parseString(Files.readString(accountsFile)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static ApiStandIn start(Path accountsFile) throws IOException {
        ApiStandIn standIn = new ApiStandIn(accountsFile);
        standIn.server.start();
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] body = answer(JsonParser.parseString(field(form, "RequestJson")).getAsJsonObject())
                .toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The value of one field of a form-encoded body; an empty JSON object when it is missing. */
    private static String field(String form, String name) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "{}";
    }

    private JsonObject answer(JsonObject request) {
        JsonObject answer = new JsonObject();
        String action = text(request, "ActionName");
        if (!"GetLockedBalance".equals(action)) {
            answer.addProperty("statusCode", "1");
            answer.addProperty("message", "Unknown ActionName: " + action);
            return answer;
        }
        for (int i = 0; i < accounts.size(); i++) {
            JsonObject account = accounts.get(i).getAsJsonObject();
            if (text(account, "LoginID").equals(text(request, "LoginID"))
                    && text(account, "LoginPassword").equals(text(request, "LoginPassword"))) {
                JsonObject entry = new JsonObject();
                entry.add("lockedBalance", account.get("lockedBalance"));
                JsonArray data = new JsonArray();
                data.add(entry);
                answer.addProperty("statusCode", "0");
                answer.addProperty("message", "Success");
                answer.add("data", data);
                return answer;
            }
        }
        answer.addProperty("statusCode", "2");
        answer.addProperty("message", "Invalid LoginID or LoginPassword");
        return answer;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
