package androidx.activity;

public final class OnBackPressedCancellable implements Cancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final OnBackPressedCallback callback;

    public OnBackPressedCancellable(OnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        // Unlinks from the callback first; removing the callback from the dispatcher then also
        // resets and refreshes the back registration on Android 13+.
        this.callback.removeCancellable(this);
        this.callback.remove();
    }
}
