// Plain stand-in for the Baidu location SDK's BDLocation: a fix; only its province is kept (null when
// unknown).
package com.baidu.location;

public class BDLocation {
    private final String province;

    public BDLocation(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }
}
