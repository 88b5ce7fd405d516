/*
 * Static helpers for Commons Lang two-argument failable consumers: running the library's no-op
 * consumer, and chaining two consumers.
 */
package functionsupport;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiConsumer;

/** The library's no-op two-argument consumer and consumer chaining. */
public final class BiConsumerSupport {
    private BiConsumerSupport() {
    }

    public static void accept(Object first, Object second) {
        FailableBiConsumer.<Object, Object, RuntimeException>nop().accept(first, second);
    }

    public static FailableBiConsumer andThen(FailableBiConsumer self, FailableBiConsumer after) {
        Objects.requireNonNull(after);
        // The returned consumer runs self and then after on the same pair; if self throws, after
        // is skipped.
        return (first, second) -> {
            self.accept(first, second);
            after.accept(first, second);
        };
    }
}
