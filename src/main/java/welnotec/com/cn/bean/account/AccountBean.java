/*
 * Serializable holder for a user's account data: contact details, identity number and ID images,
 * balance, gender, birth date, emergency contact, and two flags for password set and
 * certification. Fields are package-private and are read and written through plain getters and
 * setters.
 */
package welnotec.com.cn.bean.account;

import java.io.Serializable;

public class AccountBean implements Serializable{

	/**
	 * money : 0
	 * isSetPw : true
	 * isCertifiCation : true
	 * gender : 1
	 */

	String mobile;
	String name;
	String idNumber;
	/**
	 * The balance is a double, so amounts are binary fractions and can carry small rounding
	 * errors.
	 */
	double money;
	/**
	 * The field keeps the is prefix, but its accessors are isSetPw and setSetPw; the same pattern
	 * holds for isCertifiCation and setCertifiCation.
	 */
	boolean isSetPw;
	boolean isCertifiCation;
	String portrait;
	String idFront;
	String idBack;
	/**
	 * Stored as a String even though the sample above shows gender as 1.
	 */
	String gender;
	String birth;
	String urgentMobile;
	String urgentName;

	public String getBirth() {
		return birth;
	}

	public String getGender() {
		return gender;
	}

	public String getIdBack() {
		return idBack;
	}

	public String getIdFront() {
		return idFront;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getMobile() {
		return mobile;
	}

	public double getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getUrgentMobile() {
		return urgentMobile;
	}

	public String getUrgentName() {
		return urgentName;
	}

	public boolean isCertifiCation() {
		return isCertifiCation;
	}

	public boolean isSetPw() {
		return isSetPw;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public void setCertifiCation(boolean certifiCation) {
		isCertifiCation = certifiCation;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setIdBack(String idBack) {
		this.idBack = idBack;
	}

	public void setIdFront(String idFront) {
		this.idFront = idFront;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setSetPw(boolean setPw) {
		isSetPw = setPw;
	}

	public void setUrgentMobile(String urgentMobile) {
		this.urgentMobile = urgentMobile;
	}

	public void setUrgentName(String urgentName) {
		this.urgentName = urgentName;
	}
}
