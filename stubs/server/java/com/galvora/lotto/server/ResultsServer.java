/*
 * Stand-in for the lottery results API, for the tests and the start only. GET /results/ answers a
 * JSON array of the draws it was given, in the API's form; with ?type=X only the draws of that
 * type. It listens on 127.0.0.1.
 */
package com.galvora.lotto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ResultsServer {

    private final HttpServer server;
    private volatile JsonArray draws;

    /**
     * Serves the draws of a JSON array on the given port, or on a free one for port 0.
     */
    public ResultsServer(int port, String drawsJson) throws IOException {
        setDraws(drawsJson);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/results/", this::answer);
        server.start();
    }

    public void setDraws(String drawsJson) {
        draws = JsonParser.parseString(drawsJson).getAsJsonArray();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        JsonPrimitive type = null;
        if (query != null) {
            for (String parameter : query.split("&")) {
                if (parameter.startsWith("type=")) {
                    type = new JsonPrimitive(URLDecoder.decode(parameter.substring(5), "UTF-8"));
                }
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonElement draw : draws) {
            if (type == null || type.equals(draw.getAsJsonObject().get("type"))) {
                answer.add(draw);
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
