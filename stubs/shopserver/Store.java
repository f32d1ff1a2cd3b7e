// Part of the shop server replacement: its state in memory, seeded from seed.json, as JSON tables.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

    /** Every table by name: seeded ones and those the requests fill (users, carts, orders...). */
    public final JsonObject db;
    /** Uploaded files and generated pictures by path below the server's root. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The SMS codes "sent", by phone number (each is also printed). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The image codes shown on the login screen, by phone number. */
    public final Map<String, String> imageCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    /** When the server started: seeded times are counted from it. */
    public static final long START = System.currentTimeMillis();

    private final List<String> seeds = new ArrayList<>();

    Store() {
        db = new JsonObject();
        seed("seed.json");
    }

    /** Adds the tables of a seed file beside this class (each area may bring its own). */
    public void seed(String name) {
        if (!seeds.contains(name)) {
            seeds.add(name);
        }
        load(name);
    }

    void reset() {
        for (String table : new ArrayList<>(db.keySet())) {
            db.remove(table);
        }
        files.clear();
        smsCodes.clear();
        imageCodes.clear();
        seeds.forEach(this::load);
    }

    private void load(String name) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> table : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                db.add(table.getKey(), table.getValue());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value.equals(s(row, key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    /** A row's value as text ("" when absent or null). */
    public static String s(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int n(JsonObject row, String key) {
        String text = s(row, key);
        return text.isEmpty() ? 0 : (int) Double.parseDouble(text);
    }

    /** Issues a 6-digit SMS code to the phone and logs it, as the SMS gateway would deliver it. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[shop server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** True once for the code last sent to the phone. */
    public boolean checkSms(String phone, String code) {
        boolean ok = !code.isEmpty() && code.equals(smsCodes.get(phone));
        if (ok) {
            smsCodes.remove(phone);
        }
        return ok;
    }

    /** The user with this id and session token, or null. */
    public JsonObject session(String uid, String token) {
        if (uid.isEmpty() || token.isEmpty()) {
            return null;
        }
        JsonObject user = find("users", "customer_id", uid);
        return user != null && token.equals(s(user, "customer_token")) ? user : null;
    }

    /** Starts a new session for the user: a fresh token. */
    public JsonObject login(JsonObject user) {
        user.addProperty("customer_token", Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime()));
        return user;
    }
}
