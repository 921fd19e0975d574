/*
 * Holds a page of ports as a list of PortBean entries plus a String count. Each port carries an
 * address, two ids and a selection flag.
 */
package welnotec.com.cn.bean.release;

import java.io.Serializable;
import java.util.List;

import welnotec.com.cn.ui.base.BaseBean;

public class PortListBean implements Serializable {

	List<PortBean> portArray;
	/**
	 * Set separately from portArray and not checked against its size.
	 */
	String         portCount;

	public List<PortBean> getPortArray() {
		return portArray;
	}

	public String getPortCount() {
		return portCount;
	}

	public void setPortArray(List<PortBean> portArray) {
		this.portArray = portArray;
	}

	public void setPortCount(String portCount) {
		this.portCount = portCount;
	}

	public static class PortBean extends BaseBean implements Serializable {

		private String  address;
		/**
		 * commonPortId and portId are independent fields; setting one leaves the other unchanged.
		 */
		private String  commonPortId;
		private String  portId;
		/**
		 * Starts false and is changed only by setSelect.
		 */
		private boolean isSelect = false;

		public String getAddress() {
			return address;
		}

		public String getCommonPortId() {
			return commonPortId;
		}

		public String getPortId() {
			return portId;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setCommonPortId(String commonPortId) {
			this.commonPortId = commonPortId;
		}

		public void setPortId(String portId) {
			this.portId = portId;
		}

		public void setSelect(boolean select) {
			isSelect = select;
		}
	}
}
