/*
 * Connects NameAuthenticationActivity2 to its layout. It looks up the title, the two ID image
 * views and the two detail texts by id and assigns them to the activity's fields. It routes
 * back-button clicks to the activity's onClick through a debouncing listener. unbind clears the
 * fields and the listener, and it may run only once.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class NameAuthenticationActivity2_ViewBinding implements Unbinder {
	private NameAuthenticationActivity2 target;

	private View viewBackButton;

	/**
	 * Each lookup throws if its id is missing or its view has a different type, so a mismatch with
	 * the layout fails as soon as the screen is bound.
	 */
	public NameAuthenticationActivity2_ViewBinding(final NameAuthenticationActivity2 target,
			View source) {
		this.target = target;

		View view;
		target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.importTitlebarMsgText, "field 'importTitlebarMsgText'", TextView.class);
		target.authentication_iv1 = Utils.findRequiredViewAsType(source, R.id.authentication_iv1, "field 'authentication_iv1'", ImageView.class);
		target.authentication_iv2 = Utils.findRequiredViewAsType(source, R.id.authentication_iv2, "field 'authentication_iv2'", ImageView.class);
		target.authentication_tv1 = Utils.findRequiredViewAsType(source, R.id.authentication_tv1, "field 'authentication_tv1'", TextView.class);
		target.authentication_tv2 = Utils.findRequiredViewAsType(source, R.id.authentication_tv2, "field 'authentication_tv2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
		viewBackButton = view;
		// Clicks that come too soon after the previous one are dropped here, before the activity's
		// own throttle check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		NameAuthenticationActivity2 target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.importTitlebarMsgText = null;
		target.authentication_iv1 = null;
		target.authentication_iv2 = null;
		target.authentication_tv1 = null;
		target.authentication_tv2 = null;

		// Removing the listener drops its reference to the activity, so the button no longer keeps
		// it alive.
		viewBackButton.setOnClickListener(null);
		viewBackButton = null;
	}
}
