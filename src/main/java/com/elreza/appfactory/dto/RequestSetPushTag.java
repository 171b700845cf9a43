/*
 * Request body that sends a location for a user of a merchant under the preset PushTag command;
 * location, merchantid and userid start null and must be set by the caller, while cmd needs no
 * setter call.
 */
package com.elreza.appfactory.dto;

public class RequestSetPushTag {
    private String location;
    private String merchantid;
    private String userid;
    private String cmd = "PushTag";

    public String getCmd() {
        return this.cmd;
    }

    public String getLocation() {
        return this.location;
    }

    public String getMerchantid() {
        return this.merchantid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
