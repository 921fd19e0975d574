package welnotec.com.cn.bean.order.ship;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.ui.base.BaseBean;

/**
 * Full detail of one order. Several measurement and price getters return a String built by
 * NumberUtils while their setters take the raw double. Within one property the getter and setter
 * types therefore differ, so code that copies getter output into the matching setter cannot pass
 * the value straight through.
 */
public class OrderDetailsBean implements Serializable {

    /**
     * Primitive fields default to 0, 0.0 or false. A value that was never set cannot be told apart
     * from a real zero, for every status code and measurement below.
     */
    private int score;
    private int orderStatus;
    private String shipName;
    private String shipType;
    private int battenStatus;
    private double hatchWidth;
    private String orderNumber;
    private int readCount;
    private String operatorName;
    private double realWeight;
    /**
     * Underscore names such as consignee_mobile sit beside camel-case ones such as
     * shipLiaisonMobile. Keep each field name as it is: field names form part of Java's default
     * serialized form, so renaming one stops older serialized instances from restoring that value.
     */
    private String consignee_mobile;
    private String endPlace;
    private String loadEndTime;
    private double unitPrice;
    private String goodsType;
    private String startPlace;
    private String startTime;
    private int cockpitStatus;
    private int unloadStatus;
    private String ownerName;
    private String unloadTime;
    private int sourceShipStatus;
    private String content;
    private String endCity;
    private int crossbeamStatus;
    private String shipDescription;
    private String username;
    private double weight;
    private int invalidStatus;
    private double shipLoad;
    private String endTime;
    private String goodsLiaison_mobile;
    private String contract;
    private String goodsDescription;
    private int partitionStatus;
    /**
     * Coordinates default to 0.0. An unset position reads as latitude 0, longitude 0, which is a
     * valid point, so callers cannot use it to detect a missing location.
     */
    private double shipLat;
    /**
     * Upper-case field name, reached only through getMMSI and setMMSI. Renaming it changes both
     * the serialized field and the accessor names.
     */
    private String MMSI;
    private String loadStartTime;
    private String chatId;
    private double fullDraft;
    private String shipLiaison;
    private int payStatus;
    private double startLat;
    private String endAddress;
    private double startLon;
    private String shipLiaisonMobile;
    private String source;
    private String sourceShipId;
    private String consignee;
    private double hatchLength;
    private double endLat;
    private String goodsLiaison;
    private String createTime;
    private double shipLon;
    private String goodsCompany;
    private String startAddress;
    private String startCity;
    private double endLon;
    /**
     * This OrderShipList is the nested OrderDetailsBean.OrderShipList, not the top-level class of
     * the same name in this package. Inside this file the nested class shadows that one. The field
     * is null until setApplyGoodsArray is called.
     */
    private List<OrderShipList> applyGoodsArray;

    /**
     * Returns the stored list itself, so changes made by a caller also change this bean's
     * contents.
     */
    public List<OrderShipList> getApplyGoodsArray() {
        return applyGoodsArray;
    }

    public int getBattenStatus() {
        return battenStatus;
    }

    public String getChatId() {
        return chatId;
    }

