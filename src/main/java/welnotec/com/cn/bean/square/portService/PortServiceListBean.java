/*
 * Holds one page of port service results: a reported count and a list of summary entries. Each
 * entry is a subset of the detail record, with id, cover, address, city, title, contact person and
 * status. The count and the list are set independently, and the code keeps no rule that they
 * match.
 */
package welnotec.com.cn.bean.square.portService;

import java.io.Serializable;
import java.util.List;

public class PortServiceListBean implements Serializable{

    /**
     * Not derived from portServiceArray; nothing here keeps it equal to that list's size.
     */
    private int portServiceCount;
    /**
     * Null until setPortServiceArray is called; the getter returns the stored list itself, so
     * changes made through it affect this bean.
     */
    private List<PortServiceBean> portServiceArray;

    public List<PortServiceBean> getPortServiceArray() {
        return portServiceArray;
    }

    public int getPortServiceCount() {
        return portServiceCount;
    }

    public void setPortServiceArray(List<PortServiceBean> portServiceArray) {
        this.portServiceArray = portServiceArray;
    }

    public void setPortServiceCount(int portServiceCount) {
        this.portServiceCount = portServiceCount;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing PortServiceListBean.
     */
    public class PortServiceBean implements Serializable {

        /**
         * Stored as a String here but as an int in PortServiceDetails.
         */
        private String portServiceId;
        private String cover;
        private String address;
        private String title;
        private String liaison;
        private int portServiceStatus;
        private String city;
        private String liaisonMobile;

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

        public String getPortServiceId() {
            return portServiceId;
        }

        public int getPortServiceStatus() {
            return portServiceStatus;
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

        public void setLiaison(String liaison) {
            this.liaison = liaison;
        }

        public void setLiaisonMobile(String liaisonMobile) {
            this.liaisonMobile = liaisonMobile;
        }

        public void setPortServiceId(String portServiceId) {
            this.portServiceId = portServiceId;
        }

        public void setPortServiceStatus(int portServiceStatus) {
            this.portServiceStatus = portServiceStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
