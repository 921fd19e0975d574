/*
 * Holds the full detail of one goods order as a serializable bean, covering cargo, route,
 * schedule, contacts, payment, bank account, ship data and a list of ship applications. Setters
 * store raw values, but several getters convert on the way out, so the type a caller reads can
 * differ from the type it writes. The three fee getters divide by 100 and format to two decimals,
 * weight, draft, hatch and load figures go through NumberUtils.formatNumber, unit price goes
 * through NumberUtils.formatTwoDecimals, and coordinates come back as raw doubles. The nested
 * OrderGoodsList describes one applying ship and applies the same kind of conversions.
 */
package welnotec.com.cn.bean.order.goods;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.ui.base.BaseBean;

public class OrderGoodsDetailsBean implements Serializable {

    private String goodsType;
    /**
     * Stored as a raw double; getWeight hands it out only as text produced by
     * NumberUtils.formatNumber.
     */
    private double weight;
    /**
     * Read back through NumberUtils.formatTwoDecimals, unlike the other measured values here,
     * which use formatNumber.
     */
    private double unitPrice;
    private String orderNumber;
    private String username;
    private int readCount;
    private String sourceGoodsId;
    /**
     * Status fields are plain ints that this class never maps to labels; an unset status reads as
     * 0.
     */
    private int sourceGoodsStatus;
    private String chatId;
    private int orderStatus;
    private String contract;
    private String createTime;
    private String startAddress;
    private String endAddress;
    private String startTime;
    private String endTime;
    private double realWeight;
    /**
     * The five ship-feature statuses from partitionStatus to unloadStatus have same-named fields
     * in the nested OrderGoodsList, and their getters here return them unchanged.
     */
    private int partitionStatus;
    private int cockpitStatus;
    private int crossbeamStatus;
    private int battenStatus;
    private int unloadStatus;
    private String consignee;
    /**
     * The underscore in consignee_mobile and goodsLiaison_mobile carries into the accessor names,
     * while shipLiaisonMobile uses camel case. A renamed field needs its getter and setter renamed
     * with it, or the bean property names stop matching.
     */
    private String consignee_mobile;
    private String goodsLiaison;
    private String goodsLiaison_mobile;
    private String shipLiaison;
    private String shipLiaisonMobile;
    /**
     * The three fee fields hold raw amounts that getSailFee, getBalanceFee and getDepositFee
     * divide by 100 before formatting, so the stored number is 100 times the number shown.
     */
    private double sailFee;
    private double balanceFee;
    private double depositFee;
    private int payStatus;
    private String prove;
    private int invalidStatus;
    private String goodsDescription;
    private String shipDescription;
    private String shipCompany;
    private String bankName;
    private String accountName;
    private String bankNumber;
    private String source;
    private String content;
    private int score;
    /**
     * Like the hatch and load fields below, this is returned as formatted text rather than as the
     * stored double.
     */
    private double fullDraft;
    private String unloadTime;
    /**
     * Upper-case field with accessors getMMSI and setMMSI; bean-style naming keeps a name whose
     * first two letters are capitals as-is, so the property stays MMSI.
     */
    private String MMSI;
    private String loadStartTime;
    private String loadEndTime;
    private String operatorName;
    private String endPortId;
    private String startPlace;
    /**
     * Start, end and ship coordinates are kept and returned as raw doubles with no formatting, and
     * an unset position reads as 0.0.
     */
    private double startLat;
    private double startLon;
    private String endCity;
    private String endPlace;
    private String startPortId;
    private String startCity;
    private String shipName;
    private String ownerName;
    private String shipType;
    private double shipLat;
    private double shipLoad;
    private double shipLon;
    private double endLat;
    private double endLon;
    private double hatchWidth;
    private double hatchLength;

    /**
     * Elements are the nested OrderGoodsDetailsBean.OrderGoodsList, not the top-level
     * OrderGoodsList in this same package, because inside this class the simple name resolves to
     * the member class first. The list is null until setApplyShipArray runs.
     */
    private List<OrderGoodsList> applyShipArray;

