/*
 * Holds one page of material supply results: a reported count beside a list of summary entries.
 * Each entry is a smaller cut of the detail record, carrying id, cover, type, spec, price, sale
 * place and status. The count and the list are set independently, and nothing here ties one to the
 * other.
 */
package welnotec.com.cn.bean.square.material;

import java.io.Serializable;
import java.util.List;

public class MaterialSupplyListBean implements Serializable {

    /**
     * Not derived from goodsSupplyArray; nothing here keeps it equal to that list's size.
     */
    private int goodsSupplyCount;
    /**
     * Null until setGoodsSupplyArray is called, and the getter hands back the stored list itself
     * rather than a copy.
     */
    private List<MaterialSupplyBean> goodsSupplyArray;

    public List<MaterialSupplyBean> getGoodsSupplyArray() {
        return goodsSupplyArray;
    }

    public int getGoodsSupplyCount() {
        return goodsSupplyCount;
    }

    public void setGoodsSupplyArray(List<MaterialSupplyBean> goodsSupplyArray) {
        this.goodsSupplyArray = goodsSupplyArray;
    }

    public void setGoodsSupplyCount(int goodsSupplyCount) {
        this.goodsSupplyCount = goodsSupplyCount;
    }

    /**
     * A non-static inner class, so every instance carries a reference to an enclosing
     * MaterialSupplyListBean.
     */
    public class MaterialSupplyBean implements Serializable {

        /**
         * A String here, unlike the int goodsSupplyId in MaterialSupplyDetails.
         */
        private String goodsSupplyId;
        private String cover;
        private String type;
        private String spec;
        private double unitPrice;
        private String sailPlace;
        private int goodsSupplyStatus;

        public String getCover() {
            return cover;
        }

        public String getGoodsSupplyId() {
            return goodsSupplyId;
        }

        public int getGoodsSupplyStatus() {
            return goodsSupplyStatus;
        }

        public String getSailPlace() {
            return sailPlace;
        }

        public String getSpec() {
            return spec;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the raw double unformatted, unlike MaterialSupplyDetails.getUnitPrice, which
         * returns formatted text.
         */
        public double getUnitPrice() {
            return unitPrice;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setGoodsSupplyId(String goodsSupplyId) {
            this.goodsSupplyId = goodsSupplyId;
        }

        public void setGoodsSupplyStatus(int goodsSupplyStatus) {
            this.goodsSupplyStatus = goodsSupplyStatus;
        }

        public void setSailPlace(String sailPlace) {
            this.sailPlace = sailPlace;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
