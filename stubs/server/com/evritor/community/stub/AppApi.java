/*
 * Part of the stand-in backend (see StubServer): the update check against the seed's app versions,
 * the function navigation and the push binding.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AppApi {

    /** A newer version the user may skip, and one the user must install. */
    static final String CODE_UPDATE = "101";
    static final String CODE_UPDATE_FORCE = "102";

    static void install(final StubServer server) {
        // The user is not logged in yet on the log-in screen, so no token is needed.
        server.route("/app/checkUpdate", false, call -> {
            String current = call.get("cVersion");
            JsonObject latest = null;
            for (JsonElement row : server.table("appVersions")) {
                JsonObject version = row.getAsJsonObject();
                if (latest == null || compareVersion(version.get("version").getAsString(),
                        latest.get("version").getAsString()) > 0) {
                    latest = version;
                }
            }
            if (latest != null && current != null && !current.isEmpty()
                    && compareVersion(latest.get("version").getAsString(), current) > 0) {
                String code = "1".equals(latest.get("force").getAsString()) ? CODE_UPDATE_FORCE : CODE_UPDATE;
                throw new StubServer.Failure(code, latest.get("version").getAsString(), latest.get("info").getAsString());
            }
            return null;
        });
        server.route("/app/getFunctionModules", true, call ->
                HomeTabsApi.applyUserModules(server, call.user, server.table("functionModules").deepCopy()));
        server.route("/app/bindPushId", true, call -> {
            String clientId = call.get("clientId");
            if (clientId == null || clientId.isEmpty()) {
                throw new StubServer.Failure("101", "推送标识为空");
            }
            String userId = call.user.get("userId").getAsString();
            JsonObject binding = server.find("pushBindings", "userId", userId);
            if (binding == null) {
                binding = new JsonObject();
                binding.addProperty("userId", userId);
                server.table("pushBindings").add(binding);
            }
            binding.addProperty("clientId", clientId);
            return null;
        });
    }

    /** Compares dotted version names part by part as numbers: 1.10.0 is newer than 1.9.2. */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The rows of a table that belong to the user. */
    static JsonArray rowsOf(StubServer server, String table, String userId) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table(table)) {
            JsonElement owner = row.getAsJsonObject().get("userId");
            if (owner != null && userId.equals(owner.getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }
}
