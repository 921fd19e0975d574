/*
 * Gives EventBus a ready-made lookup of subscriber methods keyed by class. A static block fills
 * one shared map for the two main activities when the class loads, and getSubscriberInfo answers
 * the bus from that map.
 */
package welnotec.com.cn.event;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import welnotec.com.cn.ui.main.MainActivity;
import welnotec.com.cn.ui.main.ShipMainActivity;

/**
 * EventBus订阅方法索引
 */
public class EventSubscriberIndex implements SubscriberInfoIndex {
	/**
	 * Filled once in the static block and only read afterwards.
	 */
	private static final Map<Class<?>, SubscriberInfo> SUBSCRIPTIONS = new HashMap<>();
	
	static {
		// true tells the bus to check superclasses as well; the method entry reads as name, event
		// type EventMessage, delivery on the main thread, priority 100, not sticky.
		putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true,
				new SubscriberMethodInfo[] {
						new SubscriberMethodInfo("onMyEventMsg", EventMessage.class, ThreadMode.MAIN, 100, false),
		}));
		putSubscriberInfo(new SimpleSubscriberInfo(ShipMainActivity.class, true,
				new SubscriberMethodInfo[] {
						new SubscriberMethodInfo("onMyEventMsg", EventMessage.class, ThreadMode.MAIN, 100, false),
		}));
	}
	
	private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
		// Keyed by the subscriber class, so a second entry for the same class would replace the
		// first.
		SUBSCRIPTIONS.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
	}

	@Override
	public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
		// Classes not listed get null, and the bus then finds their methods without the index.
		SubscriberInfo info = SUBSCRIPTIONS.get(subscriberClass);
		if (info != null) {
			return info;
		} else {
			return null;
		}
	}
	
}
