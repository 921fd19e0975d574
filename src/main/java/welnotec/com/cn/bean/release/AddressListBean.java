/*
 * Holds a page of common start/end address pairs as a list of AddressBean entries plus a count
 * kept as a String. Each entry carries an id, a start place, an end place and a selection flag.
 */
package welnotec.com.cn.bean.release;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.ui.base.BaseBean;

public class AddressListBean implements Serializable {

	List<AddressBean> addressArray;
	/**
	 * Kept as text and set separately from addressArray, so nothing here derives it from the list
	 * size or checks it against the list size.
	 */
	String            addressCount;

	public List<AddressBean> getAddressArray() {
		return addressArray;
	}

	public String getAddressCount() {
		return addressCount;
	}

	public void setAddressArray(List<AddressBean> addressArray) {
		this.addressArray = addressArray;
	}

	public void setAddressCount(String addressCount) {
		this.addressCount = addressCount;
	}

	public static class AddressBean extends BaseBean implements Serializable {

		private String  commonAddressId;
		private String  startPlace;
		private String  endPlace;
		/**
		 * Starts false on each new entry and changes only through setSelect.
		 */
		private boolean isSelect = false;


		public String getCommonAddressId() {
			return commonAddressId;
		}

		public String getEndPlace() {
			return endPlace;
		}

		public String getStartPlace() {
			return startPlace;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setCommonAddressId(String commonAddressId) {
			this.commonAddressId = commonAddressId;
		}

		public void setEndPlace(String endPlace) {
			this.endPlace = endPlace;
		}

		public void setSelect(boolean select) {
			isSelect = select;
		}

		public void setStartPlace(String startPlace) {
			this.startPlace = startPlace;
		}
	}
}
