package welnotec.com.cn.bean.square;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries the picked service regions (city → province) through an Intent's Bundle under "map".
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
