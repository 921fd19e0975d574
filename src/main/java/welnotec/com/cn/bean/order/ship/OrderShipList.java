package welnotec.com.cn.bean.order.ship;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.ui.base.BaseBean;

/**
 * One list of ship orders plus a count. The count is set on its own, and nothing here keeps it
 * equal to the list's size.
 */
public class OrderShipList implements Serializable {

    /**
     * Null until setShipOrderArray is called. The getter returns this same reference.
     */
    private List<OrderShip> shipOrderArray;
    private int shipOrderCount;

    public List<OrderShip> getShipOrderArray() {
        return shipOrderArray;
    }

    public int getShipOrderCount() {
        return shipOrderCount;
    }

    public void setShipOrderArray(List<OrderShip> shipOrderArray) {
        this.shipOrderArray = shipOrderArray;
    }

    public void setShipOrderCount(int shipOrderCount) {
        this.shipOrderCount = shipOrderCount;
    }
    /**
     * One row of the ship order list. Its sourceStatus has a display label, produced by
     * setSourceStatusString.
     */
    public static class OrderShip extends BaseBean implements Serializable{

        private String company;
        private String endPlace;
        private String endTime;
        private int isRead;
        private String orderNumber;
        private double shipLoad;
        private String shipName;
        private String shipType;
        private String sourceShipId;
        private int sourceStatus;
        private String startPlace;
        private String startTime;

        public String getCompany() {
            return company;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        /**
         * Returns formatted text from NumberUtils, while setShipLoad takes a double.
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

        public int getSourceStatus() {
            return sourceStatus;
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

        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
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

        public void setSourceStatus(int sourceStatus) {
            this.sourceStatus = sourceStatus;
        }
        /**
         * Despite its set prefix, this takes no argument and changes nothing; it returns a display
         * label for sourceStatus. 0 gives "已失效" (invalid), both 1 and 2 give "待接单" (awaiting
         * acceptance), 3 gives "交易中" (in progress) and 4 gives "已完成" (completed). With no
         * parameter, JavaBeans tools do not treat it as a setter.
         */
        public String setSourceStatusString() {
            switch (sourceStatus){
                case 0:
                    return "已失效";
                case 1:
                    return "待接单";
                case 2:
                    return "待接单";
                case 3:
                    return "交易中";
                case 4:
                    return "已完成";
            }
            // Any code outside 0 to 4, negatives included, produces an empty label rather than an
            // error.
            return "";
        }

        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

}
