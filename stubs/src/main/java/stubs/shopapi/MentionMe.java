// Part of the stand-in for the shop's servers (see ShopApiServer): the referral service's "refer a friend" page
// (Mention Me's referrer registration, which the app opens in its web view from the setting mention_me_referral_url).
// It registers the shopper as a referrer of the shop's merchant id and shows the personal link to share; its referee
// page (setting mention_me_referred_url) finds the friend who referred a shopper; its order tag (setting
// mention_me_tag_url, v2/order/<merchant id>) takes a purchase for the referral programme.
package stubs.shopapi;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.shopapi.ShopApiServer.Res;

import static stubs.shopapi.Json.o;
import static stubs.shopapi.Json.s;
import static stubs.shopapi.ShopApiServer.fail;

final class MentionMe {
    /** Referrers by email: name, customer id, situation and the share code of their link. */
    final Map<String, JsonObject> referrers = new LinkedHashMap<>();

    MentionMe(ShopApiServer s) {
        s.on("GET", "/mm/referral/register/pr/([^/]+)", r -> {
            if (!r.ps(1).equals(s.catalogue.mentionMeId())) throw fail(404, "merchant_not_found", "No referral merchant " + r.ps(1));
            String email = r.q("email");
            if (email == null) throw fail(422, "email_missing", "The referrer's email is needed");
            JsonObject ref = referrers.computeIfAbsent(email.toLowerCase(), k -> o("email", email, "code", s.token(4)));
            for (String k : new String[]{"firstname", "surname", "customer_id", "locale", "situation"}) ref.addProperty(k, r.q(k));
            String link = r.base + "/mm/referee/" + r.ps(1) + "?code=" + s(ref, "code");
            String name = r.q("firstname") == null ? "" : " " + r.q("firstname");
            return new Res(200, "<html><body><h1>Refer a friend</h1><p>Hi" + name + ", share your link with your friends:</p>"
                    + "<p><a href=\"" + link + "\">" + link + "</a></p><p>Signed up as " + email + "</p></body></html>");
        });
        s.on("GET", "/mm/v2/order/([^/]+)", r -> {
            if (!r.ps(1).equals(s.catalogue.mentionMeId())) throw fail(404, "merchant_not_found", "No referral merchant " + r.ps(1));
            if (r.q("email") == null || r.q("order_number") == null) throw fail(422, "order_missing", "The order's email and number are needed");
            return new Res(200, o("status", "tracked"));
        });
        s.on("GET", "/mm/referee/([^/]+)", r -> {
            if (!r.ps(1).equals(s.catalogue.mentionMeId())) throw fail(404, "merchant_not_found", "No referral merchant " + r.ps(1));
            String friend = r.q("friend") == null ? r.q("code") : r.q("friend");
            StringBuilder found = new StringBuilder();
            for (JsonObject ref : referrers.values()) {
                if (friend != null && (friend.equalsIgnoreCase(s(ref, "code")) || friend.equalsIgnoreCase(s(ref, "firstname")))) {
                    found.append("<p>").append(s(ref, "firstname")).append(" referred you: your code is ").append(s(ref, "code")).append("</p>");
                }
            }
            return new Res(200, "<html><body><h1>Were you referred by a friend?</h1><form><input name=\"friend\">"
                    + "<input type=\"hidden\" name=\"email\" value=\"" + (r.q("email") == null ? "" : r.q("email")) + "\"><button>Find</button></form>"
                    + (friend == null ? "" : found.length() == 0 ? "<p>No friend found</p>" : found) + "</body></html>");
        });
    }
}
