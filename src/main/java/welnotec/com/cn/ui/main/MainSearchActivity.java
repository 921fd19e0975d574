/*
 * Lets the user type a search term or pick one from a history kept in a local SQLite table named
 * scearch, then returns that term to the calling activity. initViews builds the history list and
 * picks a history type from the user's role. It also hooks the input box so each edit refilters
 * the list and Enter submits. Submitting by Enter or by tapping a history row re-records the term
 * in history, sets result code 1 with the term under the extra "search", and finishes. The clear
 * button deletes every history row of the current type.
 */
package welnotec.com.cn.ui.main;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.main.list.StringListAdapter;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class MainSearchActivity extends BaseMyActivity {
    @BindView(R.id.main_search_et)
    EditText main_search_et;
    @BindView(R.id.main_search_rl)
    RelativeLayout main_search_rl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SearchDbHelper dbHelper;
    private SQLiteDatabase database;
    ThrottleGuard clickHelper = new ThrottleGuard();
    private BaseRecyclerAdapter<String> historyAdapter;
    /**
     * Set to 1 when the role id is "1" and to 2 for any other role, so role "3" gives 2. Every
     * history query and write filters on it, so the two groups keep separate histories.
     */
    private int searchType;
    private LoadingLayout emptyTipView;

    public MainSearchActivity() {
        // The helper is created in the constructor so that it exists before initViews runs its
        // first history query.
        dbHelper = new SearchDbHelper(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        showKeyboard(main_search_et);
        historyAdapter = new BaseRecyclerAdapter<>(new StringListAdapter());
        emptyTipView = new LoadingLayout(MainSearchActivity.this);
        historyAdapter.setEmptyView(emptyTipView.createLoadingView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        recyclerView.setAdapter(historyAdapter);
        searchType = UserInfoUtils.getRoleId().equals("1") ? 1 : 2;
        // Only the ACTION_DOWN event of Enter is acted on, so the matching key-up does not submit
        // a second time. Returning false also passes the event on to the default handling.
        main_search_et.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!StringUtils.isEmpty(main_search_et.getText().toString().trim())) {
                    //隐藏软键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The name check covers all types, but the delete is limited to this type. In
                    // every case, after the insert there is exactly one row for this name and
                    // type, so the term never appears twice in this type's list.
                    if (existsInHistory(main_search_et.getText().toString().trim()))
                        deleteByName(main_search_et.getText().toString().trim(), searchType);
                    insertHistory(main_search_et.getText().toString().trim(), searchType);
                    // The caller reads result code 1 and the extra "search". Blank or
                    // whitespace-only input only hides the keyboard and keeps the screen open.
                    Intent intent = new Intent();
                    intent.putExtra("search", main_search_et.getText().toString().trim());
                    setResult(1, intent);
                    finish();
                } else ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return false;
        });
        main_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit reruns the LIKE query on the trimmed text. Typing "ab" narrows the
                // list to stored names that contain "ab", such as "cab". Clearing the box shows
                // the whole history for this type.
                refreshHistory(main_search_et.getText().toString().trim(), searchType);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A "searchText" extra pre-fills the box with the caret at its end. The refresh that
        // follows also covers the case where no extra was passed.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("searchText"))) {
            main_search_et.setText(getIntent().getStringExtra("searchText"));
            main_search_et.setSelection(getIntent().getStringExtra("searchText").length());
        }
        refreshHistory(main_search_et.getText().toString().trim(), searchType);
    }

    @Override
    protected void initListeners() {
        // Tapping a row submits that stored name just as Enter does. Its row is deleted and
        // inserted again, then the name is returned with result code 1.
        historyAdapter.setOnItemClickListener((view, position) -> {
            deleteByName(historyAdapter.getDatas().get(position), searchType);
            insertHistory(historyAdapter.getDatas().get(position), searchType);
            Intent intent = new Intent();
            intent.putExtra("search", historyAdapter.getDatas().get(position));
            setResult(1, intent);
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.item_back, R.id.main_search_iv})
    public void onClick(View v) {
        //快速点击屏蔽
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_back:
                finish();
                break;
            case R.id.main_search_iv:
                // Clears the whole history for the current type, not only the matches currently
                // shown.
                deleteByType(searchType);
                break;
        }
    }

    private void deleteByType(int type) {
        database = dbHelper.getWritableDatabase();
        // type is an int, so the quoted value is its decimal digits. That matches the
        // String.valueOf(type) values stored by insertHistory.
        database.execSQL("delete from scearch where  type = '" + type + "'");
        database.close();
        // Refreshing with an empty filter after the delete finds no rows, so the empty-state
        // message appears.
        refreshHistory("", type);
    }

    private void deleteByName(String name, int type) {
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from scearch where name = ? and type = ?", new Object[]{name, String.valueOf(type)});
        database.close();
    }

    /**
     * Returns true when at least one row of any type has exactly this name.
     */
    private boolean existsInHistory(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from scearch where name =?", new String[]{name});
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    private void insertHistory(String name, int type) {
        database = dbHelper.getWritableDatabase();
        database.execSQL("insert into scearch(name,type) values(?,?)", new Object[]{name, String.valueOf(type)});
        database.close();
    }

    /**
     * 刷新历史搜索记录表
     *
     * @param schName
     */
    private void refreshHistory(String schName, int type) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The pattern wraps schName in % on both sides, so it matches anywhere in the name. An
        // empty schName matches every row of the type. Rows with a larger _id come first.
        Cursor cursor = db.rawQuery("select * from scearch where  name like ? and  type =? order by _id desc", new String[]{"%" + schName + "%", String.valueOf(type)});// 动态查询
        List<String> data = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                data.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        if (cursor != null) cursor.close();
        // With no rows, main_search_rl is hidden and the no-records message with the nosearch icon
        // is set on emptyTipView. initViews registered that view as the adapter's empty view.
        if (data.size() != 0) {
            main_search_rl.setVisibility(View.VISIBLE);
        } else {
            main_search_rl.setVisibility(View.GONE);
            emptyTipView.showErrorWithIcon("暂无搜索记录！", R.mipmap.nosearch);
        }
        historyAdapter.setDatas(data);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 软键盘延迟弹出
     *
     * @param editText 输入框
     */
    public void showKeyboard(View editText) {
        // Waits 100 ms before requesting focus and showing the soft keyboard. If the input service
        // is unavailable, nothing happens.
        getWindow().getDecorView().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                editText.requestFocus();
                imm.showSoftInput(editText, 0);
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
