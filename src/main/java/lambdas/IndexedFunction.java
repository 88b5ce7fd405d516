package lambdas;

/** A marker function object told apart by its index. */
public final class IndexedFunction {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }
}
