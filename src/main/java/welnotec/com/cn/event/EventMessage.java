/*
 * Event passed on the bus: a string tag, a string, and an optional typed payload. getData returns
 * the typed payload and getMessage returns the string.
 */
package welnotec.com.cn.event;

public class EventMessage<T> {

	private String tag;
	private String data;
	private T message;

	public EventMessage() {

	}

	/**
	 * The string lands in the field getMessage returns, and getData stays null.
	 */
	public EventMessage(String tag,String message) {
		this.tag = tag;
		this.data = message;
	}

	public EventMessage(String tag,String data,T message) {
		this.tag = tag;
		this.data = data;
		this.message = message;
	}

	public String getTag() {
		return tag;
	}

	public T getData() {
		return message;
	}

	public String getMessage() {
		return data;
	}
}
