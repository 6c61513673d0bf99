/*
 * Callback that takes no arguments and returns a value of type R.
 */
package callbacks;

import kotlin.Function;

public interface NullaryFunction<R> extends Function<R> {
    R invoke();
}
