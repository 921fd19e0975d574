/*
 * Empty serializable base type that bean classes can extend so they can be passed as Serializable.
 */
package welnotec.com.cn.ui.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
