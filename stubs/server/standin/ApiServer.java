/*
 * Stand-in for the app's API server (AppConstants.BASE_URL), which can't be had here. It serves
 * the seven form-encoded POST paths of Webservice.APIInterface on 127.0.0.1, with drivers and
 * orders loaded from data.json beside it and kept in memory while it runs.
 * Start: java standin.ApiServer [port, default 8080] [data file, default stubs/server/data.json]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public class ApiServer {

    private final Gson gson = new Gson();
    private final JsonArray drivers;
    private final JsonArray orders;
    /** Live sessions: driver_login_id to driver id. */
    private final Map<String, String> sessions = new HashMap<>();
    private final HttpServer server;

    public ApiServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            JsonObject data = gson.fromJson(reader, JsonObject.class);
            drivers = data.getAsJsonArray("drivers");
            orders = data.getAsJsonArray("orders");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("Stand-in API server on http://127.0.0.1:" + apiServer.getPort() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int httpStatus = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply = refuse("Only POST is served");
            httpStatus = 405;
        } else {
            Map<String, String> form = readForm(exchange);
            String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
            switch (path) {
                case "driver_login": reply = login(form); break;
                case "driver_notification_interest_list": reply = interests(form); break;
                case "driver_update_availability_status": reply = availability(form); break;
                case "list_drivers_order": reply = orderList(form); break;
                case "driver_update_order_status": reply = updateOrderStatus(form); break;
                case "driver_order_details": reply = orderDetails(form); break;
                case "driver_logout": reply = logout(form); break;
                default: reply = refuse("Unknown path"); httpStatus = 404;
            }
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private JsonObject login(Map<String, String> form) {
        for (JsonElement element : drivers) {
            JsonObject driver = element.getAsJsonObject();
            if (string(driver, "email").equalsIgnoreCase(form.getOrDefault("email", ""))
                    && string(driver, "password").equals(form.get("password"))) {
                String loginId = UUID.randomUUID().toString();
                sessions.put(loginId, string(driver, "id"));
                JsonObject info = new JsonObject();
                for (String key : new String[]{"id", "name", "email", "mobile"}) {
                    info.add(key, driver.get(key));
                }
                JsonObject data = new JsonObject();
                data.add("driver_info", info);
                data.addProperty("driver_login_id", loginId);
                return success(data);
            }
        }
        return refuse("The email address or password is incorrect.");
    }

    private JsonObject interests(Map<String, String> form) {
        JsonObject driver = driver(form);
        if (driver == null) {
            return refuse("Unknown driver.");
        }
        JsonObject data = new JsonObject();
        data.add("notification_interest_list", driver.get("interests"));
        return success(data);
    }

    private JsonObject availability(Map<String, String> form) {
        JsonObject driver = driver(form);
        String status = form.get("status");
        if (driver == null || !("0".equals(status) || "1".equals(status))) {
            return refuse(driver == null ? "Unknown driver." : "The status must be 0 or 1.");
        }
        driver.addProperty("status", status);
        JsonObject data = new JsonObject();
        data.addProperty("driver_status", status);
        return success(data);
    }

    private JsonObject orderList(Map<String, String> form) {
        JsonObject driver = driver(form);
        if (driver == null) {
            return refuse("Unknown driver.");
        }
        if ("0".equals(string(driver, "status"))) {
            JsonObject reply = refuse("You are unavailable.");
            reply.getAsJsonObject("response").addProperty("response_code", "-1");
            return reply;
        }
        String orderType = form.getOrDefault("order_type", "0");
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        int limit = Math.max(1, Integer.parseInt(form.getOrDefault("limit", "10")));
        Map<String, JsonArray> slots = new LinkedHashMap<>();
        int inactivePickups = 0;
        int inactiveDeliveries = 0;
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (!string(order, "driver_id").equals(string(driver, "id"))) {
                continue;
            }
            if ("2".equals(string(order, "status"))) {
                if ("0".equals(string(order, "order_type"))) {
                    inactivePickups++;
                } else {
                    inactiveDeliveries++;
                }
            }
            if (string(order, "order_type").equals(orderType)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"list_id", "order_id", "postcode", "status"}) {
                    row.add(key, order.get(key));
                }
                slots.computeIfAbsent(string(order, "time_slot"), slot -> new JsonArray()).add(row);
            }
        }
        JsonArray orderList = new JsonArray();
        slots.entrySet().stream().skip((long) (page - 1) * limit).limit(limit).forEach(slot -> {
            JsonObject timeSlot = new JsonObject();
            timeSlot.addProperty("time_slot", slot.getKey());
            timeSlot.add("data", slot.getValue());
            orderList.add(timeSlot);
        });
        JsonObject data = new JsonObject();
        data.addProperty("date", LocalDate.now().toString());
        data.addProperty("todays_inactive_pickup_count", String.valueOf(inactivePickups));
        data.addProperty("todays_inactive_delivery_count", String.valueOf(inactiveDeliveries));
        data.add("order_list", orderList);
        return success(data);
    }

    private JsonObject updateOrderStatus(Map<String, String> form) {
        JsonObject order = order(form);
        String status = form.get("status");
        if (order == null || !("1".equals(status) || "2".equals(status) || "3".equals(status))) {
            return refuse(order == null ? "This order is not one of yours." : "The status must be 1, 2 or 3.");
        }
        order.addProperty("status", status);
        return success(new JsonObject());
    }

    private JsonObject orderDetails(Map<String, String> form) {
        JsonObject order = order(form);
        if (order == null) {
            return refuse("This order is not one of yours.");
        }
        JsonObject address = order.getAsJsonObject("address").deepCopy();
        address.add("postcode", order.get("postcode"));
        JsonObject details = new JsonObject();
        details.add("order_id", order.get("order_id"));
        details.add("status", order.get("status"));
        details.add("address", address);
        details.add("order_items", order.get("order_items"));
        JsonObject data = new JsonObject();
        data.add("order_details", details);
        return success(data);
    }

    private JsonObject logout(Map<String, String> form) {
        String loginId = form.getOrDefault("driver_login_id", "");
        if (!sessions.containsKey(loginId) || !sessions.get(loginId).equals(form.get("driver_id"))) {
            return refuse("This session has already ended.");
        }
        sessions.remove(loginId);
        return success(new JsonObject());
    }

    /** The driver named by the form's driver_id, or null. */
    private JsonObject driver(Map<String, String> form) {
        for (JsonElement element : drivers) {
            if (string(element.getAsJsonObject(), "id").equals(form.get("driver_id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order with the form's list_id when it belongs to the form's driver, or null. */
    private JsonObject order(Map<String, String> form) {
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (string(order, "list_id").equals(form.get("list_id"))) {
                return string(order, "driver_id").equals(form.get("driver_id")) ? order : null;
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static JsonObject success(JsonObject data) {
        JsonObject reply = reply("1", "Success");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject refuse(String message) {
        return reply("0", message);
    }

    private static JsonObject reply(String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("response_code", code);
        response.addProperty("response_message", message);
        JsonObject reply = new JsonObject();
        reply.add("response", response);
        return reply;
    }
}
