// Stand-in for Baidu Location SDK's LocationClient. There is no positioning here: no fix arrives
// unless a test calls setLocation(...); start() and requestLocation() then deliver that fix to the
// registered listeners on the main thread, as the SDK does. The app makes one client (in its
// Application); setLocation(...) reaches the latest one made, so clients of earlier runs stay quiet.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static LocationClient latest;
    private static BDLocation fix;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
        latest = this;
    }

    /** Test hook: the device's position from now on (null: no fix again), delivered to the registered listeners. */
    public static void setLocation(BDLocation location) {
        fix = location;
        if (latest != null) {
            latest.requestLocation();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        requestLocation();
    }

    public void requestLocation() {
        final BDLocation location = fix;
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
