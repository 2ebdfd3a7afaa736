package app.context;

import j4.p_2;

public interface CoroutineContext {

    Object fold(Object initial, p_2 operation);

    /**
     * Returns the element stored under key, or null when none is present.
     */
    ContextElement get(ElementKey key);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(ElementKey key);
}
