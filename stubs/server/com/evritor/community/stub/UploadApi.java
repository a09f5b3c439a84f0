/*
 * Part of the stand-in backend (see StubServer): picture uploads (UploadAdapter). The picture is
 * kept in the table uploads with its file name and uploader, and its id is the answer; GET
 * /pictures/{id} serves it.
 */
package com.evritor.community.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

class UploadApi {

    static void install(final StubServer server) {
        final JsonArray uploads = server.table("uploads");
        server.route("/app/upload", true, call -> {
            String file = call.get("file");
            if (file == null || file.isEmpty()) {
                throw new StubServer.Failure("102", "没有图片");
            }
            int size;
            try {
                size = Base64.getDecoder().decode(file).length;
            } catch (IllegalArgumentException e) {
                throw new StubServer.Failure("102", "图片有误");
            }
            JsonObject upload = new JsonObject();
            synchronized (uploads) {
                upload.addProperty("id", "IMG" + (uploads.size() + 1));
                upload.addProperty("fileName", call.get("fileName"));
                upload.addProperty("userId", call.user.get("userId").getAsString());
                upload.addProperty("size", size);
                upload.addProperty("file", file);
                uploads.add(upload);
            }
            return upload.get("id").getAsString();
        });
        server.serveFiles("/pictures/", id -> {
            JsonObject upload = server.find("uploads", "id", id);
            return upload == null ? null : Base64.getDecoder().decode(upload.get("file").getAsString());
        });
    }
}
