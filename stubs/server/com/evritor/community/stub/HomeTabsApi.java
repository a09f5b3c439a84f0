/*
 * Part of the stand-in backend (see StubServer): the services of the service tabs (M02, M04) by
 * groups and the user's own list of them, the news of the news modules, the food tab's shop
 * categories and the user's cart count.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

class HomeTabsApi {

    static void install(final StubServer server) {
        // All the services of a tab module, by groups, each marked isSelected when it is in the
        // user's list (the stored one, else the function menu's).
        server.route("/app/getEditModules", true, call -> {
            String code = call.get("code");
            List<String> chosen = chosenIds(server, call.user, code);
            JsonArray groups = new JsonArray();
            for (JsonElement row : server.table("serviceGroups")) {
                JsonObject group = row.getAsJsonObject();
                if (!group.get("moduleCode").getAsString().equals(code)) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.add("name", group.get("name"));
                JsonArray services = new JsonArray();
                for (JsonElement s : group.getAsJsonArray("modules")) {
                    JsonObject service = s.getAsJsonObject().deepCopy();
                    service.addProperty("isSelected", chosen.contains(service.get("id").getAsString()) ? "1" : "0");
                    services.add(service);
                }
                out.add("modules", services);
                groups.add(out);
            }
            JsonArray list = new JsonArray();
            if (groups.size() > 0) {
                JsonObject module = new JsonObject();
                module.addProperty("code", code);
                module.add("modules", groups);
                list.add(module);
            }
            return list;
        });
        // The user's list in its order; every id must be one of the module's services.
        server.route("/app/saveEditModules", true, call -> {
            String code = call.get("code");
            JsonArray ids = new JsonParser().parse(call.get("modules")).getAsJsonArray();
            for (JsonElement id : ids) {
                if (service(server, code, id.getAsString()) == null) {
                    throw new StubServer.Failure("101", "服务不存在");
                }
            }
            String userId = call.user.get("userId").getAsString();
            JsonObject row = null;
            for (JsonElement r : server.table("userModules")) {
                JsonObject userModule = r.getAsJsonObject();
                if (userModule.get("userId").getAsString().equals(userId) && userModule.get("moduleCode").getAsString().equals(code)) {
                    row = userModule;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("moduleCode", code);
                server.table("userModules").add(row);
            }
            row.add("ids", ids);
            return null;
        });
        // News of a module in the project, newest first, paged; the home page (M01) gets all.
        server.route("/app/getNewsList", true, call -> {
            String code = call.get("code");
            int pageIndex = number(call.get("pageIndex"), 1);
            int pageSize = number(call.get("pageSize"), 10);
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement row : server.table("news")) {
                JsonObject item = row.getAsJsonObject();
                if (item.get("projectId").getAsString().equals(call.get("projectId"))
                        && ("M01".equals(code) || item.get("code").getAsString().equals(code))) {
                    news.add(item);
                }
            }
            news.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray page = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < news.size() && i < pageIndex * pageSize; i++) {
                page.add(news.get(i));
            }
            return page;
        });
        server.route("/app/getBusByProject", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : server.table("foodBusinesses")) {
                if (row.getAsJsonObject().get("projectId").getAsString().equals(call.get("projectId"))) {
                    list.add(row);
                }
            }
            return list;
        });
        // The number of items in the user's cart, as text.
        server.route("/app/getShoppingCartNum", true, call -> {
            int count = 0;
            for (JsonElement row : AppApi.rowsOf(server, "shoppingCarts", call.user.get("userId").getAsString())) {
                count += row.getAsJsonObject().get("count").getAsInt();
            }
            return String.valueOf(count);
        });
    }

    /**
     * The function menu as the user sees it: a tab module the user has edited lists the user's
     * services in the user's order.
     */
    static JsonArray applyUserModules(StubServer server, JsonObject user, JsonArray menu) {
        for (JsonElement m : menu) {
            JsonObject module = m.getAsJsonObject();
            String code = module.get("code").getAsString();
            JsonArray ids = storedIds(server, user, code);
            if (ids == null) {
                continue;
            }
            JsonArray services = new JsonArray();
            for (JsonElement id : ids) {
                services.add(service(server, code, id.getAsString()).deepCopy());
            }
            module.add("modules", services);
        }
        return menu;
    }

    private static JsonArray storedIds(StubServer server, JsonObject user, String code) {
        String userId = user.get("userId").getAsString();
        for (JsonElement r : server.table("userModules")) {
            JsonObject userModule = r.getAsJsonObject();
            if (userModule.get("userId").getAsString().equals(userId) && userModule.get("moduleCode").getAsString().equals(code)) {
                return userModule.getAsJsonArray("ids");
            }
        }
        return null;
    }

    private static List<String> chosenIds(StubServer server, JsonObject user, String code) {
        List<String> ids = new ArrayList<>();
        JsonArray stored = storedIds(server, user, code);
        if (stored != null) {
            for (JsonElement id : stored) {
                ids.add(id.getAsString());
            }
            return ids;
        }
        JsonObject module = server.find("functionModules", "code", code);
        if (module != null) {
            for (JsonElement child : module.getAsJsonArray("modules")) {
                ids.add(child.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject service(StubServer server, String code, String id) {
        for (JsonElement row : server.table("serviceGroups")) {
            JsonObject group = row.getAsJsonObject();
            if (!group.get("moduleCode").getAsString().equals(code)) {
                continue;
            }
            for (JsonElement s : group.getAsJsonArray("modules")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
