/*
 * Shows a paged list of messages of type 2 in a pull-to-refresh list and sends a tap on an entry
 * to another screen. initView wires the refresh and load-more listeners, builds the adapter over
 * the shared messages list and asks the presenter for page 0. The presenter answers through
 * onMessagesLoaded or onLoadError, and both first stop whichever spinner is running. pageIndex is
 * the state that the listeners, the push handler and the callbacks all share: refresh and push
 * events reset it to 0, load-more raises it before the request, and failures lower it again. A tap
 * can also call the presenter's getAccount, whose answer arrives in onAccountLoaded.
 */
package com.dravirix.ihome.account.message.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.message.contract.MessageContract;
import com.dravirix.ihome.account.order.ordermanager.ui.OrderManageActivity;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.account.wallet.mywallet.ui.WalletActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpFragment;
import com.dravirix.ihome.network.model.message.MessageResponse;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.util.CollectionUtils;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityNotificationFragment extends MvpFragment implements MessageContract.MessageView, MsgNotificationAdapter.OnItemClickListener {
    public static final String TAG = ActivityNotificationFragment.class.getSimpleName();
    @BindView(R.id.rv_activity_notification)
    RecyclerViewEmptySupport mRecyclerView;
    @BindView(R.id.acty_notification_message_empty)
    ImageView mIvActivityNotification;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The adapter keeps this same list object, so it must be changed in place with clear and
     * addAll and then announced with notifyDataSetChanged; assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<MessageResponse.DataBean> messages = new ArrayList<>();
    private MsgNotificationAdapter adapter;
    /**
     * Zero-based page number sent with each request; while a load-more request is in flight it
     * already names the page being fetched.
     */
    private int pageIndex = 0;
    /**
     * A page holding exactly this many entries is taken to mean that more may follow.
     */
    private final int pageSize = 5;
    /**
     * Message category passed to every loadMessages call; the personal list asks for 1.
     */
    private int messageType = 2;

    public static ActivityNotificationFragment newInstance() {
        return new ActivityNotificationFragment();
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter, which is bound to this same list, so it indexes
        // messages directly.
        MessageResponse.DataBean listBean = messages.get(position);
        String href = listBean.getHref();
        String title = listBean.getTitle();

        // Users whose type is 2 get no navigation at all from this list; for every other user the
        // title picks the target.
        if (UserUtil.getUser(context).getUserType() != 2) {

            // Titles are matched against fixed literals, and the first match opens nothing
            // directly but asks for the account, which onAccountLoaded handles.
            if (title != null && title.equals("钱包消息")) {
                ((MessageContract.MessagePresenter) presenter).getAccount(context);
            } else if (title != null && title.equals("预约消息")) {
                ReserveListActivity.start(context);
            } else if (title != null && title.equals("订单消息")) {
                OrderManageActivity.start(context);
            } else {
                // An unmatched title with a null or empty href makes the tap do nothing.
                if (href != null && href.length() > 0) {
                    MsgDetailActivity.start(context, href);
                }
            }
        }
    }

    @Override
    public void onMessagesLoaded(Response<MessageResponse> response) {
        // Both spinners are stopped before the result is checked, so a failed answer still ends
        // the refresh or load-more gesture.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        // Only HTTP 200 with error code 2000 gets past here; any other result is only logged.
        if (response == null || response.code() != 200 || response.body().getError_code() != 2000) {
            LogUtil.debug(TAG, getString(R.string.msg_query_failure));
            // Undoes the increment made in onLoadmore so the same page is asked for again: a
            // failed fetch of page 2 puts pageIndex back to 1, and the next swipe requests 2
            // again. Page 0 never goes negative.
            if (pageIndex > 0) {
                pageIndex--;
            }
            return;
        }

        MessageResponse messageResponse = response.body();
        if (messageResponse == null) {
            return;
        }

        if (messageResponse.getError_code() != 2000) {
            ToastUtil.showToast(context, getString(R.string.msg_query_failure));
            return;
        }

        // A null or empty page changes nothing on screen: the list and the load-more state stay as
        // they were, and pageIndex keeps its new value.
        if (messageResponse.getData() != null && !CollectionUtils.isEmpty(messageResponse.getData())) {
            // Page 0, whether from the first load, a pull-to-refresh or a push event, replaces the
            // list; later pages are appended.
            if (pageIndex == 0) {
                messages.clear();
            }

            List<MessageResponse.DataBean> list = messageResponse.getData();
            messages.addAll(list);
            adapter.notifyDataSetChanged();

            // A full page of 5 turns load-more back on; a shorter page, say 3 entries, marks the
            // list finished so no further page is requested.
            if (list.size() == pageSize) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.setLoadmoreFinished(false);
            } else {
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    /**
     * A failed load only ends the pull or load spinner; the shown entries stay.
     */
    @Override
    public void onLoadError() {
        if (pageIndex > 0) {
            pageIndex--;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_notification;
    }

    /**
     * Opens the wallet only on HTTP 200 with errcode 1 (the account query answers in the older
     * form). Any other response is dropped silently.
     */
    @Override
    public void onAccountLoaded(Response<AccountResponse> response) {
        if (response.code() == 200) {
            if (response.body().getErrcode() == 1) {
                context.startActivity(new Intent(context, WalletActivity.class));
            }
        }
    }

    @Override
    protected void initView() {
        // Pull-to-refresh restarts from page 0, so a successful answer clears the list and fills
        // it again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 0;
                ((MessageContract.MessagePresenter) presenter).loadMessages(context, pageIndex, messageType);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the call so that the request names the next page; the failure
                // paths lower it again.
                pageIndex++;
                ((MessageContract.MessagePresenter) presenter).loadMessages(context, pageIndex, messageType);
            }
        });

        adapter = new MsgNotificationAdapter(context, messages);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dip2px(context, 10.0F));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setEmptyView(mIvActivityNotification);
        mRecyclerView.setAdapter(adapter);

        ((MessageContract.MessagePresenter) presenter).loadMessages(context, pageIndex, messageType);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * createPresenter returns this object, and every call site casts presenter back to
     * MessageContract.MessagePresenter, which holds only because this is the type created here.
     */
    protected MessageContract.MessagePresenter newPresenter() {
        return new MessageContract.MessagePresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The subscription is sticky and runs on the main thread, so an event posted before this
     * fragment subscribed is still delivered. Only the matching message text triggers a reload
     * from page 0, which replaces the list if it succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJPush(EventMessages.PushMessageEvent event) {
        if (event != null && "推送消息事件".equals(event.message)) {
            pageIndex = 0;
            ((MessageContract.MessagePresenter) presenter).loadMessages(context, pageIndex, messageType);
        }
    }
}
