package welnotec.com.cn.bean.manager;

import java.io.Serializable;

/**
 * @ 描述 : 服务器返回的统一结构 {code, msg, data}
 */
public class BaseEntity<T> implements Serializable {
    //状态码
    public int code;
    //状态提示语
    public String msg;
    //服务器返回的数据
    public T data;
}
