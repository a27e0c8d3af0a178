/*
 * Collects a paper invoice application and submits it. onCreateView binds the form fields through
 * ButterKnife, then onActivityCreated loads the user token, shows the invoice fee passed in the
 * hosting activity's intent and installs input filters built from that fee. Buyer remark, address
 * and bank are filled in by BuyerInfoActivity and come back through onActivityResult. The commit
 * button checks the amount, the fields required for the chosen title type and the email, then
 * sends an ApplyInvoiceRequest built from the form and the stored buyer details; a successful
 * reply closes the host activity and opens the invoice record screen.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.activity.BuyerInfoActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.ui.InvoiceRecordActivity;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.invoice.apply.ApplyInvoiceRequest;
import com.dravirix.ihome.network.model.invoice.apply.ApplyInvoiceResponse;
import com.dravirix.ihome.network.service.invoice.InvoiceService;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.PhoneUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.helper.AmountInputFilter;
import com.dravirix.ihome.util.message.MessageUtil;
import com.dravirix.ihome.util.helper.EditTextHelper;
import com.dravirix.ihome.view.dialog.NoticeDialog;

import java.util.Locale;

public class PaperInvoiceFragment extends Fragment {
  private static final String TAG = PaperInvoiceFragment.class.getSimpleName();

  @BindView(R.id.tv_invoice_amount)
  TextView mTvInvoiceAmount;
  @BindView(R.id.rb_paper_business_title)
  RadioButton mRbPaperBusinessTitle;
  @BindView(R.id.rb_paper_personal_or_nonbusiness)
  RadioButton mRbPaperPersonalOrNonbusiness;
  @BindView(R.id.et_paper_invoice_title)
  EditText mEtPaperInvoiceTitle;
  @BindView(R.id.et_paper_taxpayer_id)
  EditText mEtPaperTaxpayerId;
  @BindView(R.id.et_paper_invoice_money)
  EditText mEtPaperInvoiceMoney;
  @BindView(R.id.et_paper_consignee)
  EditText mEtPaperConsignee;
  @BindView(R.id.et_paper_phone_number)
  EditText mEtPaperPhoneNumber;
  @BindView(R.id.et_paper_address_area)
  EditText mEtPaperAddressArea;
  @BindView(R.id.et_paper_detailed_address)
  EditText mEtPaperDetailedAddress;
  @BindView(R.id.et_paper_email)
  EditText mEtPaperEmail;

  /**
   * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which every
   * bound view field is null.
   */
  Unbinder unbinder;

  private boolean loggedIn;
  private String userToken;

  /**
   * Must be set before setupMoneyFilter runs, because the amount filter is constructed with this
   * value.
   */
  private double invoiceFee;
  private AmountInputFilter invoiceMoneyFilter;

  /**
   * Set in onAttach and used for toasts, message saving and starting the record screen, including
   * inside network callbacks.
   */
  Context context;

  /**
   * Optional buyer details from BuyerInfoActivity; they stay null until that activity finishes
   * with RESULT_OK, and are sent as they are.
   */
  private String buyerRemark;
  private String buyerAddress;
  private String buyerBank;

  /**
   * Only an HTTP success whose body has errcode 1 counts as applied: it toasts, finishes the host
   * activity, opens InvoiceRecordActivity and saves a message of type 7 holding the amount and
   * title. A non-success status or another errcode shows the failure toast, a null body is only
   * logged, and a transport failure shows the network error toast.
   */
  private void applyInvoice() {
    InvoiceService invoiceService = ApiConfig.createService(InvoiceService.class);
    final ApplyInvoiceRequest request = buildInvoiceRequest();
    invoiceService.applyInvoice(request).enqueue(new Callback<ApplyInvoiceResponse>() {
      @Override
      public void onResponse(Call<ApplyInvoiceResponse> call, Response<ApplyInvoiceResponse> response) {
        if (response.isSuccessful()) {
          final ApplyInvoiceResponse applyInvoiceResponse = response.body();
          if (applyInvoiceResponse != null) {
            LogUtil.debug("invoice", applyInvoiceResponse.getErrcode() + "");
            if (applyInvoiceResponse.getErrcode() == 1) {
              ToastUtil.showToast(context, context.getString(R.string.apply_success));
              // getActivity can be null if the fragment was detached while the request ran; then
              // finishing and opening the record screen are skipped, while the toast and saved
              // message still use the stored context.
              Activity activity = getActivity();
              if (activity != null) {
                activity.finish();
                InvoiceRecordActivity.start(context);
              }
              MessageUtil.saveMessage(context, "开票[" + request.getAmount() + "][" + request.getTitle() + "]", 7);

            } else {
              ToastUtil.showToast(context, context.getString(R.string.make_invoice_failure));
            }
          } else {
            LogUtil.debug("invoice", "null");
          }
        } else {
          ToastUtil.showToast(context, context.getString(R.string.make_invoice_failure));
        }
      }

      @Override
      public void onFailure(Call<ApplyInvoiceResponse> call, Throwable t) {
        ToastUtil.showToast(context, context.getString(R.string.network_connect_error));
      }
    });
  }

  /**
   * Reads every form field at call time, so the views must still be bound. The taxpayer id is sent
   * for both title types, possibly empty for a personal title, and the invoice type is always the
   * fares_for_station_service string.
   */
  private ApplyInvoiceRequest buildInvoiceRequest() {
    String token = EncryptUtil.encrypt(userToken);
    boolean isNonbusinessTitle = mRbPaperPersonalOrNonbusiness.isChecked();
    String invoiceTitle = mEtPaperInvoiceTitle.getText().toString();
    double invoiceAmount = Double.parseDouble(mEtPaperInvoiceMoney.getText().toString());
    String email = mEtPaperEmail.getText().toString();
    String recipient = mEtPaperConsignee.getText().toString();
    String phoneNumber = mEtPaperPhoneNumber.getText().toString();
    String province = mEtPaperAddressArea.getText().toString();
    String detailedAddress = mEtPaperDetailedAddress.getText().toString();
    String taxpayerId = mEtPaperTaxpayerId.getText().toString();
    String type = getString(R.string.fares_for_station_service);
    String remark = buyerRemark;
    String address = buyerAddress;
    String bank = buyerBank;
    return new ApplyInvoiceRequest(token, false, isNonbusinessTitle, invoiceTitle, invoiceAmount,
            email, recipient, phoneNumber, province, detailedAddress, taxpayerId, type, remark, address, bank);
  }

  /**
   * loggedIn becomes true only for a non-empty token.
   */
  private void loadUserToken() {
    userToken = UserUtil.getUser(context).getToken();
    if (!userToken.equals("")) {
      loggedIn = true;
    }
  }

  /**
   * Business titles need all seven fields non-empty, the taxpayer id included; the email is
   * checked separately in onCommitClicked.
   */
  private boolean isBusinessInfoComplete() {
    boolean invoiceTitleEmpty = TextUtils.isEmpty(mEtPaperInvoiceTitle.getText());
    boolean taxpayerIdEmpty = TextUtils.isEmpty(mEtPaperTaxpayerId.getText());
    boolean invoiceMoneyEmpty = TextUtils.isEmpty(mEtPaperInvoiceMoney.getText());
    boolean recipientEmpty = TextUtils.isEmpty(mEtPaperConsignee.getText());
    boolean phoneNumberEmpty = TextUtils.isEmpty(mEtPaperPhoneNumber.getText());
    boolean provinceEmpty = TextUtils.isEmpty(mEtPaperAddressArea.getText());
    boolean detailedAddressEmpty = TextUtils.isEmpty(mEtPaperDetailedAddress.getText());
    return !(invoiceTitleEmpty || taxpayerIdEmpty || invoiceMoneyEmpty || recipientEmpty
            || phoneNumberEmpty || provinceEmpty || detailedAddressEmpty);
  }

  /**
   * Same as isBusinessInfoComplete without the taxpayer id, so six fields must be non-empty.
   */
  private boolean isPersonalInfoComplete() {
    boolean invoiceTitleEmpty = TextUtils.isEmpty(mEtPaperInvoiceTitle.getText());
    boolean invoiceMoneyEmpty = TextUtils.isEmpty(mEtPaperInvoiceMoney.getText());
    boolean recipientEmpty = TextUtils.isEmpty(mEtPaperConsignee.getText());
    boolean phoneNumberEmpty = TextUtils.isEmpty(mEtPaperPhoneNumber.getText());
    boolean provinceEmpty = TextUtils.isEmpty(mEtPaperAddressArea.getText());
    boolean detailedAddressEmpty = TextUtils.isEmpty(mEtPaperDetailedAddress.getText());
    return !(invoiceTitleEmpty || invoiceMoneyEmpty || recipientEmpty
            || phoneNumberEmpty || provinceEmpty || detailedAddressEmpty);
  }

  /**
   * Uses the same keys that onActivityResult reads back, so BuyerInfoActivity receives the values
   * entered last time.
   */
  private Intent buildBuyerInfoIntent() {
    Intent intent = new Intent(context, BuyerInfoActivity.class);
    intent.putExtra("mEtBuyerInputRemark", buyerRemark);
    intent.putExtra("mEtBuyerInputAddress", buyerAddress);
    intent.putExtra("mEtBuyerInputBank", buyerBank);
    return intent;
  }

  /**
   * Defaults to 0.0 when the extra is missing and shows two decimals, e.g. 123.456 is displayed as
   * 123.46.
   */
  private void showInvoiceAmount() {
    Intent intent = getActivity().getIntent();
    invoiceFee = intent.getDoubleExtra("invoiceFee", 0.0D);
    mTvInvoiceAmount.setText(String.format(Locale.CHINA, "%.2f", invoiceFee));
  }

  private void initInvoiceViews() {
    setupMoneyFilter();
    setupTaxpayerIdInput();
  }

  private void setupTaxpayerIdInput() {
    EditTextHelper.applyFilters(mEtPaperTaxpayerId);
  }

  /**
   * Replaces any filters the layout declared on the amount field with the single
   * AmountInputFilter.
   */
  private void setupMoneyFilter() {
    invoiceMoneyFilter = new AmountInputFilter(context, invoiceFee);
    InputFilter[] filters = { invoiceMoneyFilter };
    mEtPaperInvoiceMoney.setFilters(filters);
  }

  /**
   * Runs after onCreateView, so the bound views exist; showInvoiceAmount must come before
   * initInvoiceViews because the amount filter reads invoiceFee.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    loadUserToken();
    showInvoiceAmount();
    initInvoiceViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is checked and the request code is ignored; the only request started
    // here uses 0. On RESULT_OK all three values are replaced, each with null if its extra is
    // absent, and any other result keeps the earlier values.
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
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * Checks stop at the first failure: empty amount, then amount below 200 (199.5 is rejected, 200
   * passes), then the fields for whichever title button is checked, then the email. If neither
   * title button is checked, the incomplete-information toast is shown.
   */
  @OnClick(R.id.btn_paper_commit)
  public void onCommitClicked() {
    if (mEtPaperInvoiceMoney.getText().toString().equals("")) {
      ToastUtil.showToast(context, "开票金额不能为空");
    } else if (Double.parseDouble(mEtPaperInvoiceMoney.getText().toString()) < 200) {
      ToastUtil.showToast(context, getString(R.string.postage_tips));
    } else if (mRbPaperBusinessTitle.isChecked()) {
      if (isBusinessInfoComplete()) {
        if (PhoneUtil.isValidEmail(mEtPaperEmail.getText().toString())) {
          applyInvoice();
        } else {
          ToastUtil.showToast(context, "邮箱格式错误");
        }
      } else {
        ToastUtil.showToast(context, getString(R.string.please_input_complete_information));
      }
    } else if (mRbPaperPersonalOrNonbusiness.isChecked()) {
      if (isPersonalInfoComplete()) {
        if (PhoneUtil.isValidEmail(mEtPaperEmail.getText().toString())) {
          applyInvoice();
        } else {
          ToastUtil.showToast(context, "邮箱格式错误");
        }
      } else {
        ToastUtil.showToast(context, getString(R.string.please_input_complete_information));
      }
    } else {
      ToastUtil.showToast(context, getString(R.string.please_input_complete_information));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_paper_invoice, container, false);
    // Binding must happen before requestFocus, which uses a bound field.
    unbinder = ButterKnife.bind(this, view);
    mEtPaperInvoiceTitle.requestFocus();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the form fields are null until the next onCreateView.
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @OnClick(R.id.ll_input_more_info)
  public void onInputMoreInfoClicked() {
    Intent intent = buildBuyerInfoIntent();
    startActivityForResult(intent, 0);
  }

  @OnClick(R.id.tv_paper_notice)
  public void onNoticeClicked() {
    NoticeDialog invoiceNoticeDialog = new NoticeDialog(context);
    invoiceNoticeDialog.show();
  }
}
