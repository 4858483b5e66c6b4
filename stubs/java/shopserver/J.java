/*
 * Stand-in for the shop's backend (see ShopServer): small JSON helpers shared by its parts.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class J {

    private J() {
    }

    /** An ordered map from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    /** A string value ("" when absent or null); numbers and booleans as their text. */
    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive()) {
            String v = e.getAsString();
            // A number sent for a string field: 1.0 means "1".
            if (e.getAsJsonPrimitive().isNumber() && v.endsWith(".0")) {
                v = v.substring(0, v.length() - 2);
            }
            return v;
        }
        return e.toString();
    }

    /** The first non-empty value among several spellings of one key. */
    static String s(JsonObject o, String key, String other) {
        String v = s(o, key);
        return v.isEmpty() ? s(o, other) : v;
    }

    static int i(JsonObject o, String key, int def) {
        String v = s(o, key);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        if (v.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject o(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) {
            return new JsonObject();
        }
        return o.getAsJsonObject(key);
    }

    static JsonArray a(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonArray()) {
            return new JsonArray();
        }
        return o.getAsJsonArray(key);
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a(o, key)) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a(o, key)) {
            if (e.isJsonPrimitive()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** The keys of src that are present, copied as they are (strings, numbers, arrays, objects). */
    static Map<String, Object> pick(JsonObject src, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            if (src.has(k) && !src.get(k).isJsonNull()) {
                m.put(k, src.get(k));
            }
        }
        return m;
    }

    /** One page of a list: {list, pageCount}; pageNo counts from 1. */
    static Map<String, Object> page(List<?> all, JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", slice(all, p));
        m.put("pageCount", pageCount(all.size(), p));
        return m;
    }

    static List<?> slice(List<?> all, JsonObject p) {
        int size = Math.max(1, i(p, "pageSize", 10));
        int no = Math.max(1, i(p, "pageNo", 1));
        int from = (no - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pageCount(int total, JsonObject p) {
        int size = Math.max(1, i(p, "pageSize", 10));
        return (total + size - 1) / size;
    }

    /** Money as the app shows it: two decimals. */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A {code, name} option, the shape of XBizParam and SolrSimple filter entries. */
    static Map<String, Object> option(String code, String name) {
        return obj("code", code, "name", name);
    }

    static List<Map<String, Object>> options(JsonArray arr) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            out.add(option(s(o, "code"), s(o, "name")));
        }
        return out;
    }

    static String nameOf(JsonArray options, String code) {
        for (JsonElement e : options) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "code").equals(code)) {
                return s(o, "name");
            }
        }
        return "";
    }

    static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }
}
