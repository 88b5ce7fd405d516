/*
 * Static forms of Commons Lang failable predicate helpers: the constant true and false predicates,
 * and the and, or and negate combinators built over a self predicate.
 */
package functionsupport;

import java.util.Objects;

import org.apache.commons.lang3.function.FailablePredicate;

/** The library's TRUE and FALSE predicates and the predicate combinators. */
public final class PredicateSupport {
    private PredicateSupport() {
    }

    public static boolean alwaysTrue(Object value) {
        return FailablePredicate.<Object, RuntimeException>truePredicate().test(value);
    }

    public static boolean alwaysFalse(Object value) {
        return FailablePredicate.<Object, RuntimeException>falsePredicate().test(value);
    }

    public static FailablePredicate and(FailablePredicate self, FailablePredicate other) {
        Objects.requireNonNull(other);
        // This short-circuits: other is tested only when self passes, so a value that fails self
        // never reaches other.
        return value -> self.test(value) && other.test(value);
    }

    public static FailablePredicate or(FailablePredicate self, FailablePredicate other) {
        Objects.requireNonNull(other);
        // This short-circuits the other way: other runs only when self fails.
        return value -> self.test(value) || other.test(value);
    }

    public static FailablePredicate negate(FailablePredicate self) {
        return value -> !self.test(value);
    }
}
