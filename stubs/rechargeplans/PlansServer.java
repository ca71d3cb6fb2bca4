package rechargeplans;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the recharge plans server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers GET /plans?operator=..&circle=.. with the matching plans of plans.csv
 * beside it (operator, circle or "All", amount, validity, description) as a JSON array, empty when
 * nothing matches. Start: java -cp target/classes rechargeplans.PlansServer PORT
 */
public class PlansServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Plans server on http://127.0.0.1:" + args[0] + "/plans");
    }

    public static HttpServer start(int port) throws IOException {
        final List<String[]> plans = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PlansServer.class.getResourceAsStream("plans.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                plans.add(line.split(",", 5));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/plans", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                StringBuilder json = new StringBuilder("[");
                for (String[] plan : plans) {
                    if (plan[0].equalsIgnoreCase(query.get("operator"))
                            && (plan[1].equals("All") || plan[1].equalsIgnoreCase(query.get("circle")))) {
                        json.append(json.length() > 1 ? "," : "").append("{\"amount\":").append(quote(plan[2]))
                                .append(",\"validity\":").append(quote(plan[3]))
                                .append(",\"description\":").append(quote(plan[4])).append("}");
                    }
                }
                byte[] body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
