// Stand-in for Baidu location's LocationClientOption (not served by any registry): whether to look up the address, and
// the coordinate type asked for (kept; the stand-in has only Android's coordinates).
package com.baidu.location;

public class LocationClientOption {

    private String coorType;
    private boolean needAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
