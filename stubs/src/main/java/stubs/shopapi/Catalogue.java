// Part of the stand-in for the shop API server (see ShopApiServer): config and reference data (countries,
// shipping countries, occasion types, contents, reasons), the catalogue (products, add-ons, prices, reviews,
// gift card images, discount codes, sku orderings, unit prices), delivery dates computed from today per country,
// and the plainest stand-ins of the outside pages the app opens (web pages, images, postcode lookup).
package stubs.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.shopapi.ShopApiServer.Req;
import stubs.shopapi.ShopApiServer.Res;

import static stubs.shopapi.Json.a;
import static stubs.shopapi.Json.arr;
import static stubs.shopapi.Json.b;
import static stubs.shopapi.Json.has;
import static stubs.shopapi.Json.i;
import static stubs.shopapi.Json.n;
import static stubs.shopapi.Json.o;
import static stubs.shopapi.Json.obj;
import static stubs.shopapi.Json.res;
import static stubs.shopapi.Json.s;
import static stubs.shopapi.ShopApiServer.fail;

final class Catalogue {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    private final ShopApiServer s;
    final JsonObject config;
    final Map<Integer, JsonObject> countries = new LinkedHashMap<>();
    final Map<Integer, JsonObject> skus = new LinkedHashMap<>();
    final Map<Integer, JsonObject> options = new LinkedHashMap<>();
    final Map<String, JsonObject> codes = new LinkedHashMap<>();
    final List<JsonObject> formEntries = new ArrayList<>();

