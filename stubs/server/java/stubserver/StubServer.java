/*
 * Stand-in for the app's backend server, which can't be had here: a small working replacement
 * on the JDK's HTTP server. Requests go to /Controller/Action (matched case-insensitively) with
 * a JSON body; state lives in memory, loaded at start from stubs/server/seed.json.
 * Run: mvn test-compile exec:java@server [-Dexec.args=PORT] (default port 8080).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** One Controller/Action: answers from the request and the stored state. */
    public interface Action {
        JsonElement answer(JsonObject body, Map<String, String> query);
    }

    private final Map<String, Action> actions = new HashMap<>();
    /** Stored files (report images, uploads) by name, served at /Files/NAME. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final JsonObject db;
    private final HttpServer http;

    public StubServer(int port, Path seed) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        try (java.util.stream.Stream<Path> stored = Files.list(seed.resolveSibling("files"))) {
            for (Path file : (Iterable<Path>) stored::iterator) {
                files.put(file.getFileName().toString(), Files.readAllBytes(file));
            }
        }
        LoginActions.register(this);
        RegistrationActions.register(this);
        AppointmentActions.register(this);
        PrescriptionActions.register(this);
        ReportHubActions.register(this);
        ReferralActions.register(this);
        ScheduleActions.register(this);
        ClinicActions.register(this);
        IndoorActions.register(this);
        FirstAidActions.register(this);
        EquipmentActions.register(this);
        EmergencyActions.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void on(String path, Action action) {
        actions.put(path.toLowerCase(), action);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address of a path on this server, as the app reaches it. */
    public String url(String path) {
        return "http://127.0.0.1:" + getPort() + "/" + path;
    }

    public void stop() {
        http.stop(0);
    }

    /** A stored table, made empty when the seed has none. */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value (compared as text). */
    public JsonObject find(String table, String field, Object value) {
        String wanted = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        for (JsonElement row : table(table)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(wanted)) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest value of a numeric field in a table. */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** The date a number of days from today, in a pattern such as dd/MM/yyyy. */
    public static String dateAfter(int days, String pattern) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(c.getTime());
    }

    /** A date in a pattern, or null when it is empty or not such a date. */
    public static java.util.Date parse(String date, String pattern) {
        try {
            return date.isEmpty() ? null : new java.text.SimpleDateFormat(pattern, java.util.Locale.US).parse(date);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public static String text(JsonObject body, String field) {
        JsonElement e = body.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static JsonObject json(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            decodeForm(raw, query);
        }
        if (path.startsWith("files/")) {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring("/Files/".length()));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(file == null ? new byte[0] : file);
            }
            return;
        }
        byte[] sent = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = type.startsWith("multipart/form-data") ? multipart(sent, type).toString() : new String(sent, StandardCharsets.UTF_8).trim();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(body, query);
        }
        Action action = actions.get(path);
        int status = 200;
        JsonElement answer;
        try {
            if (action == null) {
                status = 404;
                answer = json("message", "No action " + path);
            } else {
                answer = action.answer(body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject(), query);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = json("message", String.valueOf(e));
        }
        boolean text = answer.isJsonPrimitive();
        byte[] out = (text ? answer.getAsString() : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (text ? "text/plain" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    /**
     * A multipart form as a JSON object: text parts by name, and each file part stored among the
     * files under a new name, which the part's name then holds (the first part of a name counts).
     */
    private JsonObject multipart(byte[] raw, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        JsonObject form = new JsonObject();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || form.has(name.group(1))) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                String stored = "upload_" + (files.size() + 1) + ".jpg";
                files.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                form.addProperty(name.group(1), stored);
            } else {
                form.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Adds the name=value pairs of a query string or form body to the map. */
    private static void decodeForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port, Paths.get("stubs/server/seed.json"));
        System.out.println("Stand-in server on http://localhost:" + server.getPort() + "/");
    }
}
