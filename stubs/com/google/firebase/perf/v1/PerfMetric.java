/* Stand-in for Firebase (not served here): a performance metric. */
package com.google.firebase.perf.v1;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/** One performance metric as sent to the backend. */
public class PerfMetric {
    public byte[] toByteArray() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
