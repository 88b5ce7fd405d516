package functionsupport;

import org.apache.commons.lang3.function.FailableToIntFunction;

/** The library's no-op to-int function, which gives 0. */
public final class ToIntFunctionSupport {
    private ToIntFunctionSupport() {
    }

    public static int applyAsInt(Object value) {
        return FailableToIntFunction.<Object, RuntimeException>nop().applyAsInt(value);
    }
}
