/* Stand-in for OneSignal (not served here): the SDK logger. */
package com.onesignal;

/** The SDK's logger. */
public class z_2 {
}
