package org.greenrobot.eventbus.n;

import org.greenrobot.eventbus.SubscriberMethod;

public class b_2 extends a {
	private final e_2[] c;
	
	public b_2(Class subscriberClass,boolean shouldCheckSuperclass, e_2[] infos) {
		super(subscriberClass, null, shouldCheckSuperclass);
		this.c = infos;
	}
	
	@Override
	public synchronized SubscriberMethod[] a() {
		int length = c.length;
		SubscriberMethod[] methods = new SubscriberMethod[length];
		for (int i = 0; i < length; i++) {
			e_2 info = c[i];
			methods[i] = d(info.a, info.c, info.b, info.d, info.e);
		}
		return methods;
	}
}
