/*
 * Empty final class that declares no fields or methods.
 */
package app.ui.callbacks;

public final class Placeholder {
}
