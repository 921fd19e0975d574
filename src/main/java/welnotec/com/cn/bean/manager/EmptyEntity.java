/*
 * Holds a status code, message and payload; toBaseEntity turns them into a raw BaseEntity.
 */
package welnotec.com.cn.bean.manager;

import java.io.Serializable;

/**
 * @ 描述 : 返回值实体
 */
public class EmptyEntity<T> implements Serializable {
    //状态码
    public int code;
    //状态提示语
    public String msg;
    //服务器返回的数据
    public T data;


    public BaseEntity toBaseEntity() {
        BaseEntity entity = new BaseEntity<>();
        entity.code = code;
        entity.msg = msg;
        // Assigns the same data reference, so both objects share one payload.
        entity.data = data;
        return entity;
    }
}
