package symbols;

/** A named marker value, shown as its name in angle brackets. */
public final class NamedSymbol {
    public final String name;
    public final int flags;

    public NamedSymbol(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
