/*
 * Part of the stand-in backend (see StubServer): the pass-code page (parking state, theme activity,
 * share space, the code the app shows) and the user's certifications for pass areas. A
 * certification's status is 1 已认证 2 审核中 4 驳回; identity UIT004 is sent as UIT003 with
 * otherType 0.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class PassApi {

    static void install(final StubServer server) {
        server.route("/app/getParkState", true, call -> {
            JsonObject state = server.find("parkStates", "projectId", call.get("projectId"));
            return state == null ? "-1" : state.get("parkFree").getAsString();
        });
        server.route("/app/getPassCodeActivities", true, call -> {
            JsonObject bean = new JsonObject();
            JsonObject activity = server.find("passCodeActivities", "projectId", call.get("projectId"));
            if (isOutOfDate(AppApi.rowsOf(server, "certifications", call.user.get("userId").getAsString()))) {
                bean.addProperty("type", "2");
                bean.addProperty("msg", "您的通行证已过期，请续期");
            } else if (activity != null) {
                bean.addProperty("type", "1");
                bean.addProperty("msg", activity.get("msg").getAsString());
            } else {
                bean.addProperty("type", "0");
                bean.addProperty("msg", "");
            }
            return bean;
        });
        server.route("/app/isBuiedShareSpace", true, call -> {
            JsonObject bean = new JsonObject();
            boolean bought = AppApi.rowsOf(server, "shareSpaceOrders", call.user.get("userId").getAsString()).size() > 0;
            // A user who never ordered share space has nothing to answer.
            if (!bought) {
                return "";
            }
            bean.addProperty("type", "1");
            bean.addProperty("msg", "");
            return bean;
        });
        server.route("/app/refreshPassCode", true, call -> {
            String passCode = call.get("passCode");
            if (passCode == null || passCode.isEmpty()) {
                throw new StubServer.Failure("101", "通行码为空");
            }
            String userId = call.user.get("userId").getAsString();
            JsonObject row = server.find("passCodes", "userId", userId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                server.table("passCodes").add(row);
            }
            row.addProperty("passCode", passCode);
            return null;
        });
        server.route("/app/getPassArea", true, call -> {
            JsonArray areas = new JsonArray();
            for (JsonElement row : AppApi.rowsOf(server, "certifications", call.user.get("userId").getAsString())) {
                JsonObject area = row.getAsJsonObject().deepCopy();
                area.remove("userId");
                areas.add(area);
            }
            return areas;
        });
        server.route("/app/certificate", true, call -> certificate(server, call));
    }

    private static Object certificate(StubServer server, StubServer.Call call) throws StubServer.Failure {
        String userId = call.user.get("userId").getAsString();
        String identity = call.get("identity");
        if ("UIT003".equals(identity) && "0".equals(call.get("otherType"))) {
            identity = "UIT004";
        }
        String cid;
        String cname;
        if ("UIT001".equals(identity)) {
            cid = call.get("propertyId");
            cname = areaNames(server, cid);
        } else if ("UIT002".equals(identity) || "UIT003".equals(identity)) {
            cid = call.get("enterpriseId");
            JsonObject enterprise = server.find("enterprises", "id", cid);
            cname = enterprise == null ? null : enterprise.get("enterpriseName").getAsString();
        } else if ("UIT004".equals(identity)) {
            cid = call.get("areaIds");
            cname = areaNames(server, cid);
        } else {
            throw new StubServer.Failure("117", "认证身份有误");
        }
        if (isEmpty(call.get("name"))) {
            throw new StubServer.Failure("117", "请填写姓名");
        }
        if (cname == null) {
            throw new StubServer.Failure("117", "请选择认证的单元、公司或通行区域");
        }
        JsonObject certification = null;
        for (JsonElement row : AppApi.rowsOf(server, "certifications", userId)) {
            JsonObject earlier = row.getAsJsonObject();
            if (identity.equals(earlier.get("identity").getAsString()) && cid.equals(earlier.get("cid").getAsString())) {
                certification = earlier;
            }
        }
        if ("1".equals(call.get("isRenewal"))) {
            if (certification == null) {
                throw new StubServer.Failure("117", "没有可以续期的认证");
            }
        } else if (certification != null && "1".equals(certification.get("status").getAsString())) {
            throw new StubServer.Failure("117", "您已通过该认证，无需重复提交");
        } else if (certification != null && !"4".equals(certification.get("status").getAsString())) {
            throw new StubServer.Failure("118", "您已经提交过认证资料了");
        }
        if (certification == null) {
            certification = new JsonObject();
            certification.addProperty("id", "C" + System.nanoTime());
            certification.addProperty("userId", userId);
            certification.addProperty("identity", identity);
            certification.addProperty("cid", cid);
            certification.addProperty("validDate", "");
            server.table("certifications").add(certification);
        }
        certification.addProperty("cname", cname);
        certification.addProperty("status", "2");
        certification.addProperty("auditDesc", "");
        JsonObject review = certification.has("cusReview") ? certification.getAsJsonObject("cusReview") : new JsonObject();
        // Only what was sent replaces what a renewal had before.
        putSent(review, "custName", call.get("name"));
        putSent(review, "custPhone", call.get("phone"));
        putSent(review, "job", call.get("job"));
        putSent(review, "email", call.get("email"));
        putSent(review, "credentialsVal", call.get("idNo"));
        // The case number of an outside person is kept where a renewal reads it back.
        putSent(review, "auditDesc", call.get("caseNo"));
        // The pictures' ids "workcard:idcard"; a renewal replaces only those it flags as changed
        // and keeps the pictures sent before.
        if (!isEmpty(call.get("imgId"))) {
            String[] sent = call.get("imgId").split(":");
            String[] ids = text(review, "imageId").split(":", -1);
            String workcard = ids.length > 0 ? ids[0] : "";
            String idcard = ids.length > 1 ? ids[1] : "";
            if (!"1".equals(call.get("isRenewal"))) {
                workcard = sent[0];
                idcard = sent.length > 1 ? sent[1] : "";
            } else if ("1".equals(call.get("changeWorkcard"))) {
                workcard = sent[0];
                idcard = "1".equals(call.get("changeIdentity")) && sent.length > 1 ? sent[1] : idcard;
            } else if ("1".equals(call.get("changeIdentity"))) {
                idcard = sent[0];
            }
            review.addProperty("imageId", idcard.isEmpty() ? workcard : workcard + ":" + idcard);
            // The pictures' addresses (UploadApi serves them), joined by "," in the order of their
            // ids: the work card first.
            review.addProperty("image", server.url() + "/pictures/" + workcard + (idcard.isEmpty() ? "" : "," + server.url() + "/pictures/" + idcard));
        }
        review.addProperty("objectId", certification.get("id").getAsString());
        certification.add("cusReview", review);

        JsonObject info = new JsonObject();
        info.addProperty("qrType", "2");
        info.addProperty("objectType", call.get("identity"));
        info.addProperty("auditDesc", "");
        return info;
    }

    /**
     * The certification that counts for an identity (null: any): a certified one before one under
     * review before a rejected one.
     */
    static JsonObject mostValid(JsonArray certifications, String identity) {
        JsonObject best = null;
        for (JsonElement row : certifications) {
            JsonObject certification = row.getAsJsonObject();
            if (identity != null && !identity.equals(sentIdentity(certification))) {
                continue;
            }
            if (best == null || rank(certification) < rank(best)) {
                best = certification;
            }
        }
        return best;
    }

    /** The identity as the app knows it: UIT004 is an outside person, UIT003. */
    static String sentIdentity(JsonObject certification) {
        String identity = certification.get("identity").getAsString();
        return "UIT004".equals(identity) ? "UIT003" : identity;
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static int rank(JsonObject certification) {
        String status = certification.get("status").getAsString();
        return "1".equals(status) ? 0 : "2".equals(status) ? 1 : 2;
    }

    /** Out of date: the user has certified pass areas and the last day of every one has passed. */
    private static boolean isOutOfDate(JsonArray certifications) {
        String today = LocalDate.now().toString();
        boolean any = false;
        for (JsonElement row : certifications) {
            JsonObject certification = row.getAsJsonObject();
            if (!"1".equals(certification.get("status").getAsString())) {
                continue;
            }
            any = true;
            String validDate = text(certification, "validDate");
            if (validDate.isEmpty() || validDate.compareTo(today) >= 0) {
                return false;
            }
        }
        return any;
    }

    /** The names of comma-joined area ids, or null when one is not an area. */
    private static String areaNames(StubServer server, String ids) {
        if (isEmpty(ids)) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            JsonObject area = server.find("areas", "id", id);
            if (area == null) {
                return null;
            }
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(area.get("buildName").getAsString());
        }
        return names.toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static void putSent(JsonObject row, String field, String value) {
        if (value != null) {
            row.addProperty(field, value);
        }
    }
}
