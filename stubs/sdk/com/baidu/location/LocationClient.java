// Stand-in for Baidu location's LocationClient, written for this project (stubs/sdk): a device
// without a location service. Each requestLocation() of a started client hands its listeners, on
// the main looper, the fix a test set with setTestLocation, or else a failed fix (no city code).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static volatile BDLocation testLocation;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started = false;

    public LocationClient(Context context) {
    }

    /** Test-facing: the fix every later request reports; null makes requests fail again. */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** The options change nothing here (see LocationClientOption). */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** 0 when a fix is on its way, 1 when the client was not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        BDLocation set = testLocation;
        final BDLocation fix = set == null ? new BDLocation() : new BDLocation(set);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
        return 0;
    }
}
