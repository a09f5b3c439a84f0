/*
 * Part of the stand-in backend (see StubServer): share-space desk cards and car-rental stores.
 * deskCards are the cards a project sells (the user's first project when none is asked), userDeskCards the ones a user bought (subId is the
 * purchase); rentStores are listed by city, the first city with stores when none is asked.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ShareSpaceApi {

    static void install(final StubServer server) {
        server.route("/app/getReserveDeskList", true, call -> {
            // no project chosen yet: the user's first
            String projectId = call.get("projectId");
            if (projectId == null || projectId.isEmpty()) {
                projectId = call.user.getAsJsonArray("project").get(0).getAsJsonObject().get("id").getAsString();
            }
            JsonArray cards = new JsonArray();
            for (JsonElement row : server.table("deskCards")) {
                if (row.getAsJsonObject().get("projectId").getAsString().equals(projectId)) {
                    cards.add(card(row.getAsJsonObject(), null));
                }
            }
            JsonArray personal = new JsonArray();
            for (JsonElement row : AppApi.rowsOf(server, "userDeskCards", call.user.get("userId").getAsString())) {
                JsonObject card = server.find("deskCards", "id", row.getAsJsonObject().get("cardId").getAsString());
                personal.add(card(card, row.getAsJsonObject().get("subId").getAsString()));
            }
            JsonObject ret = new JsonObject();
            ret.add("thebridgeCardList", cards);
            ret.add("personalThebridgeCardList", personal);
            return ret;
        });
        server.route("/app/getRentStoreList", true, call -> {
            JsonArray cities = new JsonArray();
            for (JsonElement row : server.table("rentStores")) {
                if (!cities.contains(row.getAsJsonObject().get("city"))) {
                    cities.add(row.getAsJsonObject().get("city"));
                }
            }
            String city = call.get("city");
            if ((city == null || !cities.contains(new com.google.gson.JsonPrimitive(city))) && cities.size() > 0) {
                city = cities.get(0).getAsString();
            }
            JsonArray stores = new JsonArray();
            for (JsonElement row : server.table("rentStores")) {
                if (row.getAsJsonObject().get("city").getAsString().equals(city)) {
                    JsonObject store = row.getAsJsonObject().deepCopy();
                    store.remove("city");
                    stores.add(store);
                }
            }
            JsonObject ret = new JsonObject();
            ret.addProperty("city", city);
            ret.add("cities", cities);
            ret.add("stores", stores);
            return ret;
        });
    }

    private static JsonObject card(JsonObject row, String subId) {
        JsonObject card = row.deepCopy();
        card.remove("projectId");
        if (subId != null) {
            card.addProperty("subId", subId);
        }
        return card;
    }
}
