package androidx.activity;

public final class CoB_2 implements Cancellable {
    public final OnBackPressedDispatcher cOPde;
    public final OnBackPressedCallback CoYr4;

    public CoB_2(OnBackPressedDispatcher queue, OnBackPressedCallback task) {
        this.cOPde = queue;
        this.CoYr4 = task;
    }

    @Override
    public final void cancel() {
        // Unlinks from the task first; removing the task from the queue then also resets and
        // refreshes the back registration on Android 13+.
        this.CoYr4.removeCancellable(this);
        this.CoYr4.remove();
    }
}
