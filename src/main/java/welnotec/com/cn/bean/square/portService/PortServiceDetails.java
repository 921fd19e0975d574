/*
 * Holds one port service record for a detail view: title, cover, addresses by province and city,
 * contact person, licence, description, review status and failure reason, and whether the viewer
 * owns it. Every member is a plain field with a getter and setter; no value is derived or checked.
 */
package welnotec.com.cn.bean.square.portService;

import java.io.Serializable;

public class PortServiceDetails implements Serializable {

    /**
     * An int here, while PortServiceListBean.PortServiceBean stores the id as a String, so
     * carrying an id between the two types needs a conversion.
     */
    private int portServiceId;
    private String cover;
    /**
     * Kept separate from companyAddress; the two are set and read independently.
     */
    private String address;
    private String description;
    /**
     * Stored beside portServiceStatus, but nothing here links the two, so a reason can be present
     * whatever the status holds.
     */
    private String failReason;
    private String city;
    private String liaison;
    private int portServiceStatus;
    private String title;
    private String companyAddress;
    private String liaisonMobile;
    private String province;
    private String license;
    /**
     * Exposed as isMe() and setMe(boolean), so JavaBeans-style introspection sees a property named
     * me rather than isMe.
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

    public int getPortServiceId() {
        return portServiceId;
    }

    public int getPortServiceStatus() {
        return portServiceStatus;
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

    public void setPortServiceId(int portServiceId) {
        this.portServiceId = portServiceId;
    }

    public void setPortServiceStatus(int portServiceStatus) {
        this.portServiceStatus = portServiceStatus;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
