package com.galvora.lotto;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.galvora.lotto.server.ResultsServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * One results server for the whole run: ApiClient reads its address once per class loader, so a
 * stopped server comes back on the same port.
 */
public final class TestSupport {

    private static ResultsServer server;
    private static int port;

    /**
     * Serves these draws, starting the server (again) if needed. Call it before the app first
     * reaches ApiClient.
     */
    public static void serve(String... draws) throws IOException {
        String json = "[" + String.join(",", draws) + "]";
        if (server == null) {
            server = new ResultsServer(port, json);
            port = server.port();
            System.setProperty("lotto.api.url", server.url());
        } else {
            server.setDraws(json);
        }
    }

    public static void stopServer() {
        server.stop();
        server = null;
    }

    /**
     * A draw in the API's form; results and stars are JSON arrays, type and sign may be null.
     */
    public static String draw(int id, String type, String day, String results, String stars, String sign) {
        return String.format("{\"id\":%d,\"type\":%s,\"results\":%s,\"stars\":%s,\"sign\":%s,"
                        + "\"draw_date\":\"%s 21:00:00\",\"created_at\":\"%6$s 21:30:00\",\"updated_at\":\"%6$s 21:30:00\"}",
                id, quote(type), results, stars, quote(sign), day);
    }

    private static String quote(String text) {
        return text == null ? "null" : "\"" + text + "\"";
    }

    /**
     * The text each shown row of the list holds, top to bottom.
     */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(shadowOf(list.getChildAt(i)).innerText());
        }
        return rows;
    }

    /**
     * Runs the main looper until the condition holds, as work from other threads arrives there.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting on the main looper");
            }
            Thread.sleep(10);
        }
    }
}
