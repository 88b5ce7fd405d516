/* Stand-in for Google datatransport (not served here): the scheduler of upload work. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Schedules the upload of the events of one transport context. */
public interface WorkScheduler {
    void schedule(String transportContext, int attemptNumber);
}
