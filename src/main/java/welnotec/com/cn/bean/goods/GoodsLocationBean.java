/*
 * Holds a latitude/longitude pair tied to a source goods id, read and written through plain
 * accessors.
 */
package welnotec.com.cn.bean.goods;

import java.io.Serializable;

public class GoodsLocationBean implements Serializable {

    /**
     * These fields are package-private, so code in the same package can reach them without the
     * getters; coordinates that are never set stay 0.0.
     */
    double goodsLat;
    double goodsLon;
    String sourceGoodsId;

    public double getGoodsLat() {
        return goodsLat;
    }

    public double getGoodsLon() {
        return goodsLon;
    }

    public String getSourceGoodsId() {
        return sourceGoodsId;
    }

    public void setGoodsLat(double goodsLat) {
        this.goodsLat = goodsLat;
    }

    public void setGoodsLon(double goodsLon) {
        this.goodsLon = goodsLon;
    }

    public void setSourceGoodsId(String sourceGoodsId) {
        this.sourceGoodsId = sourceGoodsId;
    }
}
