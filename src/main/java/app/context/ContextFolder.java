/*
 * Fold operation with two modes fixed at construction. Kind 0 joins element strings with ", " into
 * one listing. Any other kind adds an element to an accumulated context, and an element with the
 * same key is replaced.
 */
package app.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ContextFolder implements Function2<Object, Object, Object> {
    public final int kind;

    public ContextFolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        switch (kind) {
            case 0: {
                String acc2 = (String) acc;
                ContextElement e = (ContextElement) element;
                Intrinsics.checkNotNullParameter(acc2, "acc");
                // An empty accumulator takes the element's text alone, so no leading separator
                // appears; for example, folding A then B from "" gives "A, B".
                return acc2.length() == 0 ? e.toString() : acc2 + ", " + e;
            }
            default: {
                CoroutineContext acc2 = (CoroutineContext) acc;
                ContextElement element2 = (ContextElement) element;
                Intrinsics.checkNotNullParameter(acc2, "acc");
                // Removing the element's key first is what lets a later element replace an earlier
                // one with the same key.
                CoroutineContext result = acc2.minusKey(element2.getKey());
                EmptyContext emptyContext = EmptyContext.instance;
                // When nothing is left after the removal, the element alone is returned.
                if (result != emptyContext) {
                    // The interceptor element is kept outermost.
                    ContextKey contextKey = ContextKey.instance;
                    ContextInterceptor interceptor = (ContextInterceptor) result.get(contextKey);
                    if (interceptor == null) {
                        return new CombinedContext(element2, result);
                    }
                    // For example, folding B into interceptor plus A gives
                    // CombinedContext(interceptor, CombinedContext(B, A)), and folding B into the
                    // interceptor alone gives CombinedContext(interceptor, B).
                    CoroutineContext rest = result.minusKey(contextKey);
                    return rest == emptyContext
                            ? new CombinedContext(interceptor, element2)
                            : new CombinedContext(interceptor, new CombinedContext(element2, rest));
                }
                return element2;
            }
        }
    }
}
