// Stand-in for Baidu location's BDLocationListener, written for this project (stubs/sdk).
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
