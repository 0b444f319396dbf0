package androidx.lifecycle;

public interface h_2 {

    /**
     * Unless overridden, every implementer returns the same shared instance, b1.a_2.a_3.b.
     */
    public default b1.a_2 getDefaultViewModelCreationExtras() {
        return b1.a_2.a_3.b;
    }

    /**
     * Returns the default factory, used if no custom factory is provided.
     */
    k0_2.b_2 getDefaultViewModelProviderFactory();
}
