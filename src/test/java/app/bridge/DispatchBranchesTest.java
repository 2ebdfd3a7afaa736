/*
 * Drives TaskRunnable and EventRunnable directly on the test thread, one payload per dispatch
 * type, and checks the effect each type must have on its payload's fields. Lambdas append to the
 * shared trace list, so the order of calls across several dispatches is asserted at once. Helpers
 * build payloads that need a main-looper handler, or a meter reached through a weak reference.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchBranchesTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<Object> trace = new ArrayList<>();

    /**
     * Calls run directly, so the dispatch has finished and its effects are visible as soon as this
     * returns.
     */
    static void run(int type, Object payload) {
        new TaskRunnable(type, payload).run();
    }

    /**
     * Builds listeners whose c is a b0.z_2 holding a main-looper Handler in a; the type 8 check
     * reads posted from that same z_2.
     */
    static b0.c_2 listenersOnMainLooper() {
        b0.c_2 listeners = new b0.c_2();
        b0.z_2 handler = new b0.z_2();
        handler.a = new Handler(Looper.getMainLooper());
        listeners.c = handler;
        return listeners;
    }

    @Test
    public void eachBranchRunsItsLogicOnTheStandIns() throws Exception {
        b.l_2 owner = new b.l_2();
        owner.f = () -> trace.add("f");
        // Type 2 must run owner.f, which adds "f" to trace, and then clear the field.
        run(2, owner);
        assertNull(owner.f);
        b1.e_2 e = new b1.e_2();
        run(4, e);
        b1.v_2 tracker = new b1.v_2();
        run(5, tracker);
        assertEquals(-1, tracker.k);

        f0.a_2 receiver = new f0.a_2();
        // The receiver is registered first so type 6 has something to unregister; afterwards the
        // shadow finds no receiver for "noisy".
        app.registerReceiver(receiver, new IntentFilter("noisy"));
        a2.m_2 registration = new a2.m_2();
        registration.f = app;
        registration.g = receiver;
        run(6, registration);
        assertTrue(shadowOf(app).getReceiversForIntent(new android.content.Intent("noisy")).isEmpty());
        // This setup lets type 7 reach receiver.a.a, which must record the arguments 3 and false
        // in that order.
        receiver.c.e = true;
        receiver.a = new f0.z_2();
        receiver.a.a = new f0.c0_2();
        run(7, receiver);
        assertEquals(Arrays.asList(3, false), receiver.a.a.calls);

        f0.c0_2 player = new f0.c0_2();
        player.e = app;
        player.C = listenersOnMainLooper();
        // Type 8 posts through player.C's handler; the first posted item must carry player.C.f as
        // its sessionId.
        run(8, player);
        assertSame(player.C.f, ((b0.b_2) ((b0.z_2) player.C.c).posted.get(0)).sessionId);

        f0.f1_2 message = new f0.f1_2();
        // The lambda records type and payload together, so 5 and "x" become "5:x", the second
        // trace entry.
        message.a = (type, payload) -> trace.add(type + ":" + payload);
        message.c = 5;
        message.d = "x";
        run(9, message);
        assertTrue(message.delivered);
        g0.e_2 collector = new g0.e_2();
        run(10, collector);
        assertEquals(1028, collector.events.get(0));

        h0.w_2 renderer = new h0.w_2();
        // A nonzero j0 lets the check see type 11 reset it to 0 while it sets T0 on renderer.s.f.
        renderer.j0 = 300000L;
        renderer.s = new a2.m_2();
        renderer.s.f = new h0.y_2();
        run(11, renderer);
        assertTrue(((h0.y_2) renderer.s.f).T0);
        assertEquals(0L, renderer.j0);

        io.flutter.plugin.platform.PlatformViewsController controller = new io.flutter.plugin.platform.PlatformViewsController();
        run(12, controller);
        androidx.lifecycle.u_2 u = new androidx.lifecycle.u_2();
        run(13, u);
        HandlerThread thread = new HandlerThread("quit");
        thread.start();
        // getLooper blocks until the thread's looper exists, so type 16 has a looper to quit; the
        // join then shows the thread ended within five seconds.
        thread.getLooper();
        run(16, thread);
        thread.join(5000);
        assertFalse(thread.isAlive());

        r3.b_2 connectivity = new r3.b_2();
        connectivity.a = new a2.m_2();
        connectivity.a.f = app.getSystemService(ConnectivityManager.class);
        connectivity.b = trace::add;
        // Type 17 must query Robolectric's ConnectivityManager and hand List.of("mobile") to
        // connectivity.b.
        run(17, connectivity);
        t0.c_2 fallback = new t0.c_2();
        run(99, fallback);
        // The order follows the dispatches: "f" from type 2, "5:x" from type 9, then the list from
        // type 17.
        assertEquals(Arrays.asList("f", "5:x", List.of("mobile")), trace);
        // Each payload whose only expected effect is a call must have been called exactly once.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), Arrays.asList(e.g.calls, collector.f.calls, controller.calls, u.calls, fallback.calls));

        f0.j0_2 exoPlayer = new f0.j0_2();
        exoPlayer.A = new g0.e_2();
        exoPlayer.e = new f0.j0_2.Renderer[] {new f0.j0_2.Renderer()};
        new EventRunnable(exoPlayer, 0, true).run();
        assertEquals(1033, exoPlayer.A.events.get(0));
        b1.g0_2 target = new b1.g0_2();
        target.b = new f0.z_2();
        target.b.a = new f0.c0_2();
        target.b.a.C = listenersOnMainLooper();
        new EventRunnable(7, 2, target).run();
        b0.c_2 listeners = target.b.a.C;
        assertEquals(7, ((b.p_2) listeners.queued.get(0)).event.value);
        assertEquals(1, listeners.a);
        assertEquals(7, listeners.e);
        z.b_2 focus = new z.b_2();
        // trace already holds three entries, so the -1 given to focus.b lands at index 3.
        focus.b = trace::add;
        new EventRunnable(-1, 3, focus).run();
        assertEquals(-1, trace.get(3));
    }

    @Test
    public void lifecycleSendsPauseWhenBIsZeroAndStopWhenAIsZeroAfterPause() {
        // Each row is {b, a, c}. b=0 sends ON_PAUSE, and a=0 then sends ON_STOP if paused just now
        // or c is already true. For example, {1,0,1} stops without a pause, while {1,0,0} sends
        // nothing.
        int[][] cases = {{0, 0, 0}, {0, 1, 0}, {1, 0, 1}, {1, 0, 0}};
        List<List<Lifecycle.Event>> expected = Arrays.asList(
                Arrays.asList(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), List.of(Lifecycle.Event.ON_PAUSE),
                List.of(Lifecycle.Event.ON_STOP), List.of());
        for (int i = 0; i < cases.length; i++) {
            androidx.lifecycle.v_2 lifecycle = new androidx.lifecycle.v_2();
            lifecycle.b = cases[i][0];
            lifecycle.a = cases[i][1];
            lifecycle.c = cases[i][2] == 1;
            run(1, lifecycle);
            assertEquals(expected.get(i), lifecycle.f.events);
            // d must be set exactly when ON_STOP was sent.
            assertEquals(expected.get(i).contains(Lifecycle.Event.ON_STOP), lifecycle.d);
        }
    }

    /**
     * Builds a meter with n, e and o as given, 7 in i and one sample in f.a. It is reached from a
     * b0.r_2 through a weak reference to a holder, and type 3 is dispatched with listener.c
     * returning state.
     */
    static z0.g_2 meterAfter(int recorded, boolean e, String country, int state) {
        z0.g_2 meter = new z0.g_2();
        meter.a = RuntimeEnvironment.getApplication();
        meter.n = recorded;
        meter.e = e;
        meter.o = country;
        meter.g = 1;
        meter.i = 7L;
        meter.f.a.add("sample");
        z0.f_2 holder = new z0.f_2();
        holder.a = meter;
        b0.r_2 listener = new b0.r_2();
        listener.a = new WeakReference<>(holder);
        listener.c = () -> state;
        run(3, listener);
        return meter;
    }

    @Test
    public void bandwidthMeterReportsAndResetsOnlyForANewReportingState() {
        // A state of 4 that equals n, or e being false, must leave n as it was.
        z0.g_2 unchanged = meterAfter(4, true, "US", 4);
        z0.g_2 notEnabled = meterAfter(2, false, null, 4);
        assertEquals(Arrays.asList(4, 2), Arrays.asList(unchanged.n, notEnabled.n));
        // States 0, 1 and 8 are stored in n but must produce no report and keep i at 7.
        for (int quiet : new int[] {0, 1, 8}) {
            z0.g_2 meter = meterAfter(0, false, null, quiet);
            assertEquals(quiet, meter.n);
            assertEquals(7L, meter.i);
            assertTrue(meter.reports.isEmpty());
        }
        // With o null, the dispatch must fill o from the telephony country, upper-cased, so "sd"
        // becomes "SD".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("sd");
        // Going from n=3 to state 4 with e true must send one report carrying the old i of 7 and
        // the value of a(4), then reset i and clear the samples.
        z0.g_2 meter = meterAfter(3, true, null, 4);
        assertEquals(4, meter.n);
        assertEquals(7L, meter.reports.get(0)[1]);
        assertEquals(meter.a(4), meter.reports.get(0)[2]);
        assertEquals(0L, meter.i);
        assertTrue(meter.f.a.isEmpty());
        assertEquals("SD", meter.o);
    }

    @Test
    public void codecCountdownCallsAAtZeroAndStoresAnErrorBelowIt() {
        o0.g_2 callback = new o0.g_2();
        // Starting at 2, three dispatches count l down. The second reaches 0 and makes the one
        // call; the third goes to -1 and stores an IllegalStateException in n.
        callback.l = 2;
        run(14, callback);
        assertEquals(0, callback.calls);
        run(14, callback);
        assertEquals(1, callback.calls);
        run(14, callback);
        assertEquals(-1L, callback.l);
        assertTrue(callback.n instanceof IllegalStateException);
        callback.m = true;
        run(14, callback);
        assertEquals(-1L, callback.l);
        assertEquals(1, callback.calls);
    }

    @Test
    public void pendingRunnablesRunInOrderUntilLIsSet() {
        p3.e_2 runner = new p3.e_2();
        for (String name : new String[] {"a", "b", "c"}) {
            q3.e_2 task = new q3.e_2();
            task.a = () -> {
                trace.add(name);
                // Setting l while b runs must stop the loop after b, so c stays queued.
                if (name.equals("b")) {
                    runner.l = "stop";
                }
            };
            runner.f.add(task);
        }
        run(15, runner);
        assertEquals(Arrays.asList("a", "b"), trace);
        assertEquals(1, runner.f.size());
    }
}
