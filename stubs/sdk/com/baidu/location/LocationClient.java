// Stand-in for Baidu Location SDK's LocationClient. There is no positioning device here, so no fix
// ever reaches the registered listeners: the screens stay in their "no location yet" state.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
    }

    public void requestLocation() {
    }
}
