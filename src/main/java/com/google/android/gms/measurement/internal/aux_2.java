package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.PrintStream;

import kotlin.collections.CoYr4_2;

/** The app's string, toast and log helpers. */
public final class aux_2 {
    private aux_2() {
    }

    /** A string resource of a context that must not be null. */
    public static String Ahx(Context context, String name, int resId) {
        CoYr4_2.coJ(context, name);
        return context.getResources().getString(resId);
    }

    /** Shows a message as a toast. */
    public static void CoYr4(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Logs a labelled value under a tag. */
    public static void cOPde(String label, String value, String tag) {
        Log.d(tag, label + value);
    }

    /** Prints the message of an exception after the text already in the builder. */
    public static void coJ(Throwable e, StringBuilder sb, PrintStream out) {
        out.println(sb.append(e.getMessage()).toString());
    }
}
