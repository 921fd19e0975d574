/*
 * Carries one page of fuel supply listings as a total count and a list of FuelSupplyBean summaries
 * with id, cover, title, address, city, contact and status. Count and list are set independently,
 * so the count may not match the list size. FuelSupplyBean is a non-static inner class, so each
 * entry needs an enclosing FuelSupplyListBean to be created, and serializing an entry writes that
 * enclosing object too.
 */
package welnotec.com.cn.bean.square.fuelSupply;

import java.io.Serializable;
import java.util.List;

/**
 *{
 "fuelSupplyCount":,
 "fuelSupplyArray":[{
 "fuelSupplyId":"",
 "cover":"",
 "title":"",
 "address":"",
 "city":"",
 "liaison":"", //联系人
 "liaisonMobile":"",
 "fuelSupplyStatus":,//0=未认证 1=认证中  2=已认证  3=未通过
 }]
 }
 */
public class FuelSupplyListBean implements Serializable {

    /**
     * Zero until set; never computed from fuelSupplyArray.
     */
    private int fuelSupplyCount;
    /**
     * Null until setFuelSupplyArray is called.
     */
    private List<FuelSupplyBean> fuelSupplyArray;

    public List<FuelSupplyBean> getFuelSupplyArray() {
        return fuelSupplyArray;
    }

    public int getFuelSupplyCount() {
        return fuelSupplyCount;
    }

    public void setFuelSupplyArray(List<FuelSupplyBean> fuelSupplyArray) {
        this.fuelSupplyArray = fuelSupplyArray;
    }

    public void setFuelSupplyCount(int fuelSupplyCount) {
        this.fuelSupplyCount = fuelSupplyCount;
    }

    public class FuelSupplyBean implements Serializable {
        /**
         *"fuelSupplyId":"",
         "cover":"",
         "title":"",
         "address":"",
         "city":"",
         "liaison":"", //联系人
         "liaisonMobile":"",
         "fuelSupplyStatus":,//0=未认证 1=认证中  2=已认证  3=未通过
         */
        private String fuelSupplyId;
        private String cover;
        private String title;
        private String address;
        private String city;
        private String liaison; //联系人
        private String liaisonMobile;
        private int fuelSupplyStatus; //0=未认证 1=认证中  2=已认证  3=未通过

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCover() {
            return cover;
        }

        /**
         * Returns null when no id was set, since the id is a String here.
         */
        public String getFuelSupplyId() {
            return fuelSupplyId;
        }

        /**
         * Returns 0 for an entry whose status was never set.
         */
        public int getFuelSupplyStatus() {
            return fuelSupplyStatus;
        }

        public String getLiaison() {
            return liaison;
        }

        public String getLiaisonMobile() {
            return liaisonMobile;
        }

        public String getTitle() {
            return title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Takes a String, while FuelSupplyDetails.setFuelSupplyId takes an int, so passing an id
         * across needs conversion.
         */
        public void setFuelSupplyId(String fuelSupplyId) {
            this.fuelSupplyId = fuelSupplyId;
        }

        /**
         * Stores any int unchecked; values outside the codes in the field comment are kept as
         * given.
         */
        public void setFuelSupplyStatus(int fuelSupplyStatus) {
            this.fuelSupplyStatus = fuelSupplyStatus;
        }

        public void setLiaison(String liaison) {
            this.liaison = liaison;
        }

        public void setLiaisonMobile(String liaisonMobile) {
            this.liaisonMobile = liaisonMobile;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
