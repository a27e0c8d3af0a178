/*
 * Presents a form for sharing a parking space, made of a toolbar, a RecyclerView whose rows come
 * from the title and hint string arrays, and a submit button. Tapping the address row hides the
 * keyboard and opens a cascading province, city and district picker, and the chosen text is
 * written into the first row's hint view. On submit, values are read back from the row views by
 * position: the address from row 0's hint and the rest from each later row's EditText. They are
 * checked in order and sent with the encrypted stored phone through Retrofit. On a successful
 * reply the activity broadcasts an intent whose action is CheckOwnerFragment.TAG and then
 * finishes.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.ParkingSpaceAdapter;
import com.dravirix.ihome.fragment.CheckOwnerFragment;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.carport.CreateCarportReq;
import com.dravirix.ihome.network.model.carport.CreateCarportRes;
import com.dravirix.ihome.network.service.carport.CarportService;
import com.dravirix.ihome.util.ActivityCollector;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.EmailUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AddNewParkingSpaceActivity listens to applicant who wants to share his or her idle parking space
 */

public class AddNewParkingSpaceActivity extends BaseActivity {
    /**
     * Returned from getLogTag, so the base activity logs under this class's simple name.
     */
    private static final String simpleName = AddNewParkingSpaceActivity.class.getSimpleName();
    /**
     * Filled by the view binding from resources; the length of mTitlesArray decides how many rows
     * submit reads.
     */
    @BindArray(R.array.add_parking_recycler_view_hint)
    String[] mHintsArray;
    @BindArray(R.array.add_parking_recycler_view_title)
    String[] mTitlesArray;
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_warm_tip_add_parking_space_rule_two)
    TextView mTvWarmTipAddParkingSpaceRuleTwo;
    @BindView(R.id.tv_warm_tip_add_parking_space_rule_three)
    TextView mTvWarmTipAddParkingSpaceRuleThree;
    @BindView(R.id.rv_add_parking)
    RecyclerView mRvAddParking;
    @BindView(R.id.btn_add_parking_submit)
    Button mBtnSubmit;

    /**
     * Built in setupRecyclerView from the same title and hint arrays that drive the row count.
     */
    private ParkingSpaceAdapter parkingAdapter; //停车位信息适配器
    /**
     * Rebuilt on every submit: index 0 holds the address, 1 the description, 2 the contact, then
     * any further rows in order.
     */
    private ArrayList<String> formValues = new ArrayList<>();
    /**
     * Created on the first address tap and reused afterwards, so initAddressData runs only once
     * and the lists are not filled twice.
     */
    private OptionsPickerView addressPicker;
    /**
     * The three lists are parallel: cities.get(p) lists the cities of province p, and
     * districts.get(p).get(c) lists the districts of city c in province p.
     */
    private List<String> provinces = new ArrayList<>();
    private List<List<String>> cities = new ArrayList<>();
    private List<List<List<String>>> districts = new ArrayList<>();

    /**
     * Launches the screen with no extras, so all form state starts empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddNewParkingSpaceActivity.class);
        context.startActivity(intent);
    }

    /* Override function */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_parking_space;
    }

    @Override
    protected String getLogTag() {
        return simpleName;
    }

    /* Life cycle */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupRecyclerView();
    }

    /* UI logic */

    // 初始化设置toolbar
    private void setupToolbar() {
        // setSupportActionBar must come first, because getSupportActionBar returns the toolbar
        // only once it is installed.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The default title is hidden because the centered TextView set below shows the title
            // instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(R.string.add_parking_space);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 初始化设置RecyclerView内容
    private void setupRecyclerView() {
        mRvAddParking.setLayoutManager(new LinearLayoutManager(this));
        parkingAdapter = new ParkingSpaceAdapter(context, mTitlesArray, mHintsArray);
        mRvAddParking.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvAddParking.setAdapter(parkingAdapter);
        // The keyboard is hidden before the picker opens, so an EditText's keyboard does not stay
        // over the picker.
        parkingAdapter.setOnAddressClickListener(new ParkingSpaceAdapter.OnAddressClickListener() {
            @Override
            public void onAddressClick() {
                hideSoftInput();
                showAddressPicker();
            }
        });
    }

    // 初始化选择（三级联动）的地址数据
    private void initAddressData() {
        // Appends rather than replaces, so a second call would duplicate entries. The result is
        // one province with one city and eight districts, so the only valid index triples are (0,
        // 0, 0) through (0, 0, 7).
        provinces.add("广东省");

        List<String> cityList = new ArrayList<>();
        cityList.add("深圳市");
        cities.add(cityList);

        List<String> districtList = Arrays.asList("南山区", "罗湖区", "福田区", "盐田区", "宝安区", "龙岗区", "龙华区",
                "坪山区");
        List<List<String>> options3Items01 = new ArrayList<>();
        options3Items01.add(districtList);

        districts.add(options3Items01);
    }

    // 显示选择地址的PickerView
    private void showAddressPicker() {
        // The picker and its data are built lazily on the first tap.
        if (addressPicker == null) {
            initAddressData();
            addressPicker = new OptionsPickerView.Builder(AddNewParkingSpaceActivity.this,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // The selection is written into row 0's hint view, which submit later
                            // reads as the address. For example, indices (0, 0, 2) give
                            // provinces[0] + " " + cities[0][0] + " " + districts[0][0][2].
                            TextView tvHint = (TextView)
                                    mRvAddParking.getChildAt(0).findViewById(R.id.tv_add_parking_hint);
                            String tx = provinces.get(options1) + " "
                                    + cities.get(options1).get(option2) + " "
                                    + districts.get(options1).get(option2).get(options3);
                            tvHint.setText(tx);
                        }
                    }).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleText("选择停车场地址")
                    .setTitleColor(ContextCompat.getColor(context, R.color.major_text))
                    .setTextColorCenter(ContextCompat.getColor(context, R.color.major_text))
                    .setSubmitColor(ContextCompat.getColor(context, R.color.theme_start_color))
                    .setDividerColor(ContextCompat.getColor(context, R.color.theme_start_color))
                    .setCancelColor(R.color.button_bord).setContentTextSize(20).setSelectOptions(0, 0, 0).setOutSideCancelable(false)
                    .setBackgroundId(0x66000000).build();
            // Hands the three nested lists to the picker, so the second and third columns follow
            // the option chosen in the column before them.
            addressPicker.setPicker(provinces, cities, districts);
        }
        // Every tap after the first only shows the existing picker again.
        addressPicker.show();

    }

    // 隐藏输入键盘
    private void hideSoftInput() {
        // The keyboard is hidden only when it is reported as shown.
        if (ActivityCollector.isSoftInputShown(activityClass)) {
            ActivityCollector.hideSoftInput(activityClass);
        }
    }

    /* Logic */

    @OnClick
    public void submitParkingInfo() {
        submit();
    }

    // 提交所有的表单内容到服务器
    private void submit() {
        // Cleared first so that repeated submits do not append to the values of an earlier
        // attempt.
        formValues.clear();
        // Row 0 is the address row, read from its hint TextView rather than from an EditText.
        TextView tvHint = (TextView)
                mRvAddParking.getChildAt(0).findViewById(R.id.tv_add_parking_hint);
        formValues.add(tvHint.getText().toString());
        // Starts at 1 and reads child view i for each remaining title, so every row must currently
        // be a child of the RecyclerView.
        for (int i = 1; i < mTitlesArray.length; i++) {
            EditText etContent = (EditText)
                    mRvAddParking.getChildAt(i).findViewById(R.id.et_add_parking_content);
            formValues.add(etContent.getText().toString().trim());
        }


        // The stored phone is encrypted before sending and identifies the submitting user,
        // separately from the contact number typed in the form.
        String phone = CryptoUtil.encrypt(UserPrefs.getInstance(context).getPhone());
        // Fixed positions: row 1 is the description and row 2 the contact, so the title array
        // needs at least three entries.
        String description = formValues.get(1);
        String contact = formValues.get(2);

        // The checks run in order and only the first failure shows a toast. The address itself is
        // not checked.
        if (TextUtils.isEmpty(description)) {
            ToastUtil.show(this, getResources().getString(R.string.carport_tip));
        } else if (TextUtils.isEmpty(contact)) {
            ToastUtil.show(this, getResources().getString(R.string.contact_tip));
        } else if (!EmailUtil.isPhoneNumber(contact)) {
            ToastUtil.show(this, "手机格式不正确");
        } else {
            // Argument order is phone, contact, address, description.
            CreateCarportReq carportReq = new CreateCarportReq(phone, contact, formValues.get(0),
                    description);
            RetrofitClient.createService(CarportService.class)
                    .createCarport(carportReq).enqueue(new Callback<CreateCarportRes>() {
                @Override
                public void onResponse(Call<CreateCarportRes> api, Response<CreateCarportRes> res) {
                    // Success requires both HTTP 200 and errcode 1. Any other reply produces no
                    // message and leaves the screen open.
                    if (res.code() == 200 && res.body().getErrcode() == 1) {
                        ToastUtil.show(AddNewParkingSpaceActivity.this, getResources().getString
                                (R.string.success_tip));
                        Intent checkOwnerIntent = new Intent();
                        // Broadcasts with CheckOwnerFragment.TAG as the action, so a receiver
                        // registered for that action learns that a carport was created.
                        checkOwnerIntent.setAction(CheckOwnerFragment.TAG);
                        context.sendBroadcast(checkOwnerIntent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<CreateCarportRes> api, Throwable t) {
                    // Reached only when the request itself fails, not when the server answers with
                    // an error code.
                    ToastUtil.show(AddNewParkingSpaceActivity.this, getResources().getString(R
                            .string.fail_tip));
                }
            });
        }
    }
}
