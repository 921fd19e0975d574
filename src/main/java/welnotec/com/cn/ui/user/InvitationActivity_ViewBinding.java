/*
 * Connects InvitationActivity to its inflated layout. It looks up the title text, toolbar and QR
 * image view by id and assigns them to the activity's fields. It routes clicks on the back and
 * submit buttons to the activity's onClick through debouncing listeners. unbind reverses all of
 * this, and it may run only once.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class InvitationActivity_ViewBinding implements Unbinder {
	private InvitationActivity target;

	private View viewBackButton;

	private View viewSubmitButton;

	/**
	 * Each lookup throws if the id is missing or the view has the wrong type, so a layout change
	 * shows up when the screen is bound. The button views are kept in fields so unbind can detach
	 * their listeners.
	 */
	public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
		this.target = target;

		View view;
		target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.importTitlebarMsgText, "field 'importTitlebarMsgText'", TextView.class);
		target.import_tran_title = Utils.findRequiredViewAsType(source, R.id.import_tran_title, "field 'import_tran_title'", Toolbar.class);
		target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
		viewBackButton = view;
		// The debouncing listener drops a click that arrives too soon after the previous one
		// before it reaches onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.submitButton, "method 'onClick'");
		viewSubmitButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		InvitationActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.importTitlebarMsgText = null;
		target.import_tran_title = null;
		target.qr_code = null;

		// Clearing the listeners drops the anonymous classes' reference to the activity, so the
		// views no longer keep it alive.
		viewBackButton.setOnClickListener(null);
		viewBackButton = null;
		viewSubmitButton.setOnClickListener(null);
		viewSubmitButton = null;
	}
}
