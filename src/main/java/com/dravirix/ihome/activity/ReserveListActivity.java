/*
 * Shows the user's reservation orders as a paged list with pull-to-refresh and load-more, and lets
 * each order be paid for, cancelled or opened in a detail screen. Every page request goes through
 * loadOrders, which sends the encrypted phone number with a page index and a page size of 10. Its
 * callback appends results to mOrderList, which the adapter shares, and advances mPage only when a
 * full page comes back. onResume, pull-to-refresh and a successful cancel all reset mPage to 0 and
 * reload, while load-more requests the current mPage.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.RecyclerAdapter;
import com.dravirix.ihome.adapter.ReserveAdapter;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.service.inquiry.OrderService;
import com.dravirix.ihome.network.service.park.ReserveCancelService;
import com.dravirix.ihome.network.model.inquiry.order.OrderRequest;
import com.dravirix.ihome.network.model.inquiry.order.OrderResponse;
import com.dravirix.ihome.network.model.park.reservecancel.ReserveCancelRequest;
import com.dravirix.ihome.network.model.park.reservecancel.ReserveCancelResponse;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.DensityUtil;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.dialog.ConfirmDialog2;
import com.dravirix.ihome.view.dialog.PayCancelDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReserveListActivity extends BaseActivity {

  private static final String TAG = ReserveListActivity.class.getSimpleName();

  @BindView(R.id.toolbar_center)
  Toolbar mTbReserve;

  @BindView(R.id.tv_title_toolbar)
  TextView mTvTitleToolbar;

  @BindView(R.id.viewstub_reserve_list)
  ViewStub mViewStub;

  @BindView(R.id.refreshLayout)
  RefreshLayout refreshLayout;

  @BindView(R.id.rv_reserve_list)
  RecyclerViewEmptySupport mRvReserve;

  @BindView(R.id.tv_reserve_empty)
  TextView mTvReserveEmpty;


  /**
   * Index of the next page to request; when it is 0, the next successful response replaces the
   * list instead of appending to it.
   */
  private int mPage;

  /**
   * The same list instance is handed to the adapter, so positions reported by the adapter's
   * listeners index directly into it.
   */
  private List<OrderResponse.DataBean.OrderListBean> mOrderList = new ArrayList<>();

  private ReserveAdapter mAdapter;

  public static void start(Context context) {
    Intent intent = new Intent(context, ReserveListActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_reserve;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initToolbar();
    initRefresh();
    initRecyclerView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including the first one after onCreate, so returning from another
    // screen discards any appended pages and fetches the first page again.
    mPage = 0;
    loadOrders(mPage);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void loadOrders(int page) {
    OrderService orderService = RetrofitClient.createService(OrderService.class);
    String cellphone = UserPrefs.getInstance(mContext).getPhoneNum();
    // The page size of 10 here must match the 10 compared against in the response handler, or
    // load-more detection goes wrong.
    OrderRequest orderRequest = new OrderRequest(CryptoUtil.encrypt(cellphone), page, 10);
    orderService.queryOrders(orderRequest).enqueue(new Callback<OrderResponse>() {
      @Override
      public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        // Both spinners are stopped before the result is checked, so a rejected response still
        // ends the refresh or load-more gesture.
        if (refreshLayout.isRefreshing()) {
          refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
          refreshLayout.finishLoadmore();
        }
        // Only HTTP 200 with errcode 1 changes the list; any other result leaves it as it was and
        // shows no message.
        if (response.code() == 200 && response.body().getErrcode() == 1) {
          setListVisible(true);
          try {
            // This checks mPage as it stands when the response arrives, not the page index that
            // was sent.
            if (mPage == 0) {
              mOrderList.clear();
            }
            mOrderList.addAll(response.body().getData().getOrderList());
            mAdapter.setOrderList(mOrderList);
            mAdapter.notifyDataSetChanged();
            // 如果返回数量为10，说明可能还有下一页，否则没有下一页
            if (response.body().getData().getOrderList().size() == 10) {
              // For example, starting at mPage 0, a full page of 10 sets mPage to 1 and enables
              // load-more. If the next request for page 1 then returns 4 items, load-more is
              // disabled and mPage stays at 1.
              refreshLayout.setEnableLoadmore(true);
              mPage++;// 加载完成，修改当前页
            } else {
              refreshLayout.setEnableLoadmore(false);
            }
          } catch (Exception e) {
            // Any exception thrown while reading the data or order list lands here and is reported
            // only as a server-error toast.
            ToastUtil.showToast(mContext, "服务器错误");
          }
        }
      }

      @Override
      public void onFailure(Call<OrderResponse> call, Throwable e) {
        ToastUtil.showToast(mContext, "网络连接异常");
        if (refreshLayout.isRefreshing()) {
          refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
          refreshLayout.finishLoadmore();
        }
      }
    });
  }

  /**
   * This class only ever calls it with true; the empty-state text is passed to the list as its
   * empty view in initRecyclerView.
   */
  private void setListVisible(boolean visible) {
    mRvReserve.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void initToolbar() {
    setSupportActionBar(mTbReserve);
    android.support.v7.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    mTvTitleToolbar.setText(getString(R.string.my_reservation));
    mTbReserve.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * The fee is sent as a float, and payState is passed through to the payment screen. orderId is
   * added only for states 1 and 2; the callers here pass 1 when the estate type is 2 and 2
   * otherwise, so they always include it.
   */
  private void openPayment(int pos, int payState) {
    Intent intent = new Intent(ReserveListActivity.this, PaymentActivity.class);
    intent.putExtra("fee", (float) mOrderList.get(pos).getPayFee());
    intent.putExtra("payState",payState);
    if (payState == 1 || payState == 2){
      intent.putExtra("orderId", mOrderList.get(pos).getId());
    }
    startActivity(intent);
  }

  private void initRefresh() {
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 0;
        loadOrders(mPage);
      }
    });
    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more requests mPage, which already points one past the last full page received.
        loadOrders(mPage);
      }
    });
  }

  private void initRecyclerView() {
    mRvReserve.setLayoutManager(new LinearLayoutManager(this));
    SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dp2px(this, 10.0F));

    mAdapter = new ReserveAdapter(mContext, mOrderList);
    mAdapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
      @Override
      public void onItemLongClick(View view, int position) {
        // A long press acts only on orders in state 30, offering payment or cancellation; orders
        // in other states ignore it.
        if (mOrderList.get(position).getState() == 30) {
          PayCancelDialog payDialog = new PayCancelDialog(mContext, "支付预约费", "取消预约", 1);
          payDialog.setOnPhotoPickerListener(new PayCancelDialog.OnPhotoPickerListener() {
            @Override
            public void onFirstButtonClick(View view) {
              openPayment(position, mOrderList.get(position).getEstate().getType() == 2 ? 1 : 2);
            }

            @Override
            public void onSecondButtonClick(View view) {
              cancelReserve(position);
            }
          });
          payDialog.show();
        }
      }
    });
    mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Orders in states 30 and 33 go straight to payment, and any other state opens the detail
        // screen with the whole order attached.
        if (mOrderList.get(position).getState() == 30 || mOrderList.get(position).getState() == 33) {
          openPayment(position, mOrderList.get(position).getEstate().getType() == 2 ? 1 : 2);
        } else {
          Intent intentInfo = new Intent(ReserveListActivity.this, ReserveInfoActivity.class);
          // The cast lets the order bean travel as an extra, so its class must implement
          // Serializable or this line throws.
          intentInfo.putExtra("orderbean", (Serializable) mOrderList.get(position));
          startActivity(intentInfo);
        }
      }
    });
    mAdapter.setOnCancelClickListener(new ReserveAdapter.OnCancelClickListener() {
      @Override
      public void onCancelClick(int position) {
        // Cancelling through the item's cancel control asks for confirmation first, whereas the
        // long-press dialog cancels without asking.
        ConfirmDialog2 dialog = new ConfirmDialog2(mContext, "提示","确认取消预约。");
        dialog.setConfirmDialogListener(new ConfirmDialog2.ConfirmDialogListener() {
          @Override
          public void onConfirm(View view) {
            cancelReserve(position);
          }
        });
        dialog.show();
      }
    });
    mRvReserve.addItemDecoration(decoration);
    mRvReserve.setEmptyView(mTvReserveEmpty);
    mRvReserve.setAdapter(mAdapter);
  }

  /**
   * Cancels the order at position by its id, showing a loading indicator until either callback
   * runs. On success the order is marked 39 locally, the stored reservation state is cleared and
   * the list is reloaded from page 0, so the local mark lasts only until that reload replaces the
   * list. position must still be valid in mOrderList when this is called.
   */
  public void cancelReserve(final int position) {
    showLoading("");
    int subOrderId = mOrderList.get(position).getId();
    ReserveCancelRequest cancelRequest = new ReserveCancelRequest(subOrderId);
    RetrofitClient.createService(ReserveCancelService.class).cancelReserve(cancelRequest).enqueue(
      new Callback<ReserveCancelResponse>() {
        @Override
        public void onResponse(Call<ReserveCancelResponse> call,
                      Response<ReserveCancelResponse> response) {
          hideLoading();
          // A non-200 code or an errcode other than 1 produces only a cancel-failed toast, and the
          // list is left unchanged.
          if (response.code() == 200
            && response.body().getErrcode() == 1) {
            mOrderList.get(position).setState(39);
            UserPrefs.clearReserveState(mContext);
            mPage = 0;
            loadOrders(mPage);
          } else {
            ToastUtil.showToast(mContext, "取消失败");
          }
        }

        @Override
        public void onFailure(Call<ReserveCancelResponse> call, Throwable e) {
          hideLoading();
          ToastUtil.showToast(mContext, "网络连接异常");
        }
      });
  }

  @Override
  protected String getTagName() {
    return TAG;
  }

}
