/*
 * Part of the stand-in backend (see StubServer): the personal area. The profile edit (kept in
 * personInfos and accounts), the account, the user's messages (10 a page) and cars (paged by
 * pageSize), adding and changing a car, the user's coupons, changing the bound phone with an SMS
 * code (authCodes) and the user's orders (subscribeOrders).
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class PersonalApi {

    static void install(final StubServer server) {
        server.route("/app/updatePersonInfo", true, call -> {
            String userId = call.user.get("userId").getAsString();
            JsonObject info = server.find("personInfos", "userId", userId);
            if (info == null) {
                info = new JsonObject();
                info.addProperty("userId", userId);
                info.addProperty("individualName", call.user.get("userName").getAsString());
                info.addProperty("headPhoto", "");
                server.table("personInfos").add(info);
            }
            // An empty field stays as it is.
            if (!empty(call.get("headPhoto"))) {
                info.addProperty("headPhoto", call.get("headPhoto"));
            }
            if (!empty(call.get("name"))) {
                info.addProperty("individualName", call.get("name"));
                call.user.addProperty("nickName", call.get("name"));
            }
            if (!empty(call.get("email"))) {
                call.user.addProperty("email", call.get("email"));
            }
            return null;
        });
        server.route("/app/getAccountInfo", true, call -> {
            JsonObject account = new JsonObject();
            account.add("account", call.user.get("account"));
            account.add("nickName", call.user.get("nickName"));
            account.add("tel", call.user.get("tel"));
            account.addProperty("email", call.user.has("email") ? call.user.get("email").getAsString() : "");
            return account;
        });
        server.route("/app/getMessageList", true, call ->
                page(server, "messages", call, 10, "createTime"));
        server.route("/app/getMyCarList", true, call ->
                page(server, "cars", call, number(call.get("pageSize"), 20), "id"));
        server.route("/app/saveCar", true, call -> {
            if (empty(call.get("carNum"))) {
                throw new StubServer.Failure("101", "请输入车牌号");
            }
            String userId = call.user.get("userId").getAsString();
            JsonObject car;
            if (empty(call.get("id"))) {
                car = new JsonObject();
                synchronized (server) {
                    car.addProperty("id", String.format("CAR%03d", server.table("cars").size() + 1));
                    car.addProperty("userId", userId);
                    server.table("cars").add(car);
                }
            } else {
                car = server.find("cars", "id", call.get("id"));
                if (car == null || !userId.equals(car.get("userId").getAsString())) {
                    throw new StubServer.Failure("102", "车辆不存在");
                }
            }
            car.addProperty("carNum", call.get("carNum"));
            car.addProperty("carBrand", call.get("carBrand") == null ? "" : call.get("carBrand"));
            return car.get("id").getAsString();
        });
        server.route("/app/getCouponDetail", true, call -> {
            JsonObject coupon = server.find("coupons", "id", call.get("id"));
            if (coupon == null || !call.user.get("userId").getAsString().equals(coupon.get("userId").getAsString())) {
                throw new StubServer.Failure("101", "优惠券不存在");
            }
            JsonObject model = new JsonObject();
            model.add("courtesyCardCode", coupon.get("courtesyCardCode"));
            model.add("courtesyCardBean", coupon.get("courtesyCardBean"));
            return model;
        });
        server.route("/app/changePhone", true, call -> {
            String tel = call.get("tel");
            JsonObject code = server.find("authCodes", "tel", tel);
            if (code == null || !code.get("code").getAsString().equals(call.get("authCode"))) {
                throw new StubServer.Failure("104", "验证码错误");
            }
            if (server.find("accounts", "tel", tel) != null) {
                throw new StubServer.Failure("102", "该手机号已注册");
            }
            call.user.addProperty("tel", tel);
            server.table("authCodes").remove(code);
            return null;
        });
        server.route("/app/getSubscribeDetails", true, call -> {
            JsonObject order = server.find("subscribeOrders", "id", call.get("id"));
            if (order == null || !call.user.get("userId").getAsString().equals(order.get("userId").getAsString())) {
                throw new StubServer.Failure("101", "订单不存在");
            }
            JsonObject details = order.deepCopy();
            details.remove("userId");
            return details;
        });
    }

    /** The user's rows of the table, newest (largest sortField) first, one page of them. */
    private static JsonArray page(StubServer server, String table, StubServer.Call call, int pageSize, String sortField) {
        String userId = call.user.get("userId").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table(table)) {
            if (userId.equals(row.getAsJsonObject().get("userId").getAsString())) {
                rows.add(row.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get(sortField).getAsString().compareTo(a.get(sortField).getAsString()));
        int pageIndex = number(call.get("pageIndex"), 1);
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < rows.size() && i < pageIndex * pageSize; i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.remove("userId");
            page.add(row);
        }
        return page;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static int number(String value, int otherwise) {
        try {
            return empty(value) ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
