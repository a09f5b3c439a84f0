/*
 * Part of the stand-in backend (see StubServer): the project's notices, newest first, paged by
 * pageIndex (from 1) and pageSize (10 unless sent).
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class NoticeApi {

    static void install(final StubServer server) {
        server.route("/app/getNoticeList", true, call -> {
            int pageIndex = number(call.get("pageIndex"), 1);
            int pageSize = number(call.get("pageSize"), 10);
            List<JsonObject> notices = new ArrayList<>();
            for (JsonElement row : server.table("notices")) {
                JsonObject notice = row.getAsJsonObject();
                if (notice.get("projectId").getAsString().equals(call.get("projectId"))) {
                    notices.add(notice);
                }
            }
            notices.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray page = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < notices.size() && i < pageIndex * pageSize; i++) {
                JsonObject notice = notices.get(i);
                JsonObject info = new JsonObject();
                info.add("id", notice.get("id"));
                info.add("title", notice.get("title"));
                info.add("createTime", notice.get("createTime"));
                page.add(info);
            }
            return page;
        });
        server.route("/app/getNoticeDetails", true, call -> {
            JsonObject notice = server.find("notices", "id", call.get("id"));
            if (notice == null) {
                throw new StubServer.Failure("101", "公告不存在");
            }
            JsonObject details = notice.deepCopy();
            details.remove("projectId");
            return details;
        });
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
