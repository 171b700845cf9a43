/*
 * Request body for user feedback: the message content, a contact string and the merchant id, sent
 * under the preset UserFeedBack command. Only cmd has a starting value; the other three stay null
 * until their setters run.
 */
package com.elreza.appfactory.dto;

public class RequestUserFeedBackDto {
    private String contact;
    private String content;
    private String merchantid;
    private String cmd = "UserFeedBack";

    public String getCmd() {
        return this.cmd;
    }

    public String getContact() {
        return this.contact;
    }

    public String getContent() {
        return this.content;
    }

    public String getMerchantid() {
        return this.merchantid;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }
}
