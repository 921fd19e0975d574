/*
 * Carries the full record of one fuel supply listing: cover, title, description, province, city,
 * address, company address, license, review status and failure reason, contact person and mobile,
 * and an isMe flag. Values are stored and returned unchanged through plain accessors. The id is an
 * int here, while FuelSupplyListBean.FuelSupplyBean keeps it as a String, so an id taken from a
 * list entry must be converted before setFuelSupplyId.
 */
package welnotec.com.cn.bean.square.fuelSupply;

import java.io.Serializable;

public class FuelSupplyDetails implements Serializable {

    /**
     * fuelSupplyId":"",
     * cover":"",
     * title":"",
     * description":"",
     * province":"",
     * city":"",
     * address":"",
     * companyAddress":"",
     * license":"",
     * fuelSupplyStatus":,//0=未认证 1=认证中  2=已认证  3=未通过
     * failReason":"",
     * liaison":"",
     * liaisonMobile":"",
     * isMe:
     */
    private int fuelSupplyId;
    private String cover;
    private String title;
    private String description;
    private String province;
    private String city;
    private String address;
    private String companyAddress;
    private String license;
    /**
     * An int that reads 0 when the status was never set, which is the first code in the scheme
     * above.
     */
    private int fuelSupplyStatus;
    /**
     * Null unless set; nothing here ties it to any status value.
     */
    private String failReason;
    private String liaison;
    private String liaisonMobile;
    /**
     * Named isMe, but exposed through isMe and setMe, so bean-style tools name the property me.
     */
    private boolean isMe;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getFailReason() {
        return failReason;
    }

    /**
     * Returns 0 when no id has been set.
     */
    public int getFuelSupplyId() {
        return fuelSupplyId;
    }

    public int getFuelSupplyStatus() {
        return fuelSupplyStatus;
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

    public String getProvince() {
        return province;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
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

    public void setFuelSupplyId(int fuelSupplyId) {
        this.fuelSupplyId = fuelSupplyId;
    }

    public void setFuelSupplyStatus(int fuelSupplyStatus) {
        this.fuelSupplyStatus = fuelSupplyStatus;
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

    /**
     * The parameter is me, and it is written straight into isMe with no other effect.
     */
    public void setMe(boolean me) {
        isMe = me;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
