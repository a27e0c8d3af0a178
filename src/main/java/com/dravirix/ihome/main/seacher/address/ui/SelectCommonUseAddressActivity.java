/*
 * Screen where the user picks a parking lot to save as a common address. While the field has text,
 * every edit sends a park search through the presenter; an empty field shows up to ten entries
 * from the local search history instead. Both lists live in the parklots field and are shown by
 * one adapter. Tapping a row stores it in history once, by name, and asks the presenter to set it
 * as a common address; a successful reply closes the screen.
 */
package com.dravirix.ihome.main.seacher.address.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.baseadapter.MultiItemTypeAdapter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.main.seacher.db.MapSearchHelper;
import com.dravirix.ihome.main.seacher.address.presenter.CommonAddressContract;
import com.dravirix.ihome.main.seacher.parkingseacher.ui.SeachMapAdapterAbstract;
import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;
import com.dravirix.ihome.network.model.park.seacher.SetCommonAddressResponse;
import com.dravirix.ihome.persistence.MapSearch;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.SearchRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * 搜索常用地址
 */
public class SelectCommonUseAddressActivity extends MvpActivity<CommonAddressContract.CommonAddressPresenter> implements CommonAddressContract.CommonAddressView {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search_tip)
    TextView mTvSearchTip;
    @BindView(R.id.tv_search_clear)
    TextView mTvSearchClear;
    @BindView(R.id.rv_search)
    SearchRecyclerView mRvSearch;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.linear_seacher)
    LinearLayout mLinearSeacher;
    @BindView(R.id.iv_clear)
    ImageView mIvclear;
    /**
     * Coordinates sent with every search; they stay at 0.0 when no last location was known when
     * the view was set up.
     */
    double longitude;
    double latitude;
    /**
     * Query reused by loadHistory; only an empty keyword rebuilds it with queryAll.
     */
    private Query<MapSearch> mapSearchQuery;

    /**
     * Set once any non-empty text is typed and never cleared here, so onStop reports the event on
     * every stop after that.
     */
    private boolean hasSearchInput;

    private SeachMapAdapterAbstract adapter;

    /**
     * Backs the adapter for both history and search results; item clicks index into whatever list
     * it holds at that moment.
     */
    List<ParkSeacherResponse.DataBean.ParklotsBean> parklots = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectCommonUseAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_common_use_address;
    }

    @Override
    protected void initView() {
        if (MainActivity.lastLocation != null) {
            longitude = MainActivity.lastLocation.getLongitude();
            latitude = MainActivity.lastLocation.getLatitude();

        }
        mEtSearch.requestFocus();

        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mRvSearch.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new SeachMapAdapterAbstract(mContext, R.layout.item_park_seacher);
        adapter.setData(parklots);
        mRvSearch.setAdapter(adapter);

        initListeners();

        //加载历史搜索记录
        loadHistory("");

    }

    /**
     * 展示搜索历史记录
     */
    private void loadHistory(String keyword) {
        // A non-empty keyword keeps the previous query, which must already exist; every call in
        // this class passes an empty keyword.
        if (TextUtils.isEmpty(keyword)) {
            mapSearchQuery = MapSearchHelper.getInstance().queryAll();
        }
        List<MapSearch> data = mapSearchQuery.list();
        if (data != null && data.size() != 0) {
            // At most ten records are shown: 25 stored entries give searchCount 10, while 4
            // entries give 4.
            int searchCount = data.size() > 10 ? 10 : data.size();

            parklots.clear();
            ParkSeacherResponse.DataBean.ParklotsBean parklotsBean;
            for (int i = 0; i < searchCount; i++) {
                MapSearch mapSearch = data.get(i);
                // Each history record becomes a lot bean whose last constructor argument is always
                // 1.
                parklotsBean = new ParkSeacherResponse.DataBean.ParklotsBean(mapSearch.getName(), mapSearch.getParkingId(), mapSearch.getAddress(), 1);
                parklots.add(parklotsBean);
            }


            mLinearSeacher.setVisibility(View.VISIBLE);
            adapter.setData(parklots);
            adapter.notifyDataSetChanged();
        } else {
            // With no history the container is hidden, but parklots keeps whatever it held before.
            mLinearSeacher.setVisibility(View.GONE);
        }
    }

    @Override
    protected CommonAddressContract.CommonAddressPresenter newPresenter() {
        return new CommonAddressContract.CommonAddressPresenter();
    }

    private void initListeners() {
        //点击条目设为常用地址
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //只保存第一次数据
                if (!MapSearchHelper.getInstance().isExist((parklots.get(position).getName()))) {
                    MapSearchHelper.getInstance().insert(parklots.get(position));
                }
                //设置为常用地址
                mPresenter.setCommonAddress(mContext, parklots.get(position).getId());
                // Clearing the field fires the text watcher, which switches the screen back to
                // history mode.
                mEtSearch.setText("");
            }

        });

        //搜索停车场
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke that leaves text sends a new search;
                // the presenter drops replies to searches that a newer one has replaced.
                String keyword = mEtSearch.getText().toString().trim();
                if (keyword.length() == 0) {
                    mTvSearchTip.setText("搜索历史");
                    mIvclear.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mTvSearchClear.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                    loadHistory("");
                } else {
                    mIvclear.setVisibility(View.VISIBLE);
                    // Searches from typing and from the Enter key use type 10, while the search
                    // button uses 0.
                    mPresenter.searchParks(longitude, latitude, keyword, 10);
                }

                if (keyword.length() >= 1) {
                    hasSearchInput = true;
                }
            }
        });

        //监听键盘回车键进行搜索
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled, so one press sends one search; returning false
                // leaves the key event to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        mPresenter.searchParks(longitude, latitude, mEtSearch.getText().toString().trim(), 10);
                    }
                }
                return false;
            }
        });

    }

    @OnClick({R.id.iv_finish, R.id.tv_seacher, R.id.iv_clear, R.id.tv_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_seacher:
                // Unlike the watcher and the Enter key, this text is not trimmed, so a field
                // holding only spaces passes the emptiness check and is sent.
                String keyword = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast(mContext, "搜索关键字不能为空");
                    return;
                }

                mPresenter.searchParks(longitude, latitude, keyword, 0);
                break;
            case R.id.iv_clear:
                // Setting empty text fires the watcher, which reloads the history list.
                mEtSearch.setText("");
                mScrollView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search_clear:
                // Deletes all stored history and hides the container; parklots and the adapter are
                // left as they were.
                MapSearchHelper.getInstance().clearAll();
                mLinearSeacher.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 搜索停车场结果回调
     */
    @Override
    public void onSearchResult(Response<ParkSeacherResponse> apiResponse) {
        // A null body, or a reply that comes after the field was cleared, shows nothing and leaves
        // the list as it was.
        if (mEtSearch.getText().length() > 0 && apiResponse.body() != null) {
            // Only error code 2000 updates the list; any other code shows the server's message as
            // a toast.
            if (apiResponse.body().getError_code() == 2000) {
                // The field now points at the reply's own list, so setData below is needed for the
                // adapter to show it, and later item clicks read from this list.
                parklots = apiResponse.body().getData().getParklots();
                if (parklots == null) {
                    parklots = new ArrayList<>();
                }

                if (parklots == null || parklots.size() == 0) {
                    // With no results the list is hidden and the empty text is shown, without
                    // touching the adapter.
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    mTvSearchTip.setText("搜索结果");
                    mTvEmpty.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mLinearSeacher.setVisibility(View.VISIBLE);
                    mTvSearchClear.setVisibility(View.GONE);
                    adapter.setData(parklots);
                    adapter.notifyDataSetChanged();
                }

            } else {
                ToastUtil.showToastWithAppContext(apiResponse.body().getError_message());
            }
        }


    }

    /**
     * 设置常用地址回调
     */
    @Override
    public void onSetCommonAddressResult(Response<SetCommonAddressResponse> apiResponse) {
        if (apiResponse.body() != null) {
            // Error code 2000 closes the screen; any other code shows the message and leaves the
            // screen open.
            if (apiResponse.body().getError_code() == 2000) {
                //返回上一级
                finish();
            } else {
                ToastUtil.showToastWithAppContext(apiResponse.body().getError_message());
            }
        }
    }

    //页面停止
    @Override
    protected void onStop() {
        super.onStop();
        //如果用户输入有内容，记录用户输入目的地的次数
        if (hasSearchInput) {
            MobclickAgent.onEvent(mContext, "count_search_input", "输入目的地");
        }

    }
}
