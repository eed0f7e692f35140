// Stand-in for the content service's delivery API (Contentful CDA, cdn.contentful.com), which the app's CDAClient
// (ContentfulModule) calls for the What's new blocks; reached through the setting contentful_url (environment.xml).
// Served under /contentful/ by ShopApiServer: the space, its locales, content types and entries (by sys.id or
// content_type, with the linked entries and assets up to `include` levels in `includes`), in the delivery API's
// JSON, from the content model and entries of resources/shopapi/content.json. A request needs a bearer token.
package stubs.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.shopapi.ShopApiServer.Req;

import static stubs.shopapi.Json.a;
import static stubs.shopapi.Json.arr;
import static stubs.shopapi.Json.o;
import static stubs.shopapi.Json.obj;
import static stubs.shopapi.Json.s;

final class Content {
    private static final String BASE = "/contentful/spaces/([^/]+)";
    private final JsonObject model;
    private final String locale;

    Content(ShopApiServer s) {
        try (InputStream in = Content.class.getResourceAsStream("/shopapi/content.json")) {
            model = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("content seed unreadable", e);
        }
        locale = s(model, "locale");
        s.on("GET", BASE, r -> {
            authorized(r);
            return o("sys", sys("Space", r.ps(1)), "name", "Shop content", "locales", a(List.of(localeOf())));
        });
        // Of the query string, only skip, limit, include, sys.id and content_type are read. The
        // delivery API's locale, order, select and field filters are ignored here.
        s.on("GET", BASE + "/environments/([^/]+)/(locales|content_types|entries)", r -> {
            authorized(r);
            if (!Json.contains(arr(model, "environments"), r.ps(2))) throw notFound("Environment", r.ps(2));
            return switch (r.ps(3)) {
                case "locales" -> array(List.of(localeOf()), null, r);
                case "content_types" -> array(contentTypes(r.q("sys.id")), null, r);
                default -> entries(r);
            };
        });
    }

    /**
     * Any non-empty bearer token passes here, and only the Authorization header is read. The real
     * delivery API checks the token against the space and also accepts it as an access_token query
     * parameter.
     */
    private void authorized(Req r) {
        String auth = r.h("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            throw error(401, "AccessTokenInvalid", "The access token you sent could not be found or is invalid.");
        }
    }

    private static JsonObject sys(String type, String id) {
        return o("type", type, "id", id);
    }

    private static JsonObject link(String linkType, String id) {
        return o("sys", o("type", "Link", "linkType", linkType, "id", id));
    }

    private JsonObject localeOf() {
        return o("sys", sys("Locale", locale), "code", locale, "name", locale, "default", true, "fallbackCode", null);
    }

    /** A delivery API array: total, skip, limit and the page of items asked for. */
    private JsonObject array(List<JsonObject> items, JsonObject includes, Req r) {
        int skip = r.qi("skip", 0);
        int limit = Math.min(r.qi("limit", 100), 1000);
        List<JsonObject> page = items.subList(Math.min(skip, items.size()), Math.min(skip + limit, items.size()));
        JsonObject out = o("sys", o("type", "Array"), "total", items.size(), "skip", skip, "limit", limit, "items", a(page));
        if (includes != null) out.add("includes", includes);
        return out;
    }

