package com.example.monasba;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's booking server, which can't be had here. It serves the endpoints of
 * ApiInterface on loopback: the catalogue from stubs/catalogue.json, and users, tokens and bookings
 * kept in memory.
 */
public class BookingServer {
    private final HttpServer server;
    private final JsonArray categories;
    private final Map<String, JsonObject> usersByEmail = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final JsonArray bookings = new JsonArray();

    public BookingServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/catalogue.json"))) {
            categories = new JsonParser().parse(reader).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        boolean post = exchange.getRequestMethod().equals("POST");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String route = path[0] + (path.length > 1 ? "/" + path[path.length - 1] : "");
        JsonElement answer;
        int status = 200;
        switch (route) {
            case "categories":
            case "all_categories":
                answer = new JsonArray();
                for (JsonElement category : categories) {
                    JsonObject copy = category.deepCopy().getAsJsonObject();
                    JsonArray subs = copy.getAsJsonArray("subcategories");
                    subs.forEach(sub -> sub.getAsJsonObject().remove("services"));
                    if (route.equals("all_categories") || subs.size() > 0) {
                        answer.getAsJsonArray().add(copy);
                    }
                }
                break;
            case "subcategories":
                answer = new JsonArray();
                for (JsonObject sub : subcategories()) {
                    JsonObject copy = sub.deepCopy();
                    copy.remove("services");
                    answer.getAsJsonArray().add(copy);
                }
                break;
            case "subcategories/services":
                answer = null;
                for (JsonObject sub : subcategories()) {
                    if (sub.get("id").getAsString().equals(path[1])) {
                        answer = sub.get("services");
                    }
                }
                status = answer == null ? 404 : 200;
                break;
            case "register":
                answer = register(new JsonParser().parse(body).getAsJsonObject());
                status = answer == null ? 422 : 200;
                break;
            case "login":
                Map<String, List<String>> form = form(body);
                JsonObject user = usersByEmail.get(first(form, "email"));
                answer = user != null && user.get("password").getAsString().equals(first(form, "password"))
                        ? account(user) : null;
                status = answer == null ? 401 : 200;
                break;
            case "profile":
                user = userOf(exchange);
                answer = user == null ? null : new JsonObject();
                if (user != null) {
                    answer.getAsJsonObject().add("information", information(user));
                }
                status = user == null ? 401 : 200;
                break;
            case "user/bookings":
                user = userOf(exchange);
                if (user == null || !user.get("id").getAsString().equals(path[1])) {
                    answer = null;
                    status = user == null ? 401 : 403;
                } else if (post) {
                    answer = book(user, form(body));
                    status = answer == null ? 422 : 201;
                } else {
                    answer = new JsonArray();
                    for (JsonElement booking : bookings) {
                        if (booking.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                            JsonObject copy = booking.deepCopy().getAsJsonObject();
                            copy.remove("user_id");
                            answer.getAsJsonArray().add(copy);
                        }
                    }
                }
                break;
            default:
                answer = null;
                status = 404;
        }
        byte[] out = (answer == null ? "{}" : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private List<JsonObject> subcategories() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement category : categories) {
            category.getAsJsonObject().getAsJsonArray("subcategories").forEach(sub -> all.add(sub.getAsJsonObject()));
        }
        return all;
    }

    private JsonObject register(JsonObject body) {
        for (String field : new String[]{"name", "email", "phone", "password"}) {
            if (!body.has(field) || body.get(field).getAsString().isEmpty()) {
                return null;
            }
        }
        if (usersByEmail.containsKey(body.get("email").getAsString())) {
            return null;
        }
        JsonObject user = body.deepCopy();
        user.addProperty("id", usersByEmail.size() + 1);
        usersByEmail.put(body.get("email").getAsString(), user);
        return account(user);
    }

    /** A new token for the user, with its information. */
    private JsonObject account(JsonObject user) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.add("information", information(user));
        return answer;
    }

    private static JsonObject information(JsonObject user) {
        JsonObject information = new JsonObject();
        for (String field : new String[]{"id", "name", "email", "phone", "avatar"}) {
            information.add(field, user.get(field));
        }
        return information;
    }

    private JsonObject userOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null || !header.startsWith("Bearer ") ? null : usersByToken.get(header.substring(7));
    }

    private JsonObject book(JsonObject user, Map<String, List<String>> form) {
        List<String> ids = form.getOrDefault("service_id[]", new ArrayList<>());
        JsonArray services = new JsonArray();
        for (String id : ids) {
            for (JsonObject sub : subcategories()) {
                for (JsonElement service : sub.getAsJsonArray("services")) {
                    if (service.getAsJsonObject().get("id").getAsString().equals(id)) {
                        services.add(service);
                    }
                }
            }
        }
        String date = first(form, "date_booking");
        if (date == null || date.isEmpty() || ids.isEmpty() || services.size() != ids.size()) {
            return null;
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("id", bookings.size() + 1);
        booking.addProperty("date_booking", date);
        booking.add("services", services);
        booking.add("user_id", user.get("id"));
        bookings.add(booking);
        JsonObject answer = booking.deepCopy();
        answer.remove("user_id");
        return answer;
    }

    private static Map<String, List<String>> form(String body) {
        Map<String, List<String>> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null ? null : values.get(0);
    }
}
