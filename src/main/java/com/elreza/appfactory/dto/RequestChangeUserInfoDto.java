/*
 * Request body for changing a user's profile: the identifiers merchantid, pid and sessionid plus
 * sex, nickname and birthday, all as Strings. The command name comes preset, so callers fill in
 * only the identifiers and whichever profile fields they change.
 */
package com.elreza.appfactory.dto;

public class RequestChangeUserInfoDto {
    private String merchantid;
    private String pid;
    private String sessionid;
    /**
     * Preset to UserModify so a new instance needs no setCmd call.
     */
    private String cmd = "UserModify";
    /**
     * Profile fields start as empty strings rather than null, so an untouched field reads back as
     * empty; the three identifiers start null.
     */
    private String sex = "";
    private String nickname = "";
    private String birthday = "";

    public String getBirthday() {
        return this.birthday;
    }

    public String getCmd() {
        return this.cmd;
    }

    public String getMerchantid() {
        return this.merchantid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPid() {
        return this.pid;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    public String getSex() {
        return this.sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
