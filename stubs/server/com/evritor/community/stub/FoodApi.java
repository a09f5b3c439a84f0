/*
 * Part of the stand-in backend (see StubServer): the food companies of a project by classify, a
 * product with its specs and coupons, claiming a product's coupon, and adding to and listing the
 * user's cart (whose count HomeTabsApi's getShoppingCartNum reads).
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class FoodApi {

    static void install(final StubServer server) {
        // The companies of the project and classify, a page at a time, each with its dishes.
        server.route("/app/getFoodCompanyList", true, call -> {
            int pageNo = number(call.get("pageNo"), 1);
            int pageSize = number(call.get("pageSize"), 10);
            List<JsonObject> companies = new ArrayList<>();
            for (JsonElement row : server.table("foodCompanies")) {
                JsonObject company = row.getAsJsonObject();
                if (company.get("projectId").getAsString().equals(call.get("projectId"))
                        && company.get("classify").getAsString().equals(call.get("classify"))) {
                    companies.add(company);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i >= 0 && i < companies.size() && i < pageNo * pageSize; i++) {
                JsonObject company = companies.get(i).deepCopy();
                JsonArray products = new JsonArray();
                for (JsonElement id : companies.get(i).getAsJsonArray("products")) {
                    JsonObject product = server.find("foodProducts", "id", id.getAsString());
                    JsonObject item = new JsonObject();
                    item.add("id", product.get("id"));
                    item.add("productName", product.get("productName"));
                    item.add("price", product.get("price"));
                    products.add(item);
                }
                company.add("products", products);
                page.add(company);
            }
            return page;
        });
        // A product, its specs and all its coupons (type1 claimable, type2 claimed by the user).
        server.route("/app/getProductDetail", true, call -> {
            JsonObject product = product(server, call.get("productId"));
            JsonObject detail = new JsonObject();
            JsonObject info = product.deepCopy();
            info.remove("spec");
            detail.add("product", info);
            // A product without specs is sent without the field (the app shows its own price).
            if (product.getAsJsonArray("spec").size() > 0) {
                detail.add("spec", product.get("spec"));
            }
            detail.add("coupon", coupons(server, call, product.get("id").getAsString()));
            return detail;
        });
        // The coupons of a product, a page at a time when the call gives its pageIndex.
        server.route("/app/getProductCoupon", true, call ->
                coupons(server, call, product(server, call.get("productId")).get("id").getAsString()));
        // Claims a coupon: one per user, while the stock lasts.
        server.route("/app/receiveCoupon", true, call -> {
            JsonObject coupon = server.find("productCoupons", "id", call.get("courtesyCardId"));
            if (coupon == null) {
                throw new StubServer.Failure("101", "优惠券不存在");
            }
            String userId = call.user.get("userId").getAsString();
            if (isClaimed(server, userId, coupon.get("id").getAsString())) {
                throw new StubServer.Failure("102", "您已领取过该优惠券");
            }
            int stock = coupon.get("stock").getAsInt();
            if (stock <= 0) {
                throw new StubServer.Failure("103", "优惠券已领完");
            }
            coupon.addProperty("stock", stock - 1);
            JsonObject claim = new JsonObject();
            claim.addProperty("userId", userId);
            claim.addProperty("couponId", coupon.get("id").getAsString());
            server.table("productCouponClaims").add(claim);
            return "";
        });
        // Puts count of a product's spec into the cart (added to a row of the same product and
        // spec); the answer is the cart's new count.
        server.route("/app/addShoppingCart", true, call -> {
            JsonObject product = product(server, call.get("goodsId"));
            String specId = call.get("specId") == null ? "" : call.get("specId");
            int lowest = product.get("lowestNum").getAsInt();
            for (JsonElement s : product.getAsJsonArray("spec")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(specId)) {
                    lowest = s.getAsJsonObject().get("lowestNum").getAsInt();
                }
            }
            int count = number(call.get("count"), 0);
            if (count < lowest) {
                throw new StubServer.Failure("101", "购买数量不能少于" + lowest);
            }
            String userId = call.user.get("userId").getAsString();
            JsonObject row = null;
            for (JsonElement r : AppApi.rowsOf(server, "shoppingCarts", userId)) {
                JsonObject cart = r.getAsJsonObject();
                String rowSpec = cart.has("specId") ? cart.get("specId").getAsString() : "";
                if (cart.get("goodsId").getAsString().equals(product.get("id").getAsString()) && rowSpec.equals(specId)) {
                    row = cart;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("goodsId", product.get("id").getAsString());
                row.addProperty("specId", specId);
                row.addProperty("count", 0);
                server.table("shoppingCarts").add(row);
            }
            row.addProperty("count", row.get("count").getAsInt() + count);
            int total = 0;
            for (JsonElement r : AppApi.rowsOf(server, "shoppingCarts", userId)) {
                total += r.getAsJsonObject().get("count").getAsInt();
            }
            return String.valueOf(total);
        });
        // The cart's items with the product's name and the spec's name and price.
        server.route("/app/getShoppingCartList", true, call -> {
            JsonArray items = new JsonArray();
            for (JsonElement r : AppApi.rowsOf(server, "shoppingCarts", call.user.get("userId").getAsString())) {
                JsonObject cart = r.getAsJsonObject();
                JsonObject product = server.find("foodProducts", "id", cart.get("goodsId").getAsString());
                JsonObject item = new JsonObject();
                item.add("productName", product.get("productName"));
                item.add("price", product.get("price"));
                item.add("count", cart.get("count"));
                for (JsonElement s : product.getAsJsonArray("spec")) {
                    JsonObject spec = s.getAsJsonObject();
                    if (cart.has("specId") && spec.get("id").getAsString().equals(cart.get("specId").getAsString())) {
                        item.add("specName", spec.get("specName"));
                        item.add("price", spec.get("price"));
                    }
                }
                items.add(item);
            }
            return items;
        });
    }

    private static JsonObject product(StubServer server, String id) throws StubServer.Failure {
        JsonObject product = server.find("foodProducts", "id", id);
        if (product == null) {
            throw new StubServer.Failure("101", "商品不存在");
        }
        return product;
    }

    private static JsonObject coupons(StubServer server, StubServer.Call call, String productId) {
        String userId = call.user.get("userId").getAsString();
        JsonArray type1 = new JsonArray();
        JsonArray type2 = new JsonArray();
        for (JsonElement row : server.table("productCoupons")) {
            JsonObject coupon = row.getAsJsonObject();
            if (coupon.get("productId").getAsString().equals(productId)) {
                (isClaimed(server, userId, coupon.get("id").getAsString()) ? type2 : type1).add(coupon);
            }
        }
        if (call.get("pageIndex") != null) {
            // One page of the claimable then the claimed ones, in the order the app lists them.
            int pageIndex = number(call.get("pageIndex"), 1);
            int pageSize = number(call.get("pageSize"), 20);
            JsonArray all = new JsonArray();
            all.addAll(type1);
            all.addAll(type2);
            JsonArray page1 = new JsonArray();
            JsonArray page2 = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < all.size() && i < pageIndex * pageSize; i++) {
                (i < type1.size() ? page1 : page2).add(all.get(i));
            }
            type1 = page1;
            type2 = page2;
        }
        JsonObject model = new JsonObject();
        model.add("type1", type1);
        model.add("type2", type2);
        return model;
    }

    private static boolean isClaimed(StubServer server, String userId, String couponId) {
        for (JsonElement claim : AppApi.rowsOf(server, "productCouponClaims", userId)) {
            if (claim.getAsJsonObject().get("couponId").getAsString().equals(couponId)) {
                return true;
            }
        }
        return false;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
