/* Stand-in for Google datatransport (not served here): the guard that runs event-store work one section at a time. */
package com.google.android.datatransport.runtime.synchronization;

/** Runs critical sections one at a time. */
public class SynchronizationGuard {
    /** Runs the section under this guard's lock and returns its result. */
    public synchronized <T> T CoYr4(CriticalSection<T> section) {
        return section.execute();
    }

    /** Work that must not overlap other guarded work. */
    public interface CriticalSection<T> {
        T execute();
    }
}
