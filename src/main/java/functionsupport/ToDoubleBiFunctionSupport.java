/*
 * Applies Commons Lang's no-op two-argument to-double function, which ignores both arguments and
 * returns 0, as a plain static method.
 */
package functionsupport;

import org.apache.commons.lang3.function.FailableToDoubleBiFunction;

/** The library's no-op two-argument to-double function, which gives 0. */
public final class ToDoubleBiFunctionSupport {
    private ToDoubleBiFunctionSupport() {
    }

    public static double applyAsDouble(Object first, Object second) {
        return FailableToDoubleBiFunction.<Object, Object, RuntimeException>nop().applyAsDouble(first, second);
    }
}
