/*
 * Holds one address split into parts from province down to room, plus phone, tag, state and a
 * default marker, and builds display text from those parts. getAddress joins getCityAddress and
 * getEstateAddress with a space, so the full text and its two halves always agree. It extends
 * BaseEntity and adds only plain fields and accessors.
 */
package welnotec.com.cn.bean.manager.address;

import java.io.Serializable;

import welnotec.com.cn.bean.manager.BaseEntity;

public class MyAddressEntity extends BaseEntity implements Serializable {

    private String phoneNum;//电话号
    private String province;//省
    private String city;//市
    private String district;//区
    private String row;//游轮号
    private String estate;//小区名
    private String estateNum;//小区门牌
    private String ridgepole;//栋数
    private String element;//单元楼
    private String room;//房间号
    private int tag;//标记：1住宅2车位3商铺
    private int state;//状态
    private String stateName;//状态名称
    private boolean isDefault;//默认
    private String roomName;//标记备注

    public MyAddressEntity() {

    }

    /**
     * Arguments run from province to room, then tag, state, stateName, isDefault and roomName,
     * with phoneNum last, unlike the field order; since many neighbouring parameters are Strings,
     * a misplaced one still compiles.
     */
    public MyAddressEntity(String province, String city, String district, String row, String estate,
                           String estateNum, String ridgepole, String element, String room, int tag, int state,
                           String stateName, boolean isDefault, String roomName, String phoneNum) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.row = row;
        this.estate = estate;
        this.estateNum = estateNum;
        this.ridgepole = ridgepole;
        this.element = element;
        this.room = room;
        this.tag = tag;
        this.state = state;
        this.stateName = stateName;
        this.isDefault = isDefault;
        this.roomName = roomName;
        this.phoneNum = phoneNum;
    }

    /**
     * For province "P", city "C", district "D", row "R", estate "E", estateNum "8" and room "301",
     * this yields "P C D R E 8 301".
     */
    public String getAddress() {
        return getCityAddress() + " " + getEstateAddress();
    }

    public String getCity() {
        return city;
    }

    public String getCityAddress() {
        // String concatenation turns any unset part into the text "null", and empty parts leave
        // doubled spaces, because nothing is trimmed or skipped.
        return province + " " + city + " " + district + " " + row;
    }

    public String getDistrict() {
        return district;
    }

    public String getElement() {
        return element;
    }

    public String getEstate() {
        return estate;
    }

    public String getEstateAddress() {
        // Ridgepole and element are left out, so they never appear in getAddress output either.
        return estate + " " + estateNum + " " + room;
    }

    public String getEstateNum() {
        return estateNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getProvince() {
        return province;
    }

    public String getRidgepole() {
        return ridgepole;
    }

    public String getRoom() {
        return room;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRow() {
        return row;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public int getTag() {
        return tag;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Named setDefault to pair with isDefault, and it writes the isDefault field.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public void setEstate(String estate) {
        this.estate = estate;
    }

    public void setEstateNum(String estateNum) {
        this.estateNum = estateNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRidgepole(String ridgepole) {
        this.ridgepole = ridgepole;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRow(String row) {
        this.row = row;
    }

    /**
     * The int state sits beside a separate stateName, and nothing here keeps the two consistent.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
