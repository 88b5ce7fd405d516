/* Stand-in for Google datatransport (not served here): the start-up step that schedules pending uploads. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.List;

/** Schedules an upload for every transport context that still holds events. */
public class WorkInitializer {
    public final SynchronizationGuard YhZ;
    /** The transport contexts that the event store reports active. */
    public final List<String> activeContexts;
    public final WorkScheduler scheduler;

    public WorkInitializer(SynchronizationGuard guard, List<String> activeContexts, WorkScheduler scheduler) {
        this.YhZ = guard;
        this.activeContexts = activeContexts;
        this.scheduler = scheduler;
    }
}
