package welnotec.com.cn.bean.release;

import java.io.Serializable;

/**
 * A port on the map (/port/findPort, /port/addPort): id, name, address and its BD09LL position.
 */
public class PortBean implements Serializable {

	private String portId;
	private String portName;
	private String address;
	private double lat;
	private double lon;

	public String getPortId() {
		return portId;
	}

	public String getPortName() {
		return portName;
	}

	public String getAddress() {
		return address;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}
}
