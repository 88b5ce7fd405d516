/*
 * Static helpers for Commons Lang two-argument failable functions: applying the library's no-op
 * function, which returns null, and chaining one with a one-argument function.
 */
package functionsupport;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

/** The library's no-op two-argument function and function chaining. */
public final class BiFunctionSupport {
    private BiFunctionSupport() {
    }

    public static Object apply(Object first, Object second) {
        return FailableBiFunction.<Object, Object, Object, RuntimeException>nop().apply(first, second);
    }

    public static FailableBiFunction andThen(FailableBiFunction self, FailableFunction after) {
        Objects.requireNonNull(after);
        // For a pair (a, b) the result is after.apply(self.apply(a, b)). after is checked for null
        // up front, while self is only used when the result is called.
        return (first, second) -> after.apply(self.apply(first, second));
    }
}
