/*
 * Abstract base holding a logger for subclasses that send a JSONObject and hand the outcome to a
 * response handler. The logger is passed with its name to CoYr4_2.coJ before being stored.
 */
package outcome.events;

import com.onesignal.d0_2;
import com.onesignal.z_2;

import kotlin.collections.CoYr4_2;

import org.json.JSONObject;

public abstract class OutcomeJsonHandler {

    public final z_2 logger;

    public OutcomeJsonHandler(z_2 logger) {
        CoYr4_2.coJ(logger,"logger" );
        this.logger = logger;
    }
    public abstract void sendJson(JSONObject jsonObject, d0_2 responseHandler);
}
