/*
 * Screen for entering a plate in three fields: a one-character province, a one-character city
 * letter and the remaining number, with the custom keyboard stepping through them. Touching a
 * field opens the matching keyboard mode and highlights that field. When the province or city
 * field gets text, focus and the keyboard move on to the next field. The save button checks and
 * joins the three parts and hands the plate to AddCarPresenter. Its reply in onAddCarResult either
 * stores the plate and closes the screen or shows a message.
 */
package com.dravirix.ihome.account.mycar.addcar.ui;

import retrofit2.Response;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.addcar.a.AddCarContract;
import com.dravirix.ihome.account.mycar.addcar.b.KeyboardHelper;
import com.dravirix.ihome.account.mycar.addcar.b.PlateNumValidator;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.carplate.addcar.AddCarPlateResponse;
import com.dravirix.ihome.util.PhoneUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.customview.CustomToolBar;

public class AddCarsActivity extends MvpActivity implements
        AddCarContract.AddCarView {

    private static final String TAG = AddCarsActivity.class.getSimpleName();
    @BindView(R.id.et_plate_num)
    EditText mEtPlateNum;
    @BindView(R.id.toolbar)
    CustomToolBar mToolBar;
    @BindArray(R.array.plate_num_prefix)
    String[] mProvinceShortNameArray;
    @BindArray(R.array.plate_prefix_province)
    String[] mProvinceFullNameArray;
    @BindView(R.id.et_province)
    EditText mEtProvince;
    @BindView(R.id.et_city)
    EditText mEtCity;
    /**
     * Replaced on every showKeyboard call; only the newest helper's listener is attached to the
     * keyboard view.
     */
    private KeyboardHelper mKeyboardHelper;

    /**
     * 展示软键盘
     *
     * @param mode     模式 包括 省份简称、英文、数字
     * @param editText 输入框
     */
    private void showKeyboard(int mode, EditText editText) {
        // A new helper on each call binds the keyboard to the given field, so keys always land in
        // the field shown last.
        mKeyboardHelper = new KeyboardHelper(this, editText);
        mKeyboardHelper.disableSystemKeyboard();
        mKeyboardHelper.setInputMode(mode);
        mKeyboardHelper.showKeyboardView();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AddCarsActivity.class);
        context.startActivity(starter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEditTextListeners() {
        // 当省份输入框被点击时
        mEtProvince.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Runs for each touch event, so one tap repeats this setup several times.
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                showKeyboard(0, mEtProvince);
                mEtProvince.setTextColor(Color.parseColor("#d01c95"));
                mEtCity.setTextColor(Color.parseColor("#1A1A1A"));
                return false;
            }
        });
        // 省份输入框状态改变的监听
        mEtProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text moves focus on. This also fires when a province key replaces
                // the text, so one key press moves straight to the city field.
                if (editable.length() > 0) {
                    mEtCity.requestFocus();
                    mEtCity.setFocusable(true);
                    showKeyboard(1, mEtCity);
                    mEtProvince.setTextColor(Color.parseColor("#1A1A1A"));
                    mEtCity.setTextColor(Color.parseColor("#d01c95"));
                }
            }
        });

        // 当城市输入框被点击时
        mEtCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard(1, mEtCity);
                mEtProvince.setTextColor(Color.parseColor("#1A1A1A"));
                mEtCity.setTextColor(Color.parseColor("#d01c95"));
                return false;
            }
        });
        // 城市输入框状态改变的监听
        mEtCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same step from the city field to the number field. Both labels go back to
                // #1A1A1A, and the number field's color is not changed here.
                if (editable.length() > 0) {
                    mEtPlateNum.requestFocus();
                    mEtPlateNum.setFocusable(true);
                    showKeyboard(2, mEtPlateNum);
                    mEtProvince.setTextColor(Color.parseColor("#1A1A1A"));
                    mEtCity.setTextColor(Color.parseColor("#1A1A1A"));
                }
            }
        });
        // 当车牌号输入框被点击时
        mEtPlateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard(2, mEtPlateNum);
                mEtProvince.setTextColor(Color.parseColor("#1A1A1A"));
                mEtCity.setTextColor(Color.parseColor("#1A1A1A"));
                return false;
            }
        });
    }


    /**
     * 提交保存车牌号
     */
    private void submitPlate() {
        // The province field is not checked here. An empty city field, or a number part shorter
        // than five characters, shows the message instead of submitting. The length still counts
        // spaces, since they are removed only later, so "12 3 " passes this check.
        if (TextUtils.isEmpty(mEtCity.getText().toString())) {
            ToastUtil.showToastWithAppContext(getString(R.string.please_add_authentic_plate_num));
        } else if (mEtPlateNum.getText().toString().length() < 5) {
            ToastUtil.showToastWithAppContext(getString(R.string.please_add_authentic_plate_num));
        } else {
            // Joins province, city and the number with its spaces removed; for example "X", "B"
            // and "12 345" give "XB12345".
            StringBuilder plateNumBuilder = new StringBuilder(mEtProvince.getText().toString());
            plateNumBuilder.append(mEtCity.getText().toString())
                    .append(mEtPlateNum.getText().toString().replaceAll(" ", ""));
            String plateNum = plateNumBuilder.toString();
            String standardPlateNum =
                    PhoneUtil.normalize(plateNumBuilder.toString());
            // Validation runs on the PhoneUtil.normalize form, while the request carries the
            // joined string as built above.
            if (!PlateNumValidator.isValid(standardPlateNum)) {
                ToastUtil.showToastWithAppContext(
                        getString(R.string.please_add_authentic_plate_num));
            } else {
                ((AddCarContract.AddCarPresenter) mPresenter).addCarPlate(mContext, plateNum);
            }
        }
    }

    @OnClick({R.id.btn_save_car_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_car_info:
                submitPlate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddCarResult(Response<AddCarPlateResponse> listApiResponse) {
        // Code 2000 is handled as success: the plate is rebuilt with the number passed through
        // PhoneUtil.normalize, saved for the user, and the screen closes. Code 2500 shows the
        // message that the plate already exists. Any other code shows the server's error_message.
        if (listApiResponse.body().getError_code() == 2000) {
            ToastUtil.showToastWithAppContext(getString(R.string.add_plate_num_success));
            StringBuilder carBuilder =
                    new StringBuilder(mEtProvince.getText().toString());
            String carNum = carBuilder.append(mEtCity.getText().toString())
                    .append(PhoneUtil.normalize(mEtPlateNum.getText().toString()))
                    .toString();
            UserUtil.savePlateNum(mContext, carNum);
            this.finish();
        } else if (listApiResponse.body().getError_code() == 2500) {
            ToastUtil.showToastWithAppContext("车牌号码已存在");
        } else {
            ToastUtil.showToastWithAppContext(listApiResponse.body().getError_message());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_cars;
    }

    @Override
    protected String getTagName() {
        return TAG;
    }

    @Override
    protected void initView() {
        // The screen opens on the number field with the number keyboard, and the field listeners
        // are attached after that first setup.
        mEtPlateNum.requestFocus();
        showKeyboard(2, mEtPlateNum);
        initEditTextListeners();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Being protected, it can be overridden to supply another AddCarPresenter instance to
     * createPresenter.
     */
    protected AddCarContract.AddCarPresenter newPresenter() {
        return new AddCarContract.AddCarPresenter();
    }

}
