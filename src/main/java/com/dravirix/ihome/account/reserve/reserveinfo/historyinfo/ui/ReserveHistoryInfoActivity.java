/*
 * Shows the details of one reservation order, passed in the launching Intent as a serialized bean
 * under "orderbean", and lets the user cancel or pay for it. initViews sets up the toolbar and the
 * cancel and pay buttons, reads the bean, and calls fillOrderInfo. fillOrderInfo chooses which
 * sections are visible from the order's state, type and channel. Cancelling goes through a confirm
 * dialog to the presenter's cancelOrder, and the result comes back in onCancelResponse or
 * showNetworkError. Paying hands the fee and a pay type to PaymentActivity and closes this screen.
 * The bean field is shared by all of these paths and stays null when the extra is absent.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.ui;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.contract.ReserveHistoryInfoContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.inquiry.order.OrderResponse;
import com.dravirix.ihome.network.model.park.reservecancel.ReserveCancelResponse;
import com.dravirix.ihome.pay.ui.PaymentActivity;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.dialog.ConfirmDialog;

import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReserveHistoryInfoActivity extends MvpActivity implements
    ReserveHistoryInfoContract.View {
  /**
   * Both formats are static, so every instance shares them. Together they build the reservation
   * range as a full date and start time, a dash, and then only the end's hour and minute.
   */
  private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
      Locale.CHINA);
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
  @BindView(R.id.toolbar_center)
  Toolbar mTbReserve;
  @BindView(R.id.tv_title_toolbar)
  TextView mTvTitleToolbar;
  @BindView(R.id.tv_edit)
  TextView mTvRightToobar;
  @BindView(R.id.tv_my_order_pos_name)
  TextView mTvPosName;
  @BindView(R.id.tv_my_order_pos_info)
  TextView mTvPosNameInfo;
  @BindView(R.id.tv_order_id)
  TextView mTvOrderId;
  @BindView(R.id.tv_my_order_price)
  TextView mTvSinglePrice;
  @BindView(R.id.tv_order_price)
  TextView mTvOrderPrice;
  @BindView(R.id.tv_pay_type)
  TextView mTvOrderPriceType;
  @BindView(R.id.tv_order_time)
  TextView mTvOrderTime;
  @BindView(R.id.ll_pay_layout)
  LinearLayout mLlPay;
  @BindView(R.id.ll_pay_type)
  LinearLayout mLlPayType;
  @BindView(R.id.ll_coupon_layout)
  LinearLayout mLlPayCouponLayout;
  @BindView(R.id.tv_order_coupon)
  TextView mTvCoupon;
  @BindView(R.id.ll_order_parking_layout)
  LinearLayout mLlParking;
  @BindView(R.id.ll_order_reserve_layout)
  LinearLayout mLlReserve;
  @BindView(R.id.tv_order_parking_time)
  TextView mTvParkingTime;
  @BindView(R.id.tv_order_reserve_time)
  TextView mTvReserveTime;
  @BindView(R.id.ll_order_timeout_layout)
  LinearLayout mTimeoutLayout;
  @BindView(R.id.ll_order_timeout_fee_layout)
  LinearLayout mLlTimeoutFeeLayout;
  @BindView(R.id.tv_order_timeout_time)
  TextView mTvTimeOut;
  @BindView(R.id.tv_order_timeout_fee)
  TextView mTvTimeoutFee;
  @BindView(R.id.tv_order_state)
  TextView mTvOrderState;
  @BindView(R.id.ll_reserve_btn_toolbar)
  LinearLayout mLlBottomBar;
  @BindView(R.id.btn_order_parking_function_1)
  Button mBtnCancel;
  @BindView(R.id.btn_order_parking_function_2)
  Button mBtnPay;
  @BindView(R.id.ll_trade_no)
  LinearLayout mLlPayTradeNo;
  @BindView(R.id.tv_order_number)
  TextView mTvOrderNumber;
  /**
   * Set once in initViews from the Intent extra; fillOrderInfo and both button listeners read it.
   */
  private OrderResponse.DataBean.OrderListBean orderBean;

  /**
   * Parses the string as decimal epoch milliseconds and formats it in the default locale and time
   * zone. A non-numeric string throws NumberFormatException, which fillOrderInfo catches by
   * closing the screen.
   */
  public static String formatTime(String timeString) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    long lcc_time = Long.valueOf(timeString);
    return sdf.format(new Date(lcc_time));
  }

  /**
   * The fee extra is the full pay fee, not the amount after coupon shown on this
   * screen.
   */
  private void startPayment(int payState) {
    Intent intent = new Intent(mContext, PaymentActivity.class);
    intent.putExtra("pay_fee", (double) orderBean.getPayFee());
    intent.putExtra("pay_type", payState);
    // Only pay types 1 and 2 carry the order id; any other pay type sends only the fee and type.
    if (payState == 1 || payState == 2) {
      intent.putExtra("order_id", orderBean.getId());
    }
    startActivity(intent);
    // This screen closes as soon as payment starts, so it is not shown again when PaymentActivity
    // returns.
    finish();
  }

  private void fillOrderInfo() {
    // Any exception while filling, such as an unparsable create time, closes the screen instead of
    // leaving it half filled.
    try {
      mTvPosName.setText(orderBean.getEstateName());
      mTvPosNameInfo.setText(orderBean.getAddress());
      // The shown amount is the fee minus the coupon, floored at zero. A fee of 10 with a coupon
      // of 3 shows "￥7.00". A fee of 2 with a coupon of 5 takes the else branch, whose text has a
      // space after the sign.
      if (orderBean.getPayFee() - orderBean.getCouponLimit() > 0) {
        mTvOrderPrice.setText(
            "￥" + String.format(Locale.CHINA, "%.2f", (orderBean.getPayFee() - orderBean
                .getCouponLimit())));
      } else {
        mTvOrderPrice.setText("￥ 0.00");
      }
      mTvOrderId.setText(orderBean.getId() + "");
      // Stop time is in milliseconds and formatSeconds takes whole seconds, e.g. 5400000 becomes
      // 5400.
      mTvParkingTime.setText(TimeUtil.formatSeconds((int) (orderBean.getStopTime() / 1000)));
      String reserveTime =
          dateTimeFormat.format(orderBean.getStartTime()) + "-" + timeFormat.format(orderBean
              .getEndTime());
      mTvReserveTime.setText(reserveTime);
      // The create time is turned into a string only so formatTime can parse it back to a long.
      mTvOrderTime.setText(formatTime(orderBean.getCreateTime() + ""));
      mTvOrderNumber.setText(orderBean.getTradeNo());
      // State 34, or 38 for type 2 orders, counts as completed and shows the payment details
      if (orderBean.getState() != 34 && (orderBean.getType() != 2 || orderBean.getState() != 38)) {
        // Only states 30 and 33 show the bottom bar; 33 also hides the cancel button, which leaves
        // just pay. States not listed keep the state label's layout default.
        switch (orderBean.getState()) {
          case 30:
            mLlBottomBar.setVisibility(View.VISIBLE);
            mTvOrderState.setText("未支付");
            mTvOrderState.setTextColor(getResources().getColor(R.color.theme_start_color));
            break;
          case 31:
            mTvOrderState.setText("已预约");
            mTvOrderState.setTextColor(getResources().getColor(R.color.light_green));
            break;
          case 32:
            mTvOrderState.setText("进行中");
            mTvOrderState.setTextColor(getResources().getColor(R.color.light_green));
            break;
          case 33:
            mLlBottomBar.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.GONE);
            mTvOrderState.setText("未支付");
            mTvOrderState.setTextColor(getResources().getColor(R.color.theme_start_color));
            break;
          case 39:
            mTvOrderState.setText("已取消");
            mTvOrderState.setTextColor(getResources().getColor(R.color.theme_start_color));
            break;
          default:
            break;
        }
        // Payment, pay type and coupon rows are hidden for every order not treated as completed.
        // Type 1 orders in state 33 get the payment row back below.
        mLlPay.setVisibility(View.GONE);
        mLlPayType.setVisibility(View.GONE);
        mLlPayCouponLayout.setVisibility(View.GONE);
      } else {
        mTvOrderState.setText("已完成");
        mTvOrderState.setTextColor(getResources().getColor(R.color.light_green));
        mLlPay.setVisibility(View.VISIBLE);
        mLlPayType.setVisibility(View.VISIBLE);
        mTvCoupon.setText(
            "￥" + String.format(Locale.CHINA, "%.2f", (orderBean.getCouponLimit())));
        // The coupon amount is always written, but its row is visible only when the coupon is
        // nonzero.
        if (orderBean.getCouponLimit() == 0) {
          mLlPayCouponLayout.setVisibility(View.GONE);
        } else {
          mLlPayCouponLayout.setVisibility(View.VISIBLE);
        }
        // Any channel other than 1 to 3 leaves the pay type label as it is.
        switch (orderBean.getChannel()) {
          case 1:
            mTvOrderPriceType.setText("余额");
            break;
          case 2:
            mTvOrderPriceType.setText("支付宝");
            break;
          case 3:
            mTvOrderPriceType.setText("微信");
            break;
          default:
            break;
        }
      }
      // For type 1, states 34 and 33 show the parking and payment sections, overriding the earlier
      // hide. Overtime is in milliseconds, so 1800000 becomes 1800 seconds, and the timeout rows
      // appear only when it is positive.
      if (orderBean.getType() == 1) {
        mLlReserve.setVisibility(View.VISIBLE);
        if (orderBean.getState() == 34 || orderBean.getState() == 33) {
          mLlParking.setVisibility(View.VISIBLE);
          mLlPay.setVisibility(View.VISIBLE);
          if (orderBean.getOvertime() > 0) {
            mTimeoutLayout.setVisibility(View.VISIBLE);
            mLlTimeoutFeeLayout.setVisibility(View.VISIBLE);
            mTvTimeOut.setText(TimeUtil.formatSeconds((int) (orderBean.getOvertime() / 1000)));
            mTvTimeoutFee.setText(
                "￥" + String.format(Locale.CHINA, "%.2f", orderBean.getOvertimeFee()));
          }
        } else {
          mLlParking.setVisibility(View.GONE);
        }
        // The hourly unit price label is shown only for a positive price.
        if (orderBean.getUnitPrice() > 0) {
          mTvSinglePrice.setVisibility(View.VISIBLE);
          mTvSinglePrice.setText(orderBean.getUnitPrice() + "元/小时");
        } else {
          mTvSinglePrice.setVisibility(View.GONE);
        }
      } else {
        // Other types show the pay fee as the reservation fee and hide the reserve and parking
        // sections.
        mLlReserve.setVisibility(View.GONE);
        mLlParking.setVisibility(View.GONE);
        mTvSinglePrice.setVisibility(View.VISIBLE);
        mTvSinglePrice.setText("预约费: " + orderBean.getPayFee() + "元");
      }
    } catch (Exception e) {
      finish();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_reserve_history_info;
  }

  @Override
  protected String getTagName() {
    return ReserveHistoryInfoActivity.class.getName();
  }

  @Override
  protected void initViews() {
    // The toolbar becomes the action bar with its own title hidden, because the title goes in a
    // separate text view.
    setSupportActionBar(mTbReserve);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    mTvRightToobar.setVisibility(View.GONE);
    mTvTitleToolbar.setText("预约详情");
    mTbReserve.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    mBtnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping cancel does nothing until a bean was loaded.
        if (orderBean != null) {
          ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提示", "确认取消预约。");
          confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(View view) {
              // The loading indicator is dismissed in onCancelResponse, or in showNetworkError when
              // the request fails.
              loadingDialog.showLoading();
              ((ReserveHistoryInfoContract.Presenter) mPresenter).cancelOrder(orderBean.getId());
            }
          });
          confirmDialog.show();
        }
      }
    });
    mBtnPay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Estate type 2 pays with type 1 and every other estate type pays with type 2. Both pay
        // types send the order id.
        startPayment(orderBean.getEstate().getType() == 2 ? 1 : 2);
      }
    });
    // The bean is read after the listeners are set. Without it, fillOrderInfo is skipped and the
    // views keep their layout defaults.
    orderBean = (OrderResponse.DataBean.OrderListBean) getIntent().getSerializableExtra(
        "orderbean");
    if (orderBean != null) {
      fillOrderInfo();
    }
  }

  @Override
  public void onCancelResponse(Response<ReserveCancelResponse> response) {
    // The loading indicator is dismissed first, whatever the outcome.
    loadingDialog.dismissLoading();
    // Only code 200 together with errcode 1 closes the screen; any other result keeps it open
    // and shows a toast.
    if (response.code() == 200 && response.body().getErrcode() == 1) {
      finish();
    } else {
      ToastUtil.showToast(mContext, "取消失败");
    }
  }

  @Override
  public void showNetworkError() {
    // A failed request only dismisses the loading indicator and shows no message.
    loadingDialog.dismissLoading();
  }

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  /**
   * createPresenter delegates here, so a subclass can override this method to supply a different
   * presenter.
   */
  protected ReserveHistoryInfoContract.Presenter newPresenter() {
    return new ReserveHistoryInfoContract.Presenter();
  }
}
