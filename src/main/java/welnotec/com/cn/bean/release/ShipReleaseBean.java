/*
 * Collects a ship posting as plain strings plus an isNull flag. The strings cover a start and end
 * place, a start/end date pair, a contact name and mobile, and a description. No setter validates
 * or converts its input.
 */
package welnotec.com.cn.bean.release;

public class ShipReleaseBean {
	/**
	 * Defaults to true, and the field setters never touch it, so callers must call setNull(false)
	 * themselves once they treat the bean as filled.
	 */
	private boolean isNull = true;
	private String  startPlace;
	private String  endPlace;
	/**
	 * Dates are kept as raw strings, with no check that startDate comes before endDate.
	 */
	private String  startDate;
	private String  endDate;
	private String  liaison;
	private String  liaisonMobile;
	private String  description;

	public String getDescription() {
		return description;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getEndPlace() {
		return endPlace;
	}

	public String getLiaison() {
		return liaison;
	}

	public String getLiaisonMobile() {
		return liaisonMobile;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStartPlace() {
		return startPlace;
	}

	public boolean isNull() {
		return isNull;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setEndPlace(String endPlace) {
		this.endPlace = endPlace;
	}

	public void setLiaison(String liaison) {
		this.liaison = liaison;
	}

	public void setLiaisonMobile(String liaisonMobile) {
		this.liaisonMobile = liaisonMobile;
	}

	public void setNull(boolean aNull) {
		isNull = aNull;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStartPlace(String startPlace) {
		this.startPlace = startPlace;
	}
}
