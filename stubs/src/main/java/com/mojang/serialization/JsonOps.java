// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    /**
     * Both methods return their argument unchanged; the library's JsonOps has no such methods and
     * implements DynamicOps' create and get methods instead.
     */
    @Override public JsonElement fromJson(JsonElement json) { return json; }
    @Override public JsonElement toJson(JsonElement value) { return value; }
}
