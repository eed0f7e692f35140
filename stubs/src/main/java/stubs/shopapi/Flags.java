// Stand-in for the feature-flag service's datafile host (Optimizely's CDN, named by the optimizely_url setting):
// answers the SDK's GET /datafiles/<sdk key>.json with a version 4 datafile built at request time from the seed's
// feature_flags. Each flag is a rollout: one rule per market it is on for (audience: the "market" user attribute
// the app sets), then the everyone-else rule, on or off. Every flag carries the integer variable "variant"
// (1 when on, 0 when off) that the app reads for isVariant(), plus the seed's own variables. No events or
// experiments, so the SDK dispatches nothing.
package stubs.shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.shopapi.ShopApiServer.Req;

import static stubs.shopapi.Json.a;
import static stubs.shopapi.Json.arr;
import static stubs.shopapi.Json.b;
import static stubs.shopapi.Json.o;
import static stubs.shopapi.Json.obj;
import static stubs.shopapi.Json.s;

final class Flags {
    private Flags() {
    }

    static JsonObject datafile(ShopApiServer server, Req r) {
        List<Object> flags = new ArrayList<>(), rollouts = new ArrayList<>(), audiences = new ArrayList<>();
        List<String> markets = new ArrayList<>();
        for (JsonElement e : arr(server.seed, "feature_flags")) {
            JsonObject f = e.getAsJsonObject();
            String key = s(f, "key");
            List<Object> vars = new ArrayList<>(), on = new ArrayList<>(), off = new ArrayList<>();
            vars.add(o("id", key + ".variant", "key", "variant", "type", "integer", "defaultValue", "0"));
            on.add(o("id", key + ".variant", "value", "1"));
            for (Map.Entry<String, JsonElement> v : obj(f, "variables").entrySet()) {
                String id = key + "." + v.getKey(), value = v.getValue().getAsString();
                vars.add(o("id", id, "key", v.getKey(), "type", type(v.getValue().getAsJsonPrimitive()), "defaultValue", value));
                on.add(o("id", id, "value", value));
                off.add(o("id", id, "value", value));
            }
            List<Object> rules = new ArrayList<>();
            for (JsonElement m : arr(f, "markets")) {
                String market = m.getAsString();
                if (!markets.contains(market)) {
                    markets.add(market);
                    audiences.add(o("id", "market_" + market, "name", "market " + market, "conditions",
                            Json.parse("[\"and\",[\"or\",{\"type\":\"custom_attribute\",\"name\":\"market\",\"match\":\"exact\",\"value\":\""
                                    + market + "\"}]]")));
                }
                rules.add(rule(key + "_" + market, key, List.of("market_" + market), true, on));
            }
            rules.add(rule("default-rollout-" + key, key, List.of(), b(f, "on"), b(f, "on") ? on : off));
            rollouts.add(o("id", "rollout_" + key, "experiments", rules));
            flags.add(o("id", "flag_" + key, "key", key, "rolloutId", "rollout_" + key, "experimentIds", new JsonArray(),
                    "variables", vars));
        }
        // The revision is always "1" whatever the seed holds, unlike Optimizely's datafiles, whose
        // revision rises with each change to the project.
        return o("version", "4", "accountId", "standin", "projectId", "standin", "revision", "1", "sdkKey", r.ps(1),
                "environmentKey", "production", "anonymizeIP", true, "botFiltering", false, "sendFlagDecisions", false,
                "attributes", a(List.of(o("id", "attr_market", "key", "market"))), "audiences", new JsonArray(),
                "typedAudiences", audiences, "events", new JsonArray(), "groups", new JsonArray(),
                "experiments", new JsonArray(), "featureFlags", flags, "rollouts", rollouts);
    }

    private static JsonObject rule(String ruleKey, String flag, List<String> audienceIds, boolean enabled, List<Object> vars) {
        String variation = ruleKey + (enabled ? ".on" : ".off");
        return o("id", ruleKey, "key", ruleKey, "status", "Running", "layerId", "rollout_" + flag, "audienceIds", audienceIds,
                "forcedVariations", new JsonObject(),
                "variations", a(List.of(o("id", variation, "key", enabled ? "on" : "off", "featureEnabled", enabled, "variables", vars))),
                "trafficAllocation", a(List.of(o("entityId", variation, "endOfRange", 10000))));
    }

    private static String type(JsonPrimitive p) {
        if (p.isBoolean()) return "boolean";
        if (p.isString()) return "string";
        return p.getAsString().matches("-?\\d+") ? "integer" : "double";
    }
}
