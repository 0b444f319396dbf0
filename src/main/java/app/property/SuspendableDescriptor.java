/*
 * Declares a Kotlin callable and function that redeclares isSuspend to report whether it suspends.
 */
package app.property;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface SuspendableDescriptor<R> extends KCallable<R>, Function<R> {
    @Override
    boolean isSuspend();
}
