/*
 * Exercises the context types through elements keyed by three distinct keys. Each element's
 * toString is its name, so fold and toString give strings such as "[a, b]". The tests pin down
 * merge order, replacement by key, the interceptor's place at the end, instance reuse by plus and
 * minusKey, and equality that ignores order.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ContextTest {
    /**
     * Anonymous instances, so each key equals only itself.
     */
    static final ElementKey A = new ElementKey() {};
    static final ElementKey B = new ElementKey() {};
    static final ElementKey C = new ElementKey() {};

    static class Named extends AbstractElement {
        final String name;

        Named(ElementKey key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Uses ContextKey.instance as its key, so plus treats it as the interceptor.
     */
    static final class Interceptor extends Named implements ContextInterceptor {
        Interceptor() {
            super(ContextKey.instance, "i");
        }
    }

    final Named a = new Named(A, "a");
    final Named b = new Named(B, "b");
    final Named c = new Named(C, "c");

    @Test
    public void elementsAreAddedLookedUpRemovedFoldedAndPrinted() {
        CoroutineContext context = EmptyContext.instance.plus(a).plus(b).plus(c);
        assertSame(b, context.get(B));

        CoroutineContext less = context.minusKey(C);
        assertNull(less.get(C));
        // fold visits elements in the order they were added, so the string is built as "" + a + b.
        assertEquals("ab", less.fold("", (acc, element) -> (String) acc + element));
        assertEquals("[a, b]", less.toString());
    }

    @Test
    public void aLaterElementReplacesOneWithTheSameKey() {
        Named a2 = new Named(A, "a2");
        // Adding a2 under A drops a and appends a2, so the printed order is [b, a2], not [a2, b].
        CoroutineContext context = a.plus(b).plus(a2);
        assertSame(a2, context.get(A));
        assertEquals("[b, a2]", context.toString());
    }

    @Test
    public void theInterceptorStaysOutermost() {
        Interceptor interceptor = new Interceptor();
        // Wherever the interceptor is added, it prints last.
        assertEquals("[a, b, i]", a.plus(interceptor).plus(b).toString());
        assertEquals("[a, b, i]", interceptor.plus(a).plus(b).toString());
        assertEquals("[a, i]", interceptor.plus(a).toString());
        assertSame(interceptor, a.plus(b).plus(interceptor).get(ContextKey.instance));
    }

    @Test
    public void minusKeyKeepsTheInstanceOrUnwrapsALoneElement() {
        CoroutineContext context = a.plus(b).plus(c);
        // A fresh key matches nothing, so the very same context object comes back.
        assertSame(context, context.minusKey(new ElementKey() {}));
        assertSame(a, a.plus(b).minusKey(B));
        assertSame(b, a.plus(b).minusKey(A));
        assertSame(EmptyContext.instance, a.minusKey(A));
        assertSame(a, a.plus(EmptyContext.instance));
        assertSame(a, EmptyContext.instance.plus(a));
    }

    @Test
    public void equalsAndHashCodeIgnoreTheOrderOfAdding() {
        CoroutineContext first = a.plus(b).plus(c);
        CoroutineContext second = c.plus(a).plus(b);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        // A context with two of the three elements must not equal the full one.
        assertEquals(false, first.equals(a.plus(b)));
    }
}
