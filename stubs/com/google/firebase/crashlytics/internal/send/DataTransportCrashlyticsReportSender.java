/* Stand-in for Firebase (not served here): the sender of crash reports. */
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

/** Sends crash reports through the transport. */
public final class DataTransportCrashlyticsReportSender {
    /** The JSON writer that turns each report into the sent bytes. */
    public static final CrashlyticsReportJsonTransform ahx = CrashlyticsReportJsonTransform.aux;

    private DataTransportCrashlyticsReportSender() {
    }
}
