/*
 * Holds one configuration response as plain mutable bean state: a command string, a colour
 * setting, a support entry, a list of call buttons and five lists of model configuration entries.
 * Nothing is filled in here; every field stays null until its setter runs, and each getter hands
 * back the very list stored, so changes made through a returned list show up in this object.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class ConfigDto {
    private String cmd;
    private ColorDto color;
    /**
     * The five ModelConfigurationDto lists (member, more, sort, special, toolbar) share one
     * element type, so a list passed to the wrong setter compiles without complaint.
     */
    private ArrayList<ModelConfigurationDto> member;
    private ArrayList<ModelConfigurationDto> more;
    /**
     * The only list whose elements are CallButtonDto rather than ModelConfigurationDto.
     */
    private ArrayList<CallButtonDto> phone;
    private ArrayList<ModelConfigurationDto> sort;
    private ArrayList<ModelConfigurationDto> special;
    private SupportDto support;
    private ArrayList<ModelConfigurationDto> toolbar;

    public String getCmd() {
        return this.cmd;
    }

    public ColorDto getColor() {
        return this.color;
    }

    public ArrayList<ModelConfigurationDto> getMember() {
        return this.member;
    }

    public ArrayList<ModelConfigurationDto> getMore() {
        return this.more;
    }

    public ArrayList<CallButtonDto> getPhone() {
        return this.phone;
    }

    public ArrayList<ModelConfigurationDto> getSort() {
        return this.sort;
    }

    public ArrayList<ModelConfigurationDto> getSpecial() {
        return this.special;
    }

    public SupportDto getSupport() {
        return this.support;
    }

    public ArrayList<ModelConfigurationDto> getToolbar() {
        return this.toolbar;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setColor(ColorDto color) {
        this.color = color;
    }

    public void setMember(ArrayList<ModelConfigurationDto> member) {
        this.member = member;
    }

    public void setMore(ArrayList<ModelConfigurationDto> more) {
        this.more = more;
    }

    public void setPhone(ArrayList<CallButtonDto> phone) {
        this.phone = phone;
    }

    public void setSort(ArrayList<ModelConfigurationDto> sort) {
        this.sort = sort;
    }

    public void setSpecial(ArrayList<ModelConfigurationDto> special) {
        this.special = special;
    }

    public void setSupport(SupportDto support) {
        this.support = support;
    }

    public void setToolbar(ArrayList<ModelConfigurationDto> toolbar) {
        this.toolbar = toolbar;
    }
}
