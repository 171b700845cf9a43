/*
 * Describes one goods item and lets it travel between Android components as a Parcelable, besides
 * plain getters and setters. writeToParcel emits twenty strings and then three lists, and CREATOR
 * reads them back in exactly that sequence into a new instance, so the two methods form one layout
 * that must change together. PtGoodsDetailsLoadTask stores a loaded instance on WXEntryActivity.
 * Getters and setters pass references straight through without copying.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PtGoodsDetailsDto implements Parcelable {
    /**
     * Rebuilds an instance from a parcel for the Android Parcelable machinery; the public static
     * field named CREATOR is what that machinery looks up.
     */
    public static final Parcelable.Creator<PtGoodsDetailsDto> CREATOR = new Parcelable.Creator<PtGoodsDetailsDto>() {
        @Override
        public PtGoodsDetailsDto createFromParcel(Parcel source) {
            // Starts from the default constructor, so price, showprice, starttime, endtime,
            // goodsdesc and richdesc begin as empty strings before the reads overwrite all but
            // richdesc.
            PtGoodsDetailsDto dto = new PtGoodsDetailsDto();
            // Reads must mirror writeToParcel one for one: parcel values carry no names, so
            // swapping or dropping a line here shifts every later field, e.g. reading showprice
            // before price would put the price text into showprice.
            dto.cmd = source.readString();
            dto.ret = source.readString();
            dto.goodsname = source.readString();
            dto.price = source.readString();
            dto.showprice = source.readString();
            dto.starttime = source.readString();
            dto.endtime = source.readString();
            dto.goodsdesc = source.readString();
            dto.days = source.readString();
            dto.goodproperty = source.readString();
            dto.xiaofeistarttime = source.readString();
            dto.xiaofeiendtime = source.readString();
            dto.buylimitnum = source.readString();
            dto.delivertype = source.readString();
            dto.deliverscope = source.readString();
            dto.paytype = source.readString();
            dto.goodsid = source.readString();
            dto.quantity = source.readString();
            dto.buylimittype = source.readString();
            dto.goodtype = source.readString();
            // Each list is allocated first because readList appends into an existing list; a list
            // written as null arrives here as an empty list, not null.
            dto.imgs = new ArrayList<ImageDto>();
            // The element class's loader lets Parcel resolve the element types written by
            // writeList; the order of the three lists (imgs, branchs, deliveryType) matches
            // writeToParcel.
            source.readList(dto.imgs, ImageDto.class.getClassLoader());
            dto.branchs = new ArrayList<SimpleBranchDto>();
            source.readList(dto.branchs, SimpleBranchDto.class.getClassLoader());
            dto.deliveryType = new ArrayList<KeyValueDto>();
            source.readList(dto.deliveryType, KeyValueDto.class.getClassLoader());
            return dto;
        }

        // Required by Parcelable.Creator for building typed arrays; the entries start null.
        @Override
        public PtGoodsDetailsDto[] newArray(int size) {
            return new PtGoodsDetailsDto[size];
        }
    };
    ArrayList<SimpleBranchDto> branchs;
    String buylimitnum;
    String buylimittype;
    String cmd;
    String days;
    String deliverscope;
    String delivertype;
    /**
     * Declared as List, but CREATOR always fills it with an ArrayList; delivertype with a
     * lower-case t is a separate String field written to the parcel earlier.
     */
    List<KeyValueDto> deliveryType;
    /**
     * flag is not part of the parcel layout, so an instance rebuilt by CREATOR has flag null
     * whatever the sender held.
     */
    private String flag;
    String goodproperty;
    String goodsid;
    String goodsname;
    String goodtype;
    ArrayList<ImageDto> imgs;
    String paytype;
    String quantity;
    String ret;
    String xiaofeiendtime;
    String xiaofeistarttime;
    /**
     * These five start as empty strings rather than null, though a setter or a parcel read can
     * still store null, since writeString and readString carry null through.
     */
    String price = "";
    String showprice = "";
    String starttime = "";
    String endtime = "";
    String goodsdesc = "";
    /**
     * Also outside the parcel layout: a rebuilt instance keeps this initial empty string.
     */
    private String richdesc = "";

    /**
     * Returns 0 because no field holds a file descriptor that would need the
     * CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<SimpleBranchDto> getBranchs() {
        return this.branchs;
    }

    public String getBuylimitnum() {
        return this.buylimitnum;
    }

    public String getBuylimittype() {
        return this.buylimittype;
    }

    public String getCmd() {
        return this.cmd;
    }

    public String getDays() {
        return this.days;
    }

    public String getDeliverscope() {
        return this.deliverscope;
    }

    public String getDelivertype() {
        return this.delivertype;
    }

    public List<KeyValueDto> getDeliveryType() {
        return this.deliveryType;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getGoodproperty() {
        return this.goodproperty;
    }

    public String getGoodsdesc() {
        return this.goodsdesc;
    }

    public String getGoodsid() {
        return this.goodsid;
    }

    public String getGoodsname() {
        return this.goodsname;
    }

    public String getGoodtype() {
        return this.goodtype;
    }

    public ArrayList<ImageDto> getImgs() {
        return this.imgs;
    }

    public String getPaytype() {
        return this.paytype;
    }

    public String getPrice() {
        return this.price;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getRet() {
        return this.ret;
    }

    public String getRichdesc() {
        return this.richdesc;
    }

    public String getShowprice() {
        return this.showprice;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public String getXiaofeiendtime() {
        return this.xiaofeiendtime;
    }

    public String getXiaofeistarttime() {
        return this.xiaofeistarttime;
    }

    public void setBranchs(ArrayList<SimpleBranchDto> branchs) {
        this.branchs = branchs;
    }

    public void setBuylimitnum(String buylimitnum) {
        this.buylimitnum = buylimitnum;
    }

    public void setBuylimittype(String buylimittype) {
        this.buylimittype = buylimittype;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDeliverscope(String deliverscope) {
        this.deliverscope = deliverscope;
    }

    public void setDelivertype(String delivertype) {
        this.delivertype = delivertype;
    }

    public void setDeliveryType(List<KeyValueDto> deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGoodproperty(String goodproperty) {
        this.goodproperty = goodproperty;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setGoodtype(String goodtype) {
        this.goodtype = goodtype;
    }

    public void setImgs(ArrayList<ImageDto> imgs) {
        this.imgs = imgs;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setRichdesc(String richdesc) {
        this.richdesc = richdesc;
    }

    public void setShowprice(String showprice) {
        this.showprice = showprice;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setXiaofeiendtime(String xiaofeiendtime) {
        this.xiaofeiendtime = xiaofeiendtime;
    }

    public void setXiaofeistarttime(String xiaofeistarttime) {
        this.xiaofeistarttime = xiaofeistarttime;
    }

    /**
     * Writes the layout CREATOR reads: the twenty strings in fixed order, then imgs, branchs and
     * deliveryType; the flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmd);
        dest.writeString(this.ret);
        dest.writeString(this.goodsname);
        dest.writeString(this.price);
        dest.writeString(this.showprice);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.goodsdesc);
        dest.writeString(this.days);
        dest.writeString(this.goodproperty);
        dest.writeString(this.xiaofeistarttime);
        dest.writeString(this.xiaofeiendtime);
        dest.writeString(this.buylimitnum);
        dest.writeString(this.delivertype);
        dest.writeString(this.deliverscope);
        dest.writeString(this.paytype);
        dest.writeString(this.goodsid);
        dest.writeString(this.quantity);
        dest.writeString(this.buylimittype);
        dest.writeString(this.goodtype);
        // writeList records the size, or -1 for a null list, then each element through
        // Parcel.writeValue, so every element must be of a type writeValue accepts or writing
        // throws.
        dest.writeList(this.imgs);
        dest.writeList(this.branchs);
        dest.writeList(this.deliveryType);
    }
}
