/*
 * Part of the stand-in backend (see StubServer): a door reader's scan of a pass QR code, which is
 * checked against the code the user's app reported last (/app/refreshPassCode) and answered on the
 * pass-code push (PassCodePush), and the feedback of the pass-code help screen.
 */
package com.evritor.community.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class PassCodeApi {

    static void install(final StubServer server) {
        // Stands for a door reader: qrText is the text it scanned, "B" + Base64("userId|code|version").
        server.route("/reader/scan", false, call -> {
            String[] parts = decode(call.get("qrText"));
            if (parts == null) {
                throw new StubServer.Failure("101", "无法识别的二维码");
            }
            String userId = parts[0];
            JsonObject current = server.find("passCodes", "userId", userId);
            JsonObject result = new JsonObject();
            result.addProperty("act", "openDoor");
            if (current != null && current.has("passCode") && parts[1].equals(current.get("passCode").getAsString())) {
                // A code opens one door once.
                current.remove("passCode");
                result.addProperty("code", "000");
                result.addProperty("describe", "门已打开，欢迎光临");
            } else {
                result.addProperty("code", "001");
                result.addProperty("describe", "通行码已失效，请刷新后重试");
            }
            server.passCodePush().push(userId, result);
            return result;
        });
        server.route("/app/feedback", true, call -> {
            String content = call.get("content");
            if (content == null || content.trim().isEmpty()) {
                throw new StubServer.Failure("101", "请输入您的建议");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", call.user.get("userId").getAsString());
            feedback.addProperty("userName", call.get("userName"));
            feedback.addProperty("content", content);
            server.table("feedbacks").add(feedback);
            return null;
        });
    }

    /** [userId, code, version] of a pass QR text, or null when it is not one. */
    private static String[] decode(String qrText) {
        if (qrText == null || !qrText.startsWith("B")) {
            return null;
        }
        try {
            String[] parts = new String(Base64.getDecoder().decode(qrText.substring(1)), StandardCharsets.UTF_8).split("\\|", -1);
            return parts.length == 3 ? parts : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
