/*
 * Part of the stand-in backend (see StubServer): log-in against the seed's accounts.
 */
package com.evritor.community.stub;

import com.google.gson.JsonObject;

class AccountApi {

    static final String ERROR_ACCOUNT_INFO = "账号或密码错误";

    static void install(final StubServer server) {
        server.route("/app/login", false, call -> {
            JsonObject account = server.find("accounts", "account", call.get("account"));
            if (account == null || !account.get("password").getAsString().equals(call.get("password"))) {
                throw new StubServer.Failure("101", ERROR_ACCOUNT_INFO);
            }
            JsonObject info = account.deepCopy();
            info.remove("password");
            info.addProperty("token", server.issueToken(account.get("userId").getAsString()));
            return info;
        });
    }
}
