/*
 * Part of the stand-in backend (see StubServer): membership cards. vipCards are the cards that
 * can be bound (top "1" the popular ones), cardMembers the phones each card was issued to, and
 * userCards what the users bound. Binding or unbinding needs an SMS code (cardAuthCodes, valid 5
 * minutes from sentAt) sent to the member's phone and checked first. A test may read the code.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class CardApi {

    private static final Random RANDOM = new Random();
    private static final long CODE_VALID_MILLIS = 5 * 60 * 1000;

    static void install(final StubServer server) {
        server.route("/app/getAllCardList", true, call -> {
            JsonArray all = new JsonArray();
            JsonArray top = new JsonArray();
            for (JsonElement row : server.table("vipCards")) {
                JsonObject card = new JsonObject();
                card.add("id", row.getAsJsonObject().get("id"));
                card.add("cardName", row.getAsJsonObject().get("cardName"));
                all.add(card);
                if ("1".equals(row.getAsJsonObject().get("top").getAsString())) {
                    top.add(card);
                }
            }
            JsonObject ret = new JsonObject();
            ret.add("cardList", all);
            ret.add("topCardList", top);
            return ret;
        });
        server.route("/app/getMyCardList", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : AppApi.rowsOf(server, "userCards", userId(call))) {
                JsonObject card = new JsonObject();
                card.add("id", row.getAsJsonObject().get("cardId"));
                card.add("shortName", server.find("vipCards", "id", row.getAsJsonObject().get("cardId").getAsString()).get("shortName"));
                card.add("phone", row.getAsJsonObject().get("phone"));
                list.add(card);
            }
            JsonObject ret = new JsonObject();
            ret.add("userCardList", list);
            return ret;
        });
        server.route("/app/getBindCardAuth", true, call -> {
            String phone = call.get("phone");
            checkMember(server, call.get("cardId"), phone);
            JsonObject bound = bound(server, call.get("cardId"), phone);
            if ("bind".equals(call.get("type"))) {
                if (bound != null) {
                    throw new StubServer.Failure("102", "该手机已绑定");
                }
            } else if (bound == null || !userId(call).equals(bound.get("userId").getAsString())) {
                throw new StubServer.Failure("103", "绑卡手机号输入有误");
            }
            JsonObject row = server.find("cardAuthCodes", "phone", phone);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("phone", phone);
                server.table("cardAuthCodes").add(row);
            }
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.addProperty("sentAt", System.currentTimeMillis());
            row.addProperty("verified", false);
            return null;
        });
        server.route("/app/verifyCardAuth", true, call -> {
            JsonObject row = server.find("cardAuthCodes", "phone", call.get("phone"));
            if (row == null || !row.get("code").getAsString().equals(call.get("code"))) {
                throw new StubServer.Failure("112", "验证码错误");
            }
            if (System.currentTimeMillis() - row.get("sentAt").getAsLong() > CODE_VALID_MILLIS) {
                throw new StubServer.Failure("113", "验证码已过期");
            }
            row.addProperty("verified", true);
            return null;
        });
        server.route("/app/bindVipCard", true, call -> {
            String phone = call.get("phone");
            useVerifiedCode(server, phone);
            if (bound(server, call.get("cardId"), phone) != null) {
                throw new StubServer.Failure("101", "该卡已绑定");
            }
            checkMember(server, call.get("cardId"), phone);
            JsonObject card = new JsonObject();
            card.addProperty("userId", userId(call));
            card.addProperty("cardId", call.get("cardId"));
            card.addProperty("phone", phone);
            server.table("userCards").add(card);
            return null;
        });
        server.route("/app/unBindVipCard", true, call -> {
            useVerifiedCode(server, call.get("phone"));
            JsonObject bound = bound(server, call.get("cardId"), call.get("phone"));
            if (bound == null || !userId(call).equals(bound.get("userId").getAsString())) {
                throw new StubServer.Failure("101", "该卡未绑定");
            }
            server.table("userCards").remove(bound);
            // how many cards the user still has
            return String.valueOf(AppApi.rowsOf(server, "userCards", userId(call)).size());
        });
    }

    private static void checkMember(StubServer server, String cardId, String phone) throws StubServer.Failure {
        for (JsonElement row : server.table("cardMembers")) {
            JsonObject member = row.getAsJsonObject();
            if (member.get("cardId").getAsString().equals(cardId) && member.get("phone").getAsString().equals(phone)) {
                return;
            }
        }
        throw new StubServer.Failure("103", "绑卡手机号输入有误");
    }

    private static JsonObject bound(StubServer server, String cardId, String phone) {
        for (JsonElement row : server.table("userCards")) {
            JsonObject card = row.getAsJsonObject();
            if (card.get("cardId").getAsString().equals(cardId) && card.get("phone").getAsString().equals(phone)) {
                return card;
            }
        }
        return null;
    }

    private static void useVerifiedCode(StubServer server, String phone) throws StubServer.Failure {
        JsonObject row = server.find("cardAuthCodes", "phone", phone);
        if (row == null || !row.get("verified").getAsBoolean()) {
            throw new StubServer.Failure("104", "请先验证手机号");
        }
        server.table("cardAuthCodes").remove(row);
    }

    private static String userId(StubServer.Call call) {
        return call.user.get("userId").getAsString();
    }
}
