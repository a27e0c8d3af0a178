/*
 * Collects the details for an electronic invoice and submits the application. Once the host
 * activity exists, it reads the user ID from UserPrefs and the invoice fee from the activity's
 * intent. It shows that fee, caps the amount field with it, and sets up the taxpayer-ID keyboard.
 * Optional buyer remark, address and bank are edited in BuyerInfoActivity, returned through
 * onActivityResult and kept in fields until submission. On commit the fields are checked according
 * to the chosen title type, the email is validated, a request is built and any zero amount is
 * rejected. On success the host activity is finished, the invoice records screen is opened and a
 * log entry is uploaded.
 */
package com.dravirix.ihome.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravirix.ihome.R;
import com.dravirix.ihome.activity.BuyerInfoActivity;
import com.dravirix.ihome.activity.InvoiceRecordActivity;
import com.dravirix.ihome.network.api.invoice.InvoiceApi;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.invoice.apply.ApplyInvoiceRequest;
import com.dravirix.ihome.network.model.invoice.apply.ApplyInvoiceResponse;
import com.dravirix.ihome.network.model.log.LogRequest;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.EmailUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.util.helper.AmountInputFilter;
import com.dravirix.ihome.util.helper.DeviceInfoUtil;
import com.dravirix.ihome.util.helper.EditTextHelper;
import com.dravirix.ihome.view.dialog.InvoiceNoticeDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

/**
 * 开具电子发票
 */

public class ElectronicInvoiceFragment extends Fragment {

    /**
     * Used only as the tag for LogUtil messages.
     */
    private static final String TAG = ElectronicInvoiceFragment.class.getSimpleName();

    @BindView(R.id.rb_electronic_business_title)
    RadioButton mRbElectronicBusinessTitle;
    @BindView(R.id.rb_electronic_personal_or_nonbusiness)
    RadioButton mRbElectronicPersonalOrNonbusiness;
    @BindView(R.id.btn_electronic_commit)
    Button mBtnElectronicCommit;
    @BindView(R.id.et_electronic_invoice_title)
    EditText mEtElectronicInvoiceTitle;
    @BindView(R.id.et_electronic_invoice_money)
    EditText mEtElectronicInvoiceMoney;
    @BindView(R.id.tv_invoice_amount)
    TextView mTvInvoiceAmount;
    @BindView(R.id.et_electronic_email)
    EditText mEtElectronicEmail;
    @BindView(R.id.et_electronic_taxpayer_id)
    EditText mEtElectronicTaxpayerId;

    // 金额过滤器
    private AmountInputFilter amountFilter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound views.
     */
    Unbinder unbinder;

    /**
     * The maximum invoice amount: read from the host intent (0 when absent), displayed, and passed
     * to the amount filter as its cap.
     */
    private double invoiceFee;              // 发票金额
    private String userId;                  // 用户Id
    /**
     * Set in onAttach; the toasts, dialogs and intents all use it, including after the host
     * activity has been finished.
     */
    Context context;
    /**
     * Starts false and is set to true in loadUserId only when the stored user ID is non-empty.
     */
    private boolean hasUserId;              // 是否获取到用户ID

