/*
 * Sends a JSON object as a UTF-8 request body.
 */
package net.jalvovia.body;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A JSON object sent as the request body. */
public class JsonBody extends RequestBody2 {

    private final JSONObject json;

    public JsonBody(JSONObject json) {
        this.json = json;
    }

    @Override
    public String contentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] bytes() {
        // The object is serialized on each call, so later changes to it show up in the bytes sent.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
