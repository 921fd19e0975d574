/*
 * Holds one invalid flag, which reads false until setInvalid is called.
 */
package welnotec.com.cn.bean.ship;

public class MainIsInvalid {
    private boolean isInvalid;

    public boolean isInvalid() {
        return isInvalid;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }
}
