package app.property;

/**
 * A filter identified by a key string; matches decides whether an object passes.
 */
public interface KeyedFilter<T> extends MemberContainer, QualityOptions {

    String getKey();

    boolean matches(Object obj);
}
