/*
 * Screen for adding a parking space. onCreate sets up the toolbar and form list, then asks the
 * presenter for the area tree; onAreaApplied copies that three-level tree into the parallel lists
 * options1, options2 and options3 and preselects the first leaf's id. Tapping the address row
 * hides the keyboard and opens a picker built from those lists, whose choice writes the joined
 * names into the row and stores the leaf id in selectedAreaId. Submit reads the rows, checks the
 * space and phone fields, and asks the presenter to create the carport; a successful reply posts
 * an event and closes the screen.
 */
package com.dravirix.ihome.account.mycarport.addcarport.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.addcarport.presenter.AddCarportContract;
import com.dravirix.ihome.account.mycarport.carportlist.ui.CheckOwnerFragment;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.carport.ApplyAreaRes;
import com.dravirix.ihome.network.model.carport.CreateCarportRes;
import com.dravirix.ihome.util.KeyboardUtil;
import com.dravirix.ihome.util.PhoneUtil;
import com.dravirix.ihome.util.RecycleViewDivider;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages;

import java.util.ArrayList;
import java.util.List;

public class AddNewParkingSpaceActivity extends MvpActivity<AddCarportContract.AddCarportPresenter>
        implements AddCarportContract.AddCarportView {
    @BindArray(R.array.add_parking_recycler_view_title)
    String[] mTitlesArray;
    @BindArray(R.array.add_parking_recycler_view_hint)
    String[] mHintsArray;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBackToolbar;
    @BindView(R.id.tv_warm_tip_add_parking_space_rule_two)
    TextView mTvWarmTipAddParkingSpaceRuleTwo;
    @BindView(R.id.tv_warm_tip_add_parking_space_rule_three)
    TextView mTvWarmTipAddParkingSpaceRuleThree;
    @BindView(R.id.rv_add_parking)
    RecyclerView mRvAddParking;
    @BindView(R.id.btn_add_parking_submit)
    Button mBtnSubmit;
    /**
     * Rebuilt on every submit: index 0 holds the address text, index 1 the parking space, index 2
     * the phone number, then any further rows.
     */
    private ArrayList<String> submitInfo = new ArrayList<>();
    private static final String TAG = AddNewParkingSpaceActivity.class.getSimpleName();
    private AddNewParkingAdapter adapter;
    private OptionsPickerView pickerView;
    /**
     * Top-level areas from the last good response; an empty list makes address-row taps return
     * without showing the picker.
     */
    private List<ApplyAreaRes.DataBean> areaData = new ArrayList<>();
    private List<ApplyAreaRes.DataBean> options1 = new ArrayList<>();
    /**
     * options2.get(i) holds the children of options1.get(i), and options3.get(i).get(j) the
     * children of options2.get(i).get(j), matching the index triple the picker reports.
     */
    private List<List<ApplyAreaRes.DataBean.InferiorBeanX>> options2 = new ArrayList<>();
    private List<List<List<ApplyAreaRes.DataBean.InferiorBeanX.InferiorBean>>> options3 = new ArrayList<>();
    /**
     * Id of the chosen third-level entry sent on submit; 0 until areas load, then the first leaf
     * until the user picks.
     */
    private int selectedAreaId;

    public static void start(Context context) {
        Intent starter = new Intent(context, AddNewParkingSpaceActivity.class);
        context.startActivity(starter);
    }

    private void initToolbar() {
        mTvTitleToolbar.setText(R.string.add_parking_space);
        mImgBackToolbar.setOnClickListener(view -> finish());
    }

    private void initRecyclerView() {
        mRvAddParking.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddNewParkingAdapter(context, mTitlesArray, mHintsArray);
        mRvAddParking.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL));
        mRvAddParking.setAdapter(adapter);
        adapter.setClickListener(() -> {
            // Despite its name, this only hides the soft keyboard when it is shown, so it does not
            // cover the picker.
            dismissLoadingDialog();
            if (areaData == null || areaData.size() <= 0) {
                return;
            }
            showAddressPicker();
        });
    }

    /**
     * The picker is built once, on first use, and reused afterwards. Callers check that areaData
     * is non-empty, and onAreaApplied adds one options3 entry per area, so the picker exists
     * before show() runs.
     */
    private void showAddressPicker() {
        if (pickerView == null && options3 != null && options3.size() > 0) {
            pickerView = new OptionsPickerBuilder(AddNewParkingSpaceActivity.this, (options1, option2, options3, v) -> {
                TextView tvAddress = (TextView) mRvAddParking.getChildAt(0).findViewById(R.id.tv_add_parking_hint);
                // The lambda's parameters shadow the list fields, so the lists are reached through
                // this; picking (1, 0, 2) joins the names of options1[1], options2[1][0] and
                // options3[1][0][2] with spaces.
                tvAddress.setText(
                        this.options1.get(options1).getName()
                        + " "
                        + this.options2.get(options1).get(option2).getName()
                        + " "
                        + this.options3.get(options1).get(option2).get(options3).getName());
                // Stores the id of the chosen leaf, which is what submitParkingInfo sends as the
                // area.
                selectedAreaId = this.options3.get(options1).get(option2).get(options3).getId();
            }).setBgColor(-1).setTitleBgColor(-1).setTitleText("选择停车场地址").setTitleColor(ContextCompat.getColor(context, R.color.major_text))
                    .setTextColorCenter(ContextCompat.getColor(context, R.color.major_text)).setSubmitColor(ContextCompat.getColor(context, R.color.theme_start_color))
                    .setDividerColor(ContextCompat.getColor(context, R.color.theme_start_color)).setCancelColor(R.color.button_bord).setContentTextSize(20)
                    .setSelectOptions(0, 0, 0).setOutSideCancelable(false).setBackgroundId(0x66000000).build();
            // The lists are handed over once, when the picker is built, and the same picker is
            // reused on later taps.
            pickerView.setPicker(options1, options2, options3);
        }
        pickerView.show();
    }

    /**
     * Only hides the keyboard, and only if it is currently shown.
     */
    private void dismissLoadingDialog() {
        if (KeyboardUtil.isShown(activity)) {
            KeyboardUtil.hide(activity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_parking_space;
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @Override
    protected AddCarportContract.AddCarportPresenter createPresenter() {
        return new AddCarportContract.AddCarportPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        // The list and its address listener exist before the area request goes out; until
        // onAreaApplied fills areaData, taps on the address row return without effect.
        initRecyclerView();
        ((AddCarportContract.AddCarportPresenter) presenter).applyArea(UserUtil.getUser(context).getUserId());
    }

    @OnClick(R.id.btn_add_parking_submit)
    public void submitParkingInfo() {
        // Cleared first so indices 1 and 2 refer to this submit's rows and not to values from an
        // earlier tap.
        submitInfo.clear();
        // Reads each row by adapter position; a row that is not laid out reads as empty.
        submitInfo.add(rowText(0, R.id.tv_add_parking_hint));
        // Starts at 1 because row 0 has no typed content; its text comes from the hint view read
        // above.
        for (int i = 1; i < mTitlesArray.length; i++) {
            submitInfo.add(rowText(i, R.id.et_add_parking_content).trim());
        }

        int userId = UserUtil.getUser(context).getUserId();
        // Fixed indices assume the title array has at least three rows; a shorter array makes get
        // throw here.
        String parkingSpace = submitInfo.get(1);
        String phoneNumber = submitInfo.get(2);
        // Checks run in order and only the first failure shows a toast: empty space, then empty
        // phone, then phone format. The address itself is not checked, so the default first leaf
        // is sent if none was picked.
        if (TextUtils.isEmpty(parkingSpace)) {
            ToastUtil.showToastWithAppContext(getResources().getString(R.string.carport_tip));
        } else if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToastWithAppContext(getResources().getString(R.string.contact_tip));
        } else if (!PhoneUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.showToastWithAppContext("手机格式不正确");
        } else {
            ((AddCarportContract.AddCarportPresenter) presenter).createCarport(userId, selectedAreaId, parkingSpace, phoneNumber);
        }
    }

    /**
     * findViewByPosition returns null for a row that is not laid out, and a missing row or view
     * yields an empty string rather than throwing.
     */
    private String rowText(int position, int viewId) {
        View row = mRvAddParking.getLayoutManager().findViewByPosition(position);
        TextView field = row == null ? null : (TextView) row.findViewById(viewId);
        return field == null ? "" : field.getText().toString();
    }

    @Override
    public void onCarportCreated(Response<CreateCarportRes> carportRes) {
        // Success needs both HTTP 200 and body error code 2000; any other reply is ignored
        // silently and the screen stays open.
        if (carportRes.code() == 200 && carportRes.body().getError_code() == 2000) {
            ToastUtil.showToastWithAppContext(getResources().getString(R.string.success_tip));
            // The event carries CheckOwnerFragment.TAG as its payload and is posted before finish.
            BusManager.getInstance().post(new EventMessages.AddCarportEvent(CheckOwnerFragment.TAG));
            finish();
        }
    }

    @Override
    public void onAreaApplied(Response<ApplyAreaRes> applyAreaRes) {
        // Any exception while copying the tree clears areaData, so later address taps return early
        // instead of opening a picker.
        try {
            if (applyAreaRes.code() != 200 || applyAreaRes.body().getError_code() != 2000) {
                return;
            }
            areaData.clear();
            areaData.addAll(applyAreaRes.body().getData());
            // For an area with two children, the first having three leaves, options2 gains a list
            // of size 2 and options3 gains a list whose first inner list has size 3.
            for (int i = 0; i < areaData.size(); i++) {
                options1.add(areaData.get(i));

                List<ApplyAreaRes.DataBean.InferiorBeanX> list = new ArrayList<>();
                for (int j = 0; j < areaData.get(i).getInferior().size(); j++) {
                    list.add(areaData.get(i).getInferior().get(j));
                }
                options2.add(list);

                List<List<ApplyAreaRes.DataBean.InferiorBeanX.InferiorBean>> list1 = new ArrayList<>();
                for (int j = 0; j < areaData.get(i).getInferior().size(); j++) {
                    List<ApplyAreaRes.DataBean.InferiorBeanX.InferiorBean> list2 = new ArrayList<>();
                    for (int k = 0; k < areaData.get(i).getInferior().get(j).getInferior().size(); k++) {
                        list2.add(areaData.get(i).getInferior().get(j).getInferior().get(k));
                    }
                    list1.add(list2);
                }
                options3.add(list1);
            }
            if (options3 != null && options3.size() > 0) {
                // Matches the picker's initial (0, 0, 0) selection; if the first area has no
                // children this throws and is caught above, clearing areaData.
                selectedAreaId = options3.get(0).get(0).get(0).getId();
            }
        } catch (Exception e) {
            areaData.clear();
        }
    }
}
