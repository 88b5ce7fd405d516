/*
 * Abstract base for senders of an outcome event, holding a logger, an outcome events cache and a
 * JSON handler for subclasses to use in sendEvent. The constructor passes the logger and cache,
 * each with its name, to CoYr4_2.coJ before storing them; the JSON handler is stored without that
 * call.
 */
package outcome.events;

import cache.OutcomeEventsCache;

import com.onesignal.d0_2;
import com.onesignal.z_2;

import events.OutcomeEvent;

import kotlin.collections.CoYr4_2;

public abstract class OutcomeSender {

    public final z_2 logger;
    public final OutcomeEventsCache outcomeEventsCache;
    public final OutcomeJsonHandler jsonHandler;

    public OutcomeSender(z_2 logger,  OutcomeEventsCache outcomeEventsCache, DefaultOutcomeJsonHandler jsonHandler) {
        CoYr4_2.coJ(logger,"logger" );
        CoYr4_2.coJ(outcomeEventsCache,"outcomeEventsCache" );
        this.logger = logger;
        this.outcomeEventsCache = outcomeEventsCache;
        this.jsonHandler = jsonHandler;
    }

    public abstract void sendEvent(String str, int i, OutcomeEvent sendTosEvent, d0_2 responseHandler);
}
