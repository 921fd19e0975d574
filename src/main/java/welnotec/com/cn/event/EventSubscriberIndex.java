package welnotec.com.cn.event;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.n.b_2;
import org.greenrobot.eventbus.n.c_2;
import org.greenrobot.eventbus.n.d_2;
import org.greenrobot.eventbus.n.e_2;

import welnotec.com.cn.ui.main.MainActivity;
import welnotec.com.cn.ui.main.ShipMainActivity;

/**
 * EventBus订阅方法索引
 */
public class EventSubscriberIndex implements d_2 {
	private static final Map<Class<?>, c_2> SUBSCRIPTIONS = new HashMap<>();
	
	static {
		putSubscriberInfo(new b_2(MainActivity.class, true,
				new e_2[] {
						new e_2("onMyEventMsg", EventMessage.class, ThreadMode.MAIN, 100, false),
						new e_2("onMyEventMsg", EventMessage.class, ThreadMode.MAIN, 0, true),
		}));
		putSubscriberInfo(new b_2(ShipMainActivity.class, true,
				new e_2[] {
						new e_2("onMyEventMsg", EventMessage.class, ThreadMode.MAIN, 100, false),
						new e_2("onMyEventMsg", EventMessage.class, ThreadMode.MAIN, 0, true),
		}));
	}
	
	private static void putSubscriberInfo(c_2 subscriberInfo) {
		SUBSCRIPTIONS.put(subscriberInfo.b(), subscriberInfo);
	}

	@Override
	public c_2 a(Class<?> subscriberClass) {
		c_2 info = SUBSCRIPTIONS.get(subscriberClass);
		if (info != null) {
			return info;
		} else {
			return null;
		}
	}
	
}
