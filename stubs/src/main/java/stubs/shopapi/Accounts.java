// Part of the stand-in for the shop API server (see ShopApiServer): accounts (sign up, sign in with the
// X-User-Email/X-User-Token headers, password reset and change, birthday, delete), devices, addresses, cards
// and card setup intents (unconfirmed until a test confirms them), occasions, favourites, email and push
// preferences, credit codes, the short-lived web token, and loyalty membership, points and rewards.
package stubs.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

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

final class Accounts {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final ShopApiServer s;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    final Map<Integer, JsonObject> cards = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonObject> setupIntents = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> occasions = new LinkedHashMap<>();
    final Map<String, JsonObject> emailAddresses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> memberships = new LinkedHashMap<>();
    private final Map<String, JsonObject> webTokens = new LinkedHashMap<>();

    Accounts(ShopApiServer s) {
        this.s = s;
        for (JsonElement e : arr(s.seed, "users")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject u = newUser(s(seed, "full_name"), s(seed, "email"), s(seed, "password"));
            u.add("balance", obj(seed, "balance").deepCopy());
            if (has(seed, "date_of_birth")) u.addProperty("date_of_birth", s(seed, "date_of_birth"));
            for (JsonElement ad : arr(seed, "addresses")) address(ad.getAsJsonObject(), key(u), null);
            if (has(seed, "loyalty_points")) awardPoints(key(join(u, 1)), n(seed, "loyalty_points") - n(membership(u), "welcome_points"), LocalDate.now());
        }
        routes();
    }

    static String key(JsonObject user) {
        return s(user, "email").toLowerCase();
    }

    // ---- identity ----

    private JsonObject newUser(String name, String email, String password) {
        JsonObject u = o("id", s.nextId(), "full_name", name, "email", email, "password", password,
                "authentication_token", s.token(20), "push_preference", 1, "email_preference", 0,
                "content_preferences", new JsonObject(), "balance", new JsonObject(), "favourites", new JsonArray());
        u.addProperty("slug", email.replaceAll("@.*", "").replaceAll("[^A-Za-z0-9]+", "-").toLowerCase() + "-" + u.get("id").getAsInt());
        users.put(email.toLowerCase(), u);
        return u;
    }

    /** The account a guest purchase leaves behind: no password until the guest sets one with the reset token. */
    JsonObject guestAccount(String name, String email) {
        JsonObject u = users.get(email.toLowerCase());
        if (u == null) {
            u = newUser(name == null ? email : name, email, null);
            u.addProperty("reset_token", s.token(12));
        }
        return u;
    }

    /** The signed-in user (X-User-Email + X-User-Token), null for a guest; a wrong token is a 401. */
    JsonObject user(Req r) {
        String email = r.h("X-User-Email"), token = r.h("X-User-Token");
        if (email == null || token == null) return null;
        JsonObject u = users.get(email.toLowerCase());
        if (u == null || !token.equals(s(u, "authentication_token"))) {
            throw fail(401, "invalid_token", "The session has ended, please sign in again");
        }
        if (b(u, "session_expired")) throw fail(403, "authError", "Your session has expired, please sign in again").err("title", "Session expired");
        return u;
    }

    JsonObject requireUser(Req r) {
        JsonObject u = user(r);
        if (u == null) throw fail(401, "sign_in_required", "Please sign in first");
        return u;
    }

    /** Who owns what a request creates: the user, else the guest email it names. */
    String owner(Req r) {
        JsonObject u = user(r);
        String email = u != null ? s(u, "email") : r.h("X-User-Email");
        return email == null ? null : email.toLowerCase();
    }

    int credit(JsonObject user, String currency) {
        return user == null ? 0 : i(obj(user, "balance"), currency, 0);
    }

    void addCredit(JsonObject user, String currency, int pennies) {
        obj(user, "balance").addProperty(currency, credit(user, currency) + pennies);
    }

