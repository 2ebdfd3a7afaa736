// Stand-in for a shrunk library class that no registry serves under this name: only what TaskRunnable touches.
package z;

import android.content.Context;
import android.media.AudioManager;

public final class d_2 {
    public static AudioManager m(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
