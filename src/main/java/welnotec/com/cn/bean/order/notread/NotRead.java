package welnotec.com.cn.bean.order.notread;

import java.io.Serializable;

/**
 * Holds a count per order status, each 0 until set. The all value is stored on its own, and
 * nothing here keeps it equal to the sum of the other counts.
 */
public class NotRead implements Serializable {

    private int all;
    private int complete;
    private int going;
    private int invalid;
    private int wait;

    public int getAll() {
        return all;
    }

    public int getComplete() {
        return complete;
    }

    public int getGoing() {
        return going;
    }

    public int getInvalid() {
        return invalid;
    }

    public int getWait() {
        return wait;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setGoing(int going) {
        this.going = going;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }
}
