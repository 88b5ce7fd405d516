package functionsupport;

import org.apache.commons.lang3.function.FailableToLongBiFunction;

/** The library's no-op two-argument to-long function, which gives 0. */
public final class ToLongBiFunctionSupport {
    private ToLongBiFunctionSupport() {
    }

    public static long applyAsLong(Object first, Object second) {
        return FailableToLongBiFunction.<Object, Object, RuntimeException>nop().applyAsLong(first, second);
    }
}
