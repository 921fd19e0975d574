/*
 * Groups goods entries under one port name together with a count, and defines GoodsBean for a
 * single goods entry. Each entry's weight and unit price are stored as doubles but read back as
 * formatted text. A holder is filled through its setters, and callers read its GoodsBean items
 * through getters. The outer class does no work beyond holding its three values.
 */
package welnotec.com.cn.bean.goods;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.ui.base.BaseBean;
import welnotec.com.cn.util.NumberUtils;

public class MainGoodsListBean implements Serializable {

    private String portName;
    private List<GoodsBean> sourceGoodsArray;
    /**
     * Stored separately from sourceGoodsArray; nothing here keeps it equal to that list's size, so
     * the two can differ, and the list can be null while the count is nonzero.
     */
    private int sourceGoodsCount;

    public String getPortName() {
        return portName;
    }

    public List<GoodsBean> getSourceGoodsArray() {
        return sourceGoodsArray;
    }

    public int getSourceGoodsCount() {
        return sourceGoodsCount;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public void setSourceGoodsArray(List<GoodsBean> sourceGoodsArray) {
        this.sourceGoodsArray = sourceGoodsArray;
    }

    public void setSourceGoodsCount(int sourceGoodsCount) {
        this.sourceGoodsCount = sourceGoodsCount;
    }

    /**
     * Extends the BaseBean from the ui.base package, not the empty one in bean.manager; all its
     * fields are private and reached only through the accessors below.
     */
    public static class GoodsBean extends BaseBean implements Serializable {

        private String sourceGoodsId;
        private String startPlace;
        private String endPlace;
        private String startAddress;
        private String endAddress;
        private String isPython;
        private String company;
        private String goodsType;
        /**
         * Kept as a double, but getGoodsWeight returns a String, so the getter and setter types
         * differ; code that reads the value and writes it back must convert.
         */
        private double goodsWeight;
        private String description;
        /**
         * Load and unload times are plain strings that are never parsed here, so whatever format
         * the sender uses passes through unchanged.
         */
        private String loadStartTime;
        private String loadEndTime;
        private String unloadTime;
        private double unitPrice;

        /**
         * Starts false for each new entry and changes only through setClose.
         */
        private boolean isClose = false;

        public String getCompany() {
            return company;
        }

        public String getDescription() {
            return description;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public String getGoodsType() {
            return goodsType;
        }

        /**
         * Hands the raw double to NumberUtils.formatNumber and returns that text; an entry whose
         * weight was never set passes 0.0.
         */
        public String getGoodsWeight() {
            return NumberUtils.formatNumber(goodsWeight);
        }

        public String getIsPython() {
            return isPython;
        }

        public String getLoadEndTime() {
            return loadEndTime;
        }

        public String getLoadStartTime() {
            return loadStartTime;
        }

        public String getSourceGoodsId() {
            return sourceGoodsId;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public String getStartPlace() {
            return startPlace;
        }

        /**
         * Formatted through the same call as getGoodsWeight, so price text and weight text come
         * out in the same style.
         */
        public String getUnitPrice() {
            return NumberUtils.formatNumber(unitPrice);
        }

        public String getUnloadTime() {
            return unloadTime;
        }

        public boolean isClose() {
            return isClose;
        }

        public void setClose(boolean isClose) {
            this.isClose = isClose;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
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

        public void setIsPython(String isPython) {
            this.isPython = isPython;
        }

        public void setLoadEndTime(String loadEndTime) {
            this.loadEndTime = loadEndTime;
        }

        public void setLoadStartTime(String loadStartTime) {
            this.loadStartTime = loadStartTime;
        }

        public void setSourceGoodsId(String sourceGoodsId) {
            this.sourceGoodsId = sourceGoodsId;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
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
