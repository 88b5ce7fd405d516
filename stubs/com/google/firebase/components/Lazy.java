/* Stand-in for Firebase (not served here): the lazily created component value. */
package com.google.firebase.components;

import java.util.function.Supplier;

/** A value created on first use and kept afterwards. */
public class Lazy<T> {
    private final Supplier<T> provider;
    private T instance;

    public Lazy(Supplier<T> provider) {
        this.provider = provider;
    }

    public synchronized T get() {
        if (instance == null) {
            instance = provider.get();
        }
        return instance;
    }
}