    /**
     * The three buyer fields stay null until BuyerInfoActivity returns RESULT_OK, and they are
     * sent back into that activity so earlier input reappears.
     */
    private String buyerRemark;
    private String buyerAddress;
    private String buyerBank;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        LogUtil.d(TAG, "attach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_electronic_invoice, container, false);
        // Binding must happen before the next line, which uses a bound view.
        unbinder = ButterKnife.bind(this, view);

        // 默认焦点在发票抬头上
        mEtElectronicInvoiceTitle.requestFocus();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // loadInvoiceFee must run before initInputs, because initAmountFilter reads invoiceFee;
        // with a fee of 12.5 the filter is built with a cap of 12.5, but if the order were swapped
        // the cap would be 0.
        loadUserId();
        loadInvoiceFee();
        initInputs();       // 初始化输入
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode only, so any RESULT_OK overwrites all three buyer fields; an
        // extra missing from data becomes null.
        switch (resultCode) {
            case Activity.RESULT_OK:
                buyerRemark = data.getStringExtra("mEtBuyerInputRemark");
                buyerAddress = data.getStringExtra("mEtBuyerInputAddress");
                buyerBank = data.getStringExtra("mEtBuyerInputBank");
                break;

            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.d(TAG, "detach");
    }

    @OnClick(R.id.tv_invoice_notice)
    public void onNoticeClicked() {
        new InvoiceNoticeDialog(context).show();
    }

    @OnClick(R.id.tv_buyer_input_more_info)
    public void onInputMoreInfoClicked() {
        // Request code 1; onActivityResult does not check it.
        startActivityForResult(buildBuyerInfoIntent(), 1);
    }

    /**
     * 申请发票按钮点击事件响应
     */
    @OnClick(R.id.btn_electronic_commit)
    public void onCommitClicked() {

        // A business title also needs a taxpayer ID; when neither radio button is checked, the
        // incomplete-information toast is shown.
        if (mRbElectronicBusinessTitle.isChecked()) {
            if (checkBusinessInput()) {
                // The email format is checked only after all required fields are non-empty.
                if (EmailUtil.isEmail(mEtElectronicEmail.getText().toString())) {
                    commitInvoice();
                } else {
                    ToastUtil.show(context, "邮箱格式错误");
                }
            } else {
                ToastUtil.show(context, getString(R.string.please_input_complete_information));
            }
        } else if (mRbElectronicPersonalOrNonbusiness.isChecked()) {
            if (checkPersonalInput()) {
                if (EmailUtil.isEmail(mEtElectronicEmail.getText().toString())) {
                    commitInvoice();
                } else {
                    ToastUtil.show(context, "邮箱格式错误");
                }
            } else {
                ToastUtil.show(context, getString(R.string.please_input_complete_information));
            }
        } else {
            ToastUtil.show(context, getString(R.string.please_input_complete_information));
        }
    }

    /**
     * 提交发票请求
     */
    private void commitInvoice() {
        InvoiceApi api = RetrofitClient.create(InvoiceApi.class);
        final ApplyInvoiceRequest request = buildInvoiceRequest();

        // The parsed amount is compared with 0, so input such as "0" or "0.00" shows a toast and
        // sends no request.
        if (request.getAmount() == 0) {
            ToastUtil.show(context, "开票金额不能为0");
        } else {
            api.applyInvoice(request).enqueue(new Callback<ApplyInvoiceResponse>() {
                @Override
                public void onResponse(Call<ApplyInvoiceResponse> call, Response<ApplyInvoiceResponse> apiResponse) {
                    // If the fragment has been detached by the time the response arrives, the
                    // result is dropped.
                    if (getActivity() == null) {
                        return;
                    }

                    if (apiResponse.isSuccessful()) {
                        ApplyInvoiceResponse response = apiResponse.body();
                        if (response != null) {
                            LogUtil.d("invoice", String.valueOf(response.getErrcode()));
                            // errcode 1 is success; every other outcome, including an empty body
                            // or a non-2xx status, shows the same failure toast.
                            if (response.getErrcode() == 1) {
                                ToastUtil.show(context, getString(R.string.apply_success));
                                getActivity().finish();
                                InvoiceRecordActivity.start(context);

                                // 提交日志
                                DeviceInfoUtil.uploadLog(new LogRequest(UserPrefs.getInstance(context).getUserId(),
                                        DeviceInfoUtil.getDeviceInfo(context),
                                        DeviceInfoUtil.getSystemInfo(),
                                        "开票[" + request.getAmount() + "][" + request.getTitle() + "]",
                                        2));
                            } else {
                                ToastUtil.show(context, getString(R.string.make_invoice_failure));
                            }
                        } else {
                            ToastUtil.show(context, getString(R.string.make_invoice_failure));
                        }
                    } else {
                        ToastUtil.show(context, getString(R.string.make_invoice_failure));
                    }
                }

                @Override
                public void onFailure(Call<ApplyInvoiceResponse> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.show(context, getString(R.string.network_connect_error));
                }
            });

        }

    }

    /**
     * 构造申请发票的请求实体
     *
     * @return 返回构造好的请求实体
     */
    private ApplyInvoiceRequest buildInvoiceRequest() {
        // The stored user ID is encrypted before sending; the second argument is always true.
        String userId = CryptoUtil.encrypt(this.userId);
        boolean isPersonalOrNonbusiness = mRbElectronicPersonalOrNonbusiness.isChecked();
        String title = mEtElectronicInvoiceTitle.getText().toString();
        // The amount is taken from the text field as typed, so the request uses the input rather
        // than invoiceFee.
        double amount = Double.parseDouble(mEtElectronicInvoiceMoney.getText().toString());
        String emailAddress = mEtElectronicEmail.getText().toString();
        String taxNumber = mEtElectronicTaxpayerId.getText().toString();
        // The project name is a fixed string resource, not user input.
        String projectName = getString(R.string.fares_for_station_service);
        String buyerRemarkParam = buyerRemark;
        String buyerAddressParam = buyerAddress;
        String buyerBankParam = buyerBank;

        return new ApplyInvoiceRequest(userId,
                true,
                isPersonalOrNonbusiness,
                title,
                amount,
                emailAddress,
                taxNumber,
                projectName,
                buyerRemarkParam,
                buyerAddressParam,
                buyerBankParam);
    }

    /**
     * 加载用户Id
     */
    private void loadUserId() {
        // hasUserId depends on whether this ID is empty.
        userId = UserPrefs.getInstance(context).getUserId();
        if (!userId.equals("")) {
            hasUserId = true;
        }
    }

    /**
     * 检查企业发票的输入情况
     *
     * @return 是否输入完成
     */
    private boolean checkBusinessInput() {
        // TextUtils.isEmpty is true for null or zero-length text, so a field holding only spaces
        // counts as filled.
        boolean noTitleInput = TextUtils.isEmpty(mEtElectronicInvoiceTitle.getText());
        boolean noTaxpayerInput = TextUtils.isEmpty(mEtElectronicTaxpayerId.getText());
        boolean noMoneyInput = TextUtils.isEmpty(mEtElectronicInvoiceMoney.getText());
        boolean noEmailInput = TextUtils.isEmpty(mEtElectronicEmail.getText());

        return !noTitleInput && !noTaxpayerInput && !noMoneyInput && !noEmailInput;
    }

    /**
     * 检查非企业发票的输入情况
     *
     * @return 是否输入完成
     */
    private boolean checkPersonalInput() {
        boolean noTitleInput = TextUtils.isEmpty(mEtElectronicInvoiceTitle.getText());
        boolean noMoneyInput = TextUtils.isEmpty(mEtElectronicInvoiceMoney.getText());
        boolean noEmailInput = TextUtils.isEmpty(mEtElectronicEmail.getText());

        return !noTitleInput && !noMoneyInput && !noEmailInput;
    }

    /**
     * 构造一个可以查看购买方更多信息的Intent
     * @return intent
     */
    private Intent buildBuyerInfoIntent() {
        // The extra keys match those read back in onActivityResult.
        Intent intent = new Intent(context, BuyerInfoActivity.class);
        intent.putExtra("mEtBuyerInputRemark", buyerRemark);
        intent.putExtra("mEtBuyerInputAddress", buyerAddress);
        intent.putExtra("mEtBuyerInputBank", buyerBank);
        return intent;
    }

    /**
     * 加载发票金额
     */
    private void loadInvoiceFee() {
        // getActivity is non-null here because this runs from onActivityCreated; with Locale.CHINA
        // and "%.2f", a fee of 3.456 is shown as "3.46".
        invoiceFee = getActivity().getIntent().getDoubleExtra("invoiceFee", 0);
        mTvInvoiceAmount.setText(String.format(Locale.CHINA, "%.2f", invoiceFee));
    }

    /**
     * 初始化输入情况
     */
    private void initInputs() {
        initAmountFilter();
        initKeyboard();
    }

    private void initKeyboard() {
        // Applied only to the taxpayer-ID field.
        EditTextHelper.setupKeyboard(mEtElectronicTaxpayerId);
    }

    /**
     * 初始化金额输入框的最大金额
     */
    private void initAmountFilter() {
        // The filter receives invoiceFee as its limit, so this must run after loadInvoiceFee.
        amountFilter = new AmountInputFilter(context, invoiceFee);

        InputFilter[] bankFilters = new InputFilter[]{amountFilter};
        // setFilters replaces any filters the field already had, leaving only the amount filter.
        mEtElectronicInvoiceMoney.setFilters(bankFilters);
    }
}
