/*
 * Part of the stand-in backend (see StubServer): the workspace. The workbench's adverts
 * (advertisings) and property info (housePMInfos); stations (houses of rank "3") with the places
 * left on a day after their bookings (stationOrders); meeting rooms (boardRooms) free for a time
 * and big enough, booked into meetingOrders; tables to rent (tables); the user's invoice titles
 * (invoices); the answers and sign-ins of a booked meeting (meetAnswers). A booking is also one of
 * the user's orders (subscribeOrders), unpaid ("待支付") when it costs something until Alipay's
 * notice (PayApi). Prices are the seed's: a station's price a place a day; a room's bond plus its
 * price an hour, each hour begun counted whole.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class WorkspaceApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    static void install(final StubServer server) {
        server.route("/app/getAdvertising", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : server.table("advertisings")) {
                JsonObject ad = row.getAsJsonObject();
                if (string(ad, "projectId").equals(call.get("projectId"))
                        && string(ad, "advertisingType").equals(call.get("advertisingType"))) {
                    JsonObject info = new JsonObject();
                    info.add("advertisingImg", ad.get("advertisingImg"));
                    list.add(info);
                }
            }
            return list;
        });
        server.route("/app/getHousePMInfo", true, call -> {
            JsonObject info = server.find("housePMInfos", "projectId", call.get("projectId"));
            if (info == null) {
                return null;
            }
            JsonObject bean = info.deepCopy();
            bean.remove("projectId");
            return bean;
        });
        server.route("/app/getHouseList", true, call -> {
            String day = day(call.get("orderedTime"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : server.table("houses")) {
                JsonObject house = row.getAsJsonObject();
                if (string(house, "projectId").equals(call.get("projectId"))
                        && string(house, "houseRank").equals(call.get("houseRank"))) {
                    rows.add(station(server, house, day));
                }
            }
            return page(rows, call);
        });
        server.route("/app/getHouseDetail", true, call -> {
            JsonObject house = server.find("houses", "id", call.get("houseId"));
            if (house == null) {
                throw new StubServer.Failure("101", "工位不存在");
            }
            return station(server, house, day(call.get("orderedTime")));
        });
        server.route("/app/bookStation", true, call -> bookStation(server, call));
        server.route("/ework_app/getAppBoardRooms", true, call -> {
            LocalDateTime begin = time(call.get("begDate"));
            LocalDateTime end = time(call.get("endDate"));
            int people = number(call.get("maxNum"), 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : server.table("boardRooms")) {
                JsonObject room = row.getAsJsonObject();
                if (room.get("maxNum").getAsInt() >= people && isFree(server, room, begin, end)) {
                    rows.add(room.deepCopy());
                }
            }
            return page(rows, call);
        });
        server.route("/app/bookMeetingRoom", true, call -> bookMeetingRoom(server, call));
        server.route("/app/getTableList", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : server.table("tables")) {
                if (string(row.getAsJsonObject(), "projectId").equals(call.get("projectId"))) {
                    JsonObject table = row.getAsJsonObject().deepCopy();
                    table.remove("projectId");
                    rows.add(table);
                }
            }
            return page(rows, call);
        });
        server.route("/app/getInvoiceList", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : AppApi.rowsOf(server, "invoices", call.user.get("userId").getAsString())) {
                JsonObject invoice = row.getAsJsonObject().deepCopy();
                invoice.remove("userId");
                list.add(invoice);
            }
            return list;
        });
        server.route("/app/getMeetAnswerList", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : server.table("meetAnswers")) {
                JsonObject answer = row.getAsJsonObject();
                if (string(answer, "meetId").equals(call.get("meetId"))
                        && string(answer, "subscribeStatus").equals(call.get("subscribeStatus"))) {
                    JsonObject bean = answer.deepCopy();
                    bean.remove("meetId");
                    bean.remove("subscribeStatus");
                    list.add(bean);
                }
            }
            return list;
        });
    }

    /** The house as a StationBean of that day: the places not booked yet, the price a day. */
    private static JsonObject station(StubServer server, JsonObject house, String day) {
        int booked = 0;
        for (JsonElement row : server.table("stationOrders")) {
            JsonObject order = row.getAsJsonObject();
            if (string(order, "houseId").equals(string(house, "id")) && string(order, "orderedTime").equals(day)) {
                booked += order.get("number").getAsInt();
            }
        }
        JsonObject station = house.deepCopy();
        station.remove("projectId");
        station.remove("houseRank");
        station.remove("places");
        station.addProperty("remainNum", Math.max(0, house.get("places").getAsInt() - booked));
        station.addProperty("priceUnit", "¥" + money(house.get("price").getAsString()) + "/天");
        return station;
    }

    private static Object bookStation(StubServer server, StubServer.Call call) throws StubServer.Failure {
        JsonObject house = server.find("houses", "id", call.get("houseId"));
        if (house == null) {
            throw new StubServer.Failure("101", "工位不存在");
        }
        String day = day(call.get("orderedTime"));
        int number = number(call.get("number"), 0);
        if (number < 1 || number > station(server, house, day).get("remainNum").getAsInt()) {
            throw new StubServer.Failure("102", "剩余工位不足");
        }
        BigDecimal price = new BigDecimal(house.get("price").getAsString()).multiply(BigDecimal.valueOf(number));
        String id = "SO" + NEXT_ID.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("userId", call.user.get("userId").getAsString());
        order.addProperty("houseId", house.get("id").getAsString());
        order.addProperty("orderedTime", day);
        order.addProperty("number", number);
        server.table("stationOrders").add(order);
        addSubscribeOrder(server, call, id, house.get("houseName").getAsString() + " × " + number, day, price,
                call.user.get("userName").getAsString() + "(" + call.user.get("tel").getAsString() + ")");
        return bookAnswer(id, price, "预订成功：" + house.get("houseName").getAsString() + " " + day);
    }

    private static Object bookMeetingRoom(StubServer server, StubServer.Call call) throws StubServer.Failure {
        JsonObject room = server.find("boardRooms", "id", call.get("boardroomId"));
        if (room == null) {
            throw new StubServer.Failure("101", "会议室不存在");
        }
        if (isEmpty(call.get("custName")) || isEmpty(call.get("custTel"))) {
            throw new StubServer.Failure("101", "请填写联系人和电话");
        }
        LocalDateTime begin = time(call.get("sDate") + " " + call.get("bTime"));
        LocalDateTime end = time(call.get("sDate") + " " + call.get("eTime"));
        if (!end.isAfter(begin)) {
            throw new StubServer.Failure("101", "结束时间须晚于开始时间");
        }
        if (!isFree(server, room, begin, end)) {
            throw new StubServer.Failure("103", "该时段已被预订");
        }
        long hours = (Duration.between(begin, end).toMinutes() + 59) / 60;
        BigDecimal price = new BigDecimal(room.get("bond").getAsString())
                .add(new BigDecimal(room.get("price").getAsString()).multiply(BigDecimal.valueOf(hours)));
        String id = "MO" + NEXT_ID.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("userId", call.user.get("userId").getAsString());
        order.addProperty("boardroomId", room.get("id").getAsString());
        for (String field : new String[]{"sDate", "bTime", "eTime", "invoicetitle", "custName", "custTel", "isNeed", "leaveMessage"}) {
            order.addProperty(field, call.get(field));
        }
        order.addProperty("price", money(price.toPlainString()));
        server.table("meetingOrders").add(order);
        String orderTime = call.get("sDate") + " " + call.get("bTime") + "-" + call.get("eTime");
        addSubscribeOrder(server, call, id, room.get("name").getAsString(), orderTime, price,
                call.get("custName") + "(" + call.get("custTel") + ")");
        return bookAnswer(id, price, "预订成功：" + room.get("name").getAsString() + " " + orderTime);
    }

    private static boolean isFree(StubServer server, JsonObject room, LocalDateTime begin, LocalDateTime end)
            throws StubServer.Failure {
        for (JsonElement row : server.table("meetingOrders")) {
            JsonObject order = row.getAsJsonObject();
            if (string(order, "boardroomId").equals(string(room, "id"))) {
                LocalDateTime b = time(string(order, "sDate") + " " + string(order, "bTime"));
                LocalDateTime e = time(string(order, "sDate") + " " + string(order, "eTime"));
                if (b.isBefore(end) && begin.isBefore(e)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void addSubscribeOrder(StubServer server, StubServer.Call call, String id, String name,
                                          String time, BigDecimal price, String contact) {
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("userId", call.user.get("userId").getAsString());
        order.addProperty("orderName", name);
        order.addProperty("orderTime", time);
        order.addProperty("price", money(price.toPlainString()));
        order.addProperty("status", price.signum() > 0 ? "待支付" : "已支付");
        order.addProperty("contact", contact);
        order.addProperty("payId", "PAY" + id);
        server.table("subscribeOrders").add(order);
    }

    private static JsonObject bookAnswer(String id, BigDecimal price, String message) {
        JsonObject ret = new JsonObject();
        ret.addProperty("actualPrice", price.floatValue());
        ret.addProperty("subscribeId", id);
        ret.addProperty("actualId", price.signum() > 0 ? "PAY" + id : "");
        ret.addProperty("successMsg", message);
        return ret;
    }

    /** The page's rows (pageIndex from 1, pageSize rows), in the table's order. */
    private static JsonArray page(List<JsonObject> rows, StubServer.Call call) {
        int pageIndex = number(call.get("pageIndex"), 1);
        int pageSize = number(call.get("pageSize"), 10);
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < rows.size() && i < pageIndex * pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static String day(String text) throws StubServer.Failure {
        return time(text + " 00:00").toLocalDate().toString();
    }

    private static LocalDateTime time(String text) throws StubServer.Failure {
        try {
            return LocalDateTime.parse(text, TIME);
        } catch (DateTimeParseException | NullPointerException e) {
            throw new StubServer.Failure("101", "时间格式有误");
        }
    }

    private static String money(String value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String string(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
