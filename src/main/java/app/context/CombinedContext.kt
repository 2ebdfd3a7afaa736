/*
 * Immutable context stored as a left-leaning chain: each node holds one element plus the context
 * built before it, and the chain ends in a single element. Lookups and removals walk from the
 * newest element toward the oldest.
 */
package app.context

import java.io.Serializable

class CombinedContext(
    val element: ContextElement,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * Checks the newest element first, so a key present in several nodes resolves to the outermost
     * one.
     */
    override fun get(key: ElementKey): ContextElement? {
        var cur: CoroutineContext = this
        while (true) {
            when (cur) {
                is CombinedContext -> {
                    val element = cur.element[key]
                    if (element != null) return element
                    cur = cur.left
                }
                else -> return cur[key]
            }
        }
    }

    /**
     * Folds the older part first, so operation sees the elements from oldest to newest.
     */
    override fun fold(initial: Any?, operation: (Any?, Any?) -> Any?): Any? =
        operation(left.fold(initial, operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext = ContextDefaults.plus(this, context)

    /**
     * Removing the head returns the rest unchanged; when nothing below changes, the same instance
     * is returned, and a chain reduced to one element collapses to that element.
     */
    override fun minusKey(key: ElementKey): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext.instance -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun contains(element: ContextElement): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as ContextElement)
            }
        }
    }

    /**
     * Two contexts are equal when their sizes match and every element of this is found in other
     * under its key, regardless of order.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext &&
                other.size() == size() && other.containsAll(this)
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Counting starts at 2 because the last left is a single element, not a node; a chain of two
     * nodes gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    // Lists the elements as "[a, b, ...]"
    override fun toString(): String =
        "[" + fold("", ContextFolder(0)) + "]"

}
