package app.splash;

/** Marks the object that tells the splash screen whether to stay on screen. */
public interface SplashState {
}
