// Stand-in for AMap's location result, written from the app's calls: a plain Location. With no AMap
// service to turn a position into an address, province and city are empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }
}
