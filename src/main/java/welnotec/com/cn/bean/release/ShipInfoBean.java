/*
 * Holds the details of one ship record: identity and registration strings, owner and company data,
 * dimensions and load, several integer status codes, and a failure reason. Dimension and load
 * fields are doubles internally, but each of their getters returns NumberUtils.formatNumber text,
 * so values go in as numbers and come out as Strings. The status fields are plain ints whose
 * meaning is not defined here, and each reads 0 until it is set.
 */
package welnotec.com.cn.bean.release;

import java.io.Serializable;

import welnotec.com.cn.util.NumberUtils;

public class ShipInfoBean implements Serializable {

	/**
	 * Integer status codes default to 0 when never set, so a fresh bean cannot tell an unset
	 * status from a status of 0.
	 */
	private int    battenStatus;
	private int    cockpitStatus;
	private String company;
	private int    crossbeamStatus;
	private String failReason;
	/**
	 * Stored as doubles so they can be formatted on read, which means unset values read back as
	 * formatNumber(0.0) rather than null.
	 */
	private double fullDraft;
	private double hatchLength;
	private double hatchWidth;
	private String idBack;
	private String idFront;
	private double load;
	private String ownerType;
	private int    partitionStatus;
	private String shipBusiness;
	private String shipId;
	private String shipLicense;
	private String shipName;
	private String shipNation;
	private String shipOwn;
	private int    shipStatus;
	private String type;
	private int    unloadStatus;
	/**
	 * Both the field and its accessors use the upper-case name, so they stay aligned under
	 * JavaBeans naming, where getMMSI maps to the property MMSI.
	 */
	private String MMSI;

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

	public String getFailReason() {
		return failReason;
	}

	/**
	 * Formats on each call, so the result always reflects the latest setFullDraft value.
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

	public String getIdBack() {
		return idBack;
	}

	public String getIdFront() {
		return idFront;
	}

	/**
	 * getLoad returns text while setLoad takes a double, so code that copies values through the
	 * getter and setter must convert between them.
	 */
	public String getLoad() {
		return NumberUtils.formatNumber(load);
	}

	public String getMMSI() {
		return MMSI;
	}

	public String getOwnerType() {
		return ownerType;
	}

	public int getPartitionStatus() {
		return partitionStatus;
	}

	public String getShipBusiness() {
		return shipBusiness;
	}

	public String getShipId() {
		return shipId;
	}

	public String getShipLicense() {
		return shipLicense;
	}

	public String getShipName() {
		return shipName;
	}

	public String getShipNation() {
		return shipNation;
	}

	public String getShipOwn() {
		return shipOwn;
	}

	public int getShipStatus() {
		return shipStatus;
	}

	public String getType() {
		return type;
	}

	public int getUnloadStatus() {
		return unloadStatus;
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

	public void setFailReason(String failReason) {
		this.failReason = failReason;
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

	/**
	 * This float overload widens its argument to double before storing, so both setHatchWidth
	 * variants write the same field. A float such as 2.1f widens to about 2.0999999 rather than
	 * exactly 2.1 before it is formatted.
	 */
	public void setHatchWidth(float hatchWidth) {
		this.hatchWidth = hatchWidth;
	}

	public void setIdBack(String idBack) {
		this.idBack = idBack;
	}

	public void setIdFront(String idFront) {
		this.idFront = idFront;
	}

	public void setLoad(double load) {
		this.load = load;
	}

	public void setMMSI(String MMSI) {
		this.MMSI = MMSI;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	public void setPartitionStatus(int partitionStatus) {
		this.partitionStatus = partitionStatus;
	}

	public void setShipBusiness(String shipBusiness) {
		this.shipBusiness = shipBusiness;
	}

	public void setShipId(String shipId) {
		this.shipId = shipId;
	}

	public void setShipLicense(String shipLicense) {
		this.shipLicense = shipLicense;
	}

	public void setShipName(String shipName) {
		this.shipName = shipName;
	}

	public void setShipNation(String shipNation) {
		this.shipNation = shipNation;
	}

	public void setShipOwn(String shipOwn) {
		this.shipOwn = shipOwn;
	}

	public void setShipStatus(int shipStatus) {
		this.shipStatus = shipStatus;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnloadStatus(int unloadStatus) {
		this.unloadStatus = unloadStatus;
	}
}
