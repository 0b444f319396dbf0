package function;

/** Function of one argument. */
public interface UnaryFunction {
    /**
     * Takes and returns Object, so callers cast both input and result.
     */
    Object invoke(Object o);
}
