/*
 * Shared method bodies that context implementations delegate to. plus merges another context into
 * this one by folding over its elements, and minusKey handles a context that is a single element.
 */
package app.context;

import kotlin.jvm.internal.Intrinsics;

/**
 * The shared forms of plus for any context and of minusKey for a single element.
 */
public abstract class ContextDefaults {
    /**
     * Returns context itself when other is empty, so a.plus(EmptyContext.instance) is the same
     * instance as a.
     */
    public static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        Intrinsics.checkNotNullParameter(other, "context");
        // Adding the empty context changes nothing; otherwise each element of other is merged in.
        return other == EmptyContext.instance ? context : (CoroutineContext) other.fold(context, new ContextFolder(1));
    }

    /**
     * The key is compared with null-safe equality; any other key returns element itself, not a
     * copy.
     */
    public static CoroutineContext minusKey(ContextElement element, ElementKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A single element removed by its own key leaves the empty context.
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.instance : element;
    }
}
