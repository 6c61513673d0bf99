/*
 * Callback that takes two arguments of types P1 and P2 and returns R.
 */
package callbacks;

import kotlin.Function;

public interface BinaryFunction<P1, P2, R> extends Function<R> {
    R invoke(P1 p1, P2 p2);
}
