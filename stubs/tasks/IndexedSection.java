/* Stand-in for Google datatransport (not served here): a critical section of the work initializer. */
package tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** The initializer's guarded work; index 5 schedules a first upload attempt for each active context. */
public final class IndexedSection implements SynchronizationGuard.CriticalSection<Object> {
    public final WorkInitializer initializer;
    public final int index;

    public IndexedSection(WorkInitializer initializer, int index) {
        this.initializer = initializer;
        this.index = index;
    }

    @Override
    public Object execute() {
        for (String transportContext : initializer.activeContexts) {
            initializer.scheduler.schedule(transportContext, 1);
        }
        return null;
    }
}
