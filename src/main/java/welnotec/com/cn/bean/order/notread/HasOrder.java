package welnotec.com.cn.bean.order.notread;

import java.io.Serializable;

/**
 * Holds a single flag. It reads false until setHasOrder is called, so "never set" and "no order"
 * look the same.
 */
public class HasOrder implements Serializable {
    boolean hasOrder;

    public boolean isHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(boolean hasOrder) {
        this.hasOrder = hasOrder;
    }
}
