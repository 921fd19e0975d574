/*
 * Response wrapper holding code, msg and generic data; toBaseEntity copies those three fields into
 * a new raw BaseEntity.
 */
package welnotec.com.cn.ui.base;

import java.io.Serializable;

import welnotec.com.cn.bean.manager.BaseEntity;

public class EmptyEntity<T> implements Serializable{

    public int code;
    public String msg;
    public T data;

    public BaseEntity toBaseEntity() {
        BaseEntity baseEntity = new BaseEntity<>();
        baseEntity.code = code;
        baseEntity.msg = msg;
        baseEntity.data = data;
        return baseEntity;
    }
}