    public int getCockpitStatus() {
        return cockpitStatus;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsignee_mobile() {
        return consignee_mobile;
    }

    public String getContent() {
        return content;
    }

    public String getContract() {
        return contract;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCrossbeamStatus() {
        return crossbeamStatus;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndCity() {
        return endCity;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns text formatted by NumberUtils rather than the stored double. Arithmetic on this
     * value has to go through the double passed to setFullDraft.
     */
    public String getFullDraft() {
        return NumberUtils.formatNumber(fullDraft);
    }

    public String getGoodsCompany() {
        return goodsCompany;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public String getGoodsLiaison() {
        return goodsLiaison;
    }

    public String getGoodsLiaison_mobile() {
        return goodsLiaison_mobile;
    }

    public String getGoodsType() {
        return goodsType;
    }

    /**
     * Hatch length and width come back as formatted text, like the other measurement getters.
     */
    public String getHatchLength() {
        return NumberUtils.formatNumber(hatchLength);
    }

    public String getHatchWidth() {
        return NumberUtils.formatNumber(hatchWidth);
    }

    public int getInvalidStatus() {
        return invalidStatus;
    }

    public String getLoadEndTime() {
        return loadEndTime;
    }

    public String getLoadStartTime() {
        return loadStartTime;
    }

    public String getMMSI() {
        return MMSI;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getPartitionStatus() {
        return partitionStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * Real weight is returned through the same formatter as weight, so the two display
     * consistently.
     */
    public String getRealWeight() {
        return NumberUtils.formatNumber(realWeight);
    }

    public int getScore() {
        return score;
    }

    public String getShipDescription() {
        return shipDescription;
    }

    public double getShipLat() {
        return shipLat;
    }

    public String getShipLiaison() {
        return shipLiaison;
    }

    public String getShipLiaisonMobile() {
        return shipLiaisonMobile;
    }

    public String getShipLoad() {
        return NumberUtils.formatNumber(shipLoad);
    }

    public double getShipLon() {
        return shipLon;
    }

    public String getShipName() {
        return shipName;
    }

    public String getShipType() {
        return shipType;
    }

    public String getSource() {
        return source;
    }

    public String getSourceShipId() {
        return sourceShipId;
    }

    public int getSourceShipStatus() {
        return sourceShipStatus;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartCity() {
        return startCity;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Price goes through formatTwoDecimals while weights and dimensions use formatNumber. Changing
     * either helper affects a different set of getters.
     */
    public String getUnitPrice() {
        return NumberUtils.formatTwoDecimals(unitPrice);
    }

    public int getUnloadStatus() {
        return unloadStatus;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public String getUsername() {
        return username;
    }

    public String getWeight() {
        return NumberUtils.formatNumber(weight);
    }


    /**
     * Stores the caller's list reference without copying it. Later changes to that list show up
     * here.
     */
    public void setApplyGoodsArray(List<OrderShipList> applyGoodsArray) {
        this.applyGoodsArray = applyGoodsArray;
    }

    public void setBattenStatus(int battenStatus) {
        this.battenStatus = battenStatus;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCockpitStatus(int cockpitStatus) {
        this.cockpitStatus = cockpitStatus;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsignee_mobile(String consignee_mobile) {
        this.consignee_mobile = consignee_mobile;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCrossbeamStatus(int crossbeamStatus) {
        this.crossbeamStatus = crossbeamStatus;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Takes the raw number; only the getter formats it.
     */
    public void setFullDraft(double fullDraft) {
        this.fullDraft = fullDraft;
    }

    public void setGoodsCompany(String goodsCompany) {
        this.goodsCompany = goodsCompany;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public void setGoodsLiaison(String goodsLiaison) {
        this.goodsLiaison = goodsLiaison;
    }

    public void setGoodsLiaison_mobile(String goodsLiaison_mobile) {
        this.goodsLiaison_mobile = goodsLiaison_mobile;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setHatchLength(double hatchLength) {
        this.hatchLength = hatchLength;
    }

    public void setHatchWidth(double hatchWidth) {
        this.hatchWidth = hatchWidth;
    }

    public void setInvalidStatus(int invalidStatus) {
        this.invalidStatus = invalidStatus;
    }

    public void setLoadEndTime(String loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public void setLoadStartTime(String loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public void setMMSI(String MMSI) {
        this.MMSI = MMSI;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPartitionStatus(int partitionStatus) {
        this.partitionStatus = partitionStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setRealWeight(double realWeight) {
        this.realWeight = realWeight;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShipDescription(String shipDescription) {
        this.shipDescription = shipDescription;
    }

    public void setShipLat(double shipLat) {
        this.shipLat = shipLat;
    }

    public void setShipLiaison(String shipLiaison) {
        this.shipLiaison = shipLiaison;
    }

    public void setShipLiaisonMobile(String shipLiaisonMobile) {
        this.shipLiaisonMobile = shipLiaisonMobile;
    }

    public void setShipLoad(double shipLoad) {
        this.shipLoad = shipLoad;
    }

    public void setShipLon(double shipLon) {
        this.shipLon = shipLon;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceShipId(String sourceShipId) {
        this.sourceShipId = sourceShipId;
    }

    public void setSourceShipStatus(int sourceShipStatus) {
        this.sourceShipStatus = sourceShipStatus;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * The raw price is kept at full double precision, and formatting happens only on read.
     */
    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnloadStatus(int unloadStatus) {
        this.unloadStatus = unloadStatus;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Describes one goods entry attached to the order, together with its places, times,
     * coordinates and price. It extends BaseBean, unlike the outer class. Within this file it
     * hides the top-level OrderShipList.
     */
    public static class OrderShipList extends BaseBean implements Serializable {

        private String applyTime;
        private String endAddress;
        private double weight;
        private String company;
        private String loadStartTime;
        private String goodsType;
        /**
         * Coordinates default to 0.0 here as well, so an unset end or start point reads as
         * latitude 0, longitude 0.
         */
        private double endLon;
        private String endCity;
        private String unloadTime;
        private double unitPrice;
        private String description;
        private double startLon;
        private double endLat;
        private String startCity;
        private String startAddress;
        private String loadEndTime;
        private double startLat;
        private String sourceGoodsId;

        public String getApplyTime() {
            return applyTime;
        }

        public String getCompany() {
            return company;
        }

        public String getDescription() {
            return description;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getEndCity() {
            return endCity;
        }

        public double getEndLat() {
            return endLat;
        }

        public double getEndLon() {
            return endLon;
        }

        public String getGoodsType() {
            return goodsType;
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

        public String getStartCity() {
            return startCity;
        }

        public double getStartLat() {
            return startLat;
        }

        public double getStartLon() {
            return startLon;
        }

        /**
         * Returns formatted text from formatTwoDecimals. The setter takes the raw double.
         */
        public String getUnitPrice() {
            return NumberUtils.formatTwoDecimals(unitPrice);
        }

        public String getUnloadTime() {
            return unloadTime;
        }

        /**
         * Returns formatted text from formatNumber. The setter takes the raw double.
         */
        public String getWeight() {
            return NumberUtils.formatNumber(weight);
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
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

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public void setEndLat(double endLat) {
            this.endLat = endLat;
        }

        public void setEndLon(double endLon) {
            this.endLon = endLon;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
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

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public void setStartLat(double startLat) {
            this.startLat = startLat;
        }

        public void setStartLon(double startLon) {
            this.startLon = startLon;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setUnloadTime(String unloadTime) {
            this.unloadTime = unloadTime;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
