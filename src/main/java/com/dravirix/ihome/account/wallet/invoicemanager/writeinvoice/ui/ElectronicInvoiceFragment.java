/*
 * Runs the electronic invoice form. initView reads the user, plus the fee and order ids from the
 * hosting activity's intent, shows the fee, and asks the presenter for the previous invoice so
 * that lastInvoiceHistoryResult can prefill the form. The radio group shows or hides the taxpayer
 * row to switch between the business and personal layouts. On commit, onViewClicked validates the
 * fields for the chosen title type, builds and submits the request, and disables the button;
 * applyInvoiceResult or onNetworkError then re-enables it. On success the activity closes, the
 * invoice record screen opens and a message is saved.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.ui;

import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.ui.InvoiceRecordActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.contract.ApplyInvoiceContract;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.ApplyElecttronicInvoiceRequest;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.ApplyInvoiceResponse;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.LastInvoiceHistoryRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpFragment;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.NumberFormatUtil;
import com.dravirix.ihome.util.PhoneUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.util.helper.AmountInputFilter;
import com.dravirix.ihome.util.helper.EditTextHelper;
import com.dravirix.ihome.util.message.MessageUtil;
import com.dravirix.ihome.view.dialog.NoticeDialog;
import com.dravirix.ihome.view.loadingview.LoadingDialog;

import java.util.Locale;

public class ElectronicInvoiceFragment extends MvpFragment implements ApplyInvoiceContract.InvoiceApplyView {

    private static final String TAG = ElectronicInvoiceFragment.class.getSimpleName();
    @BindView(R.id.btn_electronic_commit)
    Button mBtnElectronicCommit;
    @BindView(R.id.rb_electronic_business_title)
    RadioButton mRbElectronicBusinessTitle;
    @BindView(R.id.rb_electronic_personal_or_nonbusiness)
    RadioButton mRbElectronicPersonalOrNonbusiness;
    @BindView(R.id.et_electronic_invoice_title)
    EditText mEtElectronicInvoiceTitle;
    @BindView(R.id.et_electronic_email)
    EditText mEtElectronicEmail;
    @BindView(R.id.rg_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.et_electronic_taxpayer_id)
    EditText mEtElectronicTaxpayerId;
    @BindView(R.id.tv_invoice_amount)
    TextView mTvInvoiceAmount;
    @BindView(R.id.ll_taxpayer_id)
    LinearLayout mLlTaxpayer;
    @BindView(R.id.view_line)
    View mLine;
    /**
     * The request last submitted. applyInvoiceResult reads its amount and title after a success,
     * so it must be set before submitInvoice is called.
     */
    ApplyElecttronicInvoiceRequest invoiceRequest;
    LoadingDialog loadingDialog;
    private AmountInputFilter amountFilter;
    private String orderIds;
    /**
     * Fee taken from the intent extra "invoiceFee", which reads as 0 when the extra is absent.
     * Submission is refused while it is 0, whatever the amount text shows.
     */
    private double invoiceFee;
    private int userId;
    /**
     * Holds the user's phone as read in initView; buildInvoiceRequest passes it through
     * EncryptUtil.encrypt to fill the request's phone field.
     */
    private String userToken;
    /**
     * Set, along with the next two fields, from the result extras in onActivityResult.
     */
    private String buyerRemark;
    private String buyerAddress;
    private String buyerBank;

    public ElectronicInvoiceFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the request from the current form state. The amount is parsed back from the amount
     * text: a fee of 12.5 is shown as "12.50" and parsed to 12.5. parseDouble throws on empty
     * text, so the callers check for emptiness first. type is 0 when the personal button is
     * checked and 1 otherwise. The taxpayer id is sent only for a business title and as an empty
     * string otherwise.
     */
    @NonNull
    private ApplyElecttronicInvoiceRequest buildInvoiceRequest() {
        String phone = EncryptUtil.encrypt(userToken);
        int type = mRbElectronicPersonalOrNonbusiness.isChecked() ? 0 : 1;
        String title = mEtElectronicInvoiceTitle.getText().toString();
        double amount = Double.parseDouble(mTvInvoiceAmount.getText().toString());
        String email = mEtElectronicEmail.getText().toString();
        String taxpayerId = mRbElectronicBusinessTitle.isChecked() ? mEtElectronicTaxpayerId.getText().toString() : "";
        String content = getString(R.string.fares_for_station_service);

        return new ApplyElecttronicInvoiceRequest(
                userId,
                phone,
                type,
                title,
                taxpayerId,
                content,
                email,
                amount,
                orderIds,
                System.currentTimeMillis() + ""
        );
    }

    /**
     * True only when title, taxpayer id, amount and email are all non-empty. TextUtils.isEmpty
     * treats null and zero length alike, and whitespace counts as filled.
     */
    private boolean isBusinessFormValid() {
        boolean isInvoiceTitleEmpty = TextUtils.isEmpty(mEtElectronicInvoiceTitle.getText());
        boolean isTaxpayerEmpty = TextUtils.isEmpty(mEtElectronicTaxpayerId.getText());
        boolean isAmountEmpty = TextUtils.isEmpty(mTvInvoiceAmount.getText());
        boolean isEmailEmpty = TextUtils.isEmpty(mEtElectronicEmail.getText());

        return !isInvoiceTitleEmpty && !isTaxpayerEmpty && !isAmountEmpty && !isEmailEmpty;
    }

    /**
     * Same check without the taxpayer id, which the personal layout hides.
     */
    private boolean isPersonalFormValid() {
        boolean isInvoiceTitleEmpty = TextUtils.isEmpty(mEtElectronicInvoiceTitle.getText());
        boolean isAmountEmpty = TextUtils.isEmpty(mTvInvoiceAmount.getText());
        boolean isEmailEmpty = TextUtils.isEmpty(mEtElectronicEmail.getText());

        return !isInvoiceTitleEmpty && !isAmountEmpty && !isEmailEmpty;
    }

    /**
     * Called when an application reply arrives. The button and the loading dialog are restored
     * first, so every outcome leaves the form usable. A non-2xx status, a missing body or an error
     * code other than 2000 all show the same failure toast.
     */
    @Override
    public void applyInvoiceResult(Response<ApplyInvoiceResponse> result) {
        mBtnElectronicCommit.setEnabled(true);
        loadingDialog.dismissLoading();
        if (!result.isSuccessful()) {
            ToastUtil.showToastWithAppContext(getString(R.string.make_invoice_failure));
        } else {

            ApplyInvoiceResponse instance = result.body();
            if (instance == null) {
                ToastUtil.showToastWithAppContext(getString(R.string.make_invoice_failure));
            } else {
                if (instance.getErrorCode() != 2000) {
                    ToastUtil.showToastWithAppContext(getString(R.string.make_invoice_failure));
                } else {
                    // On success, posts a bus event, closes the hosting activity and opens the
                    // invoice record screen. It then saves a message built from the submitted
                    // request's amount, formatted by NumberFormatUtil.formatTwoDecimals, and its
                    // title.
                    ToastUtil.showToast(context, getString(R.string.apply_success));
                    BusManager.getInstance().post(new EventMessages.MessageEvent("申请开票成功"));

                    getActivity().finish();
                    InvoiceRecordActivity.start(context);
                    MessageUtil.saveMessage(context, "开票[" + NumberFormatUtil.formatTwoDecimals(invoiceRequest.getAmount()) + "][" + invoiceRequest.getTitle() + "]", 7);
                }
            }

        }
    }

    /**
     * createPresenter returns whatever this builds. The casts in initView and onViewClicked need
     * an InvoiceApplyPresenter, which this return type guarantees.
     */
    protected ApplyInvoiceContract.InvoiceApplyPresenter newPresenter() {
        return new ApplyInvoiceContract.InvoiceApplyPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Prefills the form only when the HTTP code is exactly 200, the error code is 2000 and data is
     * present; otherwise the form is left as it is. Checking a radio button here fires the group
     * listener set in initView, so the taxpayer row shows or hides to match the restored type. A
     * type other than 0 or 1 fills only the title and email.
     */
    @Override
    public void lastInvoiceHistoryResult(Response<LastInvoiceHistoryRes> result) {
        if (result.code() == 200) {
            LastInvoiceHistoryRes res = result.body();
            if (res.getErrorCode() == 2000) {
                if (res.getData() != null) {
                    LastInvoiceHistoryRes.DataBean data = res.getData();
                    mEtElectronicInvoiceTitle.setText(String.valueOf(data.getTitle()));
                    mEtElectronicEmail.setText(String.valueOf(data.getEmail()));

                    if (data.getType() == 0) {
                        mRbElectronicPersonalOrNonbusiness.setChecked(true);
                    } else if (data.getType() == 1) {
                        mRbElectronicBusinessTitle.setChecked(true);
                        mEtElectronicTaxpayerId.setText(String.valueOf(data.getTaxpayerId()));
                    }
                }
            }
        }
    }

    /**
     * Undoes the submit state set in onViewClicked, so the user can try again.
     */
    @Override
    public void onNetworkError() {
        mBtnElectronicCommit.setEnabled(true);
        loadingDialog.dismissLoading();
        ToastUtil.showToast(context, "网络连接异常");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_electronic_invoice;
    }

    /**
     * The checked-change listener is registered before the history request is sent, so the
     * prefill's setChecked calls also update the visibility of the taxpayer row.
     */
    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(context);
        mEtElectronicInvoiceTitle.requestFocus();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A business title shows the taxpayer row and its divider line. A personal title
                // hides both with GONE, so they take no space.
                switch (checkedId) {
                    case R.id.rb_electronic_business_title:// 单位
                        mLlTaxpayer.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_electronic_personal_or_nonbusiness:// 个人
                        mLlTaxpayer.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        userId = UserUtil.getUser(context).getUserId();
        userToken = UserUtil.getUser(context).getPhone();
        // The fee and order ids come from the extras put by MakeInvoiceActivity.start; a missing
        // fee reads as 0.
        invoiceFee = getActivity().getIntent().getDoubleExtra("invoiceFee", 0);
        orderIds = getActivity().getIntent().getStringExtra("ids");
        // Shows the fee with two decimals and a dot separator under the Chinese locale, so 12.5
        // becomes "12.50". The amount filter is built from the same fee.
        mTvInvoiceAmount.setText(String.format(Locale.CHINA, "%.2f", invoiceFee));
        amountFilter = new AmountInputFilter(context, invoiceFee);
        InputFilter[] filters = {amountFilter};
        mTvInvoiceAmount.setFilters(filters);

        EditTextHelper.applyFilters(mEtElectronicTaxpayerId);

        ((ApplyInvoiceContract.InvoiceApplyPresenter) presenter).loadLastInvoiceHistory(UserUtil.getUser(context).getUserId());

    }

    /**
     * Stores the buyer remark, address and bank extras whenever the result code is RESULT_OK, for
     * any request code. Other result codes leave the previous values in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    /**
     * The view binding routes only the commit and notice views here.
     */
    @OnClick({R.id.btn_electronic_commit, R.id.tv_electronic_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_electronic_commit:// 申请开票
                // The checks run in order and stop at the first failure with a toast: required
                // fields, then the taxpayer id format for a business title, then the email format,
                // then a non-zero fee. If all pass, the method shows the loading dialog, builds
                // and submits the request, and disables the button until a callback re-enables it,
                // which blocks a second submission while one is pending. If neither radio button
                // is checked, nothing happens.
                if (mRbElectronicBusinessTitle.isChecked()) {// 单位
                    if (isBusinessFormValid()) {
                        if (PhoneUtil.isValidTaxpayerId(mEtElectronicTaxpayerId.getText().toString())) {
                            if (PhoneUtil.isValidEmail(mEtElectronicEmail.getText().toString())) {
                                // The zero check uses the intent fee, not the amount text, so a
                                // missing "invoiceFee" extra blocks every submission.
                                if (invoiceFee == 0) {
                                    ToastUtil.showToastWithAppContext("开票金额不能为0");
                                } else {
                                    loadingDialog.showLoading();
                                    invoiceRequest = buildInvoiceRequest();
                                    ((ApplyInvoiceContract.InvoiceApplyPresenter) presenter).submitInvoice(invoiceRequest);
                                    mBtnElectronicCommit.setEnabled(false);
                                }
                            } else {
                                ToastUtil.showToastWithAppContext("请填入正确的电子邮箱");
                            }
                        } else {
                            ToastUtil.showToastWithAppContext("请填入正确的纳税人识别号");
                        }
                    } else {
                        ToastUtil.showToastWithAppContext(getString(R.string.please_input_complete_information));
                    }
                } else if (mRbElectronicPersonalOrNonbusiness.isChecked()) {// 个人
                    // A personal title skips the taxpayer id check, and a failed emptiness check
                    // here shows a different message from the business branch.
                    if (isPersonalFormValid()) {
                        if (PhoneUtil.isValidEmail(mEtElectronicEmail.getText().toString())) {
                            if (invoiceFee == 0) {
                                ToastUtil.showToastWithAppContext("开票金额不能为0");
                            } else {
                                loadingDialog.showLoading();
                                invoiceRequest = buildInvoiceRequest();
                                ((ApplyInvoiceContract.InvoiceApplyPresenter) presenter).submitInvoice(invoiceRequest);
                                mBtnElectronicCommit.setEnabled(false);
                            }
                        } else {
                            ToastUtil.showToastWithAppContext("请填入正确的电子邮箱");
                        }
                    } else {
                        ToastUtil.showToastWithAppContext("请填入发票详情");
                    }
                }
                break;
            case R.id.tv_electronic_notice:
                new NoticeDialog(context).show();
                break;
            default:
                break;
        }
    }

}
