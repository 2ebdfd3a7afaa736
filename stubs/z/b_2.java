// Stand-in for a shrunk library class that no registry serves under this name: only what EventRunnable touches.
package z;

import android.media.AudioManager;

public final class b_2 {
    public AudioManager.OnAudioFocusChangeListener b;
}
