/*
 * Shows a paged list of personal messages, five per page, in a pull-to-refresh list, and opens a
 * screen chosen by each tapped message's title. init registers a broadcast receiver, builds the
 * list and adapter, then requests page 0. Pull-down refresh, the receiver and load-more all go
 * through loadMessages, which replaces the list on page 0 and appends on later pages. pageIndex is
 * advanced before a load-more request and rolled back when that request fails. Wallet messages
 * first fetch the account balance over the network before opening the wallet screen.
 */
package com.dravirix.ihome.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.MessageAdapter;
import com.dravirix.ihome.activity.MessageCenterActivity;
import com.dravirix.ihome.activity.MsgDetailActivity;
import com.dravirix.ihome.activity.OrderManageActivity;
import com.dravirix.ihome.activity.ReserveListActivity;
import com.dravirix.ihome.activity.WalletActivity;
import com.dravirix.ihome.network.service.message.MessageApi;
import com.dravirix.ihome.network.service.pay.AccountService;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.message.MessageRequest;
import com.dravirix.ihome.network.model.message.MessageResponse;
import com.dravirix.ihome.network.model.pay.account.AccountRequest;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.util.CollectionUtil;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.autoload.PullLoadMoreRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class PersonalMessageFragment extends BaseFragment implements
    MessageAdapter.OnItemClickListener,
    PullLoadMoreRecyclerView.OnPullLoadMoreListener {

  public static final String TAG = PersonalMessageFragment.class.getSimpleName();
  @BindView(R.id.rv_personal_message)
  PullLoadMoreRecyclerView mRvPersonalMessage;
  @BindView(R.id.iv_personal_message_empty)
  ImageView mIvPersonalMessageEmpty;
  /**
   * Accumulates every loaded page in order; page 0 clears it, later pages append, and onItemClick
   * indexes it by the clicked position.
   */
  List<MessageResponse.DataBean.ListBean> messages = new ArrayList<>();
  private RecyclerView recyclerView;
  private MessageApi messageService;
  private MessageRequest request;
  private String userId;
  private MessageAdapter adapter;
  /**
   * Zero-based page last requested; load-more increments it before sending, and rollBackPage
   * lowers it again when that request fails.
   */
  private int pageIndex = 0;
  /**
   * Null until registerReceiver runs; onDestroy unregisters only when it was set.
   */
  private RefreshReceiver receiver;

  public PersonalMessageFragment() {
    // Required empty public constructor
  }

  /**
   * Creates a new instance of this fragment.
   *
   * @return A new instance of fragment PersonalMessageFragment.
   */
  public static PersonalMessageFragment newInstance() {
    return new PersonalMessageFragment();
  }

  /**
   * Fetches the balance for the current user with the encrypted user id and, only when the HTTP
   * status is 200 and errcode is 1, opens the wallet with the amount narrowed to float; any other
   * reply does nothing visible.
   */
  private void queryAccountAndOpenWallet(final Context context) {
    AccountService accountService = RetrofitClient
        .create(AccountService.class);
    String encryptUserId = CryptoUtil.encrypt(userId);
    AccountRequest accountRequest = new AccountRequest(encryptUserId, 0);
    Call<AccountResponse> call = accountService.getAccount(accountRequest);
    call.enqueue(new Callback<AccountResponse>() {
      @Override
      public void onResponse(Call<AccountResponse> call,
          Response<AccountResponse> response) {
        if (response.code() == 200) {
          AccountResponse accountResponse = response.body();
          if (accountResponse.getErrcode() == 1) {
            double account = accountResponse.getData().getAccount();
            WalletActivity.startWithValue(context, (float) account);
          }
        }
      }

      @Override
      public void onFailure(Call<AccountResponse> call, Throwable t) {
        // On a network failure the user sees an error toast and is sent to the message center
        // instead; FLAG_ACTIVITY_NEW_TASK lets the start work from a context that may not be an
        // activity.
        ToastUtil.show(context, context.getString(R.string.network_connect_error));
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    });
  }

  /**
   * Requests the given zero-based page with a page size of 5, the same size the full-page check
   * below compares against.
   */
  private void loadMessages(final int page) {
    request = new MessageRequest(userId, 1, page, 5);
    Call<MessageResponse> call = messageService.getMessages(request);
    call.enqueue(new Callback<MessageResponse>() {
      @Override
      public void onResponse(Call<MessageResponse> call,
          Response<MessageResponse> response) {
        // The views may already be unbound when the callback arrives, hence the null check before
        // stopping the loading indicator.
        if (mRvPersonalMessage != null) {
          mRvPersonalMessage.finishLoading();
        }
        if (response.isSuccessful()) {
          MessageResponse messageResponse = response.body();
          if (messageResponse != null) {
            // errcode 0 counts as a failed query: the page is rolled back and an error toast is
            // shown.
            if (messageResponse.getErrcode() == 0) {
              rollBackPage(page);
              ToastUtil.show(mContext, getString(R.string.msg_query_failure));
            } else if (messageResponse.getData() != null && !CollectionUtil
                .isEmpty(messageResponse.getData().getList())) {
              // Page 0 replaces the list so a refresh does not duplicate earlier messages. A
              // successful reply with no data or an empty list changes nothing and leaves
              // pageIndex advanced.
              if (page == 0) {
                messages.clear();
              }
              List<MessageResponse.DataBean.ListBean> list = messageResponse
                  .getData().getList();
              messages.addAll(list);
              adapter.notifyDataChanged();
              if (mRvPersonalMessage == null) {
                return;
              }
              mRvPersonalMessage.notifyAdapter(adapter);
              // A full page of 5 means more messages may follow
              if (list.size() == 5) {
                mRvPersonalMessage.setPushRefreshEnable(true);
              } else {
                // Fewer than five items, for example 3, marks the last page and turns push loading
                // off until a refresh or broadcast turns it back on.
                mRvPersonalMessage.setPushRefreshEnable(false);
              }
            }
          }
        } else {
          rollBackPage(page);
          ToastUtil.show(mContext, getString(R.string.msg_query_failure));
        }
      }

      @Override
      public void onFailure(Call<MessageResponse> call, Throwable throwable) {
        rollBackPage(page);
        String msg = throwable.getMessage();
        ToastUtil.show(mContext, msg);
        if (mRvPersonalMessage != null) {
          mRvPersonalMessage.finishLoading();
        }
      }
    });
  }

  /**
   * Moves pageIndex back one step only if it still equals the failed page, so a refresh that
   * already reset it to 0 is not undone, and page 0 is never rolled back. Example: load-more sets
   * pageIndex to 2, page 2 fails, and pageIndex becomes 1.
   */
  private void rollBackPage(int page) {
    if (page > 0 && pageIndex == page) {
      pageIndex = page - 1;
    }
  }

  /**
   * Registers at most once; the receiver reacts to broadcasts whose action is
   * MessageCenterActivity.TAG.
   */
  private void registerReceiver() {
    if (receiver == null) {
      receiver = new RefreshReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction(MessageCenterActivity.TAG);
      mContext.registerReceiver(receiver, filter);
    }
  }

  private void setAdapterListener() {
    adapter.setOnItemClickListener(this);
  }

  /**
   * Runs before initData in init, so the adapter that loadMessages' callback notifies already
   * exists.
   */
  private void initRecyclerView() {
    recyclerView = mRvPersonalMessage.getRecyclerView();
    mRvPersonalMessage.setResId(R.drawable.img_message_empty);
    recyclerView.setVerticalScrollBarEnabled(true);
    mRvPersonalMessage.setSwipeRefreshEnable(true);
    mRvPersonalMessage.setPushRefreshEnable(true);
    mRvPersonalMessage.setRefreshing(true);
    mRvPersonalMessage.setPullRefreshEnable(true);
    mRvPersonalMessage.setFooterViewText("加载中...");
    mRvPersonalMessage.setFooterViewBackgroundColor(R.color.white);
    mRvPersonalMessage.initLayout();
    mRvPersonalMessage.setOnPullLoadMoreListener(this);
    adapter = new MessageAdapter(mContext, messages);
    mRvPersonalMessage.setAdapter(adapter);
    mRvPersonalMessage.setEmptyView(mIvPersonalMessageEmpty);
  }

  private void initData() {
    userId = UserPrefs.getInstance(mContext).getUserId();
    messageService = RetrofitClient
        .create(MessageApi.class);
    loadMessages(pageIndex);
  }

  /**
   * Routes by exact title: wallet messages query the balance, reservation messages open the
   * reservation list unless the stored role is 2, order messages open order management, and any
   * other message opens its href in the detail screen when the href is non-empty.
   */
  @Override
  public void onItemClick(int position) {
    MessageResponse.DataBean.ListBean message = messages.get(position);
    String href = message.getHref();
    String title = message.getTitle();
    if (title != null && title.equals("钱包消息")) {
      queryAccountAndOpenWallet(mContext);
    } else if (title != null && title.equals("预约消息")) {
      if (UserPrefs.getInstance(mContext).getRole() != 2) {
        ReserveListActivity.start(mContext);
      }
    } else if (title != null && title.equals("订单消息")) {
      OrderManageActivity.start(mContext);
    } else {
      if (href != null && href.length() > 0) {
        MsgDetailActivity.start(mContext, href);
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_personal_message;
  }

  @Override
  protected String getFragmentTag() {
    return TAG;
  }

  @Override
  protected void init() {
    registerReceiver();
    initRecyclerView();
    initData();
    setAdapterListener();
  }

  @Override
  public void onRefresh() {
    // Turns push loading back on, since a last short page may have disabled it, and restarts from
    // page 0.
    mRvPersonalMessage.setPushRefreshEnable(true);
    pageIndex = 0;
    loadMessages(pageIndex);
  }

  @Override
  public void onLoadMore() {
    // The page advances before the request, and a failed request moves it back.
    pageIndex++;
    loadMessages(pageIndex);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering a receiver that was never registered throws, so the call is skipped when none
    // was created.
    if (receiver != null) {
      mContext.unregisterReceiver(receiver);
    }
  }

  /**
   * Does the same reset-to-page-0 reload as onRefresh whenever a matching broadcast arrives.
   */
  public class RefreshReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      mRvPersonalMessage.setPushRefreshEnable(true);
      pageIndex = 0;
      loadMessages(pageIndex);
    }
  }

}
