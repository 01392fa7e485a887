// Stand-in for Bookshelf's CachedSupplier: computes its value once, on the first get.
package net.darkhax.bookshelf.common.api.function;

import java.util.function.Supplier;

public final class CachedSupplier<T> implements Supplier<T> {
    private final Supplier<T> delegate;
    private T value;
    private boolean cached;

    private CachedSupplier(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> CachedSupplier<T> cache(Supplier<T> delegate) {
        return new CachedSupplier<>(delegate);
    }

    @Override
    public synchronized T get() {
        if (!cached) {
            value = delegate.get();
            cached = true;
        }
        return value;
    }
}
