package functionsupport;

import org.apache.commons.lang3.function.FailableToIntBiFunction;

/** The library's no-op two-argument to-int function, which gives 0. */
public final class ToIntBiFunctionSupport {
    private ToIntBiFunctionSupport() {
    }

    public static int applyAsInt(Object first, Object second) {
        return FailableToIntBiFunction.<Object, Object, RuntimeException>nop().applyAsInt(first, second);
    }
}
