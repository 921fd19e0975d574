/*
 * Holds one page of money records: a total count and the list of entries. Each WalleBean entry
 * stores a time, an amount, a status code and a reason, and getMoney turns the amount into a
 * signed string with two decimals.
 */
package welnotec.com.cn.bean.account;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class WalleListBean implements Serializable{

	/**
	 * moneyLogArray : [{"createTime":"05-17 16:49","money":7,"moneyStatus":1,"reason":"线下充值"}]
	 * moneyLogCount : 5
	 */

	private int moneyLogCount;
	/**
	 * May be null if never set; the count is a separate field and need not equal this list's size.
	 */
	private List<WalleBean> moneyLogArray;

	public int getMoneyLogCount() {
		return moneyLogCount;
	}

	public List<WalleBean> getMoneyLogArray() {
		return moneyLogArray;
	}

	public void setMoneyLogCount(int moneyLogCount) {
		this.moneyLogCount = moneyLogCount;
	}

	public void setMoneyLogArray(List<WalleBean> moneyLogArray) {
		this.moneyLogArray = moneyLogArray;
	}

	/**
	 * Because it extends WalleListBean, each entry also carries its own count and list fields,
	 * which stay 0 and null unless set.
	 */
	public static class WalleBean  extends WalleListBean implements Serializable{
		/**
		 * createTime : 05-17 16:49
		 * money : 7
		 * moneyStatus : 1
		 * reason : 线下充值
		 */

		private String createTime;
		private double money;
		private int moneyStatus;
		private String reason;

		public String getCreateTime() {
			return createTime;
		}

		/**
		 * A new DecimalFormat is built each call; the pattern keeps at least one integer digit and
		 * exactly two decimals, e.g. 7 gives "+7.00", -3.5 gives "-3.50" and 0 gives "0.00" with
		 * no plus sign.
		 */
		public String getMoney() {
			DecimalFormat df  = new DecimalFormat("######0.00");
			if (money > 0) {
				return "+"+ df.format(money);
			}
			return df.format(money);
		}

		public int getMoneyStatus() {
			return moneyStatus;
		}

		public String getReason() {
			return reason;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setMoney(double money) {
			this.money = money;
		}

		public void setMoneyStatus(int moneyStatus) {
			this.moneyStatus = moneyStatus;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}
	}
}
