/*
 * Connects MoreSettingsActivity to its layout. It looks up the title text, the cache-size text and
 * the two update-marker texts by id and assigns them to the activity's fields. It attaches
 * debouncing click listeners that forward clicks on the back button and on each settings row to
 * the activity's single onClick. The activity then tells the rows apart by view id. unbind clears
 * the fields and every listener, and it may run only once.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class MoreSettingsActivity_ViewBinding implements Unbinder {
	/**
	 * The activity receives the views and clicks. It is nulled on unbind, and the cleared value is
	 * what rejects a second unbind.
	 */
	private MoreSettingsActivity target;

	/**
	 * Each of these fields holds one clickable view so unbind can remove its listener. One field
	 * exists for the back button and one for each settings row with ids opinion_rl1 to
	 * opinion_rl7.
	 */
	private View viewBackButton;

	private View viewOpinionRl1;

	private View viewOpinionRl2;

	private View viewOpinionRl3;

	private View viewOpinionRl4;

	private View viewOpinionRl5;

	private View viewOpinionRl6;

	private View viewOpinionRl7;

	/**
	 * Each lookup throws when its id is missing or, for the typed lookups, when the view is not a
	 * TextView. A mismatch between layout and activity therefore shows up as soon as the screen is
	 * bound.
	 */
	public MoreSettingsActivity_ViewBinding(final MoreSettingsActivity target, View source) {
		this.target = target;

		View view;
		target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.importTitlebarMsgText, "field 'importTitlebarMsgText'", TextView.class);
		target.opinion_tv = Utils.findRequiredViewAsType(source, R.id.opinion_tv, "field 'opinion_tv'", TextView.class);
		target.opinion_rl6_tv1 = Utils.findRequiredViewAsType(source, R.id.opinion_rl6_tv1, "field 'opinion_rl6_tv1'", TextView.class);
		target.opinion_rl6_tv2 = Utils.findRequiredViewAsType(source, R.id.opinion_rl6_tv2, "field 'opinion_rl6_tv2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
		viewBackButton = view;
		// Every clickable view gets the same pattern: a debouncing listener that drops clicks
		// coming too quickly after the last one and passes the rest to onClick. The activity also
		// throttles by id, so a fast repeat must get past both.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The row ids registered here must match the cases in the activity's onClick switch. A row
		// with no case is bound but does nothing.
		view = Utils.findRequiredView(source, R.id.opinion_rl1, "method 'onClick'");
		viewOpinionRl1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.opinion_rl2, "method 'onClick'");
		viewOpinionRl2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.opinion_rl3, "method 'onClick'");
		viewOpinionRl3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.opinion_rl4, "method 'onClick'");
		viewOpinionRl4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.opinion_rl5, "method 'onClick'");
		viewOpinionRl5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.opinion_rl6, "method 'onClick'");
		viewOpinionRl6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.opinion_rl7, "method 'onClick'");
		viewOpinionRl7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MoreSettingsActivity target = this.target;
		// Rejects a second unbind, since target was nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the activity from holding views after they are released.
		target.importTitlebarMsgText = null;
		target.opinion_tv = null;
		target.opinion_rl6_tv1 = null;
		target.opinion_rl6_tv2 = null;

		// Removing each listener drops the anonymous listeners' reference to the activity, so the
		// views no longer keep it alive.
		viewBackButton.setOnClickListener(null);
		viewBackButton = null;
		viewOpinionRl1.setOnClickListener(null);
		viewOpinionRl1 = null;
		viewOpinionRl2.setOnClickListener(null);
		viewOpinionRl2 = null;
		viewOpinionRl3.setOnClickListener(null);
		viewOpinionRl3 = null;
		viewOpinionRl4.setOnClickListener(null);
		viewOpinionRl4 = null;
		viewOpinionRl5.setOnClickListener(null);
		viewOpinionRl5 = null;
		viewOpinionRl6.setOnClickListener(null);
		viewOpinionRl6 = null;
		viewOpinionRl7.setOnClickListener(null);
		viewOpinionRl7 = null;
	}
}
