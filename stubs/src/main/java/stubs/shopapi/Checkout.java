// Part of the stand-in for the shop API server (see ShopApiServer): purchases (create, add, edit and delete
// orders, codes, credit, validate, pay; guest purchases by the HTTP_X_PURCHASE_TOKEN header), the payment
// intents the app's checkout asks for (left unpaid: Stripe and the other billing services are outside;
// ShopApiServer.markPaid and markPaymentFailed are a test's own calls; a pay or confirm request's outcome, a settled
// finalize, markPaid and markPaymentFailed are published on the buyer's realtime channel), then the orders the
// purchase leaves: the orders list and details, delivery dates and messages, address changes, subscription pause
// and resume, the referral tag.
package stubs.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.shopapi.ShopApiServer.ApiError;
import stubs.shopapi.ShopApiServer.Req;
import stubs.shopapi.ShopApiServer.Res;

import static stubs.shopapi.Json.a;
import static stubs.shopapi.Json.arr;
import static stubs.shopapi.Json.b;
import static stubs.shopapi.Json.has;
import static stubs.shopapi.Json.ident;
import static stubs.shopapi.Json.i;
import static stubs.shopapi.Json.in;
import static stubs.shopapi.Json.n;
import static stubs.shopapi.Json.o;
import static stubs.shopapi.Json.obj;
import static stubs.shopapi.Json.ref;
import static stubs.shopapi.Json.res;
import static stubs.shopapi.Json.s;
import static stubs.shopapi.ShopApiServer.fail;

/**
 * Holds purchases, orders, deliveries and payment intents in insertion-ordered maps keyed by ids
 * from ShopApiServer.nextId, and registers every route on the server from the constructor. A
 * purchase's totals are worked out again from its orders, code and credit on each read until
 * complete stores them in settled, after which they stay fixed. complete turns each order into
 * dated deliveries, takes the used credit off the buyer and awards points, while deliveriesOf tops
 * up an active subscription's deliveries whenever it runs. A purchase edit that fails with
 * ApiError puts back deep copies of the purchase and its orders.
 */
final class Checkout {
    private final ShopApiServer s;
    private final Catalogue cat;
    private final Map<Integer, JsonObject> purchases = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> deliveries = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> intents = new LinkedHashMap<>();
    private final List<JsonObject> referralTags = new ArrayList<>();
    private final Map<Integer, int[][]> settled = new LinkedHashMap<>();

    Checkout(ShopApiServer s) {
        this.s = s;
        this.cat = s.catalogue;
        routes();
    }

    boolean hasOrdered(String email) {
        for (JsonObject p : purchases.values()) {
            if ("complete".equals(s(p, "state")) && email != null && email.equalsIgnoreCase(s(p, "email"))) return true;
        }
        return false;
    }

    // ---- purchases ----

    /** The purchase if the request may see it: its signed-in owner, or the guest holding its purchase token. */
    private JsonObject purchase(Req r, int id) {
        JsonObject p = purchases.get(id);
        if (p == null) throw fail(404, "purchase_not_found", "No purchase " + id);
        JsonObject u = s.accounts.user(r);
        String owner = s(p, "owner");
        if (u != null && Accounts.key(u).equals(owner)) return p;
        if (u != null && owner == null && !"complete".equals(s(p, "state")) && Accounts.key(u).equalsIgnoreCase(String.valueOf(s(p, "email")))) {
            p.addProperty("owner", Accounts.key(u));
            return p;
        }
        if (s(p, "token").equals(r.h("x-purchase-token"))) return p;
        throw fail(404, "purchase_not_found", "No purchase " + id);
    }

    private JsonObject purchaser(JsonObject p) {
        return s(p, "owner") == null ? null : s.accounts.users.get(s(p, "owner"));
    }

    private String cardOwner(JsonObject p) {
        return s(p, "owner") != null ? s(p, "owner") : String.valueOf(s(p, "email")).toLowerCase();
    }

    private JsonObject codeOf(JsonObject p) {
        return s(p, "code") == null ? null : cat.codes.get(s(p, "code"));
    }

    List<JsonObject> ordersOf(int purchaseId) {
        return ordersOf(purchases.get(purchaseId));
    }

    /** A copy of the order with the dates of its deliveries (delivery_dates, in order), or null. */
    JsonObject orderCopy(int id) {
        JsonObject order = orders.get(id);
        if (order == null) return null;
        JsonObject copy = order.deepCopy();
        JsonArray dates = new JsonArray();
        for (JsonObject d : deliveriesOf(order)) dates.add(s(d, "delivery_on"));
        copy.add("delivery_dates", dates);
        return copy;
    }

