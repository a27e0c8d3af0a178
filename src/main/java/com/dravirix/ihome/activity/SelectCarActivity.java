/*
 * Lists the user's plate numbers fetched from the server and lets one be picked and returned to
 * the caller. plateNumBeans and selectedStates are parallel lists shared with the adapter: index i
 * of each describes the same plate, and the adapter reads both by reference. onResume reloads the
 * list each time the screen comes back, and a broadcast whose action equals TAG triggers the same
 * reload. The confirm text saves the chosen plate and finishes with it as the result, while the
 * add button opens the add-car screen.
 */
package com.dravirix.ihome.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.addcar.ui.AddCarsActivity;
import com.dravirix.ihome.adapter.PlateNumSelectAdapter;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.bean.PlateNumBean;
import com.dravirix.ihome.network.client.ApiClient;
import com.dravirix.ihome.network.model.plate_num.PlateNumQueryRequest;
import com.dravirix.ihome.network.model.plate_num.PlateNumQueryResponse;
import com.dravirix.ihome.util.EncodeUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.PrefUtil;
import com.dravirix.ihome.util.PhoneUtils;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

import com.dravirix.ihome.account.mycar.carlist.api.CarListApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class SelectCarActivity extends BaseActivity {
    public static final String TAG = SelectCarActivity.class.getSimpleName();
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.rv_select_car)
    RecyclerViewEmptySupport mRvSelectCar;
    @BindView(R.id.tv_cars_empty)
    ImageView mIvCarsEmpty;

    /**
     * Both lists are created once in initData and are only cleared and refilled, never replaced,
     * because the adapter keeps the same instances.
     */
    private ArrayList<PlateNumBean> plateNumBeans;
    private PlateNumSelectAdapter adapter;
    private ArrayList<Boolean> selectedStates;
    /**
     * Set to false the first time a plate is auto-selected and never set back. Later reloads in
     * the same instance therefore leave every plate unselected when no default car is given.
     */
    private boolean autoSelectFirst = true;
    private CarRefreshReceiver carRefreshReceiver;
    /**
     * Plate number passed in as the default_car extra. A plate whose raw server number equals it
     * starts selected.
     */
    private String defaultCar;

    /**
     * 绑定选中监听
     *
     * @param adapter
     */
    private void bindSelectListener(PlateNumSelectAdapter adapter) {
        adapter.setOnItemSelectListener(new PlateNumSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                try {
                    if (selectedStates != null) {
                        // Sets exactly one entry true, the tapped position, and the rest false,
                        // then redraws. For example, three plates and a tap on position 2 give
                        // [false, false, true].
                        for (int i = 0; i < selectedStates.size(); i++) {
                            if (i == position) {
                                selectedStates.set(i, true);

                            } else {
                                selectedStates.set(i, false);
                            }
                        }
                        SelectCarActivity.this.adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car;
    }

    @Override
    protected String getTagName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default car must be read before the first load in onResume, which uses it to choose
        // the initial selection.
        defaultCar = getIntent().getStringExtra("default_car");
        // Registered here and unregistered in onDestroy on the same context, so the pair stays
        // balanced over the activity's life.
        registerReceiver();
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(carRefreshReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, for example after the add-car screen closes, so
        // new cars appear without a manual refresh.
        showLoadingDialog(getString(R.string.qh_loading_text));
        loadPlateNumbers();
    }

    private class CarRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadPlateNumbers();
        }
    }

    private void registerReceiver() {
        carRefreshReceiver = new CarRefreshReceiver();

        IntentFilter intentFilter = new IntentFilter();
        // The action string is the public TAG, so another component can request a reload by
        // sending an intent with SelectCarActivity.TAG as its action.
        intentFilter.addAction(TAG);

        context.registerReceiver(carRefreshReceiver, intentFilter);
    }

    private void initData() {
        plateNumBeans = new ArrayList<>();
        selectedStates = new ArrayList<>();
    }

    private void initViews() {
        setupToolbar();
        setupRecyclerView();
        initExtraViews();
    }

    private void initExtraViews() {

    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitleToolbar.setText(getString(R.string.select_car_text));
        mTvEdit.setText(getString(R.string.confirm));
    }

    private void setupRecyclerView() {
        mRvSelectCar.setHasFixedSize(true);
        mRvSelectCar.setEmptyView(mIvCarsEmpty);
        mRvSelectCar.setLayoutManager(new LinearLayoutManager(context));
        mRvSelectCar.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new PlateNumSelectAdapter(context, plateNumBeans, selectedStates);
        bindSelectListener(adapter);
        mRvSelectCar.setAdapter(adapter);
    }

    @OnClick({R.id.btn_add_car, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_car:
                AddCarsActivity.start(context);
                break;
            case R.id.tv_edit:
                try {
                    // With no plates, a hint is shown instead of returning a result.
                    if (plateNumBeans.size() == 0) {
                        ToastUtil.show(context, "请添加车辆");
                    } else {
                        // Returns the plate text held in the bean, which is the formatted form,
                        // and also stores it through UserUtil. If no state is true, nothing is
                        // returned and the screen stays open.
                        for (int i = 0; i < selectedStates.size(); i++) {
                            if (selectedStates.get(i)) {
                                Intent intent = new Intent();
                                intent.putExtra("plate_num", plateNumBeans.get(i).getPlateNum());
                                UserUtil.savePlateNum(context, plateNumBeans.get(i).getPlateNum());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "网络异常，请重试");
                }

                break;
            default:
                break;
        }
    }

    private void loadPlateNumbers() {
        // The stored phone number, empty when absent, is encoded before it is sent as the query
        // key.
        String encodePhone = EncodeUtil.encode(PrefUtil.getString(context, "phoneNum", ""));

        PlateNumQueryRequest plateNumQueryRequest = new PlateNumQueryRequest(encodePhone);

        CarListApi carListApi = ApiClient.create(CarListApi.class);
        Call<PlateNumQueryResponse> call = carListApi.queryPlateNum(plateNumQueryRequest);
        call.enqueue(new Callback<PlateNumQueryResponse>() {
            @Override
            public void onResponse(@NonNull Call<PlateNumQueryResponse> call, @NonNull Response<PlateNumQueryResponse> response) {
                // Only HTTP 200 with errcode 1 counts as success; any other reply leaves the list
                // unchanged and just closes the loading dialog.
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    List<PlateNumQueryResponse.DataBean.PlateBean> plate = response.body().getData().getPlate();
                    // An empty plate list also leaves the current contents in place.
                    if (plate.size() != 0) {
                        plateNumBeans.clear();
                        selectedStates.clear();
                        for (PlateNumQueryResponse.DataBean.PlateBean plateBean : plate) {
                            PlateNumBean plateNumBean = new PlateNumBean(plateBean.getId(), PhoneUtils.formatNumber(plateBean.getNumber()), false, false);
                            // contains relies on PlateNumBean.equals, so a plate equal to one
                            // already added is skipped. Its state is skipped with it, which keeps
                            // the two lists the same length.
                            if (!plateNumBeans.contains(plateNumBean)) {
                                plateNumBeans.add(plateNumBean);
                                // With a default car, plates matching it are selected; with none,
                                // only the first plate of the first load is. For example, plates
                                // A, B, C with default car B give [false, true, false]; without a
                                // default, the first load gives [true, false, false].
                                if (defaultCar != null && !TextUtils.isEmpty(defaultCar)) {
                                    if (plateBean.getNumber().equals(defaultCar)) {
                                        selectedStates.add(true);
                                    } else {
                                        selectedStates.add(false);
                                    }
                                } else {
                                    if (autoSelectFirst) {
                                        selectedStates.add(true);
                                        autoSelectFirst = false;
                                    } else {
                                        selectedStates.add(false);
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                // The dialog is closed for every reply, whether or not the data was used.
                dismissLoadingDialog();

            }

            @Override
            public void onFailure(@NonNull Call<PlateNumQueryResponse> call, @NonNull Throwable t) {
                dismissLoadingDialog();
                ToastUtil.show(context, getString(R.string.network_connect_error));
            }
        });
    }
}
