/*
 * Callback that takes one argument of type P1 and returns R.
 */
package callbacks;

import kotlin.Function;

public interface UnaryFunction<P1, R> extends Function<R> {
    R invoke(P1 p1);
}
