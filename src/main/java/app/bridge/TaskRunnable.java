/*
 * Runnable that performs one of nineteen small deferred jobs, chosen by the type code stored with
 * its payload. Type 0 delivers download data to the Flutter event sink. Other types advance
 * lifecycle state, refresh a bandwidth meter when the network type changes, unregister a receiver,
 * generate an audio session id, deliver a player message, count down a codec callback counter,
 * drain a pending-task queue, quit a handler thread or report connectivity. The payload is cast to
 * the type each code expects, so type and payload must be paired when the runnable is posted.
 */
package app.bridge;

import a2.m_2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v_2;
import androidx.media3.exoplayer.ExoPlaybackException;

import b.l_2;

import b0.r_2;
import b0.z_2;

import f0.c0_2;
import f0.f1_2;
import f0.j0_2;

import h0.w_2;
import h0.y_2;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import sd.aywaiptv.app.DownloadService;

import z0.s_2;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object payload;

    public TaskRunnable(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * The player argument is not stored; only the message is kept, under type 9.
     */
    public TaskRunnable(j0_2 player, f1_2 message) {
        this(9, message);
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Any exception from the sink is swallowed, so a failed delivery does not
                // propagate on the posting thread; with no listener the sink is null and the data
                // is dropped.
                try {
                    EventChannel.EventSink s = DownloadService.eventSink;
                    if (s != null) {
                        s.success(payload);
                    }
                } catch (Exception e) {
                }
                return;
            case 1:
                v_2 lifecycleOwner = (v_2) payload;
                o_2 registry = lifecycleOwner.f;
                // ON_PAUSE is sent only when b is zero, and that also sets c; ON_STOP follows only
                // when a is zero and c is set, and then d is set.
                if (lifecycleOwner.b == 0) {
                    lifecycleOwner.c = true;
                    registry.e(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                    registry.e(Lifecycle.Event.ON_STOP);
                    lifecycleOwner.d = true;
                }
                return;
            case 2:
                l_2 owner = (l_2) payload;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The stored runnable runs at most once, because the field is cleared after it
                // runs; a null field means there is nothing to do.
                Runnable runnable = owner.f;
                if (runnable != null) {
                    runnable.run();
                    owner.f = null;
                }
                return;
            case 3:
                r_2 listener = (r_2) payload;
                z0.f_2 meterHolder = (z0.f_2) listener.a.get();
                // When get returns null the whole update is skipped.
                if (meterHolder != null) {
                    int state = listener.c.b();
                    z0.g_2 meter = meterHolder.a;
                    synchronized (meter) {
                        int currentType = meter.n;
                        // The meter is updated only while n is 0 or e is set, and a repeat of the
                        // same state is ignored once a country code is known.
                        if (currentType == 0 || meter.e) {
                            if (currentType == state && meter.o != null) {
                                return;
                            }
                            meter.n = state;
                            // States 0, 1 and 8 only record the new type; any other state resolves
                            // the country code once, then closes the current measurement window
                            // and starts a new one.
                            if (state != 1 && state != 0 && state != 8) {
                                if (meter.o == null) {
                                    String countryCode;
                                    Context context = meter.a;
                                    TelephonyManager systemService;
                                    String networkCountryIso;
                                    // Prefer the network country, else the locale's country.
                                    if (context != null
                                            && (systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
                                            && !TextUtils.isEmpty(networkCountryIso = systemService.getNetworkCountryIso())) {
                                        countryCode = n3.b_2.u(networkCountryIso);
                                    } else {
                                        countryCode = n3.b_2.u(Locale.getDefault().getCountry());
                                    }
                                    meter.o = countryCode;
                                }
                                meter.l = meter.a(state);
                                meter.d.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // Elapsed time since the last mark is reported only when g is
                                // positive, otherwise 0; for example, h = 1000 and now = 4000 with
                                // g > 0 reports 3000 together with i and the new l.
                                meter.b(meter.g > 0 ? (int) (elapsedRealtime - meter.h) : 0, meter.i, meter.l);
                                meter.h = elapsedRealtime;
                                // The byte and time counters and the sample buffer are reset so
                                // that the next window starts at this moment.
                                meter.i = 0L;
                                meter.k = 0L;
                                meter.j = 0L;
                                s_2 samples = meter.f;
                                samples.a.clear();
                                samples.c = -1;
                                samples.d = 0;
                                samples.e = 0;
                            }
                        }
                    }
                }
                return;
            case 4:
                ((b1.e_2) payload).g.c();
                return;
            case 5:
                b1.v_2 tracker = (b1.v_2) payload;
                tracker.k--;
                return;
            case 6:
                m_2 registration = (m_2) payload;
                f0.a_2 receiver = (f0.a_2) registration.g;
                ((Context) registration.f).unregisterReceiver(receiver);
                return;
            case 7:
                f0.a_2 noisyReceiver = (f0.a_2) payload;
                // Acts only while the nested e flag is set, then calls x with 3 and false on the
                // nested target.
                if (noisyReceiver.c.e) {
                    noisyReceiver.a.a.x(3, false);
                }
                return;
            case 8:
                c0_2 player = (c0_2) payload;
                b0.c_2 listeners = player.C;
                Context context = player.e;
                // A new audio session id is generated and stored in the listener set's f field,
                // then posted to its handler only if the handler thread is still alive, so nothing
                // is queued to a dead looper.
                Integer sessionId = (Integer) (listeners.f = z.d_2.m(context).generateAudioSessionId());
                b0.b_2 event = new b0.b_2(listeners, sessionId, 0);
                z_2 handler = (z_2) listeners.c;
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(event);
                }
                return;
            case 9:
                f1_2 message = (f1_2) payload;
                try {
                    synchronized (message) {
                    }
                    // The message is always marked with a(true) in finally, even when delivery
                    // throws; an ExoPlaybackException is logged and then rethrown wrapped in a
                    // RuntimeException.
                    try {
                        message.a.b(message.c, message.d);
                    } finally {
                        message.a(true);
                    }
                    return;
                } catch (ExoPlaybackException exception) {
                    b0.a_2.n("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception);
                    throw new RuntimeException(exception);
                }
            case 10:
                g0.e_2 analyticsCollector = (g0.e_2) payload;
                analyticsCollector.l(analyticsCollector.g(), 1028, new g0.c_2(3));
                analyticsCollector.f.d();
                return;
            case 11:
                w_2 renderer = (w_2) payload;
                // Once j0 reaches 300000, the nested T0 flag is set and j0 restarts at 0; below
                // that value nothing changes.
                if (renderer.j0 >= 300000L) {
                    ((y_2) renderer.s.f).T0 = true;
                    renderer.j0 = 0L;
                }
                return;
            case 12:
                PlatformViewsController.b((PlatformViewsController) payload);
                return;
            case 13:
                ((u_2) payload).N();
                return;
            case 14:
                o0.g_2 codecCallback = (o0.g_2) payload;
                Object lock = codecCallback.a;
                synchronized (lock) {
                    // Under the lock, and only while m is unset, l is decremented: reaching
                    // exactly 0 calls a(), and going below 0 stores an IllegalStateException in n.
                    // For example, l = 1 becomes 0 and triggers a().
                    if (!codecCallback.m) {
                        long remaining = codecCallback.l -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException error = new IllegalStateException();
                                synchronized (codecCallback.a) {
                                    codecCallback.n = error;
                                }
                            } else {
                                codecCallback.a();
                            }
                        }
                    }
                }
                return;
            case 15:
                p3.e_2 runner = (p3.e_2) payload;
                ArrayList pending = runner.f;
                // Runs queued entries in order from the front and removes each one only after it
                // has run, stopping early as soon as l becomes non-null.
                while (!pending.isEmpty() && runner.l == null) {
                    ((q3.e_2) pending.get(0)).a.run();
                    pending.remove(0);
                }
                return;
            case 16:
                ((HandlerThread) payload).quit();
                return;
            case 17:
                r3.b_2 connectivityHandler = (r3.b_2) payload;
                EventChannel.EventSink sink = connectivityHandler.b;
                ConnectivityManager connectivityManager = (ConnectivityManager) connectivityHandler.a.f;
                // Reads the capabilities of the currently active network and sends the value
                // mapped by u_2.E to the sink.
                sink.success(u_2.E(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
                return;
            default:
                ((t0.c_2) payload).y();
                return;
        }
    }
}
