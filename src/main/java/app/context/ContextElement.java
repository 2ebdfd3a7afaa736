/*
 * getKey lets shared code such as minusKey compare a lone element against a requested key.
 */
package app.context;

/**
 * A context that holds one element, stored under its own key.
 */
public interface ContextElement extends CoroutineContext {
    ElementKey getKey();
}
