/*
 * Static helpers for Commons IO consumers: running the library's no-op consumer, and chaining two
 * consumers that may throw IOException.
 */
package iosupport;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;

import org.apache.commons.io.function.IOConsumer;

/** The library's no-op IO consumer and IO consumer chaining. */
public final class IOConsumerSupport {
    private IOConsumerSupport() {
    }

    public static void accept(Object value) {
        try {
            IOConsumer.noop().accept(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static IOConsumer andThen(IOConsumer self, IOConsumer after) {
        Objects.requireNonNull(after);
        return value -> {
            // self runs first; an IOException from it skips after and propagates to the caller.
            self.accept(value);
            after.accept(value);
        };
    }
}
