/*
 * Base for a context element that acts as its own one-entry context: get returns this element only
 * for its own key, fold applies the operation once, and plus and minusKey defer to
 * ContextDefaults.
 */
package app.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractElement implements ContextElement {

    public final ElementKey key;

    public AbstractElement(ElementKey key) {
        this.key = key;
    }

    @Override
    public ContextElement get(ElementKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Keys are compared with equals, so a different key gives null instead of throwing.
        return Intrinsics.areEqual(getKey(), key) ? this : null;
    }

    @Override
    public final Object fold(Object initial, Function2<Object, Object, Object> operation) {
        // With a single element, folding is just one call to the operation with the initial value
        // and this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ContextDefaults.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(ElementKey key) {
        return ContextDefaults.minusKey(this, key);
    }

    @Override
    public final ElementKey getKey() {
        return key;
    }
}
