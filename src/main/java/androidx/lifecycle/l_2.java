/*
 * Coroutine body that adds a LifecycleCoroutineScopeImpl as an observer on its own lifecycle when
 * that lifecycle's state is INITIALIZED or later, and otherwise passes the coroutine scope's
 * context to n5.a_2.q. The create method stores the scope argument in field a. The invoke method
 * builds a fresh instance and runs its body directly with the unit value. The body finishes in one
 * step without suspending.
 */
package androidx.lifecycle;

/* compiled from: Lifecycle.kt */
@na.e_2(c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class l_2 extends na.i_2 implements ta.p_2 {
    public Object a;
    public final LifecycleCoroutineScopeImpl b;

    public l_2(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, la.d_2<? super l_2> continuation) {
        super(2, (la.d_2) continuation);
        this.b = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final la.d_2<ia.z_2> create(Object obj, la.d_2<?> continuation) {
        l_2 coroutine = new l_2(this.b, (la.d_2) continuation);
        // Keeping the scope in a lets invokeSuspend read it back, since the body itself receives
        // only the unit value.
        coroutine.a = obj;
        return (la.d_2<ia.z_2>) (la.d_2) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object obj) {
        return ((l_2) (Object) create(scope, (la.d_2) obj)).invokeSuspend(ia.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        androidx.activity.o_2.C(obj);
        cb.b0_2 scope = (cb.b0_2) this.a;
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = this.b;
        // Enum comparison: compareTo >= 0 holds for INITIALIZED and every state declared after it.
        if (lifecycleCoroutineScopeImpl.a.b().compareTo(j_2.c_2.INITIALIZED) >= 0) {
            lifecycleCoroutineScopeImpl.a.a(lifecycleCoroutineScopeImpl);
        } else {
            n5.a_2.q(scope.getCoroutineContext());
        }
        return ia.z_2.a;
    }
}
