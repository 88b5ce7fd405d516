/*
 * Runs Commons Lang's no-op object-and-long consumer, so a call ignores both its arguments and
 * returns nothing.
 */
package functionsupport;

import org.apache.commons.lang3.function.FailableObjLongConsumer;

/** The library's no-op object-and-long consumer. */
public final class ObjLongConsumerSupport {
    private ObjLongConsumerSupport() {
    }

    public static void accept(Object value, long longValue) {
        FailableObjLongConsumer.<Object, RuntimeException>nop().accept(value, longValue);
    }
}
