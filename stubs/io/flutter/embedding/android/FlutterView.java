// Stand-in for Flutter's FlutterView: a plain Android view, since no Flutter renderer runs here.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }
}
