/*
 * Empty Serializable base type with no members, so a type extending it inherits only the
 * Serializable marker.
 */
package welnotec.com.cn.bean.manager;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
