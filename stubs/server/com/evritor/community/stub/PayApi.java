/*
 * Part of the stand-in backend (see StubServer): Alipay's payment notice. Alipay POSTs the paid
 * order's out_trade_no (the payId the server gave it) with trade_status TRADE_SUCCESS; the order
 * with that payId is paid: a parking fee or booking in subscribeOrders (payStatus "1", 已支付) or
 * an invitation's concierge fee (payStatus "1", which can no longer be deleted).
 */
package com.evritor.community.stub;

import com.google.gson.JsonObject;

class PayApi {

    static void install(final StubServer server) {
        server.route("/app/alipayNotify", false, call -> {
            if (!"TRADE_SUCCESS".equals(call.get("trade_status"))) {
                return null;
            }
            JsonObject order = server.find("subscribeOrders", "payId", call.get("out_trade_no"));
            if (order != null) {
                order.addProperty("payStatus", "1");
                order.addProperty("status", "已支付");
            }
            JsonObject invitation = server.find("invitations", "payId", call.get("out_trade_no"));
            if (invitation != null) {
                invitation.addProperty("payStatus", "1");
            }
            return null;
        });
    }
}
