/* Stand-in for OneSignal (not served here): the default outcome-event client. */
package outcome.events;

import com.onesignal.z_2;

/** The default client that sends outcome events as JSON. */
public abstract class DefaultOutcomeJsonHandler extends OutcomeJsonHandler {
    public DefaultOutcomeJsonHandler(z_2 logger) {
        super(logger);
    }
}
