/*
 * Part of the stand-in backend (see StubServer): parking payment. The user's car in the car park
 * (parkRecords) owes its receivable money less the discount; paying it makes an order in
 * subscribeOrders (payStatus "0" until Alipay's notice sets it "1" paid or "2" failed). A fee of 0
 * is settled at once ("2" free) unless the car has a month card, which owes nothing at all.
 */
package com.evritor.community.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

class ParkApi {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    static void install(final StubServer server) {
        server.route("/app/getParkRecord", true, call -> {
            JsonObject record = recordOf(server, call);
            if (record == null) {
                return null;
            }
            JsonObject info = record.deepCopy();
            info.remove("userId");
            info.remove("monthCard");
            info.remove("customerTel");
            info.addProperty("fee", fee(record).toPlainString());
            return info;
        });
        server.route("/app/parkPay", true, call -> {
            JsonObject record = recordOf(server, call);
            if (record == null || !record.get("orderID").getAsString().equals(call.get("orderID"))) {
                throw new StubServer.Failure("101", "停车记录已失效，请重新查询");
            }
            for (JsonElement row : server.table("subscribeOrders")) {
                JsonObject order = row.getAsJsonObject();
                if (call.get("orderID").equals(string(order, "parkOrderID")) && "1".equals(string(order, "payStatus"))) {
                    throw new StubServer.Failure("102", "该停车费已缴纳，请勿重复缴费");
                }
            }
            BigDecimal fee = fee(record);
            JsonObject ret = new JsonObject();
            ret.addProperty("actualPrice", fee.toPlainString());
            if (fee.signum() <= 0 && "1".equals(string(record, "monthCard"))) {
                ret.addProperty("isFree", "1");
                ret.addProperty("payId", "");
                ret.addProperty("orderId", "");
                return ret;
            }
            String id = "PK" + NEXT_ID.getAndIncrement();
            boolean free = fee.signum() <= 0;
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("userId", call.user.get("userId").getAsString());
            order.addProperty("orderName", call.get("subject") + "（" + record.get("plate").getAsString() + "）");
            order.addProperty("orderTime", record.get("startDate").getAsString() + "-" + record.get("endDate").getAsString().substring(11));
            order.addProperty("price", fee.toPlainString());
            order.addProperty("status", free ? "已支付" : "待支付");
            order.addProperty("contact", call.user.get("userName").getAsString() + "(" + call.user.get("tel").getAsString() + ")");
            order.addProperty("payId", "PAY" + id);
            order.addProperty("payStatus", free ? "1" : "0");
            order.addProperty("parkOrderID", call.get("orderID"));
            order.addProperty("body", call.get("body"));
            server.table("subscribeOrders").add(order);
            ret.addProperty("isFree", free ? "2" : "1");
            ret.addProperty("payId", "PAY" + id);
            ret.addProperty("orderId", id);
            return ret;
        });
        server.route("/app/getParkPayResult", true, call -> {
            JsonObject order = server.find("subscribeOrders", "id", call.get("orderId"));
            if (order == null || !call.user.get("userId").getAsString().equals(order.get("userId").getAsString())
                    || !order.has("parkOrderID")) {
                throw new StubServer.Failure("101", "订单不存在");
            }
            String payStatus = string(order, "payStatus");
            if ("0".equals(payStatus)) {
                // Alipay has not told yet
                return null;
            }
            JsonObject info = new JsonObject();
            if ("1".equals(payStatus)) {
                info.addProperty("payResult", "000");
                return info;
            }
            JsonObject record = recordOf(server, call);
            info.addProperty("payResult", "001");
            info.addProperty("failTips", "缴费失败，请在出口处缴纳停车费");
            info.addProperty("refundTips", "如已扣款，款项将在3个工作日内原路退回");
            info.add("subscribeStatusStr", order.get("status"));
            info.addProperty("customerTel", record == null ? "" : string(record, "customerTel"));
            return info;
        });
    }

    private static JsonObject recordOf(StubServer server, StubServer.Call call) {
        return server.find("parkRecords", "userId", call.user.get("userId").getAsString());
    }

    // 应收金额减优惠
    private static BigDecimal fee(JsonObject record) {
        BigDecimal fee = new BigDecimal(record.get("receivableMoney").getAsString())
                .subtract(new BigDecimal(record.get("discountMoney").getAsString()));
        return fee.max(BigDecimal.ZERO).setScale(2);
    }

    private static String string(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
