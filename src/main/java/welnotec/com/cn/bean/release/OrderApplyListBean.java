/*
 * Holds a page of goods orders as a list of OrderApplyBean entries plus a separate String count.
 * Each entry stores port names and ids, places, load and unload times, contacts, order and source
 * identifiers, and a selection flag. Weight and unit price are stored as doubles but read back as
 * text through NumberUtils.formatNumber, so their setters take numbers while their getters return
 * Strings.
 */
package welnotec.com.cn.bean.release;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.ui.base.BaseBean;

public class OrderApplyListBean implements Serializable {

	List<OrderApplyBean> goodsOrderArray;
	/**
	 * A text count set independently of goodsOrderArray; nothing here checks that it matches the
	 * list size.
	 */
	String               goodsOrderCount;

	public List<OrderApplyBean> getGoodsOrderArray() {
		return goodsOrderArray;
	}

	public String getGoodsOrderCount() {
		return goodsOrderCount;
	}

	public void setGoodsOrderArray(List<OrderApplyBean> goodsOrderArray) {
		this.goodsOrderArray = goodsOrderArray;
	}

	public void setGoodsOrderCount(String goodsOrderCount) {
		this.goodsOrderCount = goodsOrderCount;
	}

	public static class OrderApplyBean extends BaseBean implements Serializable {

		private String  consignee;
		private String  consigneeMobile;
		private String  description;
		private String  endPlace;
		private String  endPortId;
		private String  endPortName;
		private String  goodsType;
		/**
		 * Numeric here, unlike the String weight in GoodsReleaseBean, and 0 when never set, so
		 * getGoodsWeight then returns formatNumber(0.0).
		 */
		private double  goodsWeight;
		private String  liaison;
		private String  liaisonMobile;
		/**
		 * The load window and unload time are kept as raw strings, with no parsing and no check
		 * that loadStartTime comes before loadEndTime.
		 */
		private String  loadEndTime;
		private String  loadStartTime;
		private String  orderNumber;
		private String  sourceGoodsId;
		private String  startPlace;
		private String  startPortId;
		private String  startPortName;
		private double  unitPrice;
		private String  unloadTime;
		/**
		 * Starts false on each entry and is changed only by setSelect.
		 */
		private boolean isSelect = false;

		public String getConsignee() {
			return consignee;
		}

		public String getConsigneeMobile() {
			return consigneeMobile;
		}

		public String getDescription() {
			return description;
		}

		public String getEndPlace() {
			return endPlace;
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
			// Formats on every call rather than caching, so a later setGoodsWeight shows up at
			// once. Because the getter returns a String and the setter takes a double, any code
			// that copies values by property name must convert between the two.
			return NumberUtils.formatNumber(goodsWeight);
		}

		public String getLiaison() {
			return liaison;
		}

		public String getLiaisonMobile() {
			return liaisonMobile;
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

		public String getStartPlace() {
			return startPlace;
		}

		public String getStartPortId() {
			return startPortId;
		}

		public String getStartPortName() {
			return startPortName;
		}

		public String getUnitPrice() {
			// Uses the same formatting path as getGoodsWeight. An unset price reads as
			// formatNumber(0.0), not null, so callers cannot tell a missing price from zero
			// through this getter.
			return NumberUtils.formatNumber(unitPrice);
		}

		public String getUnloadTime() {
			return unloadTime;
		}

		public boolean isSelect() {
			return isSelect;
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

		public void setEndPlace(String endPlace) {
			this.endPlace = endPlace;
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

		public void setGoodsWeight(double goodsWeight) {
			this.goodsWeight = goodsWeight;
		}

		public void setLiaison(String liaison) {
			this.liaison = liaison;
		}

		public void setLiaisonMobile(String liaisonMobile) {
			this.liaisonMobile = liaisonMobile;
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

		public void setSelect(boolean select) {
			isSelect = select;
		}

		public void setSourceGoodsId(String sourceGoodsId) {
			this.sourceGoodsId = sourceGoodsId;
		}

		public void setStartPlace(String startPlace) {
			this.startPlace = startPlace;
		}

		public void setStartPortId(String startPortId) {
			this.startPortId = startPortId;
		}

		public void setStartPortName(String startPortName) {
			this.startPortName = startPortName;
		}

		public void setUnitPrice(double unitPrice) {
			this.unitPrice = unitPrice;
		}

		public void setUnloadTime(String unloadTime) {
			this.unloadTime = unloadTime;
		}
	}
}
