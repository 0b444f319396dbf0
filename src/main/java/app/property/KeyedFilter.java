/*
 * Declares a Kotlin-reflection declaration container that exposes a string key and a predicate
 * that tests any object.
 */
package app.property;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KDeclarationContainer;

public interface KeyedFilter<T> extends KDeclarationContainer, KAnnotatedElement {

    String getKey();

    boolean matches(Object obj);
}
