/*
 * Singleton context with no elements, acting as the identity for every operation: fold returns the
 * initial value, get finds nothing, plus returns the other context, and minusKey returns itself.
 */
package app.context;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext, Serializable {

    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final Object fold(Object initial, Function2<Object, Object, Object> operation) {
        // With no elements, the operation is never invoked.
        return initial;
    }

    @Override
    public final ContextElement get(ElementKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding a context to the empty one returns the argument itself, so no combined wrapper is
        // created.
        return context;
    }

    @Override
    public final int hashCode() {
        // A fixed hash of 0 suits the single shared instance, which is compared by identity.
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(ElementKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
