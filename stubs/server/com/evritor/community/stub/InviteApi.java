/*
 * Part of the stand-in backend (see StubServer): visitor invitations. The user invites to one of
 * their visit addresses; an invitation with the concierge service (a parking space, the LED
 * welcome text and the lift) is an order with the project's concierge fee, payStatus "0" until
 * paid, and only such an unpaid order can be deleted. A pass is valid to the end of the visit day.
 * serverClock.aheadMinutes is how far the server's clock is ahead of this machine's.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

class InviteApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Random RANDOM = new Random();

    static void install(final StubServer server) {
        server.route("/app/getVisitAddr", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : AppApi.rowsOf(server, "visitAddrs", userId(call))) {
                JsonObject addr = row.getAsJsonObject().deepCopy();
                addr.remove("userId");
                addr.remove("enterpriseId");
                list.add(addr);
            }
            return list;
        });
        server.route("/app/getParking", true, call -> {
            LocalDateTime time = parseTime(call.get("subscribeTime"));
            JsonObject addr = firstVisitAddr(server, call);
            JsonObject service = server.find("conciergeServices", "projectId", addr.get("projectId").getAsString());
            return service == null || isParkingFull(server, service, time) ? "1" : "0";
        });
        server.route("/app/newInvitation", true, call -> newInvitation(server, call));
        server.route("/app/getInvitationDetails", true, call -> {
            JsonObject row = invitationOf(server, call);
            LocalDateTime end = parseTime(row.get("subscribeTime").getAsString()).toLocalDate().atTime(23, 59);
            JsonObject info = new JsonObject();
            for (String field : new String[]{"id", "projectId", "qrCode", "qrNum", "imgUrl", "enterpriseName", "addr", "description"}) {
                info.add(field, row.get(field));
            }
            info.addProperty("status", now(server).isAfter(end) ? "0" : "1");
            info.addProperty("period", end.format(TIME));
            info.add("subTime", row.get("subscribeTime"));
            info.add("guestPhone", row.get("contactPhone"));
            return info;
        });
        server.route("/app/cancelOrder", true, call -> {
            JsonObject row = invitationOf(server, call);
            if (!"0".equals(string(row, "payStatus"))) {
                throw new StubServer.Failure("101", "该订单不能删除");
            }
            server.table("invitations").remove(row);
            return null;
        });
    }

    private static Object newInvitation(StubServer server, StubServer.Call call) throws StubServer.Failure {
        for (String field : new String[]{"guest", "contactPhone", "subscribeTime", "unitId", "description"}) {
            if (isEmpty(call.get(field))) {
                throw new StubServer.Failure("101", "请填写完整的邀请信息");
            }
        }
        JsonObject addr = null;
        for (JsonElement row : AppApi.rowsOf(server, "visitAddrs", userId(call))) {
            if (call.get("unitId").equals(row.getAsJsonObject().get("unitId").getAsString())) {
                addr = row.getAsJsonObject();
            }
        }
        if (addr == null) {
            throw new StubServer.Failure("101", "到访地址有误");
        }
        LocalDateTime time = parseTime(call.get("subscribeTime"));
        if (time.isBefore(now(server))) {
            throw new StubServer.Failure("103", "到访时间小于服务器当前时间");
        }
        String id = "I" + NEXT_ID.getAndIncrement();
        JsonObject invitation = new JsonObject();
        invitation.addProperty("id", id);
        invitation.addProperty("userId", userId(call));
        invitation.addProperty("guest", call.get("guest"));
        invitation.addProperty("contactPhone", call.get("contactPhone"));
        invitation.addProperty("description", call.get("description"));
        invitation.addProperty("subscribeTime", call.get("subscribeTime"));
        invitation.addProperty("unitId", addr.get("unitId").getAsString());
        invitation.addProperty("addr", addr.get("unitName").getAsString());
        invitation.addProperty("projectId", addr.get("projectId").getAsString());
        JsonObject enterprise = server.find("enterprises", "id", string(addr, "enterpriseId"));
        invitation.addProperty("enterpriseName", enterprise == null ? "" : enterprise.get("enterpriseName").getAsString());
        invitation.addProperty("imgUrl", "");
        invitation.addProperty("qrCode", "INVITE:" + id + ":" + Long.toHexString(RANDOM.nextLong()));
        invitation.addProperty("qrNum", String.format("%06d", RANDOM.nextInt(1000000)));

        JsonObject ret = new JsonObject();
        ret.addProperty("id", id);
        ret.addProperty("payId", "");
        ret.addProperty("price", "");
        if ("1".equals(call.get("concierge"))) {
            JsonObject service = server.find("conciergeServices", "projectId", addr.get("projectId").getAsString());
            if (service == null || !inServiceHours(time)) {
                throw new StubServer.Failure("102", "不在礼宾服务时间内");
            }
            if (isParkingFull(server, service, time)) {
                throw new StubServer.Failure("112", "车位已满");
            }
            if (isEmpty(call.get("remark"))) {
                throw new StubServer.Failure("113", "请输入电子大屏幕欢迎语");
            }
            String price = new BigDecimal(service.get("price").getAsString()).setScale(2).toPlainString();
            invitation.addProperty("concierge", "1");
            invitation.addProperty("park", call.get("park") == null ? "" : call.get("park"));
            invitation.addProperty("remark", call.get("remark"));
            invitation.addProperty("lift", "1".equals(call.get("lift")) ? "1" : "0");
            invitation.addProperty("payId", "PAY" + id);
            invitation.addProperty("price", price);
            invitation.addProperty("payStatus", "0");
            ret.addProperty("payId", "PAY" + id);
            ret.addProperty("price", price);
        } else {
            invitation.addProperty("concierge", "0");
        }
        server.table("invitations").add(invitation);
        return ret;
    }

    // 9:30-11:00, 14:00-16:30
    private static boolean inServiceHours(LocalDateTime time) {
        int t = time.getHour() * 100 + time.getMinute();
        return (t >= 930 && t <= 1100) || (t >= 1400 && t <= 1630);
    }

    private static boolean isParkingFull(StubServer server, JsonObject service, LocalDateTime time) {
        int taken = 0;
        for (JsonElement row : server.table("invitations")) {
            JsonObject invitation = row.getAsJsonObject();
            if ("1".equals(string(invitation, "concierge"))
                    && service.get("projectId").getAsString().equals(string(invitation, "projectId"))
                    && invitation.get("subscribeTime").getAsString().startsWith(time.toLocalDate().toString())) {
                taken++;
            }
        }
        return taken >= service.get("parkingSpaces").getAsInt();
    }

    private static JsonObject firstVisitAddr(StubServer server, StubServer.Call call) throws StubServer.Failure {
        JsonArray addrs = AppApi.rowsOf(server, "visitAddrs", userId(call));
        if (addrs.size() == 0) {
            throw new StubServer.Failure("101", "没有可邀请的到访地址");
        }
        return addrs.get(0).getAsJsonObject();
    }

    private static JsonObject invitationOf(StubServer server, StubServer.Call call) throws StubServer.Failure {
        JsonObject row = server.find("invitations", "id", call.get("id"));
        if (row == null || !userId(call).equals(row.get("userId").getAsString())) {
            throw new StubServer.Failure("101", "邀请不存在");
        }
        return row;
    }

    private static LocalDateTime parseTime(String text) throws StubServer.Failure {
        try {
            return LocalDateTime.parse(text == null ? "" : text, TIME);
        } catch (DateTimeParseException e) {
            throw new StubServer.Failure("101", "到访时间有误");
        }
    }

    private static LocalDateTime now(StubServer server) {
        return LocalDateTime.now().plusMinutes(server.table("serverClock").get(0).getAsJsonObject().get("aheadMinutes").getAsLong());
    }

    private static String userId(StubServer.Call call) {
        return call.user.get("userId").getAsString();
    }

    private static String string(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
