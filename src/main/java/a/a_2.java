package a;

import app.context.ContextElement;
import app.context.ContextFolder;
import app.context.CoroutineContext;
import app.context.ElementKey;
import app.context.EmptyContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class a_2 {
    public static CoroutineContext B(CoroutineContext context, CoroutineContext other) {
        Intrinsics.checkNotNullParameter(other, "context");
        // Adding the empty context changes nothing; otherwise each element of other is merged in.
        return other == EmptyContext.instance ? context : (CoroutineContext) other.fold(context, new ContextFolder(1));
    }

    public static CoroutineContext z(ContextElement element, ElementKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A single element removed by its own key leaves the empty context.
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.instance : element;
    }
}
