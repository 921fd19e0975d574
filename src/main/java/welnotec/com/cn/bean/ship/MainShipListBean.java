/*
 * Carries a page of source ships as a count plus a list of ShipBean entries, with a ship name
 * alongside, all set through plain setters and read back unchanged except the load. The count is
 * stored apart from the list, so nothing keeps sourceShipCount equal to the list size, and callers
 * must set both. ShipBean is a static nested class extending BaseBean, so entries can be built
 * without an outer MainShipListBean.
 */
package welnotec.com.cn.bean.ship;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.ui.base.BaseBean;

public class MainShipListBean implements Serializable {
    /**
     * Fields here have package access, so classes in this package can read or write them without
     * the accessors.
     */
    int sourceShipCount;
    /**
     * Null until setSourceShipArray is called; the no-argument constructor leaves every field at
     * its default.
     */
    List<ShipBean> sourceShipArray;
    String shipName;

    public MainShipListBean() {
    }

    public int getSourceShipCount() {
        return sourceShipCount;
    }

    public void setSourceShipCount(int sourceShipCount) {
        this.sourceShipCount = sourceShipCount;
    }

    public List<ShipBean> getSourceShipArray() {
        return sourceShipArray;
    }

    public void setSourceShipArray(List<ShipBean> sourceShipArray) {
        this.sourceShipArray = sourceShipArray;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    /**
     * {
     * "sourceShipCount":,
     * "sourceShipArray":[{
     * "sourceShipId":"",
     * "MMSI":"",
     * "shipName":"",
     * "shipType":"",
     * "startPlace":"",
     * "startTime":"",
     * "endPlace":"",
     * "endTime":"",
     * "shipLoad":,
     * "company":"",
     * "description":""
     * }]
     * }
     */
    public static class ShipBean extends BaseBean implements Serializable {

        String sourceShipId;
        String MMSI;
        String shipName;
        String shipType;
        String startPlace;
        String startTime;
        String endPlace;
        String endTime;
        /**
         * Stored as a raw double and 0.0 when never set; only the getter turns it into text.
         */
        double shipLoad;
        String company;
        String description;
        /**
         * Starts false on every new ShipBean and changes only through setClose.
         */
        boolean isClose = false;


        public boolean isClose() {
            return isClose;
        }

        public void setClose(boolean isClick) {
            this.isClose = isClick;
        }

        public ShipBean() {
        }

        public String getCompany() {
            return company;
        }

        public String getDescription() {
            return description;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMMSI() {
            return MMSI;
        }

        /**
         * Returns the load as the String produced by NumberUtils.formatNumber rather than the
         * stored double, so getter and setter differ in type; an unset load is formatted from 0.0.
         */
        public String getShipLoad() {
            return NumberUtils.formatNumber(shipLoad);
        }

        public String getShipName() {
            return shipName;
        }

        public String getShipType() {
            return shipType;
        }

        public String getSourceShipId() {
            return sourceShipId;
        }

        public String getStartPlace() {
            return startPlace;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Keeps the upper-case MMSI spelling in both the field and the accessor names, matching
         * the key in the JSON sample above.
         */
        public void setMMSI(String MMSI) {
            this.MMSI = MMSI;
        }

        public void setShipLoad(double shipLoad) {
            this.shipLoad = shipLoad;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }

        public void setSourceShipId(String sourceShipId) {
            this.sourceShipId = sourceShipId;
        }

        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

}
