/*
 * Stand-in for the recognition service (Baidu AI open platform), which cannot be had here: a small
 * local HTTP server (JDK com.sun.net.httpserver) with its client-credentials token endpoint and the
 * image-classify and general text-recognition endpoints, answering from the posted image itself; and
 * for the app's own config server, api/queryConfigByKey answered from the data file config.json beside
 * this file; and a download for the speed test (/speedtest?bytes=N, default 16 MiB).
 */
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * The service on a loopback port. Tokens it issued are the only ones its endpoints accept; an image
 * is judged by its size and by how its opaque pixels fall on a palette of named colours.
 */
public class StandInServer {

    private static final String[] NAMES = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "灰色", "黑色"};
    private static final int[] COLOURS = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00ACC1, 0x1E88E5, 0x8E24AA,
            0xFFFFFF, 0x9E9E9E, 0x000000};

    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final com.google.gson.JsonObject configs;
    private final AtomicLong logId = new AtomicLong(UUID.randomUUID().getMostSignificantBits() >>> 12);

    private interface Endpoint {
        Map<String, Object> answer(BufferedImage image, int[] counts, int opaque, Map<String, String> params);
    }

    private StandInServer(HttpServer server) throws IOException {
        this.server = server;
        try (java.io.Reader in = new java.io.InputStreamReader(
                StandInServer.class.getResourceAsStream("config.json"), StandardCharsets.UTF_8)) {
            configs = new Gson().fromJson(in, com.google.gson.JsonObject.class);
        }
    }

    /** Starts the server on the given loopback port (0: any free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        s.server.createContext("/oauth/2.0/token", s::token);
        s.server.createContext("/rest/2.0/image-classify/v2/advanced_general", e -> s.api(e, StandInServer::classify));
        s.server.createContext("/rest/2.0/ocr/v1/general_basic", e -> s.api(e, StandInServer::words));
        s.server.createContext("/api/queryConfigByKey", s::config);
        s.server.createContext("/speedtest", StandInServer::download);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void download(HttpExchange exchange) throws IOException {
        String size = params(exchange).get("bytes");
        long remaining = isEmpty(size) ? 16L << 20 : Long.parseLong(size);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, remaining);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            while (remaining > 0) {
                int n = (int) Math.min(chunk.length, remaining);
                out.write(chunk, 0, n);
                remaining -= n;
            }
        } catch (IOException stoppedByClient) {
            // the speed test may stop reading at any time
        }
    }

    private void config(HttpExchange exchange) throws IOException {
        Object answer = configs.get(params(exchange).get("key"));
        reply(exchange, 200, answer != null ? answer : map("code", 404, "msg", "no config for this key"));
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        if (!"client_credentials".equals(params.get("grant_type"))) {
            reply(exchange, 400, map("error", "unsupported_grant_type",
                    "error_description", "The authorization grant type is not supported"));
        } else if (isEmpty(params.get("client_id")) || isEmpty(params.get("client_secret"))) {
            // Any non-empty client_id and client_secret get a token here, whereas the real token
            // endpoint answers invalid_client for credentials it does not know.
            reply(exchange, 401, map("error", "invalid_client", "error_description", "unknown client id"));
        } else {
            String token = "24." + UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            // The real reply also carries refresh_token, session_key and session_secret. Tokens
            // issued here never expire, though expires_in claims thirty days, because api only
            // checks membership in the in-memory tokens set, which a restart empties.
            reply(exchange, 200, map("access_token", token, "expires_in", 2592000, "scope", "brain_all_scope"));
        }
    }

    private void api(HttpExchange exchange, Endpoint endpoint) throws IOException {
        Map<String, String> params = params(exchange);
        if (!tokens.contains(params.get("access_token"))) {
            reply(exchange, 200, map("error_code", 110, "error_msg", "Access token invalid or no longer valid"));
            return;
        }
        BufferedImage image;
        try {
            // Only a base64 image parameter is read here. The real endpoints also accept an image
            // by url, and they reject images beyond size limits that this stub never checks.
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(params.getOrDefault("image", ""))));
        } catch (IllegalArgumentException e) {
            image = null;
        }
        if (image == null) {
            reply(exchange, 200, map("error_code", 216201, "error_msg", "image format error"));
            return;
        }
        int[] counts = new int[NAMES.length];
        int opaque = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                if (argb >>> 24 >= 128) {
                    counts[nearest(argb)]++;
                    opaque++;
                }
            }
        }
        Map<String, Object> answer = endpoint.answer(image, counts, opaque, params);
        answer.put("log_id", logId.incrementAndGet());
        reply(exchange, 200, answer);
    }

    /** One result a palette colour present, most pixels first; baike_num of them with a description. */
    private static Map<String, Object> classify(BufferedImage image, int[] counts, int opaque, Map<String, String> params) {
        // The real service names the objects and scenes it recognises, and for the first baike_num
        // results adds baike_url and image_url too. Here every keyword is a palette colour under
        // root 颜色, and baike_info holds only a description.
        int baikeNum = Integer.parseInt(params.getOrDefault("baike_num", "0"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i : ranked(counts)) {
            double share = (double) counts[i] / opaque;
            Map<String, Object> entry = map("keyword", NAMES[i], "score", Math.round(share * 10000) / 10000.0, "root", "颜色");
            if (result.size() < baikeNum) {
                entry.put("baike_info", map("description", String.format("%s（#%06X）占这张 %d×%d 图片不透明像素的 %d%%。",
                        NAMES[i], COLOURS[i], image.getWidth(), image.getHeight(), Math.round(share * 100))));
            }
            result.add(entry);
        }
        return map("result_num", result.size(), "result", result);
    }

    /** The image's size and main colour as two lines of text; none for an image with nothing opaque. */
    private static Map<String, Object> words(BufferedImage image, int[] counts, int opaque, Map<String, String> params) {
        // The real service reads the text printed in the image, while this stub returns these two
        // made-up lines, or none.
        List<Map<String, Object>> result = new ArrayList<>();
        if (opaque > 0) {
            result.add(map("words", "图片 " + image.getWidth() + "×" + image.getHeight()));
            result.add(map("words", "主色 " + NAMES[ranked(counts).get(0)]));
        }
        return map("words_result_num", result.size(), "words_result", result);
    }

    private static List<Integer> ranked(int[] counts) {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) order.add(i);
        }
        order.sort((a, b) -> counts[b] - counts[a]);
        return order;
    }

    private static int nearest(int argb) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < COLOURS.length; i++) {
            long distance = 0;
            for (int shift = 0; shift <= 16; shift += 8) {
                long d = (argb >> shift & 0xFF) - (COLOURS[i] >> shift & 0xFF);
                distance += d * d;
            }
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** The query's and the form body's parameters, decoded. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Sends the body as JSON with the given status. */
    static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
