/*
 * Immutable pair of a name and an int flags value.
 */
package symbols;

/** A named marker value. */
public final class NamedSymbol {
    public final String name;
    public final int flags;

    public NamedSymbol(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }
}
