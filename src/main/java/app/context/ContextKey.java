package app.context;

/**
 * Singleton key under which the interceptor element of a context is looked up.
 */
public final class ContextKey implements ElementKey {
    /**
     * One shared instance serves as this key for every lookup.
     */
    public static final ContextKey instance = new ContextKey();
}
