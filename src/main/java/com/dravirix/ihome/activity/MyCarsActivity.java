/*
 * Lists the user's plate numbers and lets them add plates, delete one with a long press, or delete
 * several in an edit mode. onResume calls loadPlates, which leaves edit mode, clears carList and
 * refills it from the plate query. carList is the same list CarAdapter holds, so edits to it
 * followed by notify calls are what the RecyclerView shows, and mLlEmptyCars is handed to it as
 * the empty view. editMode, toggled by the edit text, decides whether the bottom button adds or
 * deletes, whether row taps toggle checks or long presses open the delete dialog, and whether back
 * and the toolbar arrow leave edit mode or finish. Each deletion calls deletePlate per plate and
 * clears the stored default plate when it matches.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravirix.ihome.R;
import com.dravirix.ihome.activity.CarAdapter;
import com.dravirix.ihome.bean.CarItem;
import com.dravirix.ihome.network.api.plate.PlateNumDeleteService;
import com.dravirix.ihome.network.api.plate.PlateNumQueryService;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.plate_num.PlateNumDeleteRequest;
import com.dravirix.ihome.network.model.plate_num.PlateNumDeleteResponse;
import com.dravirix.ihome.network.model.plate_num.PlateNumQueryRequest;
import com.dravirix.ihome.network.model.plate_num.PlateNumQueryResponse;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.PhoneFormatUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车牌
 */

public class MyCarsActivity extends BaseActivity {

