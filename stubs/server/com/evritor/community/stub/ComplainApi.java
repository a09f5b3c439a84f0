/*
 * Part of the stand-in backend (see StubServer): repairs and complaints. The types come from
 * repairTypes and complainTypes; what the user sends is kept in complains ("待处理" at first) with
 * its comments, which the user reads back and adds to.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

class ComplainApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    static void install(final StubServer server) {
        server.route("/app/getRepairTypeList", true, call -> server.table("repairTypes"));
        server.route("/app/getComplainTypeList", true, call -> server.table("complainTypes"));
        server.route("/app/releaseRepair", true, call -> release(server, call, "repairTypes"));
        server.route("/app/releaseComplain", true, call -> release(server, call, "complainTypes"));
        server.route("/app/getComplainDetail", true, call -> {
            JsonObject detail = complainOf(server, call).deepCopy();
            detail.remove("userId");
            return detail;
        });
        server.route("/app/addComplainComment", true, call -> {
            JsonObject complain = complainOf(server, call);
            if (call.get("content") == null || call.get("content").trim().isEmpty()) {
                throw new StubServer.Failure("101", "请输入评论内容");
            }
            JsonObject comment = new JsonObject();
            comment.add("userName", call.user.get("userName"));
            comment.addProperty("content", call.get("content"));
            comment.addProperty("createTime", LocalDateTime.now().format(TIME));
            complain.getAsJsonArray("comments").add(comment);
            return null;
        });
    }

    private static String release(StubServer server, StubServer.Call call, String types) throws StubServer.Failure {
        JsonObject type = server.find(types, "id", call.get("typeId"));
        if (type == null) {
            throw new StubServer.Failure("101", "请选择类型");
        }
        if (call.get("content") == null || call.get("content").trim().isEmpty()) {
            throw new StubServer.Failure("102", "请输入内容");
        }
        JsonObject complain = new JsonObject();
        complain.addProperty("id", "CM" + NEXT_ID.getAndIncrement());
        complain.add("userId", call.user.get("userId"));
        complain.addProperty("kind", "repairTypes".equals(types) ? "repair" : "complain");
        complain.add("typeName", type.get("name"));
        complain.addProperty("content", call.get("content"));
        complain.addProperty("status", "待处理");
        complain.addProperty("createTime", LocalDateTime.now().format(TIME));
        complain.add("comments", new JsonArray());
        server.table("complains").add(complain);
        return complain.get("id").getAsString();
    }

    private static JsonObject complainOf(StubServer server, StubServer.Call call) throws StubServer.Failure {
        JsonObject complain = server.find("complains", "id", call.get("id"));
        if (complain == null || !call.user.get("userId").getAsString().equals(complain.get("userId").getAsString())) {
            throw new StubServer.Failure("101", "记录不存在");
        }
        return complain;
    }
}
