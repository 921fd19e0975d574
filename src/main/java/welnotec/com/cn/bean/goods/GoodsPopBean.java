/*
 * Carries four text criteria: start place, start date, end date and load. The empty constructor
 * allows filling them one by one, and the four-argument one sets all at once. Nothing is parsed or
 * validated, so dates and load stay exactly as given.
 */
package welnotec.com.cn.bean.goods;

public class GoodsPopBean {
    private String startPlace;//出发地
    private String startDate;//开始日期
    private String endDate;//结束日期
    private String shipLoad;//载重

    public GoodsPopBean() {}

    /**
     * Argument order is place, start date, end date, load; because all four are String, swapping
     * the two dates still compiles without warning.
     */
    public GoodsPopBean(String startPlace, String startDate, String endDate, String shipLoad) {
        this.startPlace = startPlace;
        this.startDate = startDate;
        this.endDate = endDate;
        this.shipLoad = shipLoad;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getShipLoad() {
        return shipLoad;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setShipLoad(String shipLoad) {
        this.shipLoad = shipLoad;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }
}
