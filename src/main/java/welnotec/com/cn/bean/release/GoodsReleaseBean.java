/*
 * Collects the fields of a goods posting as plain strings, with an isNull flag alongside. The
 * strings cover ports by name and id, load and unload dates, weight, type, unit price, two
 * contacts and a description. No setter validates or converts its input, so weight and price stay
 * as whatever text the caller supplied. Each field stays null until it is set.
 */
package welnotec.com.cn.bean.release;

public class GoodsReleaseBean {
	/**
	 * Defaults to true, and none of the field setters change it, so a caller must call
	 * setNull(false) itself. isNull() is the only signal this class gives of whether its fields
	 * were set.
	 */
	private boolean isNull = true;
	private String  startPortName;
	private String  endPortName;
	/**
	 * Name and id for each port are stored separately, and setting one does not update the other,
	 * so callers must set both together.
	 */
	private String  startPortId;
	private String  endPortId;
	private String  loadStartDate;
	private String  loadEndDate;
	private String  unLoadDate;
	/**
	 * Kept as a String here, unlike the double weight and price in
	 * OrderApplyListBean.OrderApplyBean, so any numeric parsing happens outside this class.
	 */
	private String  goodsWeight;
	private String  goodsType;
	private String  unitPrice;
	private String  liaison;
	private String  liaisonMobile;
	private String  consignee;
	private String  consigneeMobile;
	private String description;

	public String getConsignee() {
		return consignee;
	}

	public String getConsigneeMobile() {
		return consigneeMobile;
	}

	public String getDescription() {
		return description;
	}

	public String getEndPortId() {
		return endPortId;
	}

	public String getEndPortName() {
		return endPortName;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getGoodsWeight() {
		return goodsWeight;
	}

	public String getLiaison() {
		return liaison;
	}

	public String getLiaisonMobile() {
		return liaisonMobile;
	}

	public String getLoadEndDate() {
		return loadEndDate;
	}

	public String getLoadStartDate() {
		return loadStartDate;
	}

	public String getStartPortId() {
		return startPortId;
	}

	public String getStartPortName() {
		return startPortName;
	}

	public String getUnLoadDate() {
		return unLoadDate;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public boolean isNull() {
		return isNull;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setConsigneeMobile(String consigneeMobile) {
		this.consigneeMobile = consigneeMobile;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndPortId(String endPortId) {
		this.endPortId = endPortId;
	}

	public void setEndPortName(String endPortName) {
		this.endPortName = endPortName;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setGoodsWeight(String goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public void setLiaison(String liaison) {
		this.liaison = liaison;
	}

	public void setLiaisonMobile(String liaisonMobile) {
		this.liaisonMobile = liaisonMobile;
	}

	public void setLoadEndDate(String loadEndDate) {
		this.loadEndDate = loadEndDate;
	}

	public void setLoadStartDate(String loadStartDate) {
		this.loadStartDate = loadStartDate;
	}

	public void setNull(boolean aNull) {
		isNull = aNull;
	}

	public void setStartPortId(String startPortId) {
		this.startPortId = startPortId;
	}

	public void setStartPortName(String startPortName) {
		this.startPortName = startPortName;
	}

	public void setUnLoadDate(String unLoadDate) {
		this.unLoadDate = unLoadDate;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
}
