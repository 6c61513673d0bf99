/*
 * Callback that takes three typed arguments, P1, P2 and P3, and returns R.
 */
package callbacks;

import kotlin.Function;

public interface TernaryFunction<P1, P2, P3, R> extends Function<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
