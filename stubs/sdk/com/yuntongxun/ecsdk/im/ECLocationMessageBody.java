// Stand-in for Yuntongxun ECSDK's ECLocationMessageBody, written for this project (stubs/sdk).
package com.yuntongxun.ecsdk.im;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECLocationMessageBody extends ECMessageBody {

    private final double latitude;
    private final double longitude;

    public ECLocationMessageBody(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
