// Stand-in for Baidu location's BDLocation, written for this project (stubs/sdk): one location fix.
// A fix without a city code is what a failed location gives.
package com.baidu.location;

public class BDLocation {

    private String cityCode;

    public BDLocation() {
    }

    BDLocation(BDLocation other) {
        this.cityCode = other.cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
