/*
 * Lists the general-settings groups read from a bundled JSON asset in a collapsible tree.
 * initViews sets a vertical layout manager; initData then parses the asset with Gson into
 * CommonBean groups, turns them into tree items, applies each group's starting expand state and
 * hands them to a new TreeRecyclerAdapter.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.CommonBean;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ui.AssetReader;

/**
 * 通用设置
 */
public class CommonActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("通用设置");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 各组说明随应用发布（assets/common.json），每组按 CommonBean.isExpand 起初展开
     */
    @Override
    protected void initData() {
        // The TypeToken subclass keeps the List<CommonBean> element type, which a plain List.class
        // would lose to erasure.
        List<CommonBean> groups = new Gson().fromJson(new AssetReader().readAsset(this, "common.json"),
                new TypeToken<List<CommonBean>>() {
                }.getType());
        List<TreeItem> items = ItemHelperFactory.createItems(groups, null);
        // Pairs item i with group i, so it relies on createItems giving one TreeItemGroup per bean
        // in the same order; any other item type fails the cast.
        for (int i = 0; i < items.size(); i++)
            ((TreeItemGroup<?>) items.get(i)).setExpand(groups.get(i).isExpand);
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        // Items are replaced only after the adapter is attached to the RecyclerView.
        adapter.getItemManager().replaceAllItem(items);
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
