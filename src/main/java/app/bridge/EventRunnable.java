/*
 * Runnable that passes a stored int value to a target chosen by kind: a download task's
 * notification, a player's analytics collector, a player's listener set, or an audio-focus
 * listener. The owner object is cast to the type that its kind expects, so kind and owner must be
 * paired correctly at construction.
 */
package app.bridge;

import android.os.Looper;

import b.p_2;

import b1.g0_2;

import f0.j0_2;
import f0.t_2;
import f0.z_2;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final int value;

    public EventRunnable(int value, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    public EventRunnable(j0_2 player, int rendererIndex, boolean reset) {
        // reset is ignored. rendererIndex becomes the value, and kind 1 uses it as an index.
        this(rendererIndex, 1, player);
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.owner;
        switch (kind) {
            case 0:
                DownloadTask task = (DownloadTask) target;
                // Kind 0 passes the value, the task's id and its title to the owning service's
                // showNotification, with false as the last argument.
                task.service.showNotification(value, task.taskId, task.title, false);
                return;
            case 1:
                j0_2 player = (j0_2) target;
                g0.e_2 analyticsCollector = player.A;
                // Kind 1 indexes the player's e array with the value, so the value must be a valid
                // renderer index there.
                int trackTypeRendererIndex = player.e[value].a.f;
                analyticsCollector.l(analyticsCollector.k(), 1033, new a0.c_2(22));
                return;
            case 2:
                z_2 playerHandler = ((g0_2) target).b;
                b0.c_2 listeners = playerHandler.a.C;
                t_2 event = new t_2(value, 2);
                b0.a_2.i(Looper.myLooper() == ((b0.z_2) listeners.c).a.getLooper());
                // The listener set's a counter is bumped before the event is queued through c and
                // then handed to e with the same value.
                listeners.a++;
                listeners.c(new p_2(listeners, 1, event));
                listeners.e(value);
                return;
            default:
                // Any other kind treats owner as a holder whose b field receives the value as an
                // audio focus change.
                z.b_2 focusListener = (z.b_2) target;
                focusListener.b.onAudioFocusChange(value);
                return;
        }
    }
}
