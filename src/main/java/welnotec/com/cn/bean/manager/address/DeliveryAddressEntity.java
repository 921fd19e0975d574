/*
 * Wraps a list of delivery addresses. Each DeliAddress holds a district id, a default marker, a
 * location, a contact name and mobile, a combined province-city-district text and an address id.
 * Values go in through setters and come out through getters, and the district id comes back as
 * text.
 */
package welnotec.com.cn.bean.manager.address;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址
 */

public class DeliveryAddressEntity implements Serializable {
    /**
     * Null until setList is called; getList returns this same list reference, so a caller's
     * changes to it show up here.
     */
    private List<DeliAddress> list;

    public List<DeliAddress> getList() {
        return list;
    }

    public void setList(List<DeliAddress> list) {
        this.list = list;
    }

    public static class DeliAddress implements Serializable {

        private int districtId;
        /**
         * An int rather than a boolean; this class gives its values no meaning.
         */
        private int isDefault;
        private String location;
        private String mobile;
        private String name;
        private String provinceCityDistrict;
        private String userAddressId;

        /**
         * Stored as an int but returned as its decimal text, so 310101 gives "310101" and an unset
         * id gives "0"; the setter still takes an int.
         */
        public String getDistrictId() {
            return districtId+"";
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getLocation() {
            return location;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getProvinceCityDistrict() {
            return provinceCityDistrict;
        }

        public String getUserAddressId() {
            return userAddressId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvinceCityDistrict(String provinceCityDistrict) {
            this.provinceCityDistrict = provinceCityDistrict;
        }

        public void setUserAddressId(String userAddressId) {
            this.userAddressId = userAddressId;
        }
    }
}
