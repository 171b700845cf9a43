/*
 * Holds the details of one item loaded by PtDetailsLoadTask: name, date, a plain and a rich
 * description, images, phone entries and the cmd and ret strings. PtDetailsLoadTask stores the
 * result on WXEntryActivity, and WXEntryShareListener reads its name and first image when sharing.
 * Getters return stored references unchanged; nothing is copied.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;
import java.util.List;

public class PtDetailsDto {
    private String cmd;
    /**
     * Kept as an unparsed String; no date conversion happens in this class.
     */
    private String date;
    private String desc;
    private ArrayList<ImageDto> imgs;
    private String name;
    private List<PhoneDto> phones;
    private String ret;
    private String richdesc;

    public String getCmd() {
        return this.cmd;
    }

    public String getDate() {
        return this.date;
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

    public List<PhoneDto> getPhones() {
        return this.phones;
    }

    public String getRet() {
        return this.ret;
    }

    public String getRichdesc() {
        return this.richdesc;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setPhones(List<PhoneDto> phones) {
        this.phones = phones;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setRichdesc(String richdesc) {
        this.richdesc = richdesc;
    }
}
