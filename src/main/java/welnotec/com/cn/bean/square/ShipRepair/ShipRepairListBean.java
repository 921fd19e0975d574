/*
 * Carries one page of ship repair listings as a total count and a list of ShipRepairBean
 * summaries, each holding an id, cover, title, type, city, address, contact and status. The count
 * and list are set separately and nothing keeps them in step, so the count can differ from the
 * list size. ShipRepairBean is an inner class, not static, so each entry can only be constructed
 * from an existing ShipRepairListBean instance.
 */
package welnotec.com.cn.bean.square.ShipRepair;

import java.io.Serializable;
import java.util.List;

/**
 {
 "shipRepairCount":,
 "shipRepairArray":[{
 "shipRepairId":"",
 "cover":"",
 "title":"",
 "type":"",
 "province":"",
 "city":"",
 "address":"",
 "liaison":"",
 "liaisonMobile":"",
 "shipRepairStatus":,
 }]
 }
 */

public class ShipRepairListBean implements Serializable {

    /**
     * Zero until set; it is stored as given and never derived from shipRepairArray.
     */
    private int shipRepairCount;
    /**
     * Null until setShipRepairArray is called, so callers should check before iterating.
     */
    private List<ShipRepairBean> shipRepairArray;

    public List<ShipRepairBean> getShipRepairArray() {
        return shipRepairArray;
    }

    public int getShipRepairCount() {
        return shipRepairCount;
    }

    public void setShipRepairArray(List<ShipRepairBean> shipRepairArray) {
        this.shipRepairArray = shipRepairArray;
    }

    public void setShipRepairCount(int shipRepairCount) {
        this.shipRepairCount = shipRepairCount;
    }

    /**
     * Being an inner class, it holds a hidden reference to its enclosing list bean, and Java
     * serialization of an entry writes that list bean as well.
     */
    public class ShipRepairBean implements Serializable {
        /**
         "shipRepairId":"",
         "cover":"",
         "title":"",
         "type":"",
         "province":"",
         "city":"",
         "address":"",
         "liaison":"",
         "liaisonMobile":"",
         "shipRepairStatus":,   //0=未认证 1=认证中  2=已认证  3=未通过
         */

        private String shipRepairId;
        private String cover;
        private String title;
        private String type;
        private String city;
        private String address;
        private String liaison;
        private String liaisonMobile;
        /**
         * Status codes follow the scheme in the comment above; an unset status reads 0, the first
         * code.
         */
        private int shipRepairStatus;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCover() {
            return cover;
        }

        public String getLiaison() {
            return liaison;
        }

        public String getLiaisonMobile() {
            return liaisonMobile;
        }

        public String getShipRepairId() {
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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setLiaison(String liaison) {
            this.liaison = liaison;
        }

        public void setLiaisonMobile(String liaisonMobile) {
            this.liaisonMobile = liaisonMobile;
        }

        public void setShipRepairId(String shipRepairId) {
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
}
