/* Stand-in for Google Play Billing (not served here). */
package billing;

/** The outcome of a billing call. */
public class BillingStatus {
    public int responseCode;
    public String debugMessage;

    public BillingStatus(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
