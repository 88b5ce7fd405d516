/* Stand-in for Firebase (not served here): a crash report. */
package com.google.firebase.crashlytics.internal.model;

/** One crash report. */
public class CrashlyticsReport {
}
