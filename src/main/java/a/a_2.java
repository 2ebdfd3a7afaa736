package a;

import app.context.ContextElement;
import app.context.ContextFolder;
import app.context.CoroutineContext;
import app.context.ElementKey;
import app.context.EmptyContext;

import k4.i_2;

public abstract class a_2 {
    public static CoroutineContext B(CoroutineContext context, CoroutineContext other) {
        i_2.e("context", other);
        // Adding the empty context changes nothing; otherwise each element of other is merged in.
        return other == EmptyContext.instance ? context : (CoroutineContext) other.fold(context, new ContextFolder(1));
    }

    public static CoroutineContext z(ContextElement element, ElementKey key) {
        i_2.e("key", key);
        // A single element removed by its own key leaves the empty context.
        return i_2.a(element.getKey(), key) ? EmptyContext.instance : element;
    }
}
