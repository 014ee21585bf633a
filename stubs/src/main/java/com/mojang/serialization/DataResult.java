// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public record DataResult<R>(Optional<R> result, String error) {
    public static <R> DataResult<R> success(R value) { return new DataResult<>(Optional.of(value), null); }
    /**
     * Calls the supplier at once; DataFixerUpper keeps it lazy.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(Optional.empty(), message.get()); }
}
