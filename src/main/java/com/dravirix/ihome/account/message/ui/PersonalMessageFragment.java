/*
 * Shows a paged list of messages of type 1 with pull-to-refresh and load-more, and sends a tap on
 * an entry to another screen. initView sets up the listeners and the adapter over the shared
 * messages list and requests page 0. The presenter answers through onMessagesLoaded, onLoadError
 * and onAccountLoaded. pageIndex ties it all together: refresh and push events reset it to 0,
 * load-more raises it before asking, and any failure lowers it, so a later swipe retries the same
 * page. The paging rules match the activity list; only the message type, the layout and the
 * user-type check on taps differ.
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

public class PersonalMessageFragment extends MvpFragment implements MessageContract.MessageView, MsgNotificationAdapter.OnItemClickListener {
    public static final String TAG = PersonalMessageFragment.class.getSimpleName();

    /**
     * The adapter keeps this exact list, so it is changed only in place and then announced with
     * notifyDataSetChanged.
     */
    List<MessageResponse.DataBean> messages = new ArrayList<>();
    @BindView(R.id.rv_personal_message)
    RecyclerViewEmptySupport mRecyclerView;
    @BindView(R.id.iv_personal_message_empty)
    ImageView mIvPersonalMessageEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Zero-based page sent with each request; during a load-more it already names the page being
     * fetched.
     */
    private int pageIndex = 0;
    /**
     * A page of exactly this size means more may follow.
     */
    private final int pageSize = 5;
    /**
     * Message category for every loadMessages call; the activity list uses 2.
     */
    private int messageType = 1;
    private MsgNotificationAdapter adapter;

    public static PersonalMessageFragment newInstance() {
        return new PersonalMessageFragment();
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter built over this same list.
        MessageResponse.DataBean listBean = messages.get(position);
        String href = listBean.getHref();
        String title = listBean.getTitle();

        // Unlike the activity list, every user type gets navigation here; only the second title
        // literal is blocked for user type 2.
        if (title != null && title.equals("钱包消息")) {
            ((MessageContract.MessagePresenter) presenter).getAccount(context);
        } else if (title != null && title.equals("预约消息")) {
            if (UserUtil.getUser(context).getUserType() != 2) {
                ReserveListActivity.start(context);
            }
        } else if (title != null && title.equals("订单消息")) {
            OrderManageActivity.start(context);
        } else {
            // An unmatched title with a null or empty href makes the tap do nothing.
            if (href != null && href.length() > 0) {
                MsgDetailActivity.start(context, href);
            }
        }
    }

    @Override
    public void onMessagesLoaded(Response<MessageResponse> response) {
        // Spinners are stopped before any check, so even a failed answer ends the gesture.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        // Only HTTP 200 with error code 2000 gets past here; other results are only logged.
        if (response == null || response.code() != 200 || response.body().getError_code() != 2000) {
            // Steps back from the page that failed: a failed fetch of page 3 leaves pageIndex at
            // 2, so the next load-more asks for 3 again. It stops at 0.
            if (pageIndex > 0) {
                pageIndex--;
            }
            LogUtil.debug(TAG, getString(R.string.msg_query_failure));
            return;
        }

        MessageResponse messageResponse = response.body();
        if (messageResponse == null) {
            return;
        }

        if (messageResponse.getError_code() != 2000) {
            ToastUtil.showToast(getString(R.string.msg_query_failure));
            return;
        }

        // An empty or null page leaves the list and the load-more state untouched.
        if (messageResponse.getData() != null && !CollectionUtils.isEmpty(messageResponse.getData())) {
            // Page 0 replaces the list, and any later page is appended to it.
            if (pageIndex == 0) {
                messages.clear();
            }

            List<MessageResponse.DataBean> list = messageResponse.getData();
            messages.addAll(list);
            adapter.notifyDataSetChanged();

            // Exactly 5 entries keep load-more open; fewer, say 4, mark the list as finished.
            if (list.size() == pageSize) {
                mRefreshLayout.setLoadmoreFinished(false);
                mRefreshLayout.setEnableLoadmore(true);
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
        return R.layout.fragment_personal_message;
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
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 0, so its success replaces the whole list.
                pageIndex = 0;
                ((MessageContract.MessagePresenter) presenter).loadMessages(context, pageIndex, messageType);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so that the request names the next page; failure paths
                // lower it again.
                pageIndex++;
                ((MessageContract.MessagePresenter) presenter).loadMessages(context, pageIndex, messageType);
            }
        });

        adapter = new MsgNotificationAdapter(context, messages);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dip2px(context, 10.0F));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setEmptyView(mIvPersonalMessageEmpty);
        mRecyclerView.setAdapter(adapter);


        ((MessageContract.MessagePresenter) presenter).loadMessages(context, pageIndex, messageType);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Every presenter call in this class casts to MessageContract.MessagePresenter, which holds
     * because createPresenter returns this type.
     */
    protected MessageContract.MessagePresenter newPresenter() {
        return new MessageContract.MessagePresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The sticky main-thread subscription also delivers an event posted before this fragment
     * subscribed; only the matching text reloads page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJPush(EventMessages.PushMessageEvent event) {
        if (event != null && "推送消息事件".equals(event.message)) {
            pageIndex = 0;
            ((MessageContract.MessagePresenter) presenter).loadMessages(context, pageIndex, messageType);
        }
    }
}
