// Stand-in for the Firebase Remote Config service (firebaseremoteconfig.googleapis.com), which the Remote Config SDK
// (BWRemoteConfig.fetch) asks for the published template; reached through the setting remote_config_url
// (environment.xml). Served under /firebase/remoteconfig/ by ShopApiServer: POST v1/projects/<number>/namespaces/
// firebase:fetch answers {"entries":{key:value},"state":...} with what was published; the console's part (publishing
// a parameter) is a test's own call, ShopApiServer.publishRemoteConfig. Nothing is published at the start.
package stubs.shopapi;

import java.util.Map;
import java.util.TreeMap;

import static stubs.shopapi.Json.o;
import static stubs.shopapi.ShopApiServer.fail;

final class RemoteConfig {
    private final Map<String, String> template = new TreeMap<>();

    RemoteConfig(ShopApiServer s) {
        s.on("POST", "/firebase/remoteconfig/v1/projects/([^/]+)/namespaces/firebase:fetch", r -> {
            if (Json.s(r.body, "appId") == null) throw fail(400, "INVALID_ARGUMENT", "appId is required");
            // Every fetch gets all published values, while Firebase evaluates each parameter's
            // conditions for the requesting app instance.
            return o("entries", template, "state", template.isEmpty() ? "NO_TEMPLATE" : "UPDATE");
        });
    }

    void publish(String key, String value) {
        template.put(key, value);
    }
}
