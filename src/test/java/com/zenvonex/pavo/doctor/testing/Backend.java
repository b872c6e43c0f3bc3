package com.zenvonex.pavo.doctor.testing;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.baidu.location.LocationClient;
import com.lidroid.xutils.http.HttpHandler;
import com.yuntongxun.ecsdk.ECDevice;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.http.RequestManager;
import com.zenvonex.pavo.doctor.server.BackendServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement backend for a test and points the app's HTTP stack at it through the standard
 * proxy settings (the app's URLs stay on their own host); clears them afterwards.
 */
public class Backend extends ExternalResource {

    public final BackendServer server = new BackendServer();

    @Override
    protected void before() throws Throwable {
        // The app keeps its context and singletons in statics, which outlive one test's Application.
        ReflectionHelpers.setStaticField(MyApplication.class, "appContext", RuntimeEnvironment.getApplication());
        GlobalVar.release();
        HttpManager.release();
        int port = server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
        ECDevice.unInitial();
        LocationClient.setTestLocation(null);
    }

    /** Idles the main looper until the condition holds (answers from the server arrive on it), 10 s at most. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Idles the main looper until the app has handled every answer it asked for: no Volley request is left
     * unfinished (Volley finishes one after its callback ran) and no xUtils transfer is left running (a finished
     * one has posted its callback, which the next idle runs).
     */
    public static void idleUntilAnswered() {
        RequestQueue queue = ReflectionHelpers.getField(RequestManager.getInstance(), "requestQueue");
        Set<?> unfinished = ReflectionHelpers.getField(queue, "mCurrentRequests");
        BooleanSupplier quiet = () -> {
            synchronized (unfinished) {
                if (!unfinished.isEmpty()) {
                    return false;
                }
            }
            try {
                return HttpHandler.awaitIdle(0);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        };
        idleUntil(() -> {
            if (!quiet.getAsBoolean()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return quiet.getAsBoolean();
        });
    }
}
