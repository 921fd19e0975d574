/*
 * Holds a page of ships as a list of ShipBean entries plus a String count. Each ship has an id,
 * name, type, owner type, status, load and check flag, with load stored as a double and read back
 * as formatted text.
 */
package welnotec.com.cn.bean.release;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.ui.base.BaseBean;

public class ShipListBean implements Serializable {

	List<ShipBean> shipArray;
	/**
	 * Set independently of shipArray, and neither derived from nor checked against its size.
	 */
	String         shipCount;

	public List<ShipBean> getShipArray() {
		return shipArray;
	}

	public String getShipCount() {
		return shipCount;
	}

	public void setShipArray(List<ShipBean> shipArray) {
		this.shipArray = shipArray;
	}

	public void setShipCount(String shipCount) {
		this.shipCount = shipCount;
	}

	public static class ShipBean extends BaseBean implements Serializable {

		String  ownerType;
		String  shipId;
		double  shipLoad;
		String  shipName;
		int     shipStatus;
		String  shipType;
		/**
		 * Selection here uses isCheck/setCheck, unlike the isSelect flags in the other list beans,
		 * and starts false.
		 */
		boolean isCheck = false;

		public String getOwnerType() {
			return ownerType;
		}

		public String getShipId() {
			return shipId;
		}

		/**
		 * Returns NumberUtils.formatNumber of the stored double, so an unset load reads as
		 * formatNumber(0.0).
		 */
		public String getShipLoad() {
			return NumberUtils.formatNumber(shipLoad);
		}

		public String getShipName() {
			return shipName;
		}

		public int getShipStatus() {
			return shipStatus;
		}

		public String getShipType() {
			return shipType;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}

		public void setOwnerType(String ownerType) {
			this.ownerType = ownerType;
		}

		public void setShipId(String shipId) {
			this.shipId = shipId;
		}

		public void setShipLoad(double shipLoad) {
			this.shipLoad = shipLoad;
		}

		public void setShipName(String shipName) {
			this.shipName = shipName;
		}

		public void setShipStatus(int shipStatus) {
			this.shipStatus = shipStatus;
		}

		public void setShipType(String shipType) {
			this.shipType = shipType;
		}
	}
}
