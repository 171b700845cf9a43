/*
 * Login request body with city, device, merchant and pid identifiers, plus a preset command and a
 * description of the client platform. The platform fields are filled when the object is built, so
 * a caller normally sets only cityid, imei, merchantid and pid.
 */
package com.elreza.appfactory.dto;

import android.os.Build;

public class RequestLoginDto {
    private String cityid;
    private String imei;
    private String merchantid;
    private String pid;
    /**
     * cmd and mobiletype carry preset values that their setters may override.
     */
    private String cmd = "login";
    private String mobiletype = "Andriod";
    /**
     * Read from Build.VERSION.RELEASE each time an instance is created, giving the Android release
     * string of the running device.
     */
    private String mobileostype = String.valueOf(Build.VERSION.RELEASE);

    public String getCityid() {
        return this.cityid;
    }

    public String getCmd() {
        return this.cmd;
    }

    public String getImei() {
        return this.imei;
    }

    public String getMerchantid() {
        return this.merchantid;
    }

    public String getMobileostype() {
        return this.mobileostype;
    }

    public String getMobiletype() {
        return this.mobiletype;
    }

    public String getPid() {
        return this.pid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public void setMobileostype(String mobileostype) {
        this.mobileostype = mobileostype;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
