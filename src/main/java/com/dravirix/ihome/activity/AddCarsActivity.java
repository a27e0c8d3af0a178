/*
 * Lets the user add a vehicle plate number. The plate is a region prefix, chosen from two picker
 * wheels (province short name and letter A–Z), followed by the typed remainder. On launch the
 * screen picks a default province by matching the stored user location against the full province
 * names, then opens the picker straight away. Submitting sends the plate to the server with the
 * user's encrypted phone number. On success it saves a display-formatted copy, broadcasts an
 * intent with action SelectCarActivity.TAG and closes.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.plate_num.PlateNumAddRequest;
import com.dravirix.ihome.network.model.plate_num.PlateNumAddResponse;
import com.dravirix.ihome.network.service.platenum.PlateNumService;
import com.dravirix.ihome.util.ActivityCollector;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.PhoneFormatUtil;
import com.dravirix.ihome.util.SharedPrefUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.util.widget.EditTextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddCarsActivity extends BaseActivity {

    private static final String TAG = AddCarsActivity.class.getSimpleName();
    @BindView(R.id.toolbar_center)
    Toolbar mTbAddCars;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_plate_num_prefix)
    TextView mTvPlateNumPrefix;
    @BindView(R.id.et_plate_num)
    EditText mEtPlateNum;
    //省份简称数组
    @BindArray(R.array.plate_num_prefix)
    String[] mProvinceShortNameArray;
    //省份全名数组
    @BindArray(R.array.plate_prefix_province)
    String[] mProvinceFullNameArray;
    //字母列表
    private List<String> letters = new ArrayList<>();
    //省份简称列表
    private List<String> provinceShortNames;
    //车牌前缀选择器
    private OptionsPickerView pickerView;
    //选项滚轮选择器中对应用户默认的省份选中的索引
    private int selectedProvinceIndex = -1;

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_cars;
    }

    /**
     * 开始本activity
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddCarsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(TAG, TAG);
        initViews();

        //初始化界面后弹出车牌前缀选择器
        mTvPlateNumPrefix.performClick();
    }

    private void initViews() {
        initToolbar();
        initPlateInput();
        // Must run before the picker is first shown, because showProvincePicker uses
        // selectedProvinceIndex to pick its default.
        initProvinceIndex();
    }

    private void initPlateInput() {
        mEtPlateNum.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtPlateNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME Done action and a hardware Enter key. Enter arrives with a
                // non-null KeyEvent and may carry a different actionId.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submitPlateNum();
                    return true;
                }
                return false;
            }
        });

        EditTextHelper.setUp(mEtPlateNum);
    }

    private void initProvinceIndex() {
        // The location value must not be null, because contains is called on it.
        String province = UserPrefs.getLocation(mContext).getValue();
        for (int i = 0; i < mProvinceFullNameArray.length; ++i) {
            // Matching is by substring, and the first matching entry in array order wins, so a
            // location string that contains a province's full name selects that province's index.
            if (province.contains(mProvinceFullNameArray[i])) {
                selectedProvinceIndex = i;
                break;
            }
        }
    }

    private void initToolbar() {
        //使用toolbar替代actionBar
        setSupportActionBar(mTbAddCars);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(getString(R.string.add_a_car));

        //设置返回按钮响应事件
        mTbAddCars.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 添加车辆信息
     */
    @OnClick(R.id.btn_save_car_info)
    public void onSaveCarInfoClicked() {
        submitPlateNum();
    }

    @OnClick({R.id.tv_plate_num_prefix, R.id.iv_select_plate_num_prefix})
    public void onChoosePlateNumPrefix() {
        hideKeyboard();
        showProvincePicker();
    }

    private void hideKeyboard() {
        if (ActivityCollector.isSoftInputActive(mActivity)) {
            ActivityCollector.hideSoftInput(mActivity);
        }
    }

    private void submitPlateNum() {
        // The check uses the raw text, spaces included. For example, "12 345" has length 6 and
        // passes even though only five characters are sent.
        if (mEtPlateNum.getText().toString().length() < 5) {
            ToastUtil.show(mContext, getString(R.string.please_add_authentic_plate_num));
        } else {
            // The sent plate is the prefix followed by the input with spaces removed, so a prefix
            // plus "12 345" becomes the prefix plus "12345".
            String plateNum = new StringBuilder(mTvPlateNumPrefix.getText().toString())
                    .append(mEtPlateNum.getText().toString()
                            .replaceAll(" ", "")).toString();
            RetrofitClient.create(PlateNumService.class)
                    .addPlateNum(new PlateNumAddRequest(CryptoUtil
                            .encrypt(SharedPrefUtil.get(mContext, "phoneNum", "")), plateNum))
                    .enqueue(new Callback<PlateNumAddResponse>() {
                        @Override
                        public void onResponse(Call<PlateNumAddResponse> call, Response<PlateNumAddResponse> response) {
                            if (response.code() == 200 && response.body().getErrcode() == 1) {
                                ToastUtil.show(mContext, getString(R.string.add_plate_num_success));

                                Intent intent = new Intent();
                                intent.setAction(SelectCarActivity.TAG);
                                // The saved plate keeps the input's display formatting through
                                // PhoneFormatUtil rather than the stripped string sent to the
                                // server.
                                String showPlateNum = new StringBuilder(mTvPlateNumPrefix.getText()
                                        .toString())
                                        .append(PhoneFormatUtil.format(
                                                mEtPlateNum.getText().toString()))
                                        .toString();

                                UserPrefs.savePlateNum(mContext, showPlateNum);
                                // The broadcast is sent after the plate is saved, so a receiver
                                // that reads UserPrefs finds the new value.
                                mContext.sendBroadcast(intent);
                                finish();
                            } else if (response.body() != null && response.body().getErrcode() == 500) {
                                ToastUtil.show(mContext, getString(R.string.plate_num_already_exist));
                            } else {
                                ToastUtil.show(mContext, getString(R.string.add_plate_num_fail));
                            }
                        }

                        @Override
                        public void onFailure(Call<PlateNumAddResponse> call, Throwable t) {
                            ToastUtil.show(mContext, getString(R.string.network_connect_error));
                        }
                    });
        }
    }

    private void initLetters() {
        //添加26字母到字母列表，添加在第二个滚轮
        for (Character letter = 'A'; letter <= 'Z'; ++letter) {
            letters.add(letter.toString());
        }
        //省份的简称列表亦即省份在第一个滚轮
        provinceShortNames = Arrays.asList(mProvinceShortNameArray);
    }

    //展示省份选择器
    private void showProvincePicker() {
        if (pickerView == null) {
            initLetters();
            pickerView = new OptionsPickerView
                    .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The prefix is the short name at the first wheel's index plus the letter at
                    // the second. The keyboard is shown only if the plate field actually gets
                    // focus.
                    mTvPlateNumPrefix.setText(provinceShortNames.get(options1) +
                            letters.get(options2));
                    if (mEtPlateNum.requestFocus()) {
                        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(mEtPlateNum, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            })
                    .setBgColor(-1)
                    .setTitleBgColor(Color.WHITE)
                    .setTitleText("选择车牌地区")
                    .setTitleColor(ContextCompat.getColor(mContext, R.color.major_text))
                    .setTextColorCenter(ContextCompat.getColor(mContext, R.color.major_text))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.theme_start_color))
                    .setDividerColor(ContextCompat.getColor(mContext, R.color.theme_start_color))
                    .setCancelColor(R.color.button_bord)
                    .setContentTextSize(20)
                    .setSelectOptions(0, 0)
                    .setOutSideCancelable(false)
                    .setBackgroundId(0x66000000)
                    .build();
            //设置默认选中的省份
            pickerView.setSelectOptions(selectedProvinceIndex == -1 ? 6 : selectedProvinceIndex, 0);
            // The prefix text is preset to the same default, so a user who cancels the picker
            // still has a valid prefix.
            mTvPlateNumPrefix.setText(provinceShortNames.get(selectedProvinceIndex != -1 ?
                    selectedProvinceIndex : 6) + letters.get(0));
            //添加数据源
            pickerView.setNPicker(provinceShortNames, letters, null);
        }

        pickerView.show();
    }
}
