/*
 * Part of the stand-in backend (see StubServer): what the home screen loads after log-in, the
 * area tree with its project pictures, the user's identity states and personal details.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeApi {

    static final String[] IDENTITIES = {"UIT001", "UIT002", "UIT003"};

    static void install(final StubServer server) {
        server.route("/app/getAllBuilding", true, call -> {
            JsonArray areas = new JsonArray();
            for (JsonElement row : server.table("areas")) {
                JsonObject area = row.getAsJsonObject().deepCopy();
                area.remove("picture");
                areas.add(area);
            }
            return areas;
        });
        server.route("/app/getProjectPicture", true, call -> {
            JsonObject project = server.find("areas", "id", call.get("projectId"));
            if (project == null || !"OBT005".equals(project.get("type").getAsString()) || !project.has("picture")) {
                return "";
            }
            return project.get("picture").getAsString();
        });
        server.route("/app/getLatestState", true, call -> {
            JsonArray states = new JsonArray();
            JsonArray certifications = AppApi.rowsOf(server, "certifications", call.user.get("userId").getAsString());
            for (String identity : IDENTITIES) {
                JsonObject state = new JsonObject();
                state.addProperty("identity", identity);
                JsonObject certification = PassApi.mostValid(certifications, identity);
                state.addProperty("status", certification == null ? "0" : certification.get("status").getAsString());
                state.addProperty("auditDesc", certification == null ? "" : PassApi.text(certification, "auditDesc"));
                states.add(state);
            }
            return states;
        });
        server.route("/app/getPersonInfo", true, call -> {
            JsonObject info = server.find("personInfos", "userId", call.user.get("userId").getAsString());
            JsonObject person = new JsonObject();
            person.addProperty("individualName", info == null ? call.user.get("userName").getAsString() : info.get("individualName").getAsString());
            person.addProperty("headPhoto", info == null ? "" : info.get("headPhoto").getAsString());
            // The name is one value, read as nickName where it is changed (ChangeUserNameActivity).
            person.add("nickName", person.get("individualName"));
            return person;
        });
        // qrType 1 未认证 2 审核中 3 已认证 4 驳回, from the user's certifications.
        server.route("/app/getQrInfo", true, call -> {
            JsonObject certification = PassApi.mostValid(
                    AppApi.rowsOf(server, "certifications", call.user.get("userId").getAsString()), null);
            JsonObject info = new JsonObject();
            String qrType = "1";
            if (certification != null) {
                String status = certification.get("status").getAsString();
                qrType = "1".equals(status) ? "3" : status;
            }
            info.addProperty("qrType", qrType);
            info.addProperty("objectType", certification == null ? "" : PassApi.sentIdentity(certification));
            info.addProperty("auditDesc", certification == null ? "" : PassApi.text(certification, "auditDesc"));
            return info;
        });
    }
}
