/*
 * Part of the stand-in backend (see StubServer): the old food tab's dishes and details, a dish's
 * evaluations (newest first, paged by pageIndex from 1 and pageSize), and the project's flats.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class WelfareApi {

    static void install(final StubServer server) {
        server.route("/app/getFoodList", true, call -> {
            String projectId = call.get("projectId");
            if (projectId == null || projectId.isEmpty()) {
                throw new StubServer.Failure("101", "项目不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject food : rows(server, "oldFoods", "projectId", projectId)) {
                list.add(foodInfo(food));
            }
            return list;
        });
        server.route("/app/getFoodDetails", true, call -> {
            JsonObject food = server.find("oldFoods", "id", call.get("id"));
            if (food == null) {
                throw new StubServer.Failure("101", "商品不存在");
            }
            JsonArray labels = new JsonArray();
            for (JsonElement label : food.getAsJsonArray("labels")) {
                JsonObject info = new JsonObject();
                info.add("name", label);
                labels.add(info);
            }
            List<JsonObject> evaluations = evaluations(server, food.get("id").getAsString());
            JsonArray first = new JsonArray();
            for (int i = 0; i < evaluations.size() && i < 3; i++) {
                first.add(evaluations.get(i));
            }
            JsonObject details = new JsonObject();
            details.add("foodInfo", foodInfo(food));
            details.add("labelList", labels);
            details.add("evaluationList", first);
            details.addProperty("evaluationCount", String.valueOf(evaluations.size()));
            return details;
        });
        server.route("/app/getFoodEvaluationList", true, call -> {
            int pageIndex = number(call.get("pageIndex"), 1);
            int pageSize = number(call.get("pageSize"), 20);
            List<JsonObject> evaluations = evaluations(server, call.get("productId"));
            JsonArray page = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < evaluations.size() && i < pageIndex * pageSize; i++) {
                page.add(evaluations.get(i));
            }
            return page;
        });
        server.route("/app/getFlatList", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonObject flat : rows(server, "flats", "projectId", call.get("projectId"))) {
                JsonObject info = flat.deepCopy();
                info.remove("projectId");
                info.addProperty("dataType", 0);
                list.add(info);
            }
            return list;
        });
    }

    private static JsonObject foodInfo(JsonObject food) {
        JsonObject info = food.deepCopy();
        info.remove("projectId");
        info.remove("labels");
        return info;
    }

    private static List<JsonObject> evaluations(StubServer server, String productId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(server, "foodEvaluations", "productId", productId)) {
            JsonObject info = row.deepCopy();
            info.remove("productId");
            list.add(info);
        }
        list.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return list;
    }

    private static List<JsonObject> rows(StubServer server, String table, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : server.table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.get(field).getAsString().equals(value)) {
                list.add(object);
            }
        }
        return list;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
