/*
 * Applies Commons Lang's no-op to-double function, which ignores its argument and returns 0.
 */
package functionsupport;

import org.apache.commons.lang3.function.FailableToDoubleFunction;

/** The library's no-op to-double function, which gives 0. */
public final class ToDoubleFunctionSupport {
    private ToDoubleFunctionSupport() {
    }

    public static double applyAsDouble(Object value) {
        return FailableToDoubleFunction.<Object, RuntimeException>nop().applyAsDouble(value);
    }
}
