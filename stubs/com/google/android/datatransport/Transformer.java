/* Stand-in for Google datatransport (not served here): the transformer of an event payload. */
package com.google.android.datatransport;

/** Turns an event payload into another form, such as its bytes. */
public interface Transformer<T, U> {
    U apply(T input);
}
