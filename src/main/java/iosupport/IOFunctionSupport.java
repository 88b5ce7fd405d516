/*
 * Static helpers for Commons IO functions: applying the identity function, and building chains
 * around a self function. The andThen forms pass self's result on to a consumer or function. The
 * compose forms run a function or supplier first and feed its value to self. Each variant takes
 * either a plain java.util.function type or its IO counterpart, and each returns an IO type, so
 * any step may throw IOException.
 */
package iosupport;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

/** The library's identity IO function and the IO function chaining and composition. */
public final class IOFunctionSupport {
    private IOFunctionSupport() {
    }

    public static Object apply(Object value) {
        try {
            // identity returns its argument unchanged; the catch only satisfies the IOException
            // that apply declares.
            return IOFunction.identity().apply(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static IOConsumer andThenConsumer(IOFunction self, Consumer after) {
        Objects.requireNonNull(after);
        // With a plain Consumer as after, only self can throw IOException; the consumer receives
        // self's result.
        return value -> after.accept(self.apply(value));
    }

    public static IOConsumer andThenIOConsumer(IOFunction self, IOConsumer after) {
        Objects.requireNonNull(after);
        return value -> after.accept(self.apply(value));
    }

    public static IOFunction andThenFunction(IOFunction self, Function after) {
        Objects.requireNonNull(after);
        // For value v the result is after.apply(self.apply(v)); nothing runs until the returned
        // function is applied.
        return value -> after.apply(self.apply(value));
    }

    public static IOFunction andThenIOFunction(IOFunction self, IOFunction after) {
        Objects.requireNonNull(after);
        return value -> after.apply(self.apply(value));
    }

    public static IOFunction composeFunction(IOFunction self, Function before) {
        Objects.requireNonNull(before);
        // Composition reverses the order: before runs on v first, and self receives its result.
        return value -> self.apply(before.apply(value));
    }

    public static IOFunction composeIOFunction(IOFunction self, IOFunction before) {
        Objects.requireNonNull(before);
        return value -> self.apply(before.apply(value));
    }

    public static IOSupplier composeSupplier(IOFunction self, Supplier before) {
        Objects.requireNonNull(before);
        // before.get() runs on every call of the returned supplier, not once at build time.
        return () -> self.apply(before.get());
    }

    public static IOSupplier composeIOSupplier(IOFunction self, IOSupplier before) {
        Objects.requireNonNull(before);
        return () -> self.apply(before.get());
    }
}
