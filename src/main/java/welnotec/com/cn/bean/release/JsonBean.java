/*
 * Represents a named entry that holds a list of CityBean children, each with its own area list and
 * selection flag. It supplies its name to the Android-PickerView library through IPickerViewData.
 * The outer entry also tracks a selection flag and a selectNum counter that callers set, and
 * nothing here computes selectNum from the children's flags.
 */
package welnotec.com.cn.bean.release;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class JsonBean implements Serializable,IPickerViewData {

	private String         name;
	private List<CityBean> city;
	private boolean isSelect = false;
	private int selectNum = 0;

	public JsonBean() {
	}

	public JsonBean(String name, List<CityBean> city) {
		this.name = name;
		this.city = city;
	}

	public List<CityBean> getCity() {
		return city;
	}

	/**
	 * Alias of getCity: both methods read and write the same city field, so setCity and
	 * setCityList replace the same list.
	 */
	public List<CityBean> getCityList() {
		return city;
	}

	public String getName() {
		return name;
	}

	/**
	 * The picker text is the name itself, so a null name gives the picker null text.
	 */
	@Override
	public String getPickerViewText() {
		return name;
	}

	public int getSelectNum() {
		return selectNum;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setCity(List<CityBean> city) {
		this.city = city;
	}

	public void setCityList(List<CityBean> city) {
		this.city = city;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public void setSelectNum(int selectNum) {
		this.selectNum = selectNum;
	}

	public static class CityBean implements Serializable {

		private List<String> area;
		private boolean      isSelect = false;
		private String       name;

		/**
		 * This is the only constructor, so a CityBean always starts with a name, and area stays
		 * null until setArea is called.
		 */
		public CityBean(String name) {
			this.name = name;
		}

		public List<String> getArea() {
			return area;
		}

		public String getName() {
			return name;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setArea(List<String> area) {
			this.area = area;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setSelect(boolean select) {
			isSelect = select;
		}
	}
}
