/*
 * Shows a paged list of messages fetched from MessageApi inside a pull-to-refresh list, and sends
 * a tap on a message to the screen that matches it. initFragment registers a broadcast receiver,
 * builds the list view around the shared messageList, reads the user ID and requests page 0. A
 * pull-to-refresh or a matching broadcast resets pageIndex to 0 and reloads. Load-more advances
 * pageIndex. Each successful response appends to messageList, clearing it first on page 0, and
 * turns load-more on or off depending on whether a full page came back. A tap on a wallet message
 * first queries the account balance and only then opens the wallet screen.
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
import com.dravirix.ihome.network.api.message.MessageApi;
import com.dravirix.ihome.network.api.pay.AccountService;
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

/**
 * 活动通知Fragment
 */

public class ActivityNotificationFragment extends BaseFragment implements MessageAdapter.OnItemClickListener, PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    /**
     * Also returned from getFragmentTag, so it names this fragment to BaseFragment.
     */
    public static final String TAG = ActivityNotificationFragment.class.getSimpleName();

    /**
     * Filled by ActivityNotificationFragment_ViewBinding and set back to null on unbind, which is
     * why the async callbacks null-check it before use.
     */
    @BindView(R.id.rv_activity_notification)
    PullLoadMoreRecyclerView mRvActivityNotification;
    @BindView(R.id.acty_notification_message_empty)
    ImageView mIvActivityNotification;

    private RecyclerView recyclerView;

    /**
     * The adapter is built over this same list object, so the callbacks change it in place and
     * then call notifyDataSetChanged instead of handing over a new list.
     */
    private List<MessageResponse.DataBean.ListBean> messageList = new ArrayList<>();
    private MessageAdapter adapter;
    private MessageApi messageApi;

    private NotificationReceiver receiver;

    /**
     * Read from UserPrefs in initData; loadMessages sends it unencrypted, while openWallet
     * encrypts it first.
     */
    private String userId;
    /**
     * Zero-based page number: onRefresh and the broadcast reset it to 0, and onLoadMore increments
     * it before each request.
     */
    private int pageIndex = 0;

    public static ActivityNotificationFragment newInstance() {
        return new ActivityNotificationFragment();
    }

    /**
     * 打开钱包
     */
    private void openWallet(final Context context) {
        // The balance is queried with the encrypted user ID and an amount of 0.0; the wallet
        // screen opens only after the response arrives.
        RetrofitClient.create(AccountService.class).queryAccount(new AccountRequest(CryptoUtil.encrypt(userId), 0.0)).
                enqueue(new Callback<AccountResponse>() {
                    @Override
                    public void onResponse(Call<AccountResponse> call, Response<AccountResponse> apiResponse) {
                        // Only HTTP 200 with errcode 1 counts as success, and the balance is
                        // narrowed to float for WalletActivity; any other response leaves the user
                        // on the current screen with no message.
                        if (apiResponse.code() == 200 && apiResponse.body().getErrcode() == 1) {
                            double account = apiResponse.body().getData().getAccount();
                            WalletActivity.startWithValue(context, (float) account);
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountResponse> call, Throwable t) {
                        ToastUtil.show(context, context.getString(R.string.network_connect_error));
                        // On a network failure the message center is opened, and
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the given
                        // context is not an Activity.
                        Intent intent = new Intent(context, MessageCenterActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * 加载消息
     *
     * @param page 页码
     */
    private void loadMessages(final int page) {

        // Requests page `page` with a page size of 5; the size check below must stay in step with
        // this 5.
        MessageRequest messageRequest = new MessageRequest(userId, 2, page, 5);
        messageApi.queryMessages(messageRequest).
                enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> apiResponse) {
                        // The refresh or load-more indicator is stopped before the body is
                        // examined, so it stops whatever the outcome.
                        if (mRvActivityNotification != null) {
                            mRvActivityNotification.setPullLoadMoreCompleted();
                        }
                        if (apiResponse.isSuccessful()) {
                            MessageResponse messageResponse = apiResponse.body();
                            if (messageResponse != null) {
                                // An errcode of 0 is shown as a query failure; any other errcode
                                // with a non-empty list is accepted, and an empty or missing list
                                // changes neither the list nor the load-more setting.
                                if (messageResponse.getErrcode() == 0) {
                                    ToastUtil.show(context, getString(R.string.msg_query_failure));
                                } else if (messageResponse.getData() != null && !CollectionUtil.isEmpty(messageResponse.getData().getList())) {
                                    // Page 0 replaces the contents, so a refresh or broadcast does
                                    // not duplicate messages already shown.
                                    if (page == 0) {
                                        messageList.clear();
                                    }
                                    List<MessageResponse.DataBean.ListBean> list = messageResponse.getData().getList();
                                    messageList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    // A full page means more may follow: 5 items keep load-more
                                    // on, while 3 items switch it off until onRefresh or the
                                    // broadcast turns it back on.
                                    if (mRvActivityNotification != null && list.size() == 5) {
                                        mRvActivityNotification.setPushRefreshEnable(true);
                                    } else if (mRvActivityNotification != null) {
                                        mRvActivityNotification.setPushRefreshEnable(false);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show(context, getString(R.string.msg_query_failure));
                            if (mRvActivityNotification != null) {
                                mRvActivityNotification.setPullLoadMoreCompleted();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        // The throwable's own message is what the toast shows.
                        String msg = t.getMessage();
                        ToastUtil.show(context, msg);
                        if (mRvActivityNotification != null) {
                            mRvActivityNotification.setPullLoadMoreCompleted();
                        }
                    }
                });

    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // The null check keeps a second initFragment from registering a second receiver.
        if (receiver == null) {
            receiver = new NotificationReceiver();
            IntentFilter filter = new IntentFilter();
            // The filter listens for the action string MessageCenterActivity.TAG, so a broadcast
            // with that action triggers a reload.
            filter.addAction(MessageCenterActivity.TAG);
            context.registerReceiver(receiver, filter);
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(this);
    }

    private void initView() {
        // The inner RecyclerView is taken from the wrapper so that its scroll bar can be switched
        // on directly.
        recyclerView = mRvActivityNotification.getRecyclerView();
        mRvActivityNotification.setResId(R.drawable.img_message_empty);
        recyclerView.setVerticalScrollBarEnabled(true);
        mRvActivityNotification.setSwipeRefreshEnable(true);
        mRvActivityNotification.setPushRefreshEnable(true);
        // The refresh indicator is shown right away because initData starts the first load; the
        // first response stops it.
        mRvActivityNotification.setRefreshing(true);
        // 支持下拉刷新
        mRvActivityNotification.setPullRefreshEnable(true);
        mRvActivityNotification.setFooterViewText("加载中...");
        mRvActivityNotification.setFooterViewBackgroundColor(R.color.white);
        mRvActivityNotification.setLinearLayout();
        mRvActivityNotification.setOnPullLoadMoreListener(this);
        // The adapter must exist before initData and initListener run, because the load callback
        // notifies it and initListener attaches the click listener to it.
        adapter = new MessageAdapter(context, messageList);
        mRvActivityNotification.setAdapter(adapter);
        // The empty-state image is handed to the list, which decides when to show it.
        mRvActivityNotification.setEmptyView(mIvActivityNotification);
    }

    private void initData() {
        // This runs after initView, so the adapter is already in place when the first response
        // arrives.
        userId = UserPrefs.getInstance(context).getUserId();
        messageApi = RetrofitClient.create(MessageApi.class);
        loadMessages(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_notification;
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initFragment() {
        // Order matters: the view and adapter first, then data loading, then the click listener,
        // which needs the adapter.
        registerReceiver();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes messageList directly, which is valid because it is the same list
        // the adapter displays.
        MessageResponse.DataBean.ListBean listBean = messageList.get(position);
        String href = listBean.getHref();
        String title = listBean.getTitle();
        // When UserPrefs reports user type 2, taps do nothing.
        if (UserPrefs.getInstance(context).getUserType() != 2) {
            // Titles are matched exactly against fixed strings for wallet, reservation and order
            // messages; the href detail page is used only when no title matched and href is
            // non-empty.
            if (title != null && title.equals("钱包消息")) {
                openWallet(context);
            } else if (title != null && title.equals("预约消息")) {
                ReserveListActivity.start(context);
            } else if (title != null && title.equals("订单消息")) {
                OrderManageActivity.start(context);
            } else if (href != null && href.length() > 0) {
                MsgDetailActivity.start(context, href);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is turned back on here because a short page earlier may have switched it off.
        pageIndex = 0;
        mRvActivityNotification.setPushRefreshEnable(true);
        loadMessages(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // pageIndex advances before the request is sent, and the callbacks never change it.
        pageIndex++;
        loadMessages(pageIndex);
    }

    /**
     * A non-static inner class so that it can reset pageIndex and reload this fragment's list; it
     * does the same work as onRefresh.
     */
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            pageIndex = 0;
            mRvActivityNotification.setPushRefreshEnable(true);
            loadMessages(pageIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when a receiver was created matches the guarded registration in
        // registerReceiver.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
