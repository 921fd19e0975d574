/*
 * Holds one material supply record for a detail view: product, pricing, places, contact person and
 * review fields, plus a flag for whether the viewer owns it. Every member is a plain getter or
 * setter, except that the unit price is stored as a double and read back as text formatted through
 * NumberUtils.
 */
package welnotec.com.cn.bean.square.material;

import java.io.Serializable;

import welnotec.com.cn.util.NumberUtils;

public class MaterialSupplyDetails implements Serializable {

    private String cover;
    private String type;
    private String spec;
    /**
     * Kept as a raw double, but callers read it only through getUnitPrice, which returns a String;
     * setUnitPrice still takes the double.
     */
    private double unitPrice;
    private String sailPlace;
    private String liaison;
    private String liaisonMobile;
    private String failReason;
    /**
     * An int here, whereas MaterialSupplyListBean.MaterialSupplyBean stores goodsSupplyId as a
     * String, so moving an id between the two types needs a conversion.
     */
    private int goodsSupplyId;
    private String producePlace;
    private String description;
    private int goodsSupplyStatus;
    private String license;
    /**
     * The field is named isMe but its accessors are isMe() and setMe(boolean), so JavaBeans-style
     * introspection sees a property named me.
     */
    private boolean isMe;

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getFailReason() {
        return failReason;
    }

    public int getGoodsSupplyId() {
        return goodsSupplyId;
    }

    public int getGoodsSupplyStatus() {
        return goodsSupplyStatus;
    }

    public String getLiaison() {
        return liaison;
    }

    public String getLiaisonMobile() {
        return liaisonMobile;
    }

    public String getLicense() {
        return license;
    }

    public String getProducePlace() {
        return producePlace;
    }

    public String getSailPlace() {
        return sailPlace;
    }

    public String getSpec() {
        return spec;
    }

    public String getType() {
        return type;
    }

    /**
     * Formats on every call, so the stored double keeps its full value and only the returned text
     * is shaped by NumberUtils.formatTwoDecimals.
     */
    public String getUnitPrice() {
        return NumberUtils.formatTwoDecimals(unitPrice);
    }

    public boolean isMe() {
        return isMe;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setGoodsSupplyId(int goodsSupplyId) {
        this.goodsSupplyId = goodsSupplyId;
    }

    public void setGoodsSupplyStatus(int goodsSupplyStatus) {
        this.goodsSupplyStatus = goodsSupplyStatus;
    }

    public void setLiaison(String liaison) {
        this.liaison = liaison;
    }

    public void setLiaisonMobile(String liaisonMobile) {
        this.liaisonMobile = liaisonMobile;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setProducePlace(String producePlace) {
        this.producePlace = producePlace;
    }

    public void setSailPlace(String sailPlace) {
        this.sailPlace = sailPlace;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
