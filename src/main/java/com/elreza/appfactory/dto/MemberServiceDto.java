/*
 * Carries a member-service response as a mutable bean: title and description text for the service
 * and for applying, the cmd and ret strings, and a list of images. Each field starts null and
 * holds whatever its setter was last given; getters return the stored references, including the
 * image list itself, without copying.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class MemberServiceDto {
    private String applydesc;
    private String applytitle;
    private String cmd;
    /**
     * Stored by reference; a null list stays null, so code iterating it must check first.
     */
    private ArrayList<ImageDto> imgs;
    private String ret;
    private String servicedesc;
    private String servicetitle;

    public String getApplydesc() {
        return this.applydesc;
    }

    public String getApplytitle() {
        return this.applytitle;
    }

    public String getCmd() {
        return this.cmd;
    }

    public ArrayList<ImageDto> getImgs() {
        return this.imgs;
    }

    public String getRet() {
        return this.ret;
    }

    public String getServicedesc() {
        return this.servicedesc;
    }

    public String getServicetitle() {
        return this.servicetitle;
    }

    public void setApplydesc(String applydesc) {
        this.applydesc = applydesc;
    }

    public void setApplytitle(String applytitle) {
        this.applytitle = applytitle;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setImgs(ArrayList<ImageDto> imgs) {
        this.imgs = imgs;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setServicedesc(String servicedesc) {
        this.servicedesc = servicedesc;
    }

    public void setServicetitle(String servicetitle) {
        this.servicetitle = servicetitle;
    }
}