    private List<JsonObject> contentTypes(String id) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> type : obj(model, "contentTypes").entrySet()) {
            if (id != null && !id.equals(type.getKey())) continue;
            JsonArray fields = new JsonArray();
            for (Map.Entry<String, JsonElement> f : type.getValue().getAsJsonObject().entrySet()) {
                fields.add(field(f.getKey(), f.getValue().getAsString()));
            }
            out.add(o("sys", sys("ContentType", type.getKey()), "name", type.getKey(), "displayField", "title", "fields", fields));
        }
        // An unmatched sys.id gives 404 in this stub. The delivery API answers a collection query
        // that matches nothing with an empty array whose total is 0.
        if (id != null && out.isEmpty()) throw notFound("ContentType", id);
        return out;
    }

    /** A field definition from its kind: a link or array of links, an array of symbols, or a plain type. */
    private static JsonObject field(String id, String kind) {
        JsonObject f = o("id", id, "name", id, "localized", false, "required", false, "disabled", false);
        String base = kind.endsWith("[]") ? kind.substring(0, kind.length() - 2) : kind;
        JsonObject item = base.equals("Entry") || base.equals("Asset") ? o("type", "Link", "linkType", base) : o("type", base);
        if (kind.endsWith("[]")) {
            f.addProperty("type", "Array");
            f.add("items", item);
        } else {
            item.entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
        }
        return f;
    }

    private String kindOf(String type, String field) {
        return s(obj(obj(model, "contentTypes"), type), field);
    }

    /** Entries matching sys.id / content_type, with what they link to (up to `include` levels, 1 by default) included. */
    private JsonObject entries(Req r) {
        String id = r.q("sys.id");
        String type = r.q("content_type");
        List<JsonObject> items = new ArrayList<>();
        for (String entryId : obj(model, "entries").keySet()) {
            JsonObject seed = obj(obj(model, "entries"), entryId);
            if ((id == null || id.equals(entryId)) && (type == null || type.equals(s(seed, "type")))) items.add(entry(entryId, r));
        }
        int depth = Math.min(r.qi("include", 1), 10);
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject item : items) seen.add("Entry:" + item.getAsJsonObject("sys").get("id").getAsString());
        Map<String, List<JsonObject>> included = new LinkedHashMap<>();
        included.put("Entry", new ArrayList<>());
        included.put("Asset", new ArrayList<>());
        List<JsonObject> level = items;
        for (int i = 0; i < depth && !level.isEmpty(); i++) {
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject e : level) {
                for (String[] l : links(e)) {
                    if (!seen.add(l[0] + ":" + l[1])) continue;
                    // A link to an entry or asset missing from the seed fails the whole request
                    // with 404 here. The delivery API still returns the response and lists the
                    // unresolvable link under errors.
                    JsonObject res = l[0].equals("Entry") ? entry(l[1], r) : asset(l[1], r);
                    included.get(l[0]).add(res);
                    if (l[0].equals("Entry")) next.add(res);
                }
            }
            level = next;
        }
        return array(items, o("Entry", a(included.get("Entry")), "Asset", a(included.get("Asset"))), r);
    }

    /** The [linkType, id] pairs an entry's fields link to. */
    private List<String[]> links(JsonObject entry) {
        List<String[]> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> f : entry.getAsJsonObject("fields").entrySet()) {
            JsonElement v = f.getValue();
            for (JsonElement l : v.isJsonArray() ? v.getAsJsonArray() : a(List.of(v))) {
                JsonObject linkSys = l.isJsonObject() ? obj(l.getAsJsonObject(), "sys") : null;
                if (linkSys != null && "Link".equals(s(linkSys, "type"))) out.add(new String[]{s(linkSys, "linkType"), s(linkSys, "id")});
            }
        }
        return out;
    }

    private JsonObject entry(String id, Req r) {
        JsonObject seed = obj(obj(model, "entries"), id);
        if (seed.size() == 0) throw notFound("Entry", id);
        String type = s(seed, "type");
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> f : obj(seed, "fields").entrySet()) {
            String kind = kindOf(type, f.getKey());
            if (kind == null) throw new IllegalStateException("content type " + type + " has no field " + f.getKey());
            fields.add(f.getKey(), value(kind, f.getValue()));
        }
        JsonObject sys = sys("Entry", id);
        sys.add("contentType", link("ContentType", type));
        sys.addProperty("locale", locale);
        // The revision is always 1 here, and sys carries no space, environment or timestamps,
        // unlike the delivery API's entries.
        sys.addProperty("revision", 1);
        return o("sys", sys, "fields", fields);
    }

    /** A seed value in the delivery API's form: ids become links, plain text a rich text document. */
    private static JsonElement value(String kind, JsonElement v) {
        return switch (kind) {
            case "Entry", "Asset" -> link(kind, v.getAsString());
            case "Entry[]", "Asset[]" -> {
                JsonArray out = new JsonArray();
                for (JsonElement id : v.getAsJsonArray()) out.add(link(kind.substring(0, 5), id.getAsString()));
                yield out;
            }
            case "RichText" -> {
                JsonArray paragraphs = new JsonArray();
                for (String p : v.getAsString().split("\n")) {
                    JsonObject text = o("nodeType", "text", "value", p, "marks", new JsonArray(), "data", new JsonObject());
                    paragraphs.add(o("nodeType", "paragraph", "data", new JsonObject(), "content", a(List.of(text))));
                }
                yield o("nodeType", "document", "data", new JsonObject(), "content", paragraphs);
            }
            default -> v;
        };
    }

    private JsonObject asset(String id, Req r) {
        String title = s(obj(model, "assets"), id);
        if (title == null) throw notFound("Asset", id);
        JsonObject sys = sys("Asset", id);
        sys.addProperty("locale", locale);
        // Delivery API file URLs have no scheme ("//host/path"); the file is the shop stand-in's image.
        String url = r.base.replaceFirst("^https?:", "") + "/media/" + id + ".png";
        JsonObject file = o("url", url, "fileName", id + ".png", "contentType", "image/png");
        return o("sys", sys, "fields", o("title", title, "file", file));
    }

    private static ShopApiServer.ApiError notFound(String type, String id) {
        return error(404, "NotFound", "The resource could not be found: " + type + " " + id);
    }

    /** An error in the delivery API's shape: {"sys":{"type":"Error","id":...},"message":...}. */
    private static ShopApiServer.ApiError error(int status, String id, String message) {
        ShopApiServer.ApiError e = new ShopApiServer.ApiError(status, id, message);
        e.body.remove("errors");
        e.body.add("sys", sys("Error", id));
        e.body.addProperty("message", message);
        return e;
    }
}
