package welnotec.com.cn.util;

import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.bean.release.JsonBean;

/**
 * Copies of the province list parsed from province.json.
 */
public class JsonBeanUtils {

    /**
     * A new list of new provinces and cities with the same names, areas and selection state, so
     * picks made on the copy leave the original as it was.
     */
    public static List<JsonBean> deepCopy(List<JsonBean> provinces) {
        List<JsonBean> copy = new ArrayList<>();
        for (JsonBean province : provinces) {
            List<JsonBean.CityBean> cities = null;
            if (province.getCity() != null) {
                cities = new ArrayList<>();
                for (JsonBean.CityBean city : province.getCity()) {
                    JsonBean.CityBean cityCopy = new JsonBean.CityBean(city.getName());
                    cityCopy.setArea(city.getArea() == null ? null : new ArrayList<>(city.getArea()));
                    cityCopy.setSelect(city.isSelect());
                    cities.add(cityCopy);
                }
            }
            JsonBean provinceCopy = new JsonBean(province.getName(), cities);
            provinceCopy.setSelect(province.isSelect());
            provinceCopy.setSelectNum(province.getSelectNum());
            copy.add(provinceCopy);
        }
        return copy;
    }
}
