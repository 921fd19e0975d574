/*
 * Holds one ship's position, keyed by sourceShipId, as latitude and longitude doubles set and read
 * through plain accessors.
 */
package welnotec.com.cn.bean.ship;

import java.io.Serializable;

public class ShipLocationBean implements Serializable {

    /**
     * sourceShipId:"",
     * shipLat:,
     * shipLon:
     */

    String sourceShipId;
    /**
     * Both coordinates default to 0.0, so an unset position reads as latitude 0, longitude 0.
     */
    double shipLat;
    double shipLon;

    public ShipLocationBean() {
    }


    public double getShipLat() {
        return shipLat;
    }

    public double getShipLon() {
        return shipLon;
    }

    public String getSourceShipId() {
        return sourceShipId;
    }

    public void setShipLat(double shipLat) {
        this.shipLat = shipLat;
    }

    public void setShipLon(double shipLon) {
        this.shipLon = shipLon;
    }

    public void setSourceShipId(String sourceShipId) {
        this.sourceShipId = sourceShipId;
    }
}
