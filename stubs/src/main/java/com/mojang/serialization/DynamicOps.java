// Stand-in for DataFixerUpper's DynamicOps: a serialized form, reached here through a JSON tree.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    T fromJson(JsonElement json);
    JsonElement toJson(T value);
}
