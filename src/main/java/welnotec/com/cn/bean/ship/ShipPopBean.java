/*
 * Holds the criteria of a ship search as text: start and end place, a loading date range, and
 * weight and price ranges, each range given as a minimum and a maximum. Values are filled either
 * all at once by the eight-argument constructor or one by one through setters, and returned
 * unchanged; nothing parses them or checks that a minimum is below its maximum.
 */
package welnotec.com.cn.bean.ship;

public class ShipPopBean {

    private String startPlace;
    private String endPlace;
    /**
     * Kept as String, so callers must parse before comparing numbers.
     */
    private String minWeight;
    private String maxWeight;
    private String loadStartDate;
    private String loadEndDate;
    private String minPrice;
    private String maxPrice;

    public ShipPopBean(){};
    /**
     * Arguments run places, then dates, then weights, then prices, which differs from the field
     * order above; passing them in field order would put weights into the date fields.
     */
    public ShipPopBean(String startPlace, String endPlace,String loadStartDate,String loadEndDate, String minWeight, String maxWeight, String minPrice, String maxPrice) {
        this.startPlace = startPlace;
        this.endPlace = endPlace;
        this.loadStartDate = loadStartDate;
        this.loadEndDate = loadEndDate;
        this.minWeight = minWeight;
        this.maxWeight = maxWeight;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getLoadEndDate() {
        return loadEndDate;
    }

    public String getLoadStartDate() {
        return loadStartDate;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMaxWeight() {
        return maxWeight;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public void setLoadEndDate(String loadEndDate) {
        this.loadEndDate = loadEndDate;
    }

    public void setLoadStartDate(String loadStartDate) {
        this.loadStartDate = loadStartDate;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }
}
