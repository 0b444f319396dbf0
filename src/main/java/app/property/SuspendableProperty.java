package app.property;

import lang.VoidResult;

/**
 * Every invocation yields VoidResult; V appears in no member here.
 */
public interface SuspendableProperty<V> extends SuspendableDescriptor<VoidResult> {
}
