/* Stand-in for OneSignal (not served here): the cache of outcome events waiting to be sent. */
package cache;

/** Keeps outcome events until they are sent. */
public class OutcomeEventsCache {
}
