package androidx.lifecycle;

public interface h_2 {

    /**
     * Unless overridden, every implementer returns the same shared instance, b1.a_2.a_3.b.
     */
    public default androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    /**
     * Returns the default factory, used if no custom factory is provided.
     */
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
