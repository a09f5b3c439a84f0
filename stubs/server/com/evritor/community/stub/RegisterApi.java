/*
 * Part of the stand-in backend (see StubServer): SMS codes and their check, registering a phone as
 * an account and finding a password. A test may read the code the server made from the table
 * "authCodes".
 */
package com.evritor.community.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class RegisterApi {

    private static final Random RANDOM = new Random();

    static void install(final StubServer server) {
        server.route("/app/getAuthCode", false, call -> {
            String tel = call.get("tel");
            if (tel == null || !tel.matches("1\\d{10}")) {
                throw new StubServer.Failure("103", "手机号码有误，请重新输入");
            }
            // type "1" registers (the phone must be new), "2" finds the password (it must be known).
            boolean known = server.find("accounts", "account", tel) != null;
            if ("2".equals(call.get("type")) && !known) {
                throw new StubServer.Failure("101", "该手机号尚未注册");
            } else if ("1".equals(call.get("type")) && known) {
                throw new StubServer.Failure("102", "该手机号已注册");
            }
            JsonObject row = server.find("authCodes", "tel", tel);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("tel", tel);
                server.table("authCodes").add(row);
            }
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.remove("checked");
            return null;
        });
        server.route("/app/register", false, call -> {
            String tel = call.get("tel");
            if (server.find("accounts", "account", tel) != null) {
                throw new StubServer.Failure("103", "该手机号已注册");
            }
            checkAuthCode(server, tel, call.get("authCode"));
            String password = checkPassword(call.get("password"));
            JsonObject account = new JsonObject();
            account.addProperty("account", tel);
            account.addProperty("password", password);
            account.addProperty("userId", nextUserId(server));
            account.addProperty("status", "0");
            account.addProperty("showPass", "0");
            account.addProperty("userName", "");
            account.addProperty("nickName", tel);
            account.addProperty("tel", tel);
            server.table("accounts").add(account);
            server.table("authCodes").remove(server.find("authCodes", "tel", tel));
            return null;
        });
        // The code page of finding the password checks the code; the new password then goes without it.
        server.route("/app/checkAuthCode", false, call -> {
            String authCode = call.get("authCode");
            if (authCode == null || authCode.isEmpty()) {
                throw new StubServer.Failure("102", "验证码错误");
            }
            checkAuthCode(server, call.get("tel"), authCode);
            server.find("authCodes", "tel", call.get("tel")).addProperty("checked", true);
            return null;
        });
        server.route("/app/resetPassword", false, call -> {
            String tel = call.get("tel");
            JsonObject account = server.find("accounts", "account", tel);
            if (account == null) {
                throw new StubServer.Failure("101", "该手机号未注册");
            }
            checkAuthCode(server, tel, call.get("authCode"));
            account.addProperty("password", checkPassword(call.get("password")));
            server.table("authCodes").remove(server.find("authCodes", "tel", tel));
            return null;
        });
    }

    /**
     * A code must have been sent to the phone: the app sends that code, or none once
     * /app/checkAuthCode has checked it.
     */
    private static void checkAuthCode(StubServer server, String tel, String authCode) throws StubServer.Failure {
        JsonObject sent = server.find("authCodes", "tel", tel);
        if (sent == null || (authCode == null || authCode.isEmpty() ? !sent.has("checked")
                : !authCode.equals(sent.get("code").getAsString()))) {
            throw new StubServer.Failure("102", "验证码错误");
        }
    }

    private static String checkPassword(String password) throws StubServer.Failure {
        if (password == null || password.length() < 6 || password.length() > 12) {
            throw new StubServer.Failure("104", "密码必须由6-12个字符组成");
        }
        return password;
    }

    private static String nextUserId(StubServer server) {
        int max = 0;
        for (JsonElement row : server.table("accounts")) {
            String id = row.getAsJsonObject().get("userId").getAsString();
            if (id.matches("U\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(1)));
            }
        }
        return String.format("U%03d", max + 1);
    }
}