    JsonObject userJson(JsonObject u) {
        JsonArray segments = new JsonArray();
        for (JsonElement seg : arr(s.seed, "segments")) {
            String audience = s(seg.getAsJsonObject(), "audience");
            if ("all".equals(audience) || ("customers".equals(audience) && s.checkout.hasOrdered(s(u, "email")))) segments.add(seg);
        }
        return o("id", u.get("id"), "full_name", s(u, "full_name"), "email", s(u, "email"),
                "authentication_token", s(u, "authentication_token"), "slug", s(u, "slug"),
                "loyalty_scheme_membership_id", s(u, "loyalty_id"), "push_preference", u.get("push_preference"),
                "email_preference", u.get("email_preference"), "content_preferences", obj(u, "content_preferences"),
                "default_credit_card_id", u.get("default_credit_card_id"), "balance_pennies", obj(u, "balance"),
                "customer_profile", o("date_of_birth", s(u, "date_of_birth")), "segments", segments,
                "has_ordered", s.checkout.hasOrdered(s(u, "email")));
    }

    private Res userRes(int status, JsonObject u) {
        return new Res(status, o("user", userJson(u)));
    }

    private static void checkPassword(String password, String confirmation) {
        if (password == null || password.length() < 6) throw fail(422, "password_too_short", "The password needs at least 6 characters");
        if (confirmation != null && !confirmation.equals(password)) throw fail(422, "password_mismatch", "The passwords don't match");
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- addresses, cards, loyalty used by the checkout ----

    JsonObject address(JsonObject in, String owner, Integer id) {
        int country = has(in, "shipping_country_id") ? i(in, "shipping_country_id", 1) : countryByCode(s(in, "country"));
        JsonObject c = s.catalogue.country(country);
        for (String k : List.of("name", "line1", "city")) {
            if (s(in, k) == null || s(in, k).isBlank()) throw fail(422, "address_" + k + "_missing", "The address needs a " + k);
        }
        String postcode = s(in, "postcode");
        if (b(c, "postcode_required") && (postcode == null || !postcode.trim().matches(s(c, "postcode_regex")))) {
            throw fail(422, "address_postcode_invalid", "'" + postcode + "' is not a postcode in " + s(c, "name"));
        }
        JsonObject ad = o("id", id == null ? s.nextId() : id, "owner", owner, "name", s(in, "name").trim(), "company", s(in, "company"),
                "line1", s(in, "line1"), "line2", s(in, "line2"), "city", s(in, "city"), "postcode", postcode,
                "postcode_anywhere_uid", s(in, "postcode_anywhere_uid"), "shipping_country_id", country,
                "country", s(c, "code").toUpperCase(), "phone_number", s(in, "phone_number"), "email", s(in, "email"));
        addresses.put(ad.get("id").getAsInt(), ad);
        return ad;
    }

    private int countryByCode(String code) {
        for (JsonObject c : s.catalogue.countries.values()) {
            if (s(c, "code").equalsIgnoreCase(String.valueOf(code))) return n(c, "id");
        }
        throw fail(422, "address_country_missing", "The address needs a shipping country");
    }

    static JsonObject addressJson(JsonObject ad) {
        JsonObject out = ad.deepCopy();
        out.remove("owner");
        return out;
    }

    private <T> T owned(Map<Integer, T> map, int id, String owner, String what) {
        T item = map.get(id);
        if (item == null || !java.util.Objects.equals(s((JsonObject) item, "owner"), owner)) throw fail(404, what + "_not_found",
                "No " + what + " " + id);
        return item;
    }

    JsonObject ownedAddress(int id, String owner) {
        return owned(addresses, id, owner, "address");
    }

    JsonObject ownedCard(int id, String owner) {
        JsonObject card = owned(cards, id, owner, "card");
        if (b(card, "pending")) throw fail(422, "card_not_confirmed", "The card's setup isn't confirmed yet");
        return card;
    }

    private JsonObject card(String owner, String token, String kind, boolean temporary) {
        if (token == null || token.isBlank()) throw fail(422, "card_token_missing", "A card token is needed");
        String brand, last4;
        String t = token.toLowerCase();
        if ("braintree".equals(kind)) {
            brand = "PayPal";
            last4 = null;
        } else {
            brand = t.contains("mastercard") ? "MasterCard" : t.contains("amex") ? "American Express" : t.contains("visa") ? "Visa" : "Card";
            String digits = token.replaceAll("\\D", "");
            last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4)
                    : brand.equals("MasterCard") ? "4444" : brand.equals("American Express") ? "8431" : "4242";
        }
        String now = Catalogue.now();
        JsonObject u = users.get(owner);
        JsonObject card = o("id", s.nextId(), "owner", owner, "token", token, "brand", brand, "last4", last4,
                "exp_month", 12, "exp_year", LocalDate.now().getYear() + 3, "user_id", u == null ? null : u.get("id"),
                "created_at", now, "updated_at", now, "kind", kind == null ? "card" : kind,
                "name", "braintree".equals(kind) ? owner : brand + " ending " + last4, "temporary", temporary);
        cards.put(card.get("id").getAsInt(), card);
        return card;
    }

