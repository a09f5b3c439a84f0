/*
 * Part of the stand-in backend (see StubServer): what identity certification reads besides the
 * area tree: the identities one may certify as and the companies of the park, by project and name.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class IdentityApi {

    static void install(final StubServer server) {
        server.route("/app/getIdentity", true, call -> server.table("identities"));
        server.route("/app/getEnterprise", true, call -> {
            String projectId = call.get("projectId");
            String keyword = call.get("keyword");
            JsonArray enterprises = new JsonArray();
            for (JsonElement row : server.table("enterprises")) {
                JsonObject enterprise = row.getAsJsonObject();
                if (projectId != null && !projectId.isEmpty() && !projectId.equals(enterprise.get("projectId").getAsString())) {
                    continue;
                }
                if (keyword != null && !enterprise.get("enterpriseName").getAsString().contains(keyword)) {
                    continue;
                }
                enterprises.add(enterprise);
            }
            return enterprises;
        });
    }
}
