// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    T fromJson(JsonElement json);
    JsonElement toJson(T value);
}
