/* Stand-in for Firebase (not served here): a cloud messaging delivery event. */
package com.google.firebase.messaging.reporting;

/** The delivery event of one message, as logged to the backend. */
public class MessagingClientEventExtension {
}
