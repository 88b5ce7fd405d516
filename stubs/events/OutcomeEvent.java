/* Stand-in for OneSignal (not served here): the parameters of one outcome event. */
package events;

/** One outcome event to send. */
public class OutcomeEvent {
}
