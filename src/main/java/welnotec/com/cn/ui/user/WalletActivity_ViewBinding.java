/*
 * Connects WalletActivity to its inflated layout. The constructor assigns the four bound fields:
 * the title text, the two wallet rows and the two wallet texts. It also gives six views (the two
 * wallet rows, back, both shop rows and the phone view) a debouncing listener that forwards to
 * target.onClick. Each clickable view is also kept in a private field so that unbind can detach
 * its listener after the activity's fields are nulled. A second unbind throws.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * These six references exist only so that unbind can remove the listeners; four of them are
     * not activity fields at all.
     */
    private View walletRl1View;

    private View walletRl2View;

    private View backView;

    private View marketShopRl2View;

    private View phoneView;

    private View marketShopRlView;

    /**
     * Any id missing from the layout makes the matching lookup fail at once, naming the field or
     * method in the message.
     */
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        // The first wallet row is both a field and a click source, so it is found once, cast for
        // the field and stored for unbind; the second row below repeats this.
        view = Utils.findRequiredView(source, R.id.wallet_rl1, "field 'wallet_rl1' and method 'onClick'");
        target.wallet_rl1 = Utils.castView(view, R.id.wallet_rl1, "field 'wallet_rl1'", RelativeLayout.class);
        walletRl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_rl2, "field 'wallet_rl2' and method 'onClick'");
        target.wallet_rl2 = Utils.castView(view, R.id.wallet_rl2, "field 'wallet_rl2'", RelativeLayout.class);
        walletRl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two wallet texts are plain fields with no listener, so they need no stored
        // reference.
        target.wallet_tv = Utils.findRequiredViewAsType(source, R.id.wallet_tv, "field 'wallet_tv'", TextView.class);
        target.wallet_tv2 = Utils.findRequiredViewAsType(source, R.id.wallet_tv2, "field 'wallet_tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.import_back2, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back, shop and phone views are click-only; they are stored here but never assigned
        // to the activity.
        view = Utils.findRequiredView(source, R.id.market_shop_rl2, "method 'onClick'");
        marketShopRl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.market_shop_rl, "method 'onClick'");
        marketShopRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.import_phone, "method 'onClick'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // Clearing target before the rest makes any repeated call fail here instead of on a nulled
        // view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.importTitlebarMsgText = null;
        target.wallet_rl1 = null;
        target.wallet_rl2 = null;
        target.wallet_tv = null;
        target.wallet_tv2 = null;

        // Each listener is detached before its reference is dropped, so these views no longer call
        // into the destroyed activity.
        walletRl1View.setOnClickListener(null);
        walletRl1View = null;
        walletRl2View.setOnClickListener(null);
        walletRl2View = null;
        backView.setOnClickListener(null);
        backView = null;
        marketShopRl2View.setOnClickListener(null);
        marketShopRl2View = null;
        marketShopRlView.setOnClickListener(null);
        marketShopRlView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
    }
}
