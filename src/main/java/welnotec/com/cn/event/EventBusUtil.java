/*
 * Thin wrappers over the default EventBus for registering, unregistering and posting EventMessage
 * events.
 */
package welnotec.com.cn.event;

import org.greenrobot.eventbus.EventBus;

/**
 * :(注册、反注册 eventBus的工具)
 */

public class EventBusUtil {

	/**
	 * 自动判断是否已经注册,防止重复注册问题
	 */
	public static void registerIfNotRegistered(Object subscriber) {
		// EventBus throws when the same subscriber registers twice, which this check avoids for
		// repeated calls.
		if (!EventBus.getDefault().isRegistered(subscriber))
			EventBus.getDefault().register(subscriber);
	}

	/**
	 * 反注册
	 */
	public static void unregister(Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

	/**
	 * 发送事件
	 */
	public static void postEvent(EventMessage event) {
		EventBus.getDefault().post(event);
	}

}
