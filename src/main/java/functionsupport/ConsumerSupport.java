/*
 * Chains two Commons Lang failable consumers into one that passes each value to the first and then
 * to the second; an exception from the first stops the second.
 */
package functionsupport;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableConsumer;

/** Chains two failable consumers. */
public final class ConsumerSupport {
    private ConsumerSupport() {
    }

    public static FailableConsumer andThen(FailableConsumer self, FailableConsumer after) {
        Objects.requireNonNull(after);
        return value -> {
            self.accept(value);
            after.accept(value);
        };
    }
}
