package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's position fix: a Location with an error code (0 = a fix),
 * and the address and city of the position ("" when not known).
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String address = "";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }
}
