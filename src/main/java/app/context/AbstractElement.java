package app.context;

import j4.p_2;

import k4.i_2;

public abstract class AbstractElement implements ContextElement {

    public final ElementKey key;

    public AbstractElement(ElementKey key) {
        this.key = key;
    }

    @Override
    public ContextElement get(ElementKey key) {
        i_2.e("key", key);
        // An element matches only its own key; any other key yields null.
        return i_2.a(getKey(), key) ? this : null;
    }

    @Override
    public final Object fold(Object initial, p_2 operation) {
        // A single element folds by applying the operation once to the initial value.
        return operation.e(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return a.a_2.B(this, context);
    }

    @Override
    public CoroutineContext minusKey(ElementKey key) {
        return a.a_2.z(this, key);
    }

    @Override
    public final ElementKey getKey() {
        return key;
    }
}
