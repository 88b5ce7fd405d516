/* Stand-in for Google Mobile Ads (not served here). */
package com.google.android.gms.ads.initialization;

/** The state of the ads SDK after initialisation. */
public interface InitializationStatus {
}
