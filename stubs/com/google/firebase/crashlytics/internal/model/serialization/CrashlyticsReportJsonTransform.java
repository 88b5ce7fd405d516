/* Stand-in for Firebase (not served here): the crash report JSON writer. */
package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.gson.Gson;

/** Writes crash reports as JSON text. */
public final class CrashlyticsReportJsonTransform {
    public static final CrashlyticsReportJsonTransform aux = new CrashlyticsReportJsonTransform();

    public String Ahx(CrashlyticsReport report) {
        return new Gson().toJson(report);
    }
}