    Catalogue(ShopApiServer s) {
        this.s = s;
        JsonObject seed = s.seed;
        config = obj(seed, "config");
        for (JsonElement e : arr(seed, "shipping_countries")) countries.put(n(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        int weight = 0;
        for (JsonElement e : arr(seed, "skus")) {
            e.getAsJsonObject().addProperty("weight", ++weight);
            skus.put(n(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : arr(seed, "shipping_options")) options.put(n(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : arr(seed, "codes")) codes.put(s(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        routes();
    }

    // ---- reference data ----

    JsonObject country(int id) {
        JsonObject c = countries.get(id);
        if (c == null) throw fail(422, "invalid_shipping_country", "Shipping country " + id + " is not served");
        return c;
    }

    String currency(int country) {
        return s(country(country), "currency");
    }

    ZoneId zone(int country) {
        return ZoneId.of(s(country(country), "zone"));
    }

    LocalDate today(int country) {
        return LocalDate.now(zone(country));
    }

    static String now() {
        return ISO.format(ZonedDateTime.now());
    }

    static LocalDate date(String text, String name) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException | NullPointerException e) {
            throw fail(422, "invalid_date", name + " must be a yyyy-MM-dd date");
        }
    }

    /** The next day on or after today falling on a "MM-dd" month-day. */
    static LocalDate nextOccurrence(String monthDay, LocalDate today) {
        LocalDate d = LocalDate.parse(today.getYear() + "-" + monthDay);
        return d.isBefore(today) ? d.plusYears(1) : d;
    }

    /** A country is closed on its closed_days, and every day while it is marked closed (no deliveries there for now). */
    boolean closed(int country, LocalDate d) {
        return b(country(country), "closed") || Json.contains(arr(country(country), "closed_days"), d.toString().substring(5));
    }

    String image(Req r, String name) {
        return r.base + "/media/" + name + ".png";
    }

    // ---- products and prices ----

    JsonObject sku(int id) {
        JsonObject sku = skus.get(id);
        if (sku == null) throw fail(404, "sku_not_found", "No product " + id);
        return sku;
    }

    boolean isAddon(JsonObject sku) {
        return has(sku, "addon");
    }

    /** The base price in the country's currency, or -1 where the sku isn't sold. */
    int price(JsonObject sku, int country) {
        return i(obj(sku, "price"), currency(country), -1);
    }

    boolean sellable(JsonObject sku, int country) {
        return countries.containsKey(country) && price(sku, country) >= 0;
    }

    int bundlePrice(JsonObject sku, int country, int n) {
        return price(sku, country) * n * (100 - i(obj(config, "bundle_discount_percent"), String.valueOf(n), 0)) / 100;
    }

    int subscriptionPrice(JsonObject sku, int country) {
        return price(sku, country) * (100 - n(config, "subscription_discount_percent")) / 100;
    }

    /** The goods price of one order: one-off, a bundle of `duration` deliveries, or one subscription delivery. */
    int orderPrice(JsonObject sku, String productType, int duration, int country) {
        return switch (productType) {
            case "Bundle" -> bundlePrice(sku, country, duration);
            case "Subscription" -> subscriptionPrice(sku, country);
            default -> price(sku, country);
        };
    }

    // every sku and add-on has a delivery window (the app compares both bounds): the seed's, else today for a year
    LocalDate deliverableFrom(JsonObject sku, int country) {
        return today(country).plusDays(i(sku, "deliverable_from_days", 0));
    }

    LocalDate deliverableTo(JsonObject sku, int country) {
        return has(sku, "deliverable_to_days") ? today(country).plusDays(n(sku, "deliverable_to_days")) : today(country).plusYears(1);
    }

    boolean inStock(JsonObject sku, int country, LocalDate d) {
        LocalDate from = deliverableFrom(sku, country), to = deliverableTo(sku, country);
        return !d.isBefore(from) && !d.isAfter(to)
                && !Json.contains(arr(sku, "out_of_stock_weekdays"), d.getDayOfWeek().getValue());
    }

    private JsonObject priceJson(String type, int deliveries, int duration, int frequency, int pennies, JsonObject code, int country,
            boolean doublePoints) {
        int discounted = pennies - discountOn(code, pennies, currency(country));
        return o("type", type, "number_of_deliveries", deliveries, "duration", duration, "frequency", frequency,
                "price_pennies", pennies, "price_pennies_discounted", discounted,
                "reward_points", discounted / 100, "reward_points_with_bonus", discounted / 100 * (doublePoints ? 2 : 1));
    }

    JsonArray prices(JsonObject sku, int country, JsonObject code) {
        List<JsonObject> list = new ArrayList<>();
        boolean dbl = b(sku, "double_points");
        if (!b(sku, "bundle_only") && !b(sku, "subscription_only")) {
            list.add(priceJson("one_off", 1, 1, 0, price(sku, country), code, country, dbl));
        }
        if (b(sku, "bundles")) {
            List<Integer> sizes = b(sku, "bundle_only") ? List.of(i(sku, "duration", 3)) : List.of(3, 6, 12);
            for (int n : sizes) list.add(priceJson("bundle", n, n, 28, bundlePrice(sku, country, n), code, country, dbl));
        }
        if (b(sku, "subscription")) {
            for (JsonElement f : arr(config, "subscription_frequencies")) {
                list.add(priceJson("subscription", 1, 0, f.getAsInt(), subscriptionPrice(sku, country), code, country, dbl));
            }
        }
        return a(list);
    }

    List<JsonObject> addonsFor(JsonObject primary, int country) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sku : skus.values()) {
            if (isAddon(sku) && sellable(sku, country) && Json.contains(arr(sku, "for_collections"), n(primary, "collection"))) list.add(sku);
        }
        return list;
    }

    String collectionName(int id) {
        for (JsonElement c : arr(s.seed, "collections")) {
            if (n(c.getAsJsonObject(), "id") == id) return s(c.getAsJsonObject(), "name");
        }
        return null;
    }

    JsonObject skuResource(Req r, JsonObject sku, int country, JsonObject code) {
        JsonObject req = new JsonObject();
        if (!isAddon(sku)) {
            for (JsonObject addon : addonsFor(sku, country)) {
                String kind = s(addon, "addon");
                boolean card = kind.endsWith("gift_card");
                int max = card ? 1 : n(sku, "addon_spaces");
                if (!req.has(kind) && max > 0) {
                    req.add(kind, o("min", 0, "max", max, "default_addon_sku_id", kind.equals("standard_gift_card") ? addon.get("id") : null));
                }
            }
        }
        int ratingCount = 0, ratingSum = 0;
        for (JsonElement e : arr(s.seed, "reviews")) {
            if (n(e.getAsJsonObject(), "sku") == n(sku, "id")) {
                ratingCount++;
                ratingSum += n(e.getAsJsonObject(), "rating");
            }
        }
        int id = n(sku, "id");
        JsonObject at = skuAttributes(sku, country);
        for (Map.Entry<String, JsonElement> e : o("addon_requirements", req, "rating_count", ratingCount,
                "rating_average", ratingCount == 0 ? null : Math.round(ratingSum * 10.0 / ratingCount) / 10.0,
                "email_description", s(sku, "description"), "double_reward_points", b(sku, "double_points"),
                "currency", currency(country), "prices", prices(sku, country, code),
                "media", a(List.of(o("media_type", "image", "url", image(r, "sku-" + id), "combination", false)))).entrySet()) {
            at.add(e.getKey(), e.getValue());
        }
        return res(id, "skus", at);
    }

    /** The sku's own attributes, as the product list and the purchase and order documents give them. */
    JsonObject skuAttributes(JsonObject sku, int country) {
        LocalDate from = deliverableFrom(sku, country), to = deliverableTo(sku, country);
        return o("name", s(sku, "name"), "slug", s(sku, "slug"), "weight", n(sku, "weight"), "description", s(sku, "description"),
                "is_addon", isAddon(sku), "addon_kind", s(sku, "addon"), "single_only", b(sku, "single_only"),
                "bundle_only", b(sku, "bundle_only"), "subscription_only", b(sku, "subscription_only"),
                "is_express", b(sku, "express"), "is_pre_order", b(sku, "pre_order"), "eighteen_plus", b(sku, "eighteen_plus"),
                "duration", b(sku, "subscription_only") ? 0 : i(sku, "duration", 1), "addon_spaces", n(sku, "addon_spaces"),
                "collection_id", n(sku, "collection"), "collection_name", collectionName(n(sku, "collection")),
                "deliverable_from", from.toString(), "deliverable_to", to.toString(),
                "tags", arr(sku, "tags"), "shipping_country_id", country,
                // every sku is on sale: listed from the start of today for a year (the app compares both bounds)
                "appearing_from", ISO.format(today(country).atStartOfDay(zone(country))),
                "appearing_to", ISO.format(today(country).plusYears(1).atStartOfDay(zone(country))));
    }

    // ---- delivery dates ----

    ZonedDateTime cutoff(JsonObject option, int country, LocalDate d) {
        return ZonedDateTime.of(d.minusDays(i(option, "lead_days", 1)), LocalTime.of(i(option, "cutoff_hour", 17), 0), zone(country));
    }

    JsonObject option(int id) {
        JsonObject opt = options.get(id);
        if (opt == null) throw fail(422, "invalid_shipping_option", "No shipping option " + id);
        return opt;
    }

    /** Whether this option delivers this sku on this day to this postcode (unknown postcode: not yet checked). */
    boolean available(JsonObject opt, JsonObject sku, int country, LocalDate d, String postcode) {
        if (n(opt, "country") != country || closed(country, d)) return false;
        if (!isAddon(sku) && !Json.contains(arr(opt, "collections"), n(sku, "collection"))) return false;
        if (!Json.contains(arr(opt, "days"), d.getDayOfWeek().getValue())) return false;
        if (postcode != null && has(opt, "postcodes")) {
            String area = postcode.trim().toUpperCase().replaceAll("[^A-Z].*$", "");
            if (!Json.contains(arr(opt, "postcodes"), area)) return false;
        }
        return ZonedDateTime.now(zone(country)).isBefore(cutoff(opt, country, d));
    }

    JsonObject optionJson(JsonObject opt, int country, LocalDate d, JsonObject sku) {
        JsonObject json = o("shipping_option_id", opt.get("id"), "name", s(opt, "name"), "price", n(opt, "price"),
                "currency", currency(country), "cutoff", ISO.format(cutoff(opt, country, d)), "has_slots", false,
                "message", s(opt, "description"), "note_length", i(opt, "note_length", 150), "delivery_pill", s(opt, "pill"),
                "gift_card_editable", true, "show_gift_card_fields", true,
                "show_phone_number_field", b(opt, "show_phone"), "phone_number_required", b(opt, "phone_required"));
        // On a day the standard option doesn't deliver, a first-delivery option stands in for it: the app reads
        // subsequent_deliveries_option as the option replaced that day, and orders it by the replaced option's id.
        JsonObject later = b(opt, "first_delivery_only") ? standardOption(sku, country) : null;
        if (later != null && replacement(later, sku, country, d, null) == opt) {
            json.add("subsequent_deliveries_option", optionJson(later, country, d, sku));
        }
        return json;
    }

    /** The one option that stands in on this day for one that doesn't deliver then (see optionJson), or null. */
    JsonObject replacement(JsonObject replaced, JsonObject sku, int country, LocalDate d, String postcode) {
        for (JsonObject opt : options.values()) {
            if (b(opt, "first_delivery_only") && standardOption(sku, country) == replaced && available(opt, sku, country, d, postcode)
                    && !available(replaced, sku, country, d, null)) return opt;
        }
        return null;
    }

    /** The cheapest option that serves every delivery of this sku in the country. */
    JsonObject standardOption(JsonObject sku, int country) {
        JsonObject best = null;
        for (JsonObject opt : options.values()) {
            if (n(opt, "country") == country && !b(opt, "first_delivery_only")
                    && Json.contains(arr(opt, "collections"), n(sku, "collection"))
                    && (best == null || n(opt, "price") < n(best, "price"))) best = opt;
        }
        return best;
    }

    JsonObject dateResource(JsonObject sku, int country, LocalDate d, String postcode, int onlyOption) {
        List<JsonObject> opts = new ArrayList<>();
        for (JsonObject opt : options.values()) {
            if ((onlyOption == 0 || n(opt, "id") == onlyOption) && available(opt, sku, country, d, postcode)) {
                opts.add(optionJson(opt, country, d, sku));
            }
        }
        return res(d.toString(), "delivery_dates", o("date_is_deliverable", !opts.isEmpty(),
                "has_stock", inStock(sku, country, d), "delivery_date_options", a(opts)));
    }

    /** The first date on which some product of the country can be delivered. */
    LocalDate firstDeliverable(int country) {
        LocalDate today = today(country);
        for (int n = 0; n < 60; n++) {
            for (JsonObject sku : skus.values()) {
                if (isAddon(sku) || !sellable(sku, country) || !inStock(sku, country, today.plusDays(n))) continue;
                for (JsonObject opt : options.values()) {
                    if (available(opt, sku, country, today.plusDays(n), null)) return today.plusDays(n);
                }
            }
        }
        return null;
    }

    // ---- discount codes ----

    /** The code if it can be used here (by this email, in this country), else an error in the discount-error shape. */
    JsonObject checkCode(String text, int country, String email) {
        JsonObject code = text == null ? null : codes.get(text.toLowerCase());
        if (code == null) throw fail(404, "code_not_found", "The code " + text + " doesn't exist").err("secondary_code", "discountNotFound");
        if (b(code, "expired") || b(code, "used")) {
            ShopApiServer.ApiError e = fail(422, "code_expired", "The code " + text + " is no longer valid").err("secondary_code",
                    "discountNotFound");
            JsonObject repl = codes.get(s(code, "replacement"));
            if (repl != null) {
                e.err("new_discount_code", s(repl, "code")).err("new_discount_code_percentage", repl.get("percentage"))
                        .err("new_discount_code_amount_pennies", i(obj(repl, "amount"), currency(country), 0))
                        .err("new_discount_code_amount_currency", currency(country));
            }
            throw e;
        }
        if (has(code, "amount") && !obj(code, "amount").has(currency(country))) {
            throw fail(422, "code_not_valid_here", "The code " + text + " can't be used in " + s(country(country), "name")).err("secondary_code",
                    "discountNotFound");
        }
        if (has(code, "owner") && !s(code, "owner").equalsIgnoreCase(String.valueOf(email))) {
            throw fail(422, "code_not_yours", "The code " + text + " belongs to another account").err("secondary_code", "userUsageLimit");
        }
        if (email != null && Json.contains(arr(code, "redeemed_by"), email.toLowerCase())) {
            throw fail(422, "code_already_redeemed", "The code " + text + " was already redeemed").err("secondary_code", "userUsageLimit");
        }
        if (b(code, "first_order_only") && email != null && s.checkout.hasOrdered(email)) {
            throw fail(422, "code_first_order_only", "The code " + text + " is for a first order only").err("secondary_code", "userUsageLimit");
        }
        return code;
    }

    /** The code for price display: null where absent or not usable. */
    JsonObject displayCode(String text, int country) {
        try {
            return text == null ? null : checkCode(text, country, null);
        } catch (ShopApiServer.ApiError e) {
            return null;
        }
    }

    int discountOn(JsonObject code, int pennies, String currency) {
        if (code == null || b(code, "credit")) return 0;
        if (has(code, "percentage")) return pennies * n(code, "percentage") / 100;
        return Math.min(pennies, i(obj(code, "amount"), currency, 0));
    }

    /** A first-order code can't be combined with credit. */
    static boolean combinable(JsonObject code) {
        return !b(code, "first_order_only");
    }

    JsonObject codeAttributes(JsonObject code, String currency) {
        Integer pennies = has(code, "amount") ? i(obj(code, "amount"), currency, 0) : null;
        return o("code", s(code, "code"), "percentage", has(code, "percentage") ? code.get("percentage").getAsDouble() : null,
                "amount", pennies == null ? null : pennies / 100.0, "amount_pennies", pennies,
                "amount_currency", pennies == null ? null : currency, "combinable", combinable(code),
                "delivery_number_range", has(code, "delivery_number_range") ? code.get("delivery_number_range") : a(List.of()),
                "campaign_description", s(code, "description"));
    }

    // ---- routes ----

    private void routes() {
        s.on("GET", "/api/v1/config", r -> {
            JsonObject closures = new JsonObject(), slugs = new JsonObject();
            for (int id : countries.keySet()) {
                closures.addProperty(String.valueOf(id), closed(id, today(id)));
                slugs.addProperty(String.valueOf(id), s(config, "full_closure_form_slug"));
            }
            LocalDate next = firstDeliverable(r.country());
            return o("segment_refresh_time", config.get("segment_refresh_time"), "voucher_collection", s(config, "voucher_collection"),
                    "datepicker_settings", o("universal_next_available_date", next == null ? null : next.toString()),
                    "current_time", ISO.format(ZonedDateTime.now(zone(r.country()))),
                    "show_closure_modal_v2", closures, "full_closure_form_slug", slugs);
        });
        s.on("GET", "/api/v1/config/stripe_account", r -> o("stripe_account", s(country(r.country()), "stripe_account"),
                "stripe_client_id", "ca_standin_" + s(country(r.country()), "code")));
        s.on("GET", "/api/v1/config/braintree_client_token", r -> {
            // The authorizationFingerprint is a random token made by this server, and configUrl
            // points back at it. A client token from Braintree carries a fingerprint that its own
            // gateway issues and checks, so this token works only against this server.
            JsonObject t = o("version", 2, "authorizationFingerprint", s.token(16), "merchantAccountId", "standin_" + currency(r.country()),
                    "configUrl", r.base + "/braintree/config");
            return o("braintree_client_token", Base64.getEncoder().encodeToString(Json.write(t).getBytes()));
        });
        s.on("GET", "/api/v2/shipping_countries", r -> {
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject c : countries.values()) {
                data.add(res(c.get("id"), "shipping_countries", o("id", c.get("id"),
                        "name", s(c, "name"), "code", s(c, "code"), "emoji", s(c, "emoji"), "weight", c.get("weight"),
                        "currency_code", s(c, "currency"), "postcode_regex", s(c, "postcode_regex"),
                        "show_phone_number_field", true, "phone_number_required", b(c, "phone_number_required"),
                        "postcode_required", b(c, "postcode_required"), "city_required", true, "line1_required", true,
                        "line2_required", false, "web_enabled", true, "android_enabled", true)));
            }
            return o("data", a(data));
        });
        s.on("GET", "/api/v2/countries", r -> {
            List<JsonObject> data = new ArrayList<>();
            String mentionMe = mentionMeId();
            for (JsonObject c : countries.values()) {
                JsonObject methods = new JsonObject();
                for (JsonElement m : arr(c, "payment_methods")) methods.addProperty(m.getAsString(), true);
                JsonObject userCountry = o("terms_required", b(c, "terms_required"), "newsletter_opt_in", true,
                        "newsletter_opt_in_preselected", false, "default_date_to_non_free", false, "emojify", true,
                        "phone_number", s(c, "phone"), "currency_code", s(c, "currency"), "payment_methods", methods,
                        "mention_me", o("user_discount_pennies", c.get("referral_discount_pennies"),
                                "guest_discount_pennies", c.get("referral_discount_pennies"), "currency", s(c, "currency"), "id", mentionMe));
                data.add(res(c.get("id"), "countries", o("name", s(c, "name"),
                        "code", s(c, "code"), "weight", c.get("weight"), "emoji", s(c, "emoji"),
                        "shipping_country", o("id", c.get("id"), "multi_order_discount_pennies", c.get("multi_order_discount_pennies")),
                        "user_country", userCountry)));
            }
            return o("data", a(data));
        });
        s.on("GET", "/api/v2/occasion_types", r -> {
            List<JsonObject> data = new ArrayList<>();
            for (JsonElement e : arr(s.seed, "occasion_types")) {
                JsonObject t = e.getAsJsonObject();
                data.add(res(t.get("id"), "occasion_types", o("display_name", s(t, "display_name"),
                        "kind", s(t, "kind"), "relation", s(t, "relation"), "weight", t.get("weight"),
                        "suggested_date", has(t, "month_day") ? nextOccurrence(s(t, "month_day"), today(r.country())).toString() : null)));
            }
            return o("data", a(data));
        });
        s.on("GET", "/api/v2/contents", r -> {
            String names = r.q("filter[name]") != null ? r.q("filter[name]") : r.q("name");
            if (names == null) names = String.join(",", obj(s.seed, "contents").keySet());
            List<JsonObject> data = new ArrayList<>();
            for (String raw : names.split(",")) {
                String name = raw.trim();
                if (!obj(s.seed, "contents").has(name)) continue;
                List<JsonObject> content = new ArrayList<>();
                for (JsonObject c : countries.values()) {
                    for (JsonElement e : arr(obj(s.seed, "contents"), name)) content.add(contentItem(r, name, e.getAsJsonObject(), c));
                }
                data.add(res(name, "contents", o("name", name, "locale", r.locale(), "content", a(content))));
            }
            return o("data", a(data));
        });
        s.on("POST", "/api/v2/form_entries", r -> {
            JsonObject at = obj(obj(r.body, "data"), "attributes");
            if (s(at, "email") == null) throw fail(422, "email_missing", "An email address is needed");
            JsonObject entry = res(String.valueOf(s.nextId()), "form_entries", at);
            formEntries.add(entry);
            return o("data", entry);
        });
        s.on("GET", "/api/v2/availability/products", r -> {
            int c = r.country();
            country(c);
            JsonObject code = displayCode(r.q("discount_code"), c);
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject sku : skus.values()) {
                if (!isAddon(sku) && sellable(sku, c)) data.add(skuResource(r, sku, c, code));
            }
            return o("data", a(data));
        });
        s.on("GET", "/api/v2/availability/sku_addons", r -> {
            int c = r.country();
            JsonObject primary = sku(r.qi("primary_sku_id", 0));
            LocalDate d = r.q("delivery_date") == null ? today(c) : date(r.q("delivery_date"), "delivery_date");
            JsonArray ids = r.q("addon_ids") == null ? null : Json.parse(r.q("addon_ids")).getAsJsonArray();
            JsonObject code = displayCode(r.q("discount_code"), c);
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject addon : addonsFor(primary, c)) {
                if (s(addon, "addon").equals(s(config, "addon_vase_kind")) && !r.qb("enable_addon_vase_kind")) continue;
                if (ids != null && !ids.contains(addon.get("id"))) continue;
                if (inStock(addon, c, d)) data.add(skuResource(r, addon, c, code));
            }
            return o("data", a(data));
        });
        s.on("GET", "/api/v1/reviews/skus", r -> {
            int id = n(sku(r.qi("id", 0)), "id");
            List<JsonObject> reviews = new ArrayList<>();
            for (JsonElement e : arr(s.seed, "reviews")) {
                JsonObject rv = e.getAsJsonObject();
                if (n(rv, "sku") != id) continue;
                reviews.add(o("review", s(rv, "review"), "rating", rv.get("rating"), "reviewer", s(rv, "reviewer"),
                        "date", ISO.format(ZonedDateTime.now(zone(r.country())).minusDays(n(rv, "days_ago")))));
            }
            return o("reviews", a(reviews));
        });
        s.on("GET", "/api/v2/availability/delivery_dates", r -> {
            int c = r.country();
            JsonObject sku = sku(r.qi("sku_id", 0));
            if (!sellable(sku, c)) throw fail(422, "sku_not_sold_here", s(sku, "name") + " isn't sold in " + s(country(c), "name"));
            LocalDate from = r.q("from_date") == null ? today(c) : date(r.q("from_date"), "from_date");
            int days = Math.min(r.qi("days", 30), 180);
            List<JsonObject> data = new ArrayList<>();
            for (int n = 0; n < days; n++) data.add(dateResource(sku, c, from.plusDays(n), r.q("postcode"), r.qi("shipping_option_id", 0)));
            return o("data", a(data));
        });
        s.on("GET", "/api/v2/gift_card_images", r -> {
            JsonObject sku = sku(r.qi("filter[sku_id]", 0));
            List<JsonObject> data = new ArrayList<>();
            boolean cards = false;
            for (JsonObject addon : addonsFor(sku, r.country())) cards |= s(addon, "addon").endsWith("gift_card");
            for (JsonElement e : arr(s.seed, "gift_card_images")) {
                JsonObject g = e.getAsJsonObject();
                if (cards) data.add(res(g.get("id"), "gift_card_images",
                        o("url", image(r, "card-" + g.get("id").getAsString()), "tags", arr(g, "tags"))));
            }
            return o("data", a(data));
        });
        // No route uploads a card image, so no user image exists to be found.
        s.on("GET", "/api/v2/gift_card_user_images", r -> o("data", a(List.of())));
        s.on("GET", "/api/v2/reasons", r -> {
            List<JsonObject> data = new ArrayList<>();
            for (JsonElement e : arr(s.seed, "reasons")) {
                JsonObject rs = e.getAsJsonObject();
                if (r.q("kind") != null && !r.q("kind").equals(s(rs, "kind"))) continue;
                if (r.q("visible") != null && r.qb("visible") != b(rs, "visible")) continue;
                data.add(res(rs.get("id"), "reasons", o("kind", s(rs, "kind"),
                        "name", s(rs, "name"), "order_types", arr(rs, "order_types"), "visible", b(rs, "visible"), "weight", rs.get("weight"))));
            }
            return o("data", a(data));
        });
        s.on("GET", "/api/v2/codes/([^/]+)", r -> {
            int c = r.country();
            JsonObject user = s.accounts.user(r);
            String email = r.q("email") != null ? r.q("email") : user == null ? null : s(user, "email");
            JsonObject code = checkCode(r.ps(1), c, email);
            JsonObject at = codeAttributes(code, currency(c));
            return o("data", res(code.get("id"), "codes", at),
                    "discount", o("amount", at.get("amount"), "amount_currency", at.get("amount_currency"), "percentage", at.get("percentage")));
        });
        s.on("GET", "/personalisation/sku-ordering", r -> {
            int c = r.country();
            JsonObject user = s.accounts.user(r);
            int segment = user != null && s.checkout.hasOrdered(s(user, "email")) ? 2 : 1;
            List<JsonObject> orderings = new ArrayList<>();
            List<Integer> base = new ArrayList<>();
            Map<String, List<Integer>> byTag = new LinkedHashMap<>();
            for (JsonObject sku : skus.values()) {
                if (isAddon(sku) || !sellable(sku, c)) continue;
                base.add(n(sku, "id"));
                for (JsonElement t : arr(sku, "tags")) byTag.computeIfAbsent(t.getAsString(), k -> new ArrayList<>()).add(n(sku, "id"));
            }
            orderings.add(o("id", 1, "sku_ids", base, "type", "base", "type_value", "", "user_segment_id", segment));
            byTag.forEach((tag,
                    ids) -> orderings.add(o("id", orderings.size() + 1, "sku_ids", ids, "type", "tag", "type_value", tag,
                    "user_segment_id", segment)));
            return o("orderings", a(orderings));
        });
        s.on("POST", "/api/\\d{4}-\\d{2}-\\d{2}/(?:products/)?unit-sku-prices", r -> {
            int c = r.country();
            JsonObject code = displayCode(r.q("discount_code"), c);
            JsonObject user = s.accounts.user(r);
            String dob = user == null ? null : s(user, "date_of_birth");
            boolean birthday = r.qb("applied_birthday_discount") && dob != null
                    && date(dob, "date_of_birth").getMonth() == today(c).getMonth();
            List<JsonObject> data = new ArrayList<>();
            for (JsonElement e : arr(r.body, "skus")) {
                JsonObject req = e.getAsJsonObject();
                JsonObject sku = sku(n(req, "id"));
                if (!sellable(sku, c)) throw fail(422, "sku_not_sold_here", s(sku, "name") + " isn't sold here");
                String type = s(req, "type") == null ? "one_off" : s(req, "type");
                int pennies = type.endsWith("x_bundle") ? bundlePrice(sku, c, Integer.parseInt(type.substring(0, type.indexOf('x'))))
                        : type.equals("subscription") ? subscriptionPrice(sku, c) : price(sku, c);
                int discounted = pennies - discountOn(code, pennies, currency(c));
                if (birthday) discounted -= discounted * n(config, "birthday_discount_percent") / 100;
                int points = discounted / 100;
                data.add(o("id", sku.get("id"), "price", o("currency", currency(c), "pennies", pennies, "discounted_pennies", discounted,
                        "reward_points", points, "reward_points_with_bonus", b(sku, "double_points") ? points * 2 : points)));
            }
            return o("data", a(data));
        });
        // Plainest stand-ins of the outside pages: product and card images (also as the image resizing server gives them,
        // setting image_url: /media/v1/<w>x<h>/smart/filters:format(webp)/<image url>), web pages, the chat page.
        s.on("GET", "/media/(?:v1/.*/)?([A-Za-z0-9_-]+)\\.png", r -> {
            // Every name, with or without a resizing prefix, gets a 64x64 PNG of one colour taken
            // from the name's hash. The width, height and webp format in a resizing path are
            // ignored, whereas a resizing server with this URL form returns the image scaled and
            // in the format asked for.
            int rgb = r.ps(1).hashCode() & 0x7f7f7f | 0x404040;
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            Res res = new Res(200, out.toByteArray());
            res.type = "image/png";
            return res;
        });
        s.on("GET", "/(pages|chat)/(.+)", r -> {
            String title = r.ps(2).replaceAll(".*/", "").replaceAll("\\.html$", "").replace('-', ' ');
            title = title.isEmpty() ? "Page" : Character.toUpperCase(title.charAt(0)) + title.substring(1);
            return new Res(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>" + ("chat".equals(r.ps(1)) ? "Chat is not served by this stand-in." : "Page " + r.ps(2) + " of the shop.")
                    + "</p></body></html>");
        });
        // Postcode lookup (the Capture Interactive Find/Retrieve calls): answers from the seed's address list.
        s.on("GET", "/postcode/Capture/Interactive/(Find|Retrieve)/v1\\.00/json\\.ws", r -> {
            // Only Text and Countries for Find, and Id for Retrieve, are read here. Key and
            // Container are never checked, whereas the public Capture Interactive service requires
            // a Key and uses Container to list the addresses under an entry returned by an earlier
            // Find.
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : arr(s.seed, "postcode_addresses")) {
                JsonObject ad = e.getAsJsonObject();
                String id = s(ad, "id"), cc = id.substring(0, 2);
                if (r.ps(1).equals("Find")) {
                    String text = r.q("Text") == null ? "" : r.q("Text").toLowerCase().replace(" ", "");
                    String hay = (s(ad, "postcode") + s(ad, "line1") + s(ad, "city")).toLowerCase().replace(" ", "");
                    if (text.isEmpty() || !hay.contains(text) || (r.q("Countries") != null && !r.q("Countries").equalsIgnoreCase(cc))) continue;
                    out.add(o("Id", id, "Text", s(ad, "line1"), "Description", s(ad, "city") + " " + s(ad, "postcode"), "Type", "Address"));
                } else if (id.equals(r.q("Id"))) {
                    out.add(o("Id", id, "Company", s(ad, "company"), "Line1", s(ad, "line1"), "Line2", "", "City", s(ad, "city"),
                            "PostalCode", s(ad, "postcode"), "CountryIso2", cc));
                }
            }
            return new Res(200, a(out));
        });
    }

    private JsonObject firstContent(String name) {
        JsonArray items = arr(obj(s.seed, "contents"), name);
        return items.isEmpty() ? new JsonObject() : items.get(0).getAsJsonObject();
    }

    String mentionMeId() {
        return s(firstContent("mobile_settings"), "mention_me_id");
    }

    private JsonObject contentItem(Req r, String name, JsonObject item, JsonObject country) {
        JsonObject out = item.deepCopy();
        out.add("shipping_country_id", country.get("id"));
        if (out.has("filters")) {
            for (JsonElement f : out.getAsJsonArray("filters")) {
                JsonObject filter = f.getAsJsonObject();
                filter.addProperty("app_android", true);
                filter.addProperty("app_ios", true);
                filter.addProperty("app_type", "filter");
                filter.addProperty("image_url", image(r, "filter-" + s(filter, "id")));
                filter.addProperty("jump_to_first_position_on_tap", true);
            }
        }
        if (out.has("links")) {
            for (JsonElement l : out.getAsJsonArray("links")) {
                JsonObject links = l.getAsJsonObject();
                for (String k : List.copyOf(links.keySet())) {
                    String v = s(links, k);
                    if (v != null && !k.equals("weight") && !v.contains("@")) links.addProperty(k, r.base + "/pages/" + s(country, "code") + "/" + v);
                }
                links.addProperty("phone", s(country, "phone"));
            }
        }
        return out;
    }
}
