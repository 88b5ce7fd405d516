/* Stand-in for Firebase (not served here): the encoder of messaging events. */
package com.google.firebase.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Encodes messaging events into a stream. */
public final class ProtoEncoderDoNotUse {
    public static final ProtoEncoderDoNotUse aux = new ProtoEncoderDoNotUse();

    public void aux(OutputStream out, MessagingClientEventExtension extension) throws IOException {
        out.write(new Gson().toJson(extension).getBytes(StandardCharsets.UTF_8));
    }
}
