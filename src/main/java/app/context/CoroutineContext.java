/*
 * Keyed collection of elements that supports lookup by key, merging, removal by key, and folding
 * with an accumulator.
 */
package app.context;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    Object fold(Object initial, Function2<Object, Object, Object> operation);

    ContextElement get(ElementKey key);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(ElementKey key);
}
