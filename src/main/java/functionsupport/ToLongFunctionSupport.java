/*
 * Applies Commons Lang's no-op to-long function, which ignores its argument and returns 0.
 */
package functionsupport;

import org.apache.commons.lang3.function.FailableToLongFunction;

/** The library's no-op to-long function, which gives 0. */
public final class ToLongFunctionSupport {
    private ToLongFunctionSupport() {
    }

    public static long applyAsLong(Object value) {
        return FailableToLongFunction.<Object, RuntimeException>nop().applyAsLong(value);
    }
}