    static JsonObject cardJson(JsonObject card) {
        JsonObject out = card.deepCopy();
        out.remove("owner");
        out.remove("pending");
        return out;
    }

    void confirmSetupIntent(String clientSecret, String stripeToken) {
        JsonObject intent = setupIntents.get(clientSecret);
        if (intent == null) throw new IllegalArgumentException("No setup intent " + clientSecret);
        intent.addProperty("status", "succeeded");
        if (has(intent, "card_id")) {
            cards.get(n(intent, "card_id")).remove("pending");
        } else if (stripeToken != null) {
            intent.addProperty("card_id", n(card(s(intent, "owner"), stripeToken, "card", false), "id"));
        }
    }

    private JsonObject setupIntent(String owner, Integer cardId) {
        int id = s.nextId();
        String secret = "seti_" + id + "_secret_" + s.token(8);
        JsonObject intent = o("id", id, "owner", owner, "client_secret", secret, "status", "requires_confirmation", "card_id", cardId);
        setupIntents.put(secret, intent);
        return intent;
    }

    JsonObject membership(JsonObject user) {
        return has(user, "loyalty_id") ? memberships.get(n(user, "loyalty_id")) : null;
    }

    /** Makes the user a member in the country's currency with its welcome points (once); gives the user back. */
    private JsonObject join(JsonObject u, int country) {
        if (membership(u) == null) {
            int welcome = n(s.catalogue.country(country), "welcome_points");
            JsonObject m = o("id", s.nextId(), "owner", key(u), "start", LocalDate.now().toString(), "currency", s.catalogue.currency(country),
                    "welcome_points", welcome, "transactions", new JsonArray(), "claimed", new JsonArray());
            memberships.put(m.get("id").getAsInt(), m);
            u.add("loyalty_id", m.get("id"));
            awardPoints(key(u), welcome, LocalDate.now());
        }
        return u;
    }

    /** Points from a completed purchase: pending until the delivery day, then available. */
    void awardPoints(String email, int points, LocalDate availableOn) {
        JsonObject u = users.get(email.toLowerCase());
        JsonObject m = u == null ? null : membership(u);
        if (m == null || points <= 0) return;
        m.getAsJsonArray("transactions").add(o("points", points, "available_on", availableOn.toString(),
                "awarded_at", Catalogue.now()));
    }

