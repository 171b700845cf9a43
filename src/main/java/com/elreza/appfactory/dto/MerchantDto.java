/*
 * Holds merchant details as a mutable bean: name, brand title, description, an originator section
 * with its own title, text and images, a list of phone entries, and the cmd and ret strings.
 * Fields are null until set, and each getter returns exactly the reference its setter stored, so
 * lists are shared rather than copied.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;
import java.util.List;

public class MerchantDto {
    private String brandtitle;
    private String cmd;
    private String desc;
    /**
     * Image list for the merchant itself; the originator section keeps its own images apart in
     * originatorimgs.
     */
    private ArrayList<ImageDto> imgs;
    private String name;
    private String originatordes;
    private ArrayList<ImageDto> originatorimgs;
    private String originatortitle;
    /**
     * Typed as List rather than ArrayList, unlike the image fields, so setPhones accepts any List
     * implementation.
     */
    private List<PhoneDto> phones;
    private String ret;

    public String getBrandtitle() {
        return this.brandtitle;
    }

    public String getCmd() {
        return this.cmd;
    }

    public String getDesc() {
        return this.desc;
    }

    public ArrayList<ImageDto> getImgs() {
        return this.imgs;
    }

    public String getName() {
        return this.name;
    }

    public String getOriginatordes() {
        return this.originatordes;
    }

    public ArrayList<ImageDto> getOriginatorimgs() {
        return this.originatorimgs;
    }

    public String getOriginatortitle() {
        return this.originatortitle;
    }

    public List<PhoneDto> getPhones() {
        return this.phones;
    }

    public String getRet() {
        return this.ret;
    }

    public void setBrandtitle(String brandtitle) {
        this.brandtitle = brandtitle;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgs(ArrayList<ImageDto> imgs) {
        this.imgs = imgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginatordes(String originatordes) {
        this.originatordes = originatordes;
    }

    public void setOriginatorimgs(ArrayList<ImageDto> originatorimgs) {
        this.originatorimgs = originatorimgs;
    }

    public void setOriginatortitle(String originatortitle) {
        this.originatortitle = originatortitle;
    }

    public void setPhones(List<PhoneDto> phones) {
        this.phones = phones;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
