package org.greenrobot.eventbus.meta;

import org.greenrobot.eventbus.SubscriberMethod;

public class b_2 extends AbstractSubscriberInfo {
	private final SubscriberMethodInfo[] c;
	
	public b_2(Class subscriberClass,boolean shouldCheckSuperclass, SubscriberMethodInfo[] infos) {
		super(subscriberClass, null, shouldCheckSuperclass);
		this.c = infos;
	}
	
	@Override
	public synchronized SubscriberMethod[] getSubscriberMethods() {
		int length = c.length;
		SubscriberMethod[] methods = new SubscriberMethod[length];
		for (int i = 0; i < length; i++) {
			SubscriberMethodInfo info = c[i];
			methods[i] = createSubscriberMethod(info.methodName, info.eventType, info.threadMode, info.priority, info.sticky);
		}
		return methods;
	}
}