    private int[] points(JsonObject m) {
        int available = 0, pending = 0;
        LocalDate today = LocalDate.now();
        for (JsonElement e : arr(m, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (LocalDate.parse(s(t, "available_on")).isAfter(today)) pending += n(t, "points");
            else available += n(t, "points");
        }
        return new int[]{available, pending};
    }

    private JsonObject membershipJson(JsonObject m) {
        int[] p = points(m);
        JsonObject next = null;
        for (JsonElement e : arr(s.seed, "loyalty_rewards")) {
            JsonObject rw = e.getAsJsonObject();
            int milestone = n(rw, "milestone");
            boolean redeemable = milestone <= p[0];
            if (next == null || (redeemable && milestone > n(next, "milestone"))
                    || (!b(next, "is_redeemable") && !redeemable && milestone < n(next, "milestone"))) {
                next = o("id", rw.get("id"), "milestone", milestone, "points_to_reach_milestone", Math.max(0, milestone - p[0]),
                        "name", s(rw, "name"), "description", s(rw, "description"), "is_redeemable", redeemable);
            }
        }
        JsonArray tx = arr(m, "transactions");
        String last = tx.isEmpty() ? null : s(tx.get(tx.size() - 1).getAsJsonObject(), "awarded_at");
        return o("id", m.get("id"), "membership_start_date", s(m, "start"), "points", o("pending", p[1], "available", p[0],
                        "welcome_points", m.get("welcome_points"), "total", p[0] + p[1],
                        "expiry_date", last == null ? null : LocalDate.parse(last.substring(0, 10)).plusYears(1).toString(),
                        "last_time_points_awarded", last),
                "next_reward", next, "claimed_rewards", arr(m, "claimed"));
    }

    // ---- routes ----

    private void routes() {
        s.on("POST", "/api/v1/users/sign_in", r -> {
            JsonObject u = users.get(String.valueOf(s(r.body, "email")).toLowerCase());
            if (u == null || s(u, "password") == null || !s(u, "password").equals(s(r.body, "password")) || has(u, "restricted_at")) {
                throw fail(401, "invalid_credentials", "Invalid email or password");
            }
            if (b(u, "session_expired")) {
                u.remove("session_expired");
                u.addProperty("authentication_token", s.token(20));
            }
            return userRes(200, u);
        });
        s.on("POST", "/api/auth/facebook_access_token/callback", r -> {
            throw fail(401, "facebook_unavailable", "Facebook access tokens can't be verified by this server");
        });
        s.on("POST", "/api/v1/users", r -> {
            String email = s(r.body, "email"), name = s(r.body, "full_name");
            if (email == null || !EMAIL.matcher(email).matches()) throw fail(422, "email_invalid", "Please give a valid email address");
            if (name == null || name.isBlank()) throw fail(422, "full_name_missing", "Please give your name");
            checkPassword(s(r.body, "password"), s(r.body, "confirm_password"));
            JsonObject u = users.get(email.toLowerCase());
            if (u != null && s(u, "password") != null) throw fail(422, "email_taken", "An account with " + email + " already exists");
            if (u == null) u = newUser(name, email, s(r.body, "password"));
            u.addProperty("full_name", name);
            u.addProperty("password", s(r.body, "password"));
            return userRes(201, u);
        });
        s.on("GET", "/api/v1/users", r -> userRes(200, requireUser(r)));
        s.on("PUT", "/api/v1/users/?", r -> {
            JsonObject u = requireUser(r);
            if (r.q("marked_for_restriction_at") != null) {
                u.addProperty("restricted_at", r.q("marked_for_restriction_at"));
                u.addProperty("authentication_token", s.token(20));
                return o();
            }
            JsonObject profile = obj(r.body, "customer_profile");
            if (has(profile, "date_of_birth")) {
                LocalDate dob = Catalogue.date(s(profile, "date_of_birth"), "date_of_birth");
                if (!dob.isBefore(LocalDate.now())) throw fail(422, "date_of_birth_invalid", "The birthday must be in the past");
                u.addProperty("date_of_birth", dob.toString());
            }
            if (has(r.body, "password")) {
                checkPassword(s(r.body, "password"), s(r.body, "password_confirmation"));
                u.addProperty("password", s(r.body, "password"));
                u.addProperty("authentication_token", s.token(20));
            }
            if (has(r.body, "push_preference")) u.addProperty("push_preference", n(r.body, "push_preference"));
            if (has(r.body, "full_name")) u.addProperty("full_name", s(r.body, "full_name"));
            return userRes(200, u);
        });
        s.on("POST", "/api/v1/users/request_password_reset", r -> {
            String email = s(r.body, "email");
            if (email == null) throw fail(422, "email_missing", "Please give your email address");
            JsonObject u = users.get(email.toLowerCase());
            if (u != null) u.addProperty("reset_token", s.token(12));
            return o("email", email, "message", "If an account exists for " + email + ", a reset link is on its way");
        });
        s.on("POST", "/api/v1/users/reset_password", r -> {
            String token = s(r.body, "reset_password_token");
            JsonObject u = null;
            for (JsonObject x : users.values()) if (token != null && token.equals(s(x, "reset_token"))) u = x;
            if (u == null) throw fail(422, "reset_token_invalid", "This reset link is no longer valid");
            checkPassword(s(r.body, "password"), s(r.body, "password_confirmation"));
            u.addProperty("password", s(r.body, "password"));
            u.remove("reset_token");
            u.addProperty("authentication_token", s.token(20));
            return userRes(200, u);
        });
        s.on("GET", "/api/v1/users/check_email_registered", r -> {
            String email = r.q("email");
            if (email == null) throw fail(422, "email_missing", "Please give an email address");
            JsonObject u = users.get(email.toLowerCase());
            JsonObject sub = emailAddresses.get(sha256(email.toLowerCase()));
            Object pref = u != null ? u.get("email_preference") : sub != null ? sub.get("email_preference") : null;
            return o("registered", u != null && s(u, "password") != null, "guest", u != null && s(u, "password") == null,
                    "external_id", u == null ? null : s(u, "slug"), "email", email, "email_preference", pref == null ? null : pref.toString(),
                    "content_preferences", u == null ? null : obj(u, "content_preferences"), "has_ordered", s.checkout.hasOrdered(email),
                    "email_sha256", sha256(email.toLowerCase()));
        });
        s.on("POST", "/api/2024-08-27/auth/short-lived-token/generate", r -> {
            JsonObject u = requireUser(r);
            if (s(r.body, "destination") == null) throw fail(422, "destination_missing", "A destination is needed");
            String token = s.token(16);
            webTokens.put(token, o("email", s(u, "email"), "destination", s(r.body, "destination"),
                    "expires_at", Catalogue.ISO.format(ZonedDateTime.now().plusMinutes(5))));
            return o("token", token);
        });
        s.on("POST", "/api/v1/devices", r -> {
            JsonObject d = o("token", s.token(16), "platform", s(r.body, "platform"), "current_version", s(r.body, "current_version"),
                    "fingerprint", r.h("X-Fingerprint"), "owner", owner(r));
            devices.put(s(d, "token"), d);
            return o("device", deviceJson(d));
        });
        s.on("PUT", "/api/v1/devices/([^/]+)", r -> {
            JsonObject d = devices.get(r.ps(1));
            if (d == null) throw fail(404, "device_not_found", "No device " + r.ps(1));
            if (has(r.body, "current_version")) d.addProperty("current_version", s(r.body, "current_version"));
            if (owner(r) != null) d.addProperty("owner", owner(r));
            return o("device", deviceJson(d));
        });
        s.on("GET", "/api/v1/devices", r -> {
            for (JsonObject d : devices.values()) {
                if (r.h("X-Fingerprint") != null && r.h("X-Fingerprint").equals(s(d, "fingerprint"))) return o("device", deviceJson(d));
            }
            throw fail(404, "device_not_found", "No device registered for this fingerprint");
        });
        s.on("GET", "/api/v1/addresses", r -> {
            String owner = key(requireUser(r));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ad : addresses.values()) if (owner.equals(s(ad, "owner"))) list.add(addressJson(ad));
            return o("addresses", a(list));
        });
        s.on("POST", "/api/v1/addresses", r -> addressJson(address(r.body, key(requireUser(r)), null)));
        s.on("PUT", "/api/v1/addresses/(\\d+)", r -> {
            String owner = key(requireUser(r));
            JsonObject merged = ownedAddress(r.p(1), owner).deepCopy();
            for (String k : r.body.keySet()) merged.add(k, r.body.get(k));
            if (has(r.body, "country") && !has(r.body, "shipping_country_id")) merged.remove("shipping_country_id");
            return addressJson(address(merged, owner, r.p(1)));
        });
        s.on("DELETE", "/api/v1/addresses/(\\d+)", r -> {
            addresses.remove(i(ownedAddress(r.p(1), key(requireUser(r))), "id", 0));
            return o();
        });
        s.on("GET", "/api/v1/cards", r -> {
            String owner = owner(r);
            if (owner == null) throw fail(401, "sign_in_required", "Please sign in first");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : cards.values()) {
                if (owner.equals(s(c, "owner")) && !b(c, "pending") && !b(c, "temporary")) list.add(cardJson(c));
            }
            return o("cards", a(list));
        });
        s.on("POST", "/api/v1/cards", r -> {
            String owner = owner(r);
            if (owner == null) throw fail(401, "sign_in_required", "Please sign in or give your email first");
            String kind = s(r.body, "kind");
            String token = s(r.body, "stripe_token") != null ? s(r.body, "stripe_token") : s(r.body, "token");
            return o("card", cardJson(card(owner, token, kind, b(r.body, "temporary") || users.get(owner) == null)));
        });
        s.on("PUT", "/api/v1/cards/setup", r -> {
            String owner = key(requireUser(r));
            JsonObject card = card(owner, s(r.body, "stripe_card_token"), "card", false);
            card.addProperty("pending", true);
            return o("client_secret", s(setupIntent(owner, n(card, "id")), "client_secret"));
        });
        s.on("DELETE", "/api/v1/cards/(\\d+)", r -> {
            JsonObject u = requireUser(r);
            cards.remove(n(owned(cards, r.p(1), key(u), "card"), "id"));
            if (n(u, "default_credit_card_id") == r.p(1)) u.remove("default_credit_card_id");
            return o();
        });
        s.on("POST", "/api/2024-10-03/account/create-setup-intent", r -> {
            String owner = key(requireUser(r));
            s.catalogue.country(i(r.body, "shipping_country_id", 1));
            JsonObject intent = setupIntent(owner, null);
            return new Res(201, o("id", intent.get("id"), "client_secret", s(intent, "client_secret")));
        });
        s.on("POST", "/api/v1/email_addresses", r -> {
            String email = s(r.body, "email");
            if (email == null || !EMAIL.matcher(email).matches()) throw fail(422, "email_invalid", "Please give a valid email address");
            String id = sha256(email.toLowerCase());
            JsonObject rec = emailAddresses.computeIfAbsent(id, k -> o("id", k, "email", email));
            for (String k : List.of("method_of_consent", "location_of_consent", "consent_copy")) if (has(r.body, k)) rec.add(k, r.body.get(k));
            rec.addProperty("email_preference", i(r.body, "email_preference", 1));
            rec.addProperty("unsubscribed", false);
            JsonObject u = users.get(email.toLowerCase());
            if (u != null) u.addProperty("email_preference", i(rec, "email_preference", 1));
            return o("email_address", rec);
        });
        s.on("PUT", "/api/v1/email_addresses/([^/]+)", r -> {
            JsonObject rec = emailAddresses.get(r.ps(1));
            JsonObject u = null;
            for (JsonObject x : users.values()) if (r.ps(1).equals(s(x, "slug"))) u = x;
            if (u == null && rec != null) u = users.get(s(rec, "email").toLowerCase());
            if (rec == null && u != null) {
                String email = s(u, "email");
                rec = emailAddresses.computeIfAbsent(sha256(email.toLowerCase()), k -> o("id", k, "email", email));
            }
            if (rec == null) throw fail(404, "email_address_not_found", "No email address " + r.ps(1));
            if (has(r.body, "email_preference")) {
                int pref = n(r.body, "email_preference");
                rec.addProperty("email_preference", pref);
                if (u != null) u.addProperty("email_preference", pref);
            }
            if (s(r.body, "unsubscribed") != null && !s(r.body, "unsubscribed").isEmpty()) rec.addProperty("unsubscribed", b(r.body, "unsubscribed"));
            JsonObject prefs = obj(r.body, "content_preferences");
            if (u != null) for (String k : prefs.keySet()) obj(u, "content_preferences").addProperty(k, b(prefs, k));
            return o("email_address", rec, "user", u == null ? null : userJson(u));
        });
        s.on("GET", "/api/v1/occasions", r -> {
            String owner = key(requireUser(r));
            List<JsonObject> list = new ArrayList<>(), kinds = new ArrayList<>(), relations = new ArrayList<>();
            for (JsonObject oc : occasions.values()) if (owner.equals(s(oc, "owner"))) list.add(occasionJson(oc));
            List<String> seen = new ArrayList<>(), seenKinds = new ArrayList<>();
            for (JsonElement e : arr(s.seed, "occasion_types")) {
                JsonObject t = e.getAsJsonObject();
                if (!seenKinds.contains(s(t, "kind"))) {
                    seenKinds.add(s(t, "kind"));
                    kinds.add(o("name", s(t, "kind"), "suggested_date", has(t, "month_day")
                            ? Catalogue.nextOccurrence(s(t, "month_day"), LocalDate.now()).toString() : null));
                }
                if (!seen.contains(s(t, "relation"))) {
                    seen.add(s(t, "relation"));
                    relations.add(o("name", s(t, "relation")));
                }
            }
            return o("occasions", a(list), "occasions_kind_suggestions", a(kinds), "occasions_relation_suggestions", a(relations));
        });
        s.on("POST", "/api/v1/occasions", r -> {
            JsonObject oc = o("id", s.nextId(), "owner", key(requireUser(r)));
            occasions.put(oc.get("id").getAsInt(), occasion(oc, r.body));
            return o("occasion", occasionJson(oc));
        });
        s.on("PUT", "/api/v1/occasions/(\\d+)",
                r -> o("occasion", occasionJson(occasion(owned(occasions, r.p(1), key(requireUser(r)), "occasion"), r.body))));
        s.on("DELETE", "/api/v1/occasions/(\\d+)", r -> {
            occasions.remove(i(owned(occasions, r.p(1), key(requireUser(r)), "occasion"), "id", 0));
            return o();
        });
        s.on("GET", "/api/v2/favourite_skus", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : arr(requireUser(r), "favourites")) list.add(favouriteJson(id.getAsInt()));
            return o("data", a(list));
        });
        s.on("POST", "/api/v2/favourite_skus", r -> {
            JsonObject u = requireUser(r);
            JsonObject sku = s.catalogue.sku(n(obj(obj(r.body, "data"), "attributes"), "sku_id"));
            if (!u.getAsJsonArray("favourites").contains(sku.get("id"))) u.getAsJsonArray("favourites").add(sku.get("id"));
            return new Res(201, o("data", favouriteJson(n(sku, "id"))));
        });
        s.on("DELETE", "/api/v2/favourite_skus/(\\d+)", r -> {
            if (!requireUser(r).getAsJsonArray("favourites").remove(Json.v(r.p(1)))) {
                throw fail(404, "favourite_not_found", "Product " + r.p(1) + " is not a favourite");
            }
            return o();
        });
        s.on("POST", "/api/v1/code_redemptions", r -> {
            JsonObject u = requireUser(r);
            String currency = s.catalogue.currency(r.country());
            JsonObject code = s.catalogue.checkCode(s(r.body, "discount_code"), r.country(), s(u, "email"));
            if (!b(code, "credit")) throw fail(422, "code_not_credit", "This code is a discount for an order, not credit");
            if (Json.contains(arr(code, "redeemed_by"), key(u))) throw fail(422, "code_already_redeemed", "This code was already redeemed");
            int amount = i(obj(code, "amount"), currency, 0);
            addCredit(u, currency, amount);
            if (!code.has("redeemed_by")) code.add("redeemed_by", new JsonArray());
            code.getAsJsonArray("redeemed_by").add(key(u));
            return new Res(201,
                    o("code_redemption", o("code", s(code, "code"), "amount_pennies", amount, "currency", currency), "user", userJson(u)));
        });
        s.on("POST", "/api/2023-10-12/loyalty/memberships", r -> {
            JsonObject u = requireUser(r);
            return membershipJson(membership(join(u, r.country())));
        });
        s.on("GET", "/api/\\d{4}-\\d{2}-\\d{2}/loyalty/welcome-points",
                r -> o("welcome_points", n(s.catalogue.country(r.country()), "welcome_points")));
        s.on("GET", "/api/2023-10-12/loyalty/memberships/(\\d+)/retrieve-points-balance",
                r -> membershipJson(owned(memberships, r.p(1), key(requireUser(r)), "membership")));
        s.on("POST", "/api/2023-10-12/loyalty/memberships/(\\d+)/claim-reward/(\\d+)", r -> {
            JsonObject u = requireUser(r);
            JsonObject m = owned(memberships, r.p(1), key(u), "membership");
            JsonObject reward = null;
            for (JsonElement e : arr(s.seed, "loyalty_rewards")) if (n(e.getAsJsonObject(), "id") == r.p(2)) reward = e.getAsJsonObject();
            if (reward == null) throw fail(404, "reward_not_found", "No reward " + r.p(2));
            int milestone = n(reward, "milestone");
            if (points(m)[0] < milestone) throw fail(422, "not_enough_points", "This reward needs " + milestone + " points");
            m.getAsJsonArray("transactions").add(o("points", -milestone, "available_on", LocalDate.now().toString(),
                    "awarded_at", Catalogue.now()));
            String currency = s(m, "currency");
            JsonObject code = o("id", s.nextId(), "code", "reward-" + s.token(4), "amount", o(currency, reward.get("value")),
                    "description", s(reward, "description"), "owner", key(u), "single_use", true);
            s.catalogue.codes.put(s(code, "code"), code);
            JsonObject claimed = o("id", code.get("id"), "available_balance_pennies", reward.get("value"), "code", s(code, "code"),
                    "currency", currency, "expires_on", LocalDate.now().plusDays(90).toString(), "source_type", "LoyaltyReward",
                    "source_id", reward.get("id"), "issue_date", LocalDate.now().toString(), "name", s(reward, "name"));
            m.getAsJsonArray("claimed").add(claimed);
            return claimed;
        });
    }

    private JsonObject deviceJson(JsonObject d) {
        JsonArray segments = new JsonArray();
        String owner = s(d, "owner");
        for (JsonElement seg : arr(s.seed, "segments")) {
            String audience = s(seg.getAsJsonObject(), "audience");
            if ("all".equals(audience) || ("customers".equals(audience) && owner != null && s.checkout.hasOrdered(owner))) segments.add(seg);
        }
        return o("token", s(d, "token"), "platform", s(d, "platform"), "current_version", s(d, "current_version"), "segments", segments);
    }

    private JsonObject occasion(JsonObject oc, JsonObject in) {
        if (has(in, "occasion_type_id")) {
            for (JsonElement e : arr(s.seed, "occasion_types")) {
                JsonObject t = e.getAsJsonObject();
                if (n(t, "id") != n(in, "occasion_type_id")) continue;
                oc.add("occasion_type_id", t.get("id"));
                oc.addProperty("kind", s(t, "kind"));
                if (!has(in, "relation")) oc.addProperty("relation", s(t, "relation"));
            }
        }
        if (has(in, "kind")) oc.addProperty("kind", s(in, "kind"));
        if (has(in, "relation")) oc.addProperty("relation", s(in, "relation"));
        if (has(in, "occurs_on")) oc.addProperty("occurs_on", Catalogue.date(s(in, "occurs_on"), "occurs_on").toString());
        if (!has(oc, "kind") || !has(oc, "occurs_on")) throw fail(422, "occasion_incomplete", "An occasion needs a kind and a date");
        return oc;
    }

    private static JsonObject occasionJson(JsonObject oc) {
        JsonObject out = oc.deepCopy();
        out.remove("owner");
        out.addProperty("suggested_delivery_date", Catalogue.nextOccurrence(s(oc, "occurs_on").substring(5), LocalDate.now()).toString());
        return out;
    }

    private static JsonObject favouriteJson(int skuId) {
        return res(String.valueOf(skuId), "favourite_skus", o("sku_id", skuId));
    }
}
