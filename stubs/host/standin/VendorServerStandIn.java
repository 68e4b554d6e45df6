/*
 * Stand-in for the vendor's server (the query_*.php scripts under Constant.BASE_URL), for runs and
 * tests on this machine only. It is not the vendor's server: it was written from what the app posts
 * and parses (api/ApiListener and the raw HttpURLConnection calls). It listens on 127.0.0.1 on a free
 * port, stores what is posted and answers reads from what it stored; firmware lists and files come
 * from a folder it is given. The mails and texts the real server would send go to an outbox that
 * can be shown; nothing is ever sent. Point the app at it with the system property
 * clearlink.server = baseUrl() (see Constant.serverUrl).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class VendorServerStandIn {

    public static final String PROPERTY = "clearlink.server";

    /** A mail or text the real server would send. */
    public static final class Message {
        public final String kind, from, subject, body;
        public final List<String> to;

        Message(String kind, String from, List<String> to, String subject, String body) {
            this.kind = kind;
            this.from = from;
            this.to = to;
            this.subject = subject;
            this.body = body;
        }

        @Override
        public String toString() {
            return kind + " from " + from + " to " + to + "\nsubject: " + subject + "\n" + body + "\n";
        }
    }

    private static final String[] DETECT = {"detect_personal_name", "detect_personal_contact", "detect_personal_email"};

    private final File firmwareDir;
    private final Gson gson = new Gson();
    private final Map<String, Function<Map<String, String>, Object>> json = new HashMap<>();
    private final Map<String, Function<Map<String, String>, String>> text = new HashMap<>();
    private final Map<String, List<Map<String, String>>> posted = new LinkedHashMap<>();
    private final List<Map<String, String>> contacts = new ArrayList<>();
    private final List<Map<String, String>> crashDetects = new ArrayList<>();
    private final List<Map<String, String>> sosDetects = new ArrayList<>();
    private final List<Map<String, String>> riders = new ArrayList<>();
    private final List<Map<String, String>> equalizers = new ArrayList<>();
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    private final Set<String> registered = new LinkedHashSet<>();
    private final List<Message> outbox = new ArrayList<>();
    private HttpServer server;
    private int nextId = 1;

    /** firmwareDir holds query_firmware_detail.json / query_firmware_voice_detail.json and the files they name. */
    public VendorServerStandIn(File firmwareDir) {
        this.firmwareDir = firmwareDir;

        json.put("query_error_message_detect_send.php", f -> reply("1", "Error message saved.", null, null));
        json.put("query_registration_check.php", f -> registered.contains(f.get("bt_address"))
                ? reply("1", "Product registered.", null, null) : reply("0", "Product not registered.", null, null));

        // Emergency contacts (UserList)
        json.put("query_crash_create_by_email.php", f -> {
            Map<String, String> c = record(f);
            contacts.add(c);
            return reply("1", "Contact created.", "user_list", Collections.singletonList(c));
        });
        json.put("query_crash_update_by_email.php", f -> update(contacts, f, "user_list", "Contact"));
        json.put("query_crash_read_by_email.php", f -> found(find(contacts, f, "personal_email"), "user_list", "Contact"));
        json.put("query_crash_search.php", f -> found(find(contacts, f, "personal_name", "personal_contact", "personal_email"), "user_list", "Contact"));
        for (String s : new String[]{"query_crash_create_send.php", "query_crash_create_send_testing.php", "query_crash_update_send.php"}) {
            json.put(s, f -> {
                mail(f.get("email_from"), emails(f), f.get("email_subject"), f.get("email_message") + "\n\n" + f.get("email_regard"));
                return reply("1", "Email sent.", "user_list", new ArrayList<>());
            });
        }
        for (String s : new String[]{"query_crash_impact_send.php", "query_crash_impact_send_testing.php"}) {
            json.put(s, f -> {
                String body = f.get("text_message") + "\n" + f.get("address") + "\n" + f.get("location") + "\n" + f.get("nearby_hospital");
                mail(f.get("email_from"), emails(f), f.get("email_subject"), body + "\n\n" + f.get("rider_information") + "\n"
                        + f.get("rider_name") + " " + f.get("rider_contact") + " " + f.get("rider_email") + "\n" + f.get("email_regard"));
                outbox.add(new Message("text", f.get("personal_contact"), present(f, "primary_contact", "secondary_contact", "tertiary_contact"),
                        f.get("email_subject"), f.get("text_message") + "\n" + f.get("location")));
                return reply("1", "Emergency message sent.", "user_list", new ArrayList<>());
            });
        }
        json.put("query_crash_impact_coordinate_send.php", f -> {
            StringBuilder table = new StringBuilder(f.get("table_title") + "\n" + f.get("column_title") + "\n");
            for (String axis : new String[]{"x", "y", "z"}) {
                table.append(f.get("row_" + axis));
                for (int i = 0; i < 30; i++) {
                    table.append(' ').append(f.get(String.format("%s_coordinate_%02d", axis, i)));
                }
                table.append('\n');
            }
            mail(f.get("email_from"), emails(f), f.get("email_subject"),
                    f.get("message_1") + "\n" + table + f.get("message_2") + "\n" + f.get("message_3") + "\n" + f.get("email_regard"));
            return reply("1", "Coordinates sent.", "user_list", new ArrayList<>());
        });

        // Crash and SOS detect logs (CrashDetectList / CrashSOSDetectList)
        detect("query_detect_crash_", crashDetects, "crash_detect_list", "number_of_crash", "number_of_test", "number_of_test_limit");
        detect("query_detect_crash_sos_", sosDetects, "crash_sos_detect_list", "number_of_sos", "number_of_sos_limit", "number_of_test", "number_of_test_limit");
        json.put("query_detect_crash_sos_create_testing.php", json.get("query_detect_crash_sos_create.php"));
        json.put("query_detect_crash_sos_update_limit.php", json.get("query_detect_crash_sos_update.php"));
        json.put("query_update_verified_email.php", f -> found(find(sosDetects, f, "detect_personal_contact", "detect_personal_email"), "crash_sos_detect_list", "SOS record"));
        json.put("query_detect_crash_sos_update_verify_phone_new.php", f -> {
            Map<String, String> r = byKey(sosDetects, "id", f.get("id"));
            if (r == null) {
                return reply("0", "SOS record not found.", "crash_sos_detect_list", new ArrayList<>());
            }
            for (String k : DETECT) {
                r.put(k, f.get(k));
            }
            outbox.add(new Message("text", "server", Collections.singletonList(f.get("detect_personal_contact")),
                    "Phone verification", "Your phone number " + f.get("detect_personal_contact") + " has been verified for SOS alerts."));
            return reply("1", "Phone verified.", "crash_sos_detect_list", withPersonal(Collections.singletonList(r)));
        });

        json.put("query_detect_equalizer_create.php", f -> {
            equalizers.add(new LinkedHashMap<>(f));
            return reply("1", "Equalizer saved.", null, null);
        });
        json.put("query_command_usage.php", f -> count("voice_command", f));
        json.put("query_button_usage.php", f -> count("button", f));
        json.put("query_command_train.php", f -> reply("1", "Command " + f.get("command_title") + " saved.", null, null));

        // Rider tracking (RiderTrackList)
        json.put("query_rider_track_create.php", f -> {
            Map<String, String> r = byKey(riders, "bluetooth_address", f.get("bluetooth_address"));
            if (r != null) {
                return reply("2", "Rider already exists.", "rider_track_list", Collections.singletonList(r));
            }
            r = record(f);
            r.put("latitude", "");
            r.put("longitude", "");
            riders.add(r);
            return reply("1", "Rider created.", "rider_track_list", Collections.singletonList(r));
        });
        json.put("query_rider_track_read.php", f -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> r : riders) {
                if (same(r, f, "name") && same(r, f, "contact") && same(r, f, "group_password")) {
                    list.add(r);
                }
            }
            return list.isEmpty() ? reply("0", "Rider not found.", "rider_track_list", list) : reply("1", "Rider found.", "rider_track_list", list);
        });
        json.put("query_rider_track_update.php", f -> update(riders, f, "rider_track_list", "Rider"));

        // Raw calls: firmware lists (bare JSON arrays), download count, registration, support ticket
        text.put("query_firmware_detail.php", f -> firmwareList("query_firmware_detail", f));
        text.put("query_firmware_voice_detail.php", f -> firmwareList("query_firmware_voice_detail", f));
        text.put("query_firmware_download_count_detail.php", f -> {
            String name = f.get("firmware_name");
            if (name == null || name.isEmpty()) {
                return "Update total failed.";
            }
            counters.merge("download:" + name, 1, Integer::sum);
            return "Update total successful.";
        });
        text.put("query_send_registration_email.php", f -> {
            String bt = f.get("bt_address");
            if (bt == null || bt.isEmpty()) {
                return "Product register failed.";
            }
            registered.add(bt);
            mail("server", Collections.singletonList(f.get("email")), "Product registration " + f.get("product_model"), fields(f));
            return "Product register success.";
        });
        text.put("query_send_support_ticket.php", f -> {
            mail(f.get("email"), Collections.singletonList("support desk"), f.get("subject"), fields(f));
            return "Support ticket submit success.";
        });
    }

    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    /** The value for the clearlink.server system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Every form posted to a script (e.g. "query_error_message_detect_send.php"), oldest first. */
    public synchronized List<Map<String, String>> posted(String script) {
        return new ArrayList<>(posted.getOrDefault(script, Collections.emptyList()));
    }

    public synchronized List<Message> outbox() {
        return new ArrayList<>(outbox);
    }

    public synchronized String showOutbox() {
        StringBuilder sb = new StringBuilder();
        for (Message m : outbox) {
            sb.append(m).append('\n');
        }
        return sb.toString();
    }

    /** Usage counters: "voice_command:<id>:<command>", "button:<id>:<button>", "download:<firmware name>". */
    public synchronized Map<String, Integer> counters() {
        return new LinkedHashMap<>(counters);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String script = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "text/html; charset=UTF-8";
        File file = new File(firmwareDir, script.startsWith("firmware/") ? script.substring(9) : "");
        if (script.startsWith("firmware/") && file.isFile()) {
            out = Files.readAllBytes(file.toPath());
            type = "application/octet-stream";
        } else if (json.containsKey(script) || text.containsKey(script)) {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            posted.computeIfAbsent(script, k -> new ArrayList<>()).add(f);
            type = json.containsKey(script) ? "application/json; charset=UTF-8" : type;
            out = (json.containsKey(script) ? gson.toJson(json.get(script).apply(f)) : text.get(script).apply(f)).getBytes(StandardCharsets.UTF_8);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private Map<String, Object> reply(String value, String message, String listKey, List<Map<String, String>> list) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("value", value);
        r.put("message", message);
        if (listKey != null) {
            r.put(listKey, list);
        }
        return r;
    }

    private Map<String, String> record(Map<String, String> f) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(nextId++));
        f.forEach((k, v) -> r.putIfAbsent(k, v));
        return r;
    }

    private Object update(List<Map<String, String>> table, Map<String, String> f, String listKey, String what) {
        Map<String, String> r = byKey(table, "id", f.get("id"));
        if (r == null) {
            return reply("0", what + " not found.", listKey, new ArrayList<>());
        }
        r.putAll(f);
        return reply("1", what + " updated.", listKey, withPersonal(Collections.singletonList(r)));
    }

    private Object found(List<Map<String, String>> list, String listKey, String what) {
        return list.isEmpty() ? reply("0", what + " not found.", listKey, list) : reply("1", what + " found.", listKey, withPersonal(list));
    }

    private static Map<String, String> byKey(List<Map<String, String>> table, String key, String value) {
        for (Map<String, String> r : table) {
            if (value != null && value.equals(r.get(key))) {
                return r;
            }
        }
        return null;
    }

    private static List<Map<String, String>> find(List<Map<String, String>> table, Map<String, String> f, String... keys) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : table) {
            if (Arrays.stream(keys).allMatch(k -> same(r, f, k))) {
                list.add(r);
            }
        }
        return list;
    }

    private static boolean same(Map<String, String> r, Map<String, String> f, String key) {
        return r.get(key) != null && f.get(key) != null && r.get(key).trim().equalsIgnoreCase(f.get(key).trim());
    }

    /** Crash / SOS detect records carry the owner's personal_* from the contact record with the same bluetooth_address. */
    private List<Map<String, String>> withPersonal(List<Map<String, String>> list) {
        for (Map<String, String> r : list) {
            if (r.containsKey("number_of_test")) {
                Map<String, String> c = byKey(contacts, "bluetooth_address", r.get("bluetooth_address"));
                for (String k : new String[]{"personal_name", "personal_contact", "personal_email"}) {
                    r.put(k, c == null ? "" : c.get(k));
                }
            }
        }
        return list;
    }

    private void detect(String prefix, List<Map<String, String>> table, String listKey, String... numbers) {
        json.put(prefix + "create.php", f -> {
            Map<String, String> r = byKey(table, "bluetooth_address", f.get("bluetooth_address"));
            if (r == null) {
                r = record(f);
                for (String k : DETECT) {
                    r.put(k, "");
                }
                for (String k : numbers) {
                    r.put(k, "0");
                }
                table.add(r);
            }
            return reply("1", "Record created.", listKey, withPersonal(Collections.singletonList(r)));
        });
        json.put(prefix + "read.php", f -> found(find(table, f, "bluetooth_address"), listKey, "Record"));
        json.put(prefix + "send.php", f -> {
            Map<String, String> r = byKey(table, "bluetooth_address", f.get("bluetooth_address"));
            if (r == null) {
                return reply("0", "Record not found.", listKey, new ArrayList<>());
            }
            for (String k : DETECT) {
                r.put(k, f.get(k));
            }
            mail("server", Collections.singletonList(f.get("detect_personal_email")), "Please verify your e-mail",
                    "Dear " + f.get("detect_personal_name") + ", please verify " + f.get("detect_personal_email") + " for crash alerts.");
            return reply("1", "Verification sent.", listKey, withPersonal(Collections.singletonList(r)));
        });
        json.put(prefix + "update.php", f -> update(table, f, listKey, "Record"));
    }

    private Object count(String key, Map<String, String> f) {
        counters.merge(key + ":" + f.get("id") + ":" + f.get(key), 1, Integer::sum);
        return reply("1", "Usage updated.", null, null);
    }

    private String firmwareList(String list, Map<String, String> f) {
        File index = new File(firmwareDir, list + ".json");
        List<Map<String, String>> out = new ArrayList<>();
        try {
            List<Map<String, String>> entries = index.isFile() ? gson.fromJson(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, String>>>() { }.getType()) : Collections.emptyList();
            for (Map<String, String> e : entries) {
                // Each of these keys an entry names must be posted with the same value.
                if (Arrays.stream(new String[]{"model_id", "language_id", "region", "prompt", "mode"}).allMatch(k -> e.get(k) == null || e.get(k).equals(f.get(k)))) {
                    Map<String, String> o = new LinkedHashMap<>();
                    o.put("url", baseUrl() + "firmware/" + URLEncoder.encode(e.get("file"), StandardCharsets.UTF_8).replace("+", "%20"));
                    o.put("ver", e.get("ver"));
                    o.put("name", e.get("name"));
                    o.put("info", e.get("info"));
                    out.add(o);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return gson.toJson(out);
    }

    private void mail(String from, List<String> to, String subject, String body) {
        outbox.add(new Message("mail", from, to, subject, body));
    }

    private static List<String> emails(Map<String, String> f) {
        return new ArrayList<>(new LinkedHashSet<>(present(f, "email_to", "primary_email", "secondary_email", "tertiary_email")));
    }

    private static List<String> present(Map<String, String> f, String... keys) {
        List<String> list = new ArrayList<>();
        for (String k : keys) {
            if (f.get(k) != null && !f.get(k).trim().isEmpty()) {
                list.add(f.get(k).trim());
            }
        }
        return list;
    }

    private static String fields(Map<String, String> f) {
        StringBuilder sb = new StringBuilder();
        f.forEach((k, v) -> sb.append(k).append(": ").append(v).append('\n'));
        return sb.toString();
    }
}
