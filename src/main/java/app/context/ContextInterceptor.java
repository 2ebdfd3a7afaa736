package app.context;

/**
 * The element stored under ContextKey.instance; plus keeps it outermost.
 */
public interface ContextInterceptor extends ContextElement {
}
