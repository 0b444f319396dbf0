/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package androidx.core.view;

public interface k1_2 {
}
