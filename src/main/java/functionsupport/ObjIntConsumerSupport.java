/*
 * Runs Commons Lang's no-op object-and-int consumer, so a call ignores both its arguments and
 * returns nothing.
 */
package functionsupport;

import org.apache.commons.lang3.function.FailableObjIntConsumer;

/** The library's no-op object-and-int consumer. */
public final class ObjIntConsumerSupport {
    private ObjIntConsumerSupport() {
    }

    public static void accept(Object value, int intValue) {
        FailableObjIntConsumer.<Object, RuntimeException>nop().accept(value, intValue);
    }
}