    /**
     * Serves both as the log tag and as the page name returned by getPageName.
     */
    private static final String TAG = MyCarsActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.rv_my_cars)
    RecyclerViewEmptySupport mRvMyCars;
    @BindView(R.id.ll_add_car_empty)
    LinearLayout mLlEmptyCars;
    @BindView(R.id.btn_add_cars)
    Button mBtnAddOrDelete;

    /**
     * The same list object is passed to CarAdapter in initRecyclerView, so it is cleared and
     * refilled in place and never replaced.
     */
    private ArrayList<CarItem> carList;
    private CarAdapter carAdapter;
    private String userToken;
    /**
     * Reset to false by each loadPlates, and flipped by the edit text and by exitEditMode.
     */
    private boolean editMode;
    /**
     * Indexes into carList, rebuilt by collectSelected in ascending order; the partial branch of
     * deleteSelected walks them from the end.
     */
    private ArrayList<Integer> selectedPositions;
    /**
     * Built on the first long press and then reused; its confirm callback reads clickedPosition
     * when pressed, so it acts on the latest long-pressed row.
     */
    private MaterialDialog deleteDialog;
    /**
     * Written by the long-press listener just before the dialog is shown.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cars;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyCarsActivity.class);
        context.startActivity(starter);
    }

    /**
     * Does not call super, so back never closes the screen directly; exitEditMode either leaves
     * edit mode or finishes.
     */
    @Override
    public void onBackPressed() {
        exitEditMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.i(TAG, TAG);

        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from another screen reloads the plates and turns edit
        // mode off.
        loadPlates();
    }

    /**
     * A tap flips that row's check only in edit mode, and a long press opens the single-delete
     * dialog only outside it, so the two gestures never act in the same mode.
     */
    private void setupAdapterListeners(CarAdapter carAdapter) {
        carAdapter.setOnCheckListener(new CarAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                if (editMode) {
                    CarItem carItem = carList.get(position);
                    carItem.setChecked(!carItem.isChecked());

                    // Uses the activity's field, which is the adapter passed in from
                    // initRecyclerView, and redraws the whole list to show the new check state.
                    MyCarsActivity.this.carAdapter.notifyDataSetChanged();
                }
            }
        });
        carAdapter.setOnLongClickListener(new CarAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position) {
                if (!editMode) {
                    //弹出对话框
                    clickedPosition = position;
                    showDeleteDialog();
                }
            }
        });
    }

    /**
     * 删除车牌
     *
     * @param plateId
     */
    private void deletePlate(int plateId) {
        // Sends only the plate id and queues the call; callers go on without waiting for the
        // reply. A failed call shows a network error toast.
        RetrofitClient.create(PlateNumDeleteService.class).deletePlateNum(new PlateNumDeleteRequest(plateId))
                .enqueue(new Callback<PlateNumDeleteResponse>() {
                    @Override
                    public void onResponse(Call<PlateNumDeleteResponse> call, Response<PlateNumDeleteResponse> apiResponse) {
                        if (apiResponse.code() == 200) {
                            if (apiResponse.code() == 1) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PlateNumDeleteResponse> call, Throwable t) {
                        ToastUtil.show(mContext, getString(R.string.network_connect_error));
                    }
                });
    }

    @OnClick({R.id.tv_edit, R.id.btn_add_cars_empty, R.id.btn_add_cars})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Entering edit mode clears every check, so a selection from an earlier edit
                // session does not carry over. The labels switch to save and delete, and leaving
                // switches them back.
                editMode = !editMode;

                if (editMode) {
                    mTvEdit.setText(getString(R.string.save));
                    mBtnAddOrDelete.setText(getString(R.string.delete));
                    setAllChecked(false);
                } else {
                    mTvEdit.setText(getString(R.string.edit_car_plate_num));
                    mBtnAddOrDelete.setText(getString(R.string.add_a_car));
                }
                setCheckboxesVisible(editMode);
                break;

            case R.id.btn_add_cars_empty:
                AddCarsActivity.start(mContext);
                break;

            case R.id.btn_add_cars:
                // Runs in both modes, but the selection is used only in edit mode; outside it the
                // button opens AddCarsActivity.
                collectSelected();
                if (editMode) {
                    // Nothing checked gives a toast and no dialog.
                    if (selectedPositions.size() == 0) {
                        ToastUtil.show(mContext, getString(R.string.please_select_plate_num));
                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(MyCarsActivity.this);
                        // A non-cancelable confirm dialog. Confirm runs deleteSelected on the
                        // positions just collected, and the cancel listener is empty.
                        confirmDialog.builder().setTitle("确认删除？")
                                .setTitleColor(mContext.getResources().getColor(R.color.theme_start_color))
                                .setCancelable(false).setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteSelected();
                            }
                        }).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }

                } else {
                    AddCarsActivity.start(mContext);
                }
                break;
        }
    }

    /**
     * Only sets the flags and does not notify the adapter; in onViewClicked, the
     * setCheckboxesVisible call that follows does the redraw.
     */
    private void setAllChecked(boolean checked) {
        if (carList != null && carList.size() != 0) {
            for (CarItem car : carList) car.setChecked(checked);
        }
    }

    /**
     * Notifies the adapter even when the list is empty or null.
     */
    private void setCheckboxesVisible(boolean visible) {
        if (carList != null && carList.size() != 0) {
            for (CarItem car : carList) car.setShowCheckbox(visible);
        }
        carAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // The token is read once per activity instance, and every loadPlates call encrypts this
        // stored value.
        userToken = UserPrefs.getInstance(mContext).getUserToken();
        carList = new ArrayList<>();
        selectedPositions = new ArrayList<>();
    }

    private void initViews() {
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRvMyCars.setHasFixedSize(true);
        mRvMyCars.setEmptyView(mLlEmptyCars);
        mRvMyCars.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMyCars.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The adapter gets carList by reference, and the listeners are attached before it is set
        // on the RecyclerView.
        carAdapter = new CarAdapter(mContext, carList);
        setupAdapterListeners(carAdapter);
        mRvMyCars.setAdapter(carAdapter);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(getString(R.string.my_cars));
        // The arrow goes through exitEditMode, the same path as the back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditMode();
            }
        });
    }

    /**
     * 加载车牌数据
     */
    private void loadPlates() {
        // Turns off edit mode and empties carList before the request is sent. What is added back,
        // and whether the adapter is notified, depends on the reply.
        showLoading(getString(R.string.qh_loading_text));

        editMode = false;
        carList.clear();

        RetrofitClient.create(PlateNumQueryService.class).queryPlateNum(new PlateNumQueryRequest(CryptoUtil.encrypt(userToken)))
                .enqueue(new Callback<PlateNumQueryResponse>() {
                    @Override
                    public void onResponse(Call<PlateNumQueryResponse> call, Response<PlateNumQueryResponse> apiResponse) {
                        hideLoading();
                        if (apiResponse.isSuccessful()) {
                            PlateNumQueryResponse plateNumQueryResponse = apiResponse.body();
                            if (plateNumQueryResponse != null) {
                                // Plates are added only when isSuccessful() is true, the body is non-null,
                                // code() is 200 and errcode is 1. An empty plate list switches to the
                                // empty state.
                                if (apiResponse.code() == 200) {
                                    if (plateNumQueryResponse.getErrcode() == 1) {
                                        List<PlateNumQueryResponse.DataBean.PlateBean> plates = plateNumQueryResponse.getData().getPlate();
                                        if (plates.size() == 0) {
                                            showEmptyState();
                                        } else {
                                            CarItem carItem;
                                            for (PlateNumQueryResponse.DataBean.PlateBean plate : plates) {
                                                // Each plate becomes a CarItem with its id and
                                                // number, and both boolean flags false.
                                                carItem = new CarItem(plate.getId(), plate.getNumber(), false, false);
                                                carList.add(carItem);
                                            }
                                            carAdapter.notifyDataSetChanged();
                                            // After a non-empty load, the bottom button is shown
                                            // with the add label and the edit text shows its edit
                                            // label, which matches editMode being false.
                                            mBtnAddOrDelete.setVisibility(View.VISIBLE);
                                            mTvEdit.setText(getString(R.string.edit_car_plate_num));
                                            mBtnAddOrDelete.setText(getString(R.string.add_a_car));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PlateNumQueryResponse> call, Throwable t) {
                        // Shows the toast and the empty-state labels, then hides the loading
                        // indicator; carList was already cleared before the request.
                        ToastUtil.show(mContext, getString(R.string.network_connect_error));
                        showEmptyState();
                        hideLoading();
                    }
                });
    }


    /**
     * Clears the edit label and hides the bottom button, so neither edit mode nor the bottom add
     * button is offered on an empty list.
     */
    private void showEmptyState() {
        mTvEdit.setText("");
        mBtnAddOrDelete.setVisibility(View.GONE);
    }

    /**
     * Records checked indexes in ascending order; for example, checks of true, false, true give
     * [0, 2].
     */
    private void collectSelected() {
        selectedPositions.clear();
        if (carList != null && carList.size() != 0) {
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).isChecked()) {//被选中
                    selectedPositions.add(Integer.valueOf(i));
                }
            }
        }
    }

    /**
     * When every row is selected, say 3 of 3, it sends 3 delete requests, empties carList, always
     * clears the stored default plate and shows the empty state. Otherwise it handles only the
     * selected positions.
     */
    private void deleteSelected() {
        if (selectedPositions.size() == carList.size()) { //全部删除
            for (CarItem car : carList) {
                deletePlate(car.getId());
            }
            carList.clear();
            carAdapter.notifyDataSetChanged();
            UserPrefs.clearDefaultPlate(mContext);
            showEmptyState();
        } else {
            // Walks the positions from highest to lowest, so [0, 2, 3] is handled as 3, 2, 0. The
            // item at each position is read before notifyItemRemoved(position) runs for it.
            for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                int position = selectedPositions.get(i).intValue();
                LogUtil.d(TAG, "delete:" + PhoneFormatUtil.format(carList.get(position).getNumber()));
                LogUtil.d(TAG, "origin:" + UserPrefs.getDefaultPlate(mContext));
                // Formats the plate number with PhoneFormatUtil before comparing it with the
                // stored default plate, and clears that stored value on a match.
                if (PhoneFormatUtil.format(carList.get(position).getNumber()).equals(UserPrefs.getDefaultPlate(mContext))) {
                    UserPrefs.clearDefaultPlate(mContext);
                }
                deletePlate(carList.get(position).getId());
                carAdapter.notifyItemRemoved(position);
            }
        }
    }

    /**
     * Finishes when not editing or when the list is empty. Otherwise it restores the non-edit
     * labels, hides the checkboxes and leaves edit mode. For example, in edit mode with 2 plates,
     * the first back leaves edit mode and the second finishes. Checks stay set until the next
     * entry clears them.
     */
    private void exitEditMode() {
        if (!editMode || carList.size() == 0) {
            finish();
        } else {
            mTvEdit.setText(getString(R.string.edit_car_plate_num));
            mBtnAddOrDelete.setText(getString(R.string.add_a_car));
            setCheckboxesVisible(false);
            // Reached only while editMode is true, so this sets it to false.
            editMode = !editMode;
        }
    }

    /**
     * The dialog is created once and shown again on each later long press.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new MaterialDialog.Builder(mContext).content(getString(R.string.confirm_delete_this_plate_num)).positiveText(R.string.confirm)
                    .positiveColor(ContextCompat.getColor(mContext, R.color.theme_start_color))
                    .negativeText(R.string.cancel).negativeColor(ContextCompat.getColor(mContext, R.color.title_text))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Reads clickedPosition when confirm is pressed, not when the dialog
                            // was built.
                            CarItem carItem = carList.get(clickedPosition);
                            deletePlate(carItem.getId());
                            // Compares the raw number with the stored default plate, without
                            // PhoneFormatUtil.format.
                            if (carItem.getNumber().equals(UserPrefs.getDefaultPlate(mContext))) {
                                UserPrefs.clearDefaultPlate(mContext);
                            }
                            carAdapter.notifyItemRemoved(clickedPosition);
                            // If carList is empty at this point, it shows the empty state, clears
                            // the stored default plate and redraws the whole list.
                            if (carList.size() == 0) {
                                showEmptyState();
                                UserPrefs.clearDefaultPlate(mContext);
                                carAdapter.notifyDataSetChanged();
                            }
                        }
                    }).build();
        }
        deleteDialog.show();
    }
}
