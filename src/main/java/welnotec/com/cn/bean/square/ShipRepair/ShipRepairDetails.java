/*
 * Carries the full record of one ship repair listing: cover image, title, type, description,
 * location, company address, license, contact person, review status with failure reason, and an
 * isMe flag. Every field is set and read through plain accessors with no checks or conversion.
 * Unlike the list entry in ShipRepairListBean, which keeps the id as a String and omits the
 * description, license and failure reason, this class stores the id as an int.
 */
package welnotec.com.cn.bean.square.ShipRepair;

import java.io.Serializable;

public class ShipRepairDetails implements Serializable {


    /**
     *	"shipRepairId":"",
     *     "cover":"",
     *     "title":"",
     *     "type":"",
     *     "description":"",
     *     "province":"",
     *     "city":"",
     *     "address":"",
     *     "companyAddress":"",
     *     "license":"",
     *     "shipRepairStatus":0,
     *     "failReason":"",
     *     "liaison":"",
     *     "liaisonMobile":"",
     *     "isMe":false
     */

    private int shipRepairId;
    private String cover;
    private String title;
    private String type;
    private String description;
    private String province;
    private String city;
    private String address;
    private String companyAddress;
    private String license;
    /**
     * An int that is 0 when never set; the list entry's comment gives codes 0 to 3 for this
     * status, so an unset value matches its first code.
     */
    private int shipRepairStatus;
    /**
     * Null unless set; nothing here ties it to a particular status value.
     */
    private String failReason;
    private String liaison;
    private String liaisonMobile;
    /**
     * The field is named isMe but the accessors are isMe and setMe, so bean-style tools see a
     * property named me.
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

    public int getShipRepairId() {
        return shipRepairId;
    }

    public int getShipRepairStatus() {
        return shipRepairStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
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

    public void setLiaison(String liaison) {
        this.liaison = liaison;
    }

    public void setLiaisonMobile(String liaisonMobile) {
        this.liaisonMobile = liaisonMobile;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setMe(boolean isMe) {
        this.isMe = isMe;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Takes an int, while ShipRepairBean.setShipRepairId takes a String, so moving an id from a
     * list entry to this class needs a conversion.
     */
    public void setShipRepairId(int shipRepairId) {
        this.shipRepairId = shipRepairId;
    }

    public void setShipRepairStatus(int shipRepairStatus) {
        this.shipRepairStatus = shipRepairStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
