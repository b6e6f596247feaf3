/*
 * Stand-in for the app's web API, whose server can't be had here. It serves
 * api/getLast15DaysItems/ and api/getItemById/ from stubs/server/items.json, and answers every
 * .jpg URL that the data names with stubs/server/placeholder.jpg.
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {

    static final String DIR = "stubs/server";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body = new byte[0];
        int status = 200;
        try {
            if (path.endsWith(".jpg")) {
                body = Files.readAllBytes(Paths.get(DIR, "placeholder.jpg"));
            } else if (path.equals("/api/getLast15DaysItems/")) {
                body = items(null).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/api/getItemById/")) {
                String id = "";
                for (String pair : (query == null ? "" : query).split("&")) {
                    if (pair.startsWith("item_id=")) {
                        id = pair.substring("item_id=".length());
                    }
                }
                body = items(id).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
            }
        } catch (JSONException e) {
            status = 500;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * The data file's items, newest first: the n-th (from 0) was published today minus n days.
     * With no id, those of the last 15 days; else the one whose id is the given one, if any.
     */
    static JSONArray items(String id) throws IOException, JSONException {
        JSONArray all = new JSONArray(new String(
                Files.readAllBytes(Paths.get(DIR, "items.json")), StandardCharsets.UTF_8));
        JSONArray found = new JSONArray();
        LocalDate today = LocalDate.now();
        for (int n = 0; n < all.length(); n++) {
            JSONObject item = all.getJSONObject(n);
            item.put("publish_date",
                    today.minusDays(n).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            if (id == null ? n < 15 : item.getString("id").equals(id)) {
                found.put(item);
            }
        }
        return found;
    }
}