    private List<JsonObject> ordersOf(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : arr(p, "orders")) list.add(orders.get(id.getAsInt()));
        return list;
    }

    private int country(JsonObject order) {
        return has(order, "shipping_address_id") ? i(s.accounts.addresses.get(n(order, "shipping_address_id")), "shipping_country_id", 1)
                : i(order, "country", 1);
    }

    static ApiError orderError(JsonObject order, String base, String title, String message) {
        JsonObject err = o("id", order.get("id"), "order_id", order.get("id"), "customer_title", title, "customer_message", message,
                "customer_params", o("base", base));
        return fail(422, base, message).err("id", order.get("id").getAsString()).err("kind", base).with("order_error", err);
    }

    private void applyOrders(Req r, JsonObject p, JsonObject attrs) {
        if (attrs.has("use_credit")) p.addProperty("use_credit", b(attrs, "use_credit"));
        JsonObject user = obj(attrs, "user_attributes");
        if (s(p, "owner") == null && has(user, "email")) {
            p.addProperty("email", s(user, "email"));
            if (has(user, "full_name")) p.addProperty("full_name", s(user, "full_name"));
        }
        for (JsonElement e : arr(attrs, "orders_attributes")) {
            JsonObject in = e.getAsJsonObject();
            Integer id = in(in, "id");
            JsonObject order;
            if (id != null) {
                order = orders.get(id);
                if (order == null || n(order, "purchase_id") != n(p, "id")) throw fail(422, "order_not_in_purchase",
                        "Order " + id + " is not in this purchase");
                if (b(in, "_destroy")) {
                    p.getAsJsonArray("orders").remove(order.get("id"));
                    orders.remove(id);
                    continue;
                }
            } else {
                if (b(in, "_destroy")) continue;
                order = o("id", s.nextId(), "purchase_id", p.get("id"), "token", s.token(10), "country", p.get("country"),
                        "created_at", Catalogue.now(), "addon_sku_ids", new JsonArray(), "product_type", "OneOff",
                        "duration", 1, "frequency", 0);
                orders.put(order.get("id").getAsInt(), order);
                p.getAsJsonArray("orders").add(order.get("id"));
            }
            updateOrder(r, p, order, in);
        }
        p.addProperty("state", "pending");
        p.remove("pay_requested");
    }

    private void updateOrder(Req r, JsonObject p, JsonObject order, JsonObject in) {
        if (has(in, "shipping_address_attributes")) {
            JsonObject ad = obj(in, "shipping_address_attributes");
            String owner = s(p, "owner") != null ? s(p, "owner") : "purchase:" + p.get("id").getAsInt();
            JsonObject address = has(ad, "id") ? s.accounts.ownedAddress(n(ad, "id"), owner) : s.accounts.address(ad, owner, null);
            order.add("shipping_address_id", address.get("id"));
        }
        int country = country(order);
        if (has(in, "sku_id")) {
            JsonObject sku = cat.sku(n(in, "sku_id"));
            if (cat.isAddon(sku) || !cat.sellable(sku, country)) {
                throw orderError(order, "sku_unavailable", "Product unavailable",
                        s(sku, "name") + " can't be sent to " + s(cat.country(country), "name"));
            }
            order.add("sku_id", sku.get("id"));
        }
        JsonObject sku = has(order, "sku_id") ? cat.sku(n(order, "sku_id")) : null;
        if (in.has("addon_sku_ids")) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : arr(in, "addon_sku_ids")) {
                JsonObject addon = cat.sku(e.getAsInt());
                if (sku != null && !cat.addonsFor(sku, country).contains(addon)) {
                    throw orderError(order, "addon_unavailable", "Extra unavailable", s(addon, "name") + " can't go with " + s(sku, "name"));
                }
                ids.add(addon.get("id"));
            }
            order.add("addon_sku_ids", ids);
        }
        if (has(in, "shipping_option_id")) order.add("shipping_option_id", cat.option(n(in, "shipping_option_id")).get("id"));
        if (has(in, "first_delivery")) order.addProperty("first_delivery", Catalogue.date(s(in, "first_delivery"), "first_delivery").toString());
        for (String k : List.of("gift_message", "shipping_note", "occasion_id", "sku_association_id", "gift_card_image_id", "timeslot_id")) {
            if (in.has(k)) order.add(k, in.get(k));
        }
        JsonObject product = obj(in, "product_attributes");
        if (product.size() > 0 && sku != null) {
            int duration = i(product, "duration", 1), frequency = n(product, "frequency");
            String type = duration == 0 || b(sku, "subscription_only") ? "Subscription" : duration > 1 ? "Bundle" : "OneOff";
            boolean ok = switch (type) {
                case "Subscription" -> b(sku, "subscription") && Json.contains(arr(cat.config, "subscription_frequencies"), frequency);
                case "Bundle" -> b(sku, "bundles")
                        && (b(sku, "bundle_only") ? duration == i(sku, "duration", 3) : List.of(3, 6, 12).contains(duration));
                default -> !b(sku, "bundle_only");
            };
            if (!ok) throw orderError(order, "product_type_unavailable", "Option unavailable", s(sku, "name") + " can't be ordered that way");
            order.addProperty("product_type", type);
            order.addProperty("duration", type.equals("Subscription") ? 0 : duration);
            order.addProperty("frequency", type.equals("OneOff") ? 0 : frequency == 0 ? 28 : frequency);
            order.addProperty("lily_free", b(product, "lily_free"));
        }
        if (has(order, "shipping_option_id") && has(order, "first_delivery") && sku != null) checkDate(order, sku);
        if (has(order, "shipping_note") && has(order, "shipping_option_id")
                && s(order, "shipping_note").length() > i(cat.option(n(order, "shipping_option_id")), "note_length", 150)) {
            throw orderError(order, "note_too_long", "Note too long", "The delivery note is longer than this delivery allows");
        }
    }

    private void checkDate(JsonObject order, JsonObject sku) {
        int country = country(order);
        JsonObject opt = cat.option(n(order, "shipping_option_id"));
        LocalDate d = LocalDate.parse(s(order, "first_delivery"));
        String postcode = has(order, "shipping_address_id") ? s(s.accounts.addresses.get(n(order, "shipping_address_id")), "postcode") : null;
        if (n(opt, "country") != country) {
            throw orderError(order, "shipping_option_unavailable", "Delivery unavailable",
                    s(opt, "name") + " doesn't deliver to " + s(cat.country(country), "name"));
        }
        JsonObject replacement = cat.replacement(opt, sku, country, d, postcode);
        if (replacement != null) order.add("shipping_option_id", replacement.get("id"));
        if (replacement == null && !cat.available(opt, sku, country, d, postcode) || !cat.inStock(sku, country, d)) {
            throw orderError(order, "past_cutoff", "Date unavailable", s(sku, "name") + " can't be delivered by " + s(opt, "name") + " on " + d);
        }
    }

    /** Costs of one order in pennies: goods (product and extras) and shipping for all its paid deliveries. */
    private int[] costs(JsonObject order) {
        if (!has(order, "sku_id")) return new int[]{0, 0};
        int country = country(order);
        JsonObject sku = cat.sku(n(order, "sku_id"));
        int goods = cat.orderPrice(sku, s(order, "product_type"), i(order, "duration", 1), country);
        for (JsonElement id : arr(order, "addon_sku_ids")) goods += Math.max(0, cat.price(cat.sku(id.getAsInt()), country));
        int shipping = 0;
        if (has(order, "shipping_option_id")) {
            JsonObject opt = cat.option(n(order, "shipping_option_id"));
            JsonObject later = b(opt, "first_delivery_only") ? cat.standardOption(sku, country) : opt;
            shipping = n(opt, "price") + ("Bundle".equals(s(order, "product_type"))
                    ? (i(order, "duration", 1) - 1) * n(later == null ? opt : later, "price") : 0);
        }
        return new int[]{goods, shipping};
    }

    /**
     * Totals of the purchase per order: [pre-discount, discount, credit, total, reward points]; the last row sums them.
     * Each order after the first takes its market's multi-order discount off its goods, besides any code.
     */
    private int[][] totals(JsonObject p) {
        if (settled.containsKey(n(p, "id"))) return settled.get(n(p, "id"));
        List<JsonObject> list = ordersOf(p);
        int[][] t = new int[list.size() + 1][5];
        JsonObject code = codeOf(p);
        String currency = s(p, "currency");
        int credit = b(p, "use_credit") ? s.accounts.credit(purchaser(p), currency) : 0;
        int amountLeft = code != null && has(code, "amount") ? i(obj(code, "amount"), currency, 0) : 0;
        for (int n = 0; n < list.size(); n++) {
            JsonObject order = list.get(n);
            int[] c = costs(order);
            int base = c[0];
            JsonArray range = arr(code, "delivery_number_range");
            if (range.size() == 2 && "Bundle".equals(s(order, "product_type"))) {
                int duration = i(order, "duration", 1);
                base = c[0] * Math.max(0, Math.min(range.get(1).getAsInt(), duration) - range.get(0).getAsInt() + 1) / duration;
            }
            int discount = code == null ? 0 : has(code, "amount") ? Math.min(amountLeft, base) : cat.discountOn(code, base, currency);
            if (code != null && has(code, "amount")) amountLeft -= discount;
            if (n > 0) discount += Math.min(i(cat.country(country(order)), "multi_order_discount_pennies", 0), c[0] - discount);
            int used = Math.min(credit, c[0] - discount);
            credit -= used;
            boolean dbl = has(order, "sku_id") && b(cat.sku(n(order, "sku_id")), "double_points");
            t[n] = new int[]{c[0] + c[1], discount, used, c[0] + c[1] - discount - used, (c[0] - discount) / 100 * (dbl ? 2 : 1)};
            for (int k = 0; k < 5; k++) t[list.size()][k] += t[n][k];
        }
        return t;
    }

    private void validate(JsonObject p) {
        if ("complete".equals(s(p, "state"))) throw fail(422, "purchase_complete", "This purchase is already complete");
        if (arr(p, "orders").isEmpty()) throw fail(422, "purchase_empty", "The basket is empty");
        if (s(p, "email") == null) throw fail(422, "email_missing", "An email address is needed to order");
        for (JsonObject order : ordersOf(p)) {
            for (String k : List.of("sku_id", "shipping_option_id", "first_delivery", "shipping_address_id")) {
                if (!has(order, k)) throw orderError(order, "order_incomplete", "Order incomplete",
                        "The order needs a " + k.replace("_id", "").replace('_', ' '));
            }
            checkDate(order, cat.sku(n(order, "sku_id")));
            JsonObject ad = s.accounts.addresses.get(n(order, "shipping_address_id"));
            if (b(cat.option(n(order, "shipping_option_id")), "phone_required")
                    && (s(ad, "phone_number") == null || s(ad, "phone_number").isBlank())) {
                throw orderError(order, "phone_number_missing", "Phone number needed", "This delivery needs the recipient's phone number");
            }
        }
        if (s(p, "code") != null) cat.checkCode(s(p, "code"), i(p, "country", 1), s(p, "email"));
    }

    private JsonObject intent(JsonObject p, String method, boolean storeCard) {
        int id = s.nextId();
        // The ids are "pi_" plus the server's sequential id, and the secret only adds a short
        // token, whereas Stripe issues random ids; the status here is only ever
        // requires_payment_method or succeeded, whereas a Stripe intent also passes through states
        // such as requires_confirmation, requires_action or processing.
        JsonObject intent = o("id", id, "stripe_id", "pi_" + id, "purchase_id", p.get("id"), "client_secret", "pi_" + id + "_secret_" + s.token(8),
                "status", b(p, "paid") ? "succeeded" : "requires_payment_method", "amount", totals(p)[arr(p, "orders").size()][3],
                "payment_method", method, "store_card", storeCard);
        intents.put(id, intent);
        p.addProperty("payment_client_secret", s(intent, "client_secret"));
        p.addProperty("state", "payment");
        return intent;
    }

    void markPaid(int purchaseId) {
        JsonObject p = purchases.get(purchaseId);
        if (p == null) throw new IllegalArgumentException("No purchase " + purchaseId);
        p.addProperty("paid", true);
        for (JsonObject intent : intents.values()) if (n(intent, "purchase_id") == purchaseId) intent.addProperty("status", "succeeded");
        // Once the buyer's pay went out, the settled payment completes the purchase and the channel says so (Stripe's
        // notice to the shop after its confirmation, in the new checkout).
        if (b(p, "pay_requested")) {
            complete(p);
            announce(p);
        }
    }

    void markPaymentFailed(int purchaseId) {
        JsonObject p = purchases.get(purchaseId);
        if (p == null) throw new IllegalArgumentException("No purchase " + purchaseId);
        if (b(p, "pay_requested")) announce(p);
    }

    /** Tells the buyer's realtime channel how the pay or finalize request ended: complete, or the payment failed. */
    private void announce(JsonObject p) {
        if ("complete".equals(s(p, "state"))) {
            s.publish(s(p, "email"), "purchase_complete", o("id", p.get("id"),
                    "data", o("id", s(p, "id"), "type", "purchases", "attributes", o("state", "complete"))));
        } else {
            s.publish(s(p, "email"), "purchase_payment_failed", o("id", p.get("id"), "order_error", o("purchase_id", p.get("id"),
                    "customer_title", "Payment incomplete", "customer_message", "The payment hasn't gone through",
                    "customer_params", o("base", "payment_failed"))));
        }
    }

    private void complete(JsonObject p) {
        if ("complete".equals(s(p, "state"))) return;
        int[][] t = totals(p);
        settled.put(n(p, "id"), t);
        List<JsonObject> list = ordersOf(p);
        JsonObject user = purchaser(p);
        LocalDate lastDelivery = LocalDate.now();
        for (int n = 0; n < list.size(); n++) {
            JsonObject order = list.get(n);
            order.addProperty("total_cost_pennies", t[n][3]);
            order.addProperty("total_cost_pre_discount_pennies", t[n][0]);
            order.addProperty("discount_pennies", t[n][1]);
            order.addProperty("credit_pennies", t[n][2]);
            order.addProperty("reward_points", t[n][4]);
            order.addProperty("product_id", s.nextId());
            order.addProperty("product_state", "active");
            order.add("deliveries", new JsonArray());
            int count = "Bundle".equals(s(order, "product_type")) ? i(order, "duration", 1) : 1;
            LocalDate d = LocalDate.parse(s(order, "first_delivery"));
            for (int k = 0; k < count; k++) {
                addDelivery(order, d, k == 0 ? n(order, "shipping_option_id") : laterOption(order));
                d = nextDate(order, d.plusDays(i(order, "frequency", 28)));
            }
            if (LocalDate.parse(s(order, "first_delivery")).isAfter(lastDelivery)) lastDelivery = LocalDate.parse(s(order, "first_delivery"));
        }
        if (user != null) s.accounts.addCredit(user, s(p, "currency"), -t[list.size()][2]);
        s.accounts.awardPoints(String.valueOf(s(p, "email")), t[list.size()][4], lastDelivery);
        JsonObject code = codeOf(p);
        if (code != null && b(code, "single_use")) code.addProperty("used", true);
        if (has(p, "card_id") && b(p, "store_card") && user != null) s.accounts.cards.get(n(p, "card_id")).addProperty("temporary", false);
        if (user == null) {
            JsonObject guest = s.accounts.guestAccount(s(p, "full_name"), s(p, "email"));
            if (s(guest, "password") == null) p.addProperty("password_reset_token", s(guest, "reset_token"));
        }
        p.addProperty("state", "complete");
        p.addProperty("completed_at", Catalogue.now());
    }

    // ---- documents ----

    private static Set<String> includes(Req r) {
        Set<String> set = new LinkedHashSet<>();
        if (r.q("include") != null) for (String x : r.q("include").split(",")) if (!x.isBlank()) set.add(x.trim());
        return set;
    }

    private static boolean inc(Set<String> set, String path) {
        for (String x : set) if (x.equals(path) || x.startsWith(path + ".")) return true;
        return false;
    }

    private static String productResourceType(JsonObject order) {
        return switch (s(order, "product_type")) {
            case "Bundle" -> "bundles";
            case "Subscription" -> "subscriptions";
            default -> "one_offs";
        };
    }

    private JsonObject orderRels(JsonObject order) {
        JsonObject rel = new JsonObject();
        if (has(order, "product_id")) rel.add("product", ref(order.get("product_id"), productResourceType(order)));
        if (has(order, "shipping_address_id")) rel.add("shipping_address", ref(order.get("shipping_address_id"), "addresses"));
        if (has(order, "shipping_option_id")) rel.add("shipping_option", ref(order.get("shipping_option_id"), "shipping_options"));
        if (has(order, "sku_id")) rel.add("sku", ref(order.get("sku_id"), "skus"));
        List<JsonObject> addons = new ArrayList<>();
        for (JsonElement id : arr(order, "addon_sku_ids")) addons.add(ident(id, "skus"));
        if (!addons.isEmpty()) rel.add("addon_sku", o("data", addons.get(0)));
        rel.add("addon_skus", o("data", a(addons)));
        return rel;
    }

    private JsonArray media(Req r, JsonArray skuIds) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : skuIds) {
            list.add(o("media_type", "image", "url", cat.image(r, "sku-" + id.getAsString()), "ratio_width", 1, "ratio_height", 1,
                    "tags_android", new JsonArray(), "tags_ios", new JsonArray(), "tags_web", new JsonArray(), "combination", false));
        }
        return a(list);
    }

    private Res purchaseRes(Req r, JsonObject p, int status) {
        int[][] t = totals(p);
        List<JsonObject> list = ordersOf(p);
        Set<String> inc = includes(r);
        JsonObject code = codeOf(p);
        String state = s(p, "state"), currency = s(p, "currency");
        List<JsonObject> included = new ArrayList<>();
        if (code != null && inc(inc, "code")) {
            included.add(res(code.get("id"), "codes", cat.codeAttributes(code, currency)));
        }
        Map<String, JsonObject> related = new LinkedHashMap<>();
        List<JsonObject> refs = new ArrayList<>();
        for (int n = 0; n < list.size(); n++) {
            JsonObject order = list.get(n);
            refs.add(ident(order.get("id"), "orders"));
            JsonArray addonIds = arr(order, "addon_sku_ids");
            JsonObject at = o("shipping_address_id", order.get("shipping_address_id"), "shipping_option_id", order.get("shipping_option_id"),
                    "first_delivery", s(order, "first_delivery"), "created_at", s(order, "created_at"), "product_type", s(order, "product_type"),
                    "gift_message", s(order, "gift_message"), "shipping_note", s(order, "shipping_note"), "sku_id", order.get("sku_id"),
                    "addon_sku_id", addonIds.isEmpty() ? null : addonIds.get(0), "addon_sku_ids", addonIds, "occasion_id", order.get("occasion_id"),
                    "use_credit", b(p, "use_credit"), "currency", currency, "state", state, "token", s(order, "token"),
                    "total_cost_pennies", t[n][3], "total_cost_pre_discount_pennies", t[n][0], "total_discounted_pennies", t[n][1],
                    "total_credit_pennies", t[n][2], "product_duration", order.get("duration"), "product_frequency", order.get("frequency"),
                    "product_lily_free", b(order, "lily_free"), "gift_card_image_id", order.get("gift_card_image_id"),
                    "sku_association_id", order.get("sku_association_id"), "timeslot_id", order.get("timeslot_id"),
                    "subscription_sku_amount_pennies", "Subscription".equals(s(order, "product_type")) ? costs(order)[0] : null,
                    "sku_media", media(r, has(order, "sku_id") ? a(List.of(order.get("sku_id"))) : new JsonArray()),
                    "addon_sku_media", media(r, addonIds), "is_self_purchase", false, "is_sensitive", false,
                    "reward_points", t[n][4], "total_loyalty_points", t[n][4],
                    "discounts", code == null || t[n][1] == 0 ? a(List.of()) : a(List.of(o("code", s(code, "code"), "nearest_application_message", "",
                            "removable", true, "campaign_description", String.valueOf(s(code, "description")), "referral", false))));
            if (inc(inc, "orders")) included.add(res(order.get("id"), "orders", at, orderRels(order)));
            if (inc.contains("orders.shipping_address") && has(order, "shipping_address_id")) {
                JsonObject ad = Accounts.addressJson(s.accounts.addresses.get(n(order, "shipping_address_id")));
                related.put("a" + ad.get("id"), res(ad.get("id"), "addresses", ad));
            }
            if (inc.contains("orders.shipping_option") && has(order, "shipping_option_id")) {
                JsonObject opt = cat.option(n(order, "shipping_option_id"));
                related.put("o" + opt.get("id"), res(opt.get("id"), "shipping_options", optionAttributes(opt)));
            }
            List<JsonElement> skuIds = new ArrayList<>();
            if (inc.contains("orders.sku") && has(order, "sku_id")) skuIds.add(order.get("sku_id"));
            if (inc.contains("orders.addon_skus") || inc.contains("orders.addon_sku")) addonIds.forEach(skuIds::add);
            for (JsonElement id : skuIds) {
                JsonObject sku = cat.sku(id.getAsInt());
                related.put("s" + id, res(id, "skus", cat.skuAttributes(sku, country(order))));
            }
        }
        included.addAll(related.values());
        int sum = list.size();
        JsonObject attrs = o("created_at", s(p, "created_at"), "total_cost_pennies", t[sum][3], "total_cost_pre_discount_pennies", t[sum][0],
                "use_credit", b(p, "use_credit"), "state", state, "currency", currency, "credited_pennies", t[sum][2],
                "credited_currency", currency, "locale", s(p, "locale"), "payment_client_secret", s(p, "payment_client_secret"),
                "client_secret", s(p, "payment_client_secret"), "password_reset_token", s(p, "password_reset_token"), "source", "android",
                "total_loyalty_points", t[sum][4], "reward_points", t[sum][4]);
        JsonObject rels = o("orders", o("data", a(refs)), "code", code == null ? o() : ref(code.get("id"), "codes"),
                "gift_vouchers", o("data", new JsonArray()), "gift_voucher_redemptions", o("data", new JsonArray()));
        JsonObject doc = o("data", res(p.get("id"), "purchases", attrs, rels),
                "included", a(included), "headers", o("http_x_purchase_token", s(p, "token")));
        return new Res(status, doc).header("HTTP_X_PURCHASE_TOKEN", s(p, "token"));
    }

    private JsonObject optionAttributes(JsonObject opt) {
        int country = i(opt, "country", 1);
        int pennies = n(opt, "price");
        JsonArray collections = arr(opt, "collections");
        return o("name", s(opt, "name"), "description", s(opt, "description"), "price", String.format("%d.%02d", pennies / 100, pennies % 100),
                "price_pennies", pennies, "price_currency", cat.currency(country), "collection_id", collections.isEmpty() ? null : collections.get(0),
                "shipping_method_id", opt.get("id"), "method_name", s(opt, "carrier"), "note_length", opt.get("note_length"),
                "delivery_pill", s(opt, "pill"), "gift_card_editable", true, "show_gift_card_fields", true,
                "phone_number_required", b(opt, "phone_required"), "show_phone_number_field", b(opt, "show_phone"),
                "country", s(cat.country(country), "code").toUpperCase(), "shipping_country_id", country);
    }

    // ---- orders after purchase ----

    private int laterOption(JsonObject order) {
        JsonObject opt = cat.option(n(order, "shipping_option_id"));
        JsonObject later = b(opt, "first_delivery_only") ? cat.standardOption(cat.sku(n(order, "sku_id")), country(order)) : null;
        return n(later == null ? opt : later, "id");
    }

    /** The first day on or after `from` the order's later deliveries can come (the option's weekdays, shop open). */
    private LocalDate nextDate(JsonObject order, LocalDate from) {
        JsonObject opt = cat.option(laterOption(order));
        LocalDate d = from;
        for (int n = 0; n < 14
                && (!Json.contains(arr(opt, "days"), d.getDayOfWeek().getValue()) || cat.closed(country(order), d)); n++) d = d.plusDays(1);
        return d;
    }

    private JsonObject addDelivery(JsonObject order, LocalDate d, int optionId) {
        JsonObject del = o("id", s.nextId(), "order_id", order.get("id"), "delivery_on", d.toString(), "shipping_option_id", optionId,
                "delivery_message", s(order, "gift_message"));
        deliveries.put(del.get("id").getAsInt(), del);
        order.getAsJsonArray("deliveries").add(del.get("id"));
        return del;
    }

    private List<JsonObject> deliveriesOf(JsonObject order) {
        if ("Subscription".equals(s(order, "product_type")) && "active".equals(s(order, "product_state"))) {
            // A subscription keeps two deliveries scheduled ahead.
            LocalDate today = cat.today(country(order));
            while (true) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : arr(order, "deliveries")) list.add(deliveries.get(id.getAsInt()));
                long ahead = list.stream().filter(d -> !LocalDate.parse(s(d, "delivery_on")).isBefore(today)).count();
                if (ahead >= 2) break;
                LocalDate last = list.isEmpty() ? today : LocalDate.parse(s(list.get(list.size() - 1), "delivery_on"));
                addDelivery(order, nextDate(order, last.plusDays(i(order, "frequency", 28))), laterOption(order));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : arr(order, "deliveries")) list.add(deliveries.get(id.getAsInt()));
        list.sort((x, y) -> s(x, "delivery_on").compareTo(s(y, "delivery_on")));
        return list;
    }

    private String deliveryState(JsonObject order, JsonObject d) {
        LocalDate day = LocalDate.parse(s(d, "delivery_on")), today = cat.today(country(order));
        if ("cancelled".equals(s(order, "product_state"))) return "cancelled";
        if (day.isBefore(today)) return "delivered";
        if (day.equals(today)) return "shipped";
        if ("paused".equals(s(order, "product_state"))) return "paused";
        return ZonedDateTime.now(cat.zone(country(order))).isBefore(cat.cutoff(cat.option(n(d, "shipping_option_id")), country(order), day))
                ? "pending" : "billed";
    }

    private String productState(JsonObject order) {
        String state = s(order, "product_state");
        if (!"active".equals(state) || "Subscription".equals(s(order, "product_type"))) return state;
        for (JsonObject d : deliveriesOf(order)) if (!"delivered".equals(deliveryState(order, d))) return "active";
        return "complete";
    }

    private JsonObject deliveryJson(Req r, JsonObject order, JsonObject d) {
        String state = deliveryState(order, d);
        JsonObject sku = cat.sku(n(order, "sku_id"));
        return o("id", d.get("id"), "delivery_on", s(d, "delivery_on"), "state", state, "is_editable", "pending".equals(state),
                "delivery_message", s(d, "delivery_message"), "shipping_option_id", d.get("shipping_option_id"),
                "shipping_address_id", order.get("shipping_address_id"),
                "tracked_number", state.equals("shipped") || state.equals("delivered") ? "TRK" + d.get("id").getAsInt() : null,
                "sku_attributes", o("id", sku.get("id"), "name", s(sku, "name"), "image_url", cat.image(r, "sku-" + sku.get("id").getAsString()),
                        "is_selected", true));
    }

    private JsonObject ownOrder(Req r, int id) {
        JsonObject u = s.accounts.requireUser(r);
        JsonObject order = orders.get(id);
        if (order == null || !has(order, "product_id") || !Accounts.key(u).equals(s(purchases.get(n(order, "purchase_id")), "owner"))) {
            throw fail(404, "order_not_found", "No order " + id);
        }
        return order;
    }

    private JsonObject orderData(Req r, JsonObject order) {
        JsonObject p = purchases.get(n(order, "purchase_id"));
        JsonObject code = codeOf(p);
        List<JsonObject> dels = deliveriesOf(order);
        int count = Math.max(1, "Bundle".equals(s(order, "product_type")) ? i(order, "duration", 1) : 1);
        JsonObject next = null;
        for (JsonObject d : dels) {
            String st = deliveryState(order, d);
            if (next == null && !st.equals("delivered") && !st.equals("cancelled")) {
                JsonObject opt = cat.option(n(d, "shipping_option_id"));
                next = deliveryJson(r, order, d);
                next.add("gift_card", o("message", s(d, "delivery_message"), "card_image_id", order.get("gift_card_image_id"),
                        "card_image_url", has(order, "gift_card_image_id") ? cat.image(r, "card-" + order.get("gift_card_image_id").getAsString())
                                : null));
                next.addProperty("total_cost_pennies", n(order, "total_cost_pennies") / count);
                next.addProperty("total_cost_pre_discount_pennies", n(order, "total_cost_pre_discount_pennies") / count);
                next.addProperty("discount_pennies", n(order, "discount_pennies") / count);
                next.addProperty("credited_pennies", n(order, "credit_pennies") / count);
                next.addProperty("shipping_cost_pennies", n(opt, "price"));
                next.addProperty("currency", s(p, "currency"));
                next.addProperty("created_at", s(order, "created_at"));
            }
        }
        JsonArray addonIds = arr(order, "addon_sku_ids");
        JsonObject at = o("addon_sku_id", addonIds.isEmpty() ? null : addonIds.get(0), "addon_sku_ids", addonIds,
                "addon_sku_media", media(r, addonIds), "sku_media", media(r, a(List.of(order.get("sku_id")))),
                "code_attributes", code == null ? null : o("code", s(code, "code"), "delivery_number_range", arr(code, "delivery_number_range")),
                "created_at", s(order, "created_at"), "currency", s(p, "currency"),
                "current_delivery", o("currency", s(p, "currency"), "total_cost_pennies", n(order, "total_cost_pennies") / count,
                        "total_cost_pre_discount_pennies", n(order, "total_cost_pre_discount_pennies") / count),
                "delivery_weekday", LocalDate.parse(s(order, "first_delivery")).getDayOfWeek().getValue(),
                "discounts", code == null ? a(List.of()) : a(List.of(o("code", s(code, "code"), "campaign_description", s(code, "description"),
                        "nearest_application_message", "", "removable", false))),
                "first_delivery", s(order, "first_delivery"), "gift_card_image_id", order.get("gift_card_image_id"),
                "gift_message", s(order, "gift_message"), "next_upcoming_delivery", next, "product_type", s(order, "product_type"),
                "purchase_id", p.get("id"), "shipping_address_id", order.get("shipping_address_id"), "shipping_option_id",
                        order.get("shipping_option_id"),
                "sku_id", order.get("sku_id"), "state", "complete", "token", s(order, "token"),
                "total_cost_pennies", order.get("total_cost_pennies"), "total_cost_pre_discount_pennies",
                        order.get("total_cost_pre_discount_pennies"),
                "use_credit", b(p, "use_credit"), "flow", "android");
        return res(order.get("id"), "orders", at, orderRels(order));
    }

    private void orderIncluded(Req r, JsonObject order, Set<String> inc, Map<String, JsonObject> out) {
        int country = country(order);
        if (inc(inc, "product")) {
            List<JsonObject> delRefs = new ArrayList<>();
            LocalDate today = cat.today(country);
            boolean scheduled = r.qb("include_scheduled_deliveries");
            boolean pastNext = false;
            for (JsonObject d : deliveriesOf(order)) {
                if (pastNext && !scheduled) break;
                pastNext |= !LocalDate.parse(s(d, "delivery_on")).isBefore(today);
                delRefs.add(ident(d.get("id"), "deliveries"));
                if (inc.contains("product.deliveries")) {
                    out.put("deliveries" + d.get("id"), res(d.get("id"), "deliveries", deliveryJson(r, order, d)));
                }
            }
            LocalDate nextOn = null;
            for (JsonObject d : deliveriesOf(order)) {
                if (nextOn == null && "pending".equals(deliveryState(order, d))) nextOn = LocalDate.parse(s(d, "delivery_on"));
            }
            out.put("product" + order.get("product_id"), res(order.get("product_id"), productResourceType(order),
                    o("state", productState(order), "frequency", order.get("frequency"), "duration", order.get("duration"),
                            "deliveries_count", deliveriesOf(order).size(), "next_delivery", nextOn == null ? null : nextOn.toString(),
                            "paused_at", s(order, "paused_at"), "lily_free", b(order, "lily_free")),
                    o("deliveries", o("data", a(delRefs)))));
        }
        if (inc(inc, "shipping_address")) {
            JsonObject ad = Accounts.addressJson(s.accounts.addresses.get(n(order, "shipping_address_id")));
            out.put("addresses" + ad.get("id"), res(ad.get("id"), "addresses", ad));
        }
        if (inc(inc, "shipping_option")) {
            JsonObject opt = cat.option(n(order, "shipping_option_id"));
            String id = opt.get("id").getAsString();
            out.put("shipping_options" + id, res(id, "shipping_options", optionAttributes(opt),
                    o("shipping_method", ref(id, "shipping_methods"))));
            if (inc(inc, "shipping_option.shipping_method")) {
                out.put("shipping_methods" + id, res(id, "shipping_methods", o("display_name", s(opt, "name"),
                                "description", s(opt, "description"), "note_length", opt.get("note_length"),
                                "show_phone_number_field", b(opt, "show_phone"), "phone_number_required", b(opt, "phone_required"),
                                "show_gift_card_fields", true),
                        o("carrier", ref(id, "carriers"), "shipping_country", ref(opt.get("country"), "shipping_countries"))));
            }
            if (inc.contains("shipping_option.shipping_method.carrier")) {
                out.put("carriers" + id, res(id, "carriers", o("name", s(opt, "carrier"))));
            }
            if (inc.contains("shipping_option.shipping_method.shipping_country")) {
                JsonObject c = cat.country(i(opt, "country", 1));
                out.put("shipping_countries" + c.get("id"),
                        res(c.get("id"), "shipping_countries",
                        o("name", s(c, "name"), "code", s(c, "code"), "currency_code", s(c, "currency"), "emoji", s(c, "emoji"))));
            }
        }
        List<JsonElement> skuIds = new ArrayList<>();
        if (inc(inc, "sku")) skuIds.add(order.get("sku_id"));
        if (inc(inc, "addon_sku") || inc(inc, "addon_skus")) arr(order, "addon_sku_ids").forEach(skuIds::add);
        for (JsonElement id : skuIds) {
            JsonObject sku = cat.sku(id.getAsInt());
            String sid = id.getAsString();
            out.put("skus" + sid, res(sid, "skus", cat.skuAttributes(sku, country),
                    o("collection", ref(sku.get("collection"), "collections"),
                            "bouquet_images", o("data", a(List.of(ident(sid, "bouquet_images")))))));
            if (inc.contains("sku.collection")) {
                out.put("collections" + sku.get("collection"),
                        res(sku.get("collection"), "collections", o("name", cat.collectionName(n(sku, "collection")))));
            }
            if (inc.contains("sku.bouquet_images")) {
                String url = cat.image(r, "sku-" + sid);
                JsonObject size = o("x1", url, "x2", url);
                out.put("bouquet_images" + sid, res(sid, "bouquet_images", o("urls", o("android_main", size,
                        "android_thumb", size, "android_carousel", size, "android_upsell", size, "website_small", size, "website_medium", size))));
            }
        }
    }

    private JsonObject orderDoc(Req r, JsonObject order) {
        Map<String, JsonObject> inc = new LinkedHashMap<>();
        orderIncluded(r, order, includes(r), inc);
        return o("data", orderData(r, order), "included", a(inc.values()));
    }

    // ---- routes ----

    private void routes() {
        s.on("POST", "/api/v3/purchases", r -> {
            JsonObject u = s.accounts.user(r);
            int country = r.country();
            JsonObject p = o("id", s.nextId(), "token", s.token(16), "owner", u == null ? null : Accounts.key(u),
                    "email", u != null ? s(u, "email") : r.h("X-User-Email"), "full_name", u == null ? null : s(u, "full_name"),
                    "use_credit", false, "state", "pending", "created_at", Catalogue.now(),
                    "locale", r.locale(), "country", country, "currency", cat.currency(country), "orders", new JsonArray());
            applyOrders(r, p, obj(obj(r.body, "data"), "attributes"));
            purchases.put(p.get("id").getAsInt(), p);
            return purchaseRes(r, p, 201);
        });
        s.on("GET", "/api/v3/purchases/(\\d+)", r -> purchaseRes(r, purchase(r, r.p(1)), 200));
        s.on("PUT", "/api/v3/purchases/(\\d+)", r -> {
            JsonObject p = purchase(r, r.p(1));
            if ("complete".equals(s(p, "state"))) throw fail(422, "purchase_complete", "This purchase is already complete");
            JsonObject before = p.deepCopy();
            Map<Integer, JsonObject> ordersBefore = new LinkedHashMap<>();
            for (JsonObject order : ordersOf(p)) ordersBefore.put(n(order, "id"), order.deepCopy());
            try {
                applyOrders(r, p, obj(obj(r.body, "data"), "attributes"));
            } catch (ApiError e) {
                // A refused change leaves the purchase as it was.
                for (JsonObject order : ordersOf(p)) if (!ordersBefore.containsKey(n(order, "id"))) orders.remove(n(order, "id"));
                orders.putAll(ordersBefore);
                purchases.put(r.p(1), before);
                throw e;
            }
            return purchaseRes(r, p, 200);
        });
        s.on("PUT", "/api/\\d{4}-\\d{2}-\\d{2}/purchases/(\\d+)/(add_code|remove_code)/([^/]+)", r -> {
            JsonObject p = purchase(r, r.p(1));
            if ("complete".equals(s(p, "state"))) throw fail(422, "purchase_complete", "This purchase is already complete");
            if (r.ps(2).equals("add_code")) {
                JsonObject code = cat.checkCode(r.ps(3), i(p, "country", 1), s(p, "email"));
                if (b(code, "credit")) throw fail(422, "code_is_credit", "This code adds credit to an account").err("secondary_code",
                        "creditCombined");
                if (b(p, "use_credit") && !Catalogue.combinable(code)) throw fail(422, "credit_combined",
                        "The code " + s(code, "code") + " can't be used with credit").err("secondary_code", "creditCombined");
                p.addProperty("code", s(code, "code"));
            } else {
                if (!r.ps(3).equalsIgnoreCase(String.valueOf(s(p, "code")))) throw fail(422, "code_not_applied",
                        "The code " + r.ps(3) + " isn't on this purchase");
                p.remove("code");
            }
            p.addProperty("state", "pending");
            return purchaseRes(r, p, 200);
        });
        s.on("POST", "/api/v3/purchases/(\\d+)/validate", r -> {
            JsonObject p = purchase(r, r.p(1));
            validate(p);
            JsonObject cc = obj(obj(obj(r.body, "data"), "attributes"), "credit_card_attributes");
            if (has(cc, "id")) s.accounts.ownedCard(n(cc, "id"), cardOwner(p));
            return purchaseRes(r, p, 200);
        });
        s.on("PUT", "/api/v3/purchases/(\\d+)/(pay|initiate_payment)", r -> {
            JsonObject p = purchase(r, r.p(1));
            if ("complete".equals(s(p, "state"))) {
                if (r.ps(2).equals("pay")) announce(p);
                return purchaseRes(r, p, 200);
            }
            validate(p);
            JsonObject attrs = obj(obj(r.body, "data"), "attributes");
            JsonObject cc = obj(attrs, "credit_card_attributes");
            if (has(cc, "id")) {
                p.add("card_id", s.accounts.ownedCard(n(cc, "id"), cardOwner(p)).get("id"));
                p.addProperty("store_card", b(cc, "store_card") || b(attrs, "store_card"));
            }
            String method = has(cc, "payment_method") ? s(cc, "payment_method") : has(attrs, "payment_method") ? s(attrs, "payment_method") : "card";
            int total = totals(p)[arr(p, "orders").size()][3];
            if (r.ps(2).equals("pay")) p.addProperty("pay_requested", true);
            if (total == 0 && r.ps(2).equals("pay")) {
                complete(p);
            } else {
                intent(p, method.toLowerCase(), b(p, "store_card"));
                if (b(p, "paid") && b(p, "pay_requested")) complete(p);
            }
            if (r.ps(2).equals("pay")) announce(p);
            return purchaseRes(r, p, 200);
        });
        s.on("PUT", "/api/v3/purchases/(\\d+)/confirm", r -> {
            JsonObject p = purchase(r, r.p(1));
            String stripeId = s(obj(obj(obj(r.body, "data"), "attributes"), "stripe_payment_intent_attributes"), "stripe_id");
            JsonObject intent = null;
            // No id (the app continues so when Stripe's activity returns without data): the purchase's latest intent.
            for (JsonObject x : intents.values()) {
                if ((stripeId == null || stripeId.isEmpty() || s(x, "stripe_id").equals(stripeId)) && n(x, "purchase_id") == r.p(1)) intent = x;
            }
            if (intent == null) throw fail(422, "payment_intent_unknown", "No payment " + stripeId + " for this purchase");
            p.addProperty("pay_requested", true);
            if ("succeeded".equals(s(intent, "status"))) complete(p);
            announce(p);
            return purchaseRes(r, p, 200);
        });
        s.on("POST", "/api/2024-04-26/checkout/stripe-payment-intents", r -> {
            JsonObject p = purchase(r, n(r.body, "purchase_id"));
            validate(p);
            String method = s(r.body, "payment_method") == null ? "card" : s(r.body, "payment_method");
            JsonObject intent = intent(p, method, b(r.body, "store_card"));
            return new Res(201, o("id", intent.get("id"), "client_secret", s(intent, "client_secret"), "status", s(intent, "status")));
        });
        s.on("PUT", "/api/2024-04-26/checkout/stripe-payment-intents/(\\d+)/finalize", r -> {
            JsonObject intent = intents.get(r.p(1));
            if (intent == null) throw fail(404, "payment_intent_not_found", "No payment intent " + r.p(1));
            JsonObject p = purchase(r, n(intent, "purchase_id"));
            if (i(r.body, "purchase_id", n(p, "id")) != n(p, "id")) throw fail(422, "purchase_mismatch", "The intent belongs to another purchase");
            int total = totals(p)[arr(p, "orders").size()][3];
            if (has(r.body, "amount") && n(r.body, "amount") != total) throw fail(422, "amount_mismatch",
                    "The amount doesn't match the purchase total " + total);
            p.addProperty("pay_requested", true);
            p.addProperty("store_card", b(r.body, "store_card"));
            // The app finalizes before Stripe's SDK confirms: an unsettled intent waits for markPaid.
            if ("succeeded".equals(s(intent, "status"))) {
                complete(p);
                announce(p);
            }
            return o("id", intent.get("id"), "status", s(intent, "status"), "purchase_state", s(p, "state"));
        });
        s.on("GET", "/api/v2/orders", r -> {
            JsonObject u = s.accounts.requireUser(r);
            String filter = r.q("filter[order_api_state]");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : orders.values()) {
                if (!has(order, "product_id") || !Accounts.key(u).equals(s(purchases.get(n(order, "purchase_id")), "owner"))) continue;
                boolean active = List.of("active", "paused").contains(productState(order));
                if (filter == null || filter.equals(active ? "active" : "inactive")) list.add(order);
            }
            boolean desc = !"asc".equals(r.q("page[sort]"));
            list.sort((x, y) -> (desc ? -1 : 1) * Integer.compare(n(x, "id"), n(y, "id")));
            int size = Math.max(1, r.qi("page[size]", 10));
            int start = 0;
            if (r.q("page[after]") != null || r.q("page[before]") != null) {
                int cursor = r.qi(r.q("page[after]") != null ? "page[after]" : "page[before]", 0);
                while (start < list.size() && n(list.get(start), "id") != cursor) start++;
                start = r.q("page[after]") != null ? Math.min(list.size(), start + 1) : Math.max(0, start - size);
            }
            List<JsonObject> page = list.subList(start, Math.min(list.size(), start + size));
            List<JsonObject> data = new ArrayList<>();
            Map<String, JsonObject> inc = new LinkedHashMap<>();
            for (JsonObject order : page) {
                data.add(orderData(r, order));
                orderIncluded(r, order, includes(r), inc);
            }
            JsonObject links = new JsonObject();
            if (start + size < list.size()) {
                StringBuilder href = new StringBuilder("api/v2/orders?");
                for (Map.Entry<String, String> q : r.query.entrySet()) {
                    if (!q.getKey().startsWith("page[after]")
                            && !q.getKey().startsWith("page[before]")) href.append(q.getKey()).append('=').append(q.getValue()).append('&');
                }
                href.append("page[after]=").append(n(page.get(page.size() - 1), "id"));
                links.add("next", o("href", href.toString()));
            }
            return o("data", a(data), "included", a(inc.values()),
                    "meta", o("pagination", o("links", links, "page", o("size", size, "total", list.size()))));
        });
        s.on("GET", "/api/v2/orders/(\\d+)", r -> orderDoc(r, ownOrder(r, r.p(1))));
        s.on("PUT", "/api/v2/orders/(\\d+)", r -> {
            JsonObject order = ownOrder(r, r.p(1));
            JsonObject ad = obj(obj(obj(r.body, "data"), "attributes"), "shipping_address_attributes");
            if (has(ad, "id")) {
                JsonObject address = s.accounts.ownedAddress(n(ad, "id"), s(purchases.get(n(order, "purchase_id")), "owner"));
                if (n(address, "shipping_country_id") != country(order)) {
                    throw fail(422, "address_country_mismatch", "The new address must be in " + s(cat.country(country(order)), "name"));
                }
                order.add("shipping_address_id", address.get("id"));
            }
            return orderDoc(r, order);
        });
        s.on("PUT", "/api/v[12]/orders/(\\d+)/(pause|resume)", r -> {
            JsonObject order = ownOrder(r, r.p(1));
            if (!"Subscription".equals(s(order, "product_type"))) throw fail(422, "not_a_subscription", "Only subscriptions can be paused");
            if (r.ps(2).equals("pause")) {
                if (!"active".equals(s(order, "product_state"))) throw fail(422, "not_active", "The subscription isn't active");
                Integer reason = r.q("data[attributes][reason_id]") == null ? null : r.qi("data[attributes][reason_id]", 0);
                if (reason != null && arr(s.seed, "reasons").asList().stream().noneMatch(x -> n(x.getAsJsonObject(), "id") == reason)) {
                    throw fail(422, "reason_unknown", "No reason " + reason);
                }
                order.addProperty("product_state", "paused");
                order.addProperty("paused_at", Catalogue.now());
                order.add("pause_reason_id", Json.v(reason));
            } else {
                if (!"paused".equals(s(order, "product_state"))) throw fail(422, "not_paused", "The subscription isn't paused");
                LocalDate today = cat.today(country(order));
                String asked = r.q("data[attributes][product_attributes][next_delivery]");
                JsonObject opt = cat.option(laterOption(order));
                LocalDate next = asked != null ? Catalogue.date(asked, "next_delivery") : null;
                if (next == null) {
                    next = today;
                    for (int n = 0; n < 60
                            && !cat.available(opt, cat.sku(n(order, "sku_id")), country(order), next, null); n++) next = next.plusDays(1);
                } else if (!cat.available(opt, cat.sku(n(order, "sku_id")), country(order), next, null)) {
                    throw fail(422, "past_cutoff", "The subscription can't restart on " + next);
                }
                JsonArray kept = new JsonArray();
                for (JsonElement id : arr(order, "deliveries")) {
                    if (LocalDate.parse(s(deliveries.get(id.getAsInt()), "delivery_on")).isBefore(today)) kept.add(id);
                    else deliveries.remove(id.getAsInt());
                }
                order.add("deliveries", kept);
                order.addProperty("product_state", "active");
                order.remove("paused_at");
                addDelivery(order, next, n(opt, "id"));
            }
            return orderDoc(r, order);
        });
        s.on("PUT", "/api/v1/deliveries/(\\d+)", r -> {
            JsonObject d = deliveries.get(r.p(1));
            if (d == null) throw fail(404, "delivery_not_found", "No delivery " + r.p(1));
            JsonObject order = ownOrder(r, n(d, "order_id"));
            if (r.body.has("delivery_message")) {
                String message = s(r.body, "delivery_message");
                if (message != null && message.length() > i(cat.option(n(d, "shipping_option_id")), "note_length", 150)) {
                    throw fail(422, "message_too_long", "The message is longer than this delivery allows");
                }
                d.addProperty("delivery_message", message);
            }
            JsonObject change = obj(r.body, "delivery");
            if (change.size() > 0) {
                if (!"pending".equals(deliveryState(order, d))) throw fail(422, "delivery_locked", "This delivery can no longer be changed");
                LocalDate from = LocalDate.parse(s(d, "delivery_on"));
                LocalDate to = has(change, "delivery_on") ? Catalogue.date(s(change, "delivery_on"), "delivery_on") : from;
                int optionId = has(change, "shipping_option_id") ? n(change, "shipping_option_id") : n(d, "shipping_option_id");
                JsonObject opt = cat.option(optionId);
                String postcode = s(s.accounts.addresses.get(n(order, "shipping_address_id")), "postcode");
                if (!cat.available(opt, cat.sku(n(order, "sku_id")), country(order), to, postcode)) {
                    throw fail(422, "past_cutoff", s(opt, "name") + " can't deliver on " + to).with("customer_params", o("base", "past_cutoff"));
                }
                long days = ChronoUnit.DAYS.between(from, to);
                boolean all = "update_all".equals(s(change, "update_method"));
                for (JsonObject other : deliveriesOf(order)) {
                    if (other == d || (all && LocalDate.parse(s(other, "delivery_on")).isAfter(from))) {
                        other.addProperty("delivery_on", LocalDate.parse(s(other, "delivery_on")).plusDays(days).toString());
                        if (other == d || has(change, "shipping_option_id")) other.addProperty("shipping_option_id", optionId);
                    }
                }
            }
            return deliveryJson(r, order, d);
        });
        s.on("GET", "/mm/v2/order/([^/]+)", r -> {
            if (!r.ps(1).equals(cat.mentionMeId())) throw fail(404, "merchant_not_found", "No referral merchant " + r.ps(1));
            if (r.q("order_number") == null || r.q("email") == null) throw fail(422, "order_incomplete", "order_number and email are needed");
            JsonObject tag = o("id", s.nextId(), "order_number", r.q("order_number"), "email", r.q("email"), "order_total", r.q("order_total"),
                    "order_currency", r.q("order_currency"), "customer_id", r.q("customer_id"), "coupon_code", r.q("coupon_code"),
                    "custom_share_field", r.q("custom_share_field"), "recorded_at", Catalogue.now());
            referralTags.add(tag);
            return tag;
        });
    }
}
