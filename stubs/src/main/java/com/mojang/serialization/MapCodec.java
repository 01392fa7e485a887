// Stand-in for DataFixerUpper's MapCodec: here it only keeps the factory a block codec builds its block with.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<?, A> factory;

    public MapCodec(Function<?, A> factory) {
        this.factory = factory;
    }
}
