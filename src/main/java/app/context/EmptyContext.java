package app.context;

import j4.p_2;

import java.io.Serializable;

import k4.i_2;

public final class EmptyContext implements CoroutineContext, Serializable {

    /**
     * ContextFolder compares results against this instance by identity, which holds only while
     * this single instance is used.
     */
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final Object fold(Object initial, p_2 operation) {
        return initial;
    }

    @Override
    public final ContextElement get(ElementKey key) {
        i_2.e("key", key);
        return null;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        i_2.e("context", context);
        // Adding anything to the empty context returns the other context unchanged.
        return context;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(ElementKey key) {
        i_2.e("key", key);
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
