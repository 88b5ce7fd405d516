package listeners;

/** Marks an object that listens for events of the app. */
public interface Listener {
}