    public String getAccountName() {
        return accountName;
    }

    public List<OrderGoodsList> getApplyShipArray() {
        return applyShipArray;
    }

    /**
     * Divides the stored amount by 100 and formats it with at least one integer digit, exactly two
     * decimals and no grouping: 12345 gives "123.45", 5 gives "0.05" and 0 gives "0.00". A new
     * DecimalFormat is built on each call, using the default locale's decimal separator and
     * half-even rounding, so a stored 12.5 becomes 0.125 and prints "0.12".
     */
    public String getBalanceFee() {
        DecimalFormat df = new DecimalFormat("######0.00");
        // The division happens in double arithmetic, so the result is rounded only once, by the
        // formatter.
        return df.format(balanceFee/100);
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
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

    /**
     * Same divide-by-100 conversion as getBalanceFee: a stored 250000 gives "2500.00".
     */
    public String getDepositFee() {
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(depositFee/100);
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

    public String getEndPortId() {
        return endPortId;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns text from NumberUtils.formatNumber, while setFullDraft takes a double, so this
     * property reads back as a different type from the one it is written with.
     */
    public String getFullDraft() {
        return NumberUtils.formatNumber(fullDraft);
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
     * Same formatNumber conversion as getFullDraft; getHatchWidth below does the same for the
     * width.
     */
    public String getHatchLength() {
        return NumberUtils.formatNumber(hatchLength);
    }

    public String getHatchWidth(){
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

    public String getProve() {
        return prove;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * Formats realWeight as text through NumberUtils.formatNumber, the same way getWeight handles
     * weight.
     */
    public String getRealWeight() {
        return NumberUtils.formatNumber(realWeight);
    }

    /**
     * Same divide-by-100 formatting as the other fee getters; a negative amount keeps its sign, so
     * -150 gives "-1.50".
     */
    public String getSailFee() {
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(sailFee/100);
    }

    public int getScore() {
        return score;
    }

    public String getShipCompany() {
        return shipCompany;
    }

    public String getShipDescription() {
        return shipDescription;
    }

    /**
     * Coordinates are not run through NumberUtils, so callers get the full stored precision.
     */
    public double getShipLat() {
        return shipLat;
    }

    public String getShipLiaison() {
        return shipLiaison;
    }

    public String getShipLiaisonMobile() {
        return shipLiaisonMobile;
    }

    /**
     * Ship load goes through NumberUtils.formatNumber like the other measured values.
     */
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

    public String getSourceGoodsId() {
        return sourceGoodsId;
    }

    public int getSourceGoodsStatus() {
        return sourceGoodsStatus;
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

    public String getStartPortId() {
        return startPortId;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Uses NumberUtils.formatTwoDecimals and, unlike the fee getters, does not divide by 100, so
     * the stored price is formatted at its own scale.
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

    /**
     * Returns weight as text from NumberUtils.formatNumber; setWeight takes the raw double.
     */
    public String getWeight() {
        return NumberUtils.formatNumber(weight);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setApplyShipArray(List<OrderGoodsList> applyShipArray) {
        this.applyShipArray = applyShipArray;
    }

    /**
     * Takes the raw amount that getBalanceFee later divides by 100, so passing a value already in
     * display form makes it show 100 times too small.
     */
    public void setBalanceFee(double balanceFee) {
        this.balanceFee = balanceFee;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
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

    /**
     * Raw amount, divided by 100 when read through getDepositFee.
     */
    public void setDepositFee(double depositFee) {
        this.depositFee = depositFee;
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

    public void setEndPortId(String endPortId) {
        this.endPortId = endPortId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFullDraft(double fullDraft) {
        this.fullDraft = fullDraft;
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

    public void setProve(String prove) {
        this.prove = prove;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setRealWeight(double realWeight) {
        this.realWeight = realWeight;
    }

    /**
     * Raw amount, divided by 100 when read through getSailFee.
     */
    public void setSailFee(double sailFee) {
        this.sailFee = sailFee;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShipCompany(String shipCompany) {
        this.shipCompany = shipCompany;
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

    public void setSourceGoodsId(String sourceGoodsId) {
        this.sourceGoodsId = sourceGoodsId;
    }

    public void setSourceGoodsStatus(int sourceGoodsStatus) {
        this.sourceGoodsStatus = sourceGoodsStatus;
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

    public void setStartPortId(String startPortId) {
        this.startPortId = startPortId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Stored as given; the matching getter formats it but does not scale it, unlike the fee
     * setters.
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
     * Describes one ship in applyShipArray. Its feature statuses and measurements mirror the
     * detail bean's fields, its getters for draft, hatch size and load use the same
     * NumberUtils.formatNumber conversion, and its coordinates stay raw doubles. It shares a
     * simple name with the top-level OrderGoodsList in this package, so code that sees both must
     * qualify it as OrderGoodsDetailsBean.OrderGoodsList.
     */
    public static class OrderGoodsList extends BaseBean implements Serializable {

        private String MMSI;
        private int cockpitStatus;//驾驶室
        private int crossbeamStatus;//横梁
        private int battenStatus;//压舱
        private int unloadStatus;//卸货人
        private String operatorName;//货源企业
        private String ownerName;//联系人
        private String shipName;//船名
        private String shipType;//船舶类型
        private String description;//备注
        private int partitionStatus;//隔舱
        /**
         * Plain identifier string, stored and returned unchanged.
         */
        private String sourceShipId;
        private String company;
        private String startPlace;
        private String endPlace;
        private String applyTime;
        private String endTime;
        private String startTime;
        /**
         * Ship position is returned as a raw double through getShipLat and getShipLon, with no
         * formatting.
         */
        private double shipLat;
        private double shipLon;
        private double shipLoad;
        private double hatchWidth;
        private double hatchLength;
        private double fullDraft;

        public String getApplyTime() {
            return applyTime;
        }

        public int getBattenStatus() {
            return battenStatus;
        }

        public int getCockpitStatus() {
            return cockpitStatus;
        }

        public String getCompany() {
            return company;
        }

        public int getCrossbeamStatus() {
            return crossbeamStatus;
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

        /**
         * Same formatNumber conversion as the outer bean's getFullDraft, so both beans print a
         * draft the same way.
         */
        public String getFullDraft() {
            return NumberUtils.formatNumber(fullDraft);
        }

        public String getHatchLength() {
            return NumberUtils.formatNumber(hatchLength);
        }

        public String getHatchWidth() {
            return NumberUtils.formatNumber(hatchWidth);
        }

        public String getMMSI() {
            return MMSI;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public int getPartitionStatus() {
            return partitionStatus;
        }

        public double getShipLat() {
            return shipLat;
        }

        /**
         * Returns load as formatted text, while setShipLoad takes a double.
         */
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

        public String getSourceShipId() {
            return sourceShipId;
        }

        public String getStartPlace() {
            return startPlace;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getUnloadStatus() {
            return unloadStatus;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setBattenStatus(int battenStatus) {
            this.battenStatus = battenStatus;
        }

        public void setCockpitStatus(int cockpitStatus) {
            this.cockpitStatus = cockpitStatus;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setCrossbeamStatus(int crossbeamStatus) {
            this.crossbeamStatus = crossbeamStatus;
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

        public void setFullDraft(double fullDraft) {
            this.fullDraft = fullDraft;
        }

        public void setHatchLength(double hatchLength) {
            this.hatchLength = hatchLength;
        }

        public void setHatchWidth(double hatchWidth) {
            this.hatchWidth = hatchWidth;
        }

        public void setMMSI(String MMSI) {
            this.MMSI = MMSI;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setPartitionStatus(int partitionStatus) {
            this.partitionStatus = partitionStatus;
        }

        public void setShipLat(double shipLat) {
            this.shipLat = shipLat;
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

        public void setSourceShipId(String sourceShipId) {
            this.sourceShipId = sourceShipId;
        }

        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUnloadStatus(int unloadStatus) {
            this.unloadStatus = unloadStatus;
        }
    }
}
