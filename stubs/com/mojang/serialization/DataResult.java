// Stand-in for DataFixerUpper's DataResult, which no registry here serves: see README.
package com.mojang.serialization;

import java.util.Optional;

public interface DataResult<R> {
    Optional<R> result();

    static <R> DataResult<R> success(R value) {
        return () -> Optional.of(value);
    }

    /**
     * Takes no message, unlike DataFixerUpper's error(Supplier<String>).
     */
    static <R> DataResult<R> error() {
        return Optional::empty;
    }
}
