/*
 * Holds a list of goods orders and a count as one serializable bean, where each nested OrderGoods
 * record stores one order's cargo type, route, load and unload times, weight, price and status.
 * Setters store raw values; weight and unit price come back as text from NumberUtils.formatNumber,
 * and setSourceStatusString turns the int status into a display label. The count and the list are
 * set separately, so they need not agree, and the list is null until its setter runs.
 */
package welnotec.com.cn.bean.order.goods;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.ui.base.BaseBean;

public class OrderGoodsList implements Serializable {

    private int goodsOrderCount;
    private List<OrderGoods> goodsOrderArray;

    public List<OrderGoods> getGoodsOrderArray() {
        return goodsOrderArray;
    }

    public int getGoodsOrderCount() {
        return goodsOrderCount;
    }

    public void setGoodsOrderArray(List<OrderGoods> goodsOrderArray) {
        this.goodsOrderArray = goodsOrderArray;
    }

    public void setGoodsOrderCount(int goodsOrderCount) {
        this.goodsOrderCount = goodsOrderCount;
    }

    /**
     * Distinct from OrderGoodsDetailsBean.OrderGoodsList; here the top-level OrderGoodsList is
     * only the outer list bean, and this nested type is one order.
     */
    public static class OrderGoods extends BaseBean implements Serializable {

        private String orderNumber;
        private String goodsType;
        private String sourceGoodsId;
        /**
         * Read by setSourceStatusString, which labels only the values 0 to 4.
         */
        private int sourceStatus;
        /**
         * Held as an int with no mapping in this class, and it reads as 0 when unset.
         */
        private int isRead;
        private String loadStartTime;
        private String loadEndTime;
        private String unloadTime;
        private String startPlace;
        private String endPlace;
        private double goodsWeight;
        private double unitPrice;

        public String getEndPlace() {
            return endPlace;
        }

        public String getGoodsType() {
            return goodsType;
        }

        /**
         * Returns the weight as text from NumberUtils.formatNumber rather than as the stored
         * double.
         */
        public String getGoodsWeight() {
            return NumberUtils.formatNumber(goodsWeight);
        }

        public int getIsRead() {
            return isRead;
        }

        public String getLoadEndTime() {
            return loadEndTime;
        }

        public String getLoadStartTime() {
            return loadStartTime;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getSourceGoodsId() {
            return sourceGoodsId;
        }

        public int getSourceStatus() {
            return sourceStatus;
        }

        public String getStartPlace() {
            return startPlace;
        }

        /**
         * Uses NumberUtils.formatNumber, whereas OrderGoodsDetailsBean.getUnitPrice uses
         * formatTwoDecimals, so the same price can be printed differently by the two beans.
         */
        public String getUnitPrice() {
            return NumberUtils.formatNumber(unitPrice);
        }

        public String getUnloadTime() {
            return unloadTime;
        }

        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsWeight(double goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setLoadEndTime(String loadEndTime) {
            this.loadEndTime = loadEndTime;
        }

        public void setLoadStartTime(String loadStartTime) {
            this.loadStartTime = loadStartTime;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setSourceGoodsId(String sourceGoodsId) {
            this.sourceGoodsId = sourceGoodsId;
        }

        public void setSourceStatus(int sourceStatus) {
            this.sourceStatus = sourceStatus;
        }

        /**
         * Despite the set prefix, this only reads sourceStatus and returns a label, changing
         * nothing. 0 gives 已失效 (expired), 1 and 2 both give 待接单 (awaiting acceptance), 3 gives 交易中
         * (in progress) and 4 gives 已完成 (completed). Any other value, such as 5 or -1, matches no
         * case, so name keeps its initial empty value and that is returned.
         */
        public String setSourceStatusString() {
            String name = "";
            switch (sourceStatus) {
                case 0:
                    name = "已失效";
                    break;
                case 1:
                // Case 1 has no break, so it falls into case 2 and both statuses share one label.
                case 2:
                    name = "待接单";
                    break;
                case 3:
                    name = "交易中";
                    break;
                case 4:
                    name = "已完成";
                    break;
            }
            return name;
        }

        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setUnloadTime(String unloadTime) {
            this.unloadTime = unloadTime;
        }
    }
}
