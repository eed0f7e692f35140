// Part of the stand-in for the shop API server (see ShopApiServer): small helpers over Gson's JSON tree
// to build and read the documents the app sends and parses.
package stubs.shopapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class Json {
    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key, value pairs; null values are left out (absent keys parse as null or default). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], v(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(v(x));
        return a;
    }

    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement e) return e;
        if (x instanceof String s) return new JsonPrimitive(s);
        if (x instanceof Number n) return new JsonPrimitive(n);
        if (x instanceof Boolean b) return new JsonPrimitive(b);
        if (x instanceof Iterable<?> it) return a(it);
        if (x instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, val) -> o.add(String.valueOf(k), v(val)));
            return o;
        }
        return new JsonPrimitive(String.valueOf(x));
    }

    static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    static String write(JsonElement e) {
        return GSON.toJson(e);
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String s(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    static int i(JsonObject o, String k, int def) {
        try {
            return has(o, k) ? o.get(k).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static int n(JsonObject o, String k) {
        return i(o, k, 0);
    }

    /** A JSON:API resource identifier, a relationship to one, and a resource object. */
    static JsonObject ident(Object id, String type) {
        return o("id", v(id).getAsString(), "type", type);
    }

    static JsonObject ref(Object id, String type) {
        return o("data", ident(id, type));
    }

    static JsonObject res(Object id, String type, JsonObject attributes) {
        JsonObject r = ident(id, type);
        r.add("attributes", attributes);
        return r;
    }

    static JsonObject res(Object id, String type, JsonObject attributes, JsonObject relationships) {
        JsonObject r = res(id, type, attributes);
        r.add("relationships", relationships);
        return r;
    }

    /** Integer or null; numbers may come as text ("12"). */
    static Integer in(JsonObject o, String k) {
        return has(o, k) ? Integer.valueOf(i(o, k, 0)) : null;
    }

    /** true for true, "true", "1" and 1. */
    static boolean b(JsonObject o, String k) {
        if (!has(o, k)) return false;
        String v = o.get(k).getAsString();
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static JsonObject obj(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static boolean contains(JsonArray a, Object x) {
        return a.contains(v(x));
    }
}
