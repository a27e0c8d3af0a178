/*
 * Message center screen. It loads the user's messages page by page through MessagePresenter, shows
 * them in a pull-to-refresh list, and opens a target screen when a message is tapped. Refresh,
 * load-more, retry and push handling share the page counter and the messages list. Refresh and a
 * push event reset page to 0, and load-more increments it. onMessagesLoaded uses page == 0 to
 * decide between replacing and appending, and it steps page back when the server reports an error
 * code.
 */
package com.dravirix.ihome.account.message.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.message.contract.MessageContract;
import com.dravirix.ihome.account.order.ordermanager.ui.OrderManageActivity;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.account.wallet.mywallet.ui.WalletActivity;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.message.MessageResponse;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.message.MessageUtil;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterActivity extends MvpActivity<MessageContract.MessagePresenter>
        implements MessageContract.MessageView{

    public static final String TAG = MessageCenterActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    CustomToolBar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerViewEmptySupport mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    /**
     * Views the progress layout keeps visible while it shows the loading or error state. The list
     * is rebuilt in loadData, which initData runs before any request can fail.
     */
    private List<Integer> ignoreIds;

    private MessageCenterAdapter messageAdapter;

    /**
     * Page index sent with each request. 0 is the first page and tells onMessagesLoaded to replace
     * the list instead of appending to it.
     */
    private int page = 0;
    private List<MessageResponse.DataBean> messages = new ArrayList<>();
    /**
     * Message type sent with every request. Nothing in this screen changes it from 0.
     */
    private int type = 0;

    /**
     * A page that returns exactly this many items may not be the last, so load-more stays enabled;
     * fewer items mark the end. For example, 20 items keep load-more on, while 13 finish it.
     */
    private int pageSize = 20;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        loadData();
        MessageUtil.update(context, "查看消息", 8);
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dip2px(context, 10.0F));
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mRecyclerView.setEmptyView(mIvEmpty);
        messageAdapter = new MessageCenterAdapter(context, R.layout.item_recycle_message);
        messageAdapter.setData(messages);
        mRecyclerView.setAdapter(messageAdapter);
        // Refresh restarts at page 0. The old items stay on screen until the reply arrives and
        // onMessagesLoaded clears them.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            page = 0;
            presenter.loadMessages(context, page, type);
        });
        // page is incremented before the request. On a server error code, onMessagesLoaded steps
        // it back. On a failed request it stays advanced, and the retry button requests that same
        // page.
        mRefresh.setOnLoadmoreListener(refreshLayout -> {
            page++;
            presenter.loadMessages(context, page, type);
        });
        // 消息条目点击事件
        messageAdapter.setOnItemClickListener((view, holder, position) -> {
            // position indexes the activity's messages list, which is the same list passed to the
            // adapter.
            MessageResponse.DataBean dataBean = messages.get(position);
            String href = dataBean.getHref();
            String title = dataBean.getTitle();
            // 链接没有，不响应
            // 钱包消息类型，去钱包页面
            if (title != null && "钱包消息".equals(title)) {
                Intent intent = new Intent(context, WalletActivity.class);
                context.startActivity(intent);
            } else if (title != null && "预约消息".equals(title)) {
                int roleType = UserUtil.getUser(context).getRoleType();
                // A reservation message does nothing for a user whose role type is 2.
                if (roleType != 2) {
                    ReserveListActivity.start(context);
                }
            } else if (title != null && "订单消息".equals(title)) {
                OrderManageActivity.start(context);
            } else if (href != null && href.length() > 0) {
                MsgDetailActivity.start(context, href);
            }
        });
    }

    /**
     * Rebuilds ignoreIds on every call. When offline, no request is made. The error view's retry
     * button sends the request directly, without checking connectivity again.
     */
    private void loadData() {
        ignoreIds = new ArrayList<>();
        ignoreIds.add(R.id.toolbar);
        if (NetworkUtil.isNetworkConnected(context)) {
            mProgressLayout.showLoading(ignoreIds);
            presenter.loadMessages(context, page, type);
        } else {
            mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载", new View
                    .OnClickListener() {
                @Override
                public void onClick(View view) {
                    mProgressLayout.showLoading(ignoreIds);
                    presenter.loadMessages(context, page, type);
                }
            }, ignoreIds);
        }
    }

    @Override
    public void onMessagesLoaded(Response<MessageResponse> apiResponse) {
        // Both spinners are stopped before the result is checked, so they stop on success and on a
        // server error code alike.
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
        }
        if (mRefresh.isLoading()) {
            mRefresh.finishLoadmore();
        }
        // Only error code 2000 counts as success. Any other code shows the server message,
        // leaves the list unchanged and steps a load-more's page back.
        if (apiResponse.body().getError_code() == 2000) {
            List<MessageResponse.DataBean> data = apiResponse.body().getData();
            mProgressLayout.showContent();
            // A null or empty page changes neither the list nor the load-more state. For example,
            // an empty page 3 keeps the earlier items and does not mark loading as finished.
            if (data != null && data.size() > 0) {
                // page is 0 only after the first load, a refresh or a push event. Only then are
                // the old items dropped before the new ones are added.
                if (page == 0) {
                    messages.clear();
                }
                messages.addAll(data);
                messageAdapter.setData(messages);
                if (data.size() == pageSize) {
                    mRefresh.setEnableLoadmore(true);
                    mRefresh.setLoadmoreFinished(false);
                } else {
                    mRefresh.setLoadmoreFinished(true);
                }
            }
            // The background is white when the list is empty and light grey behind the items
            // otherwise.
            mProgressLayout.setBackgroundColor(messages.size() == 0 ? Color.WHITE :
                    Color.parseColor("#f5f5f5"));
        } else {
            if (page > 0) {
                page--;
            }
            ToastUtil.showToastWithAppContext(apiResponse.body().getError_message());
        }
    }

    @Override
    public void onLoadError() {
        // Shows the same retry view as the offline branch of loadData, reloading the current page.
        mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载", new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressLayout.showLoading(ignoreIds);
                presenter.loadMessages(context, page, 0);
            }
        }, ignoreIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected MessageContract.MessagePresenter createPresenter() {
        return createMessagePresenter();
    }

    @Override
    protected boolean enableBack() {
        return true;
    }

    /**
     * Protected, so a subclass can override it to supply a different presenter while
     * createPresenter stays unchanged.
     */
    protected MessageContract.MessagePresenter createMessagePresenter() {
        return new MessageContract.MessagePresenter();
    }

    /**
     * Sticky subscription: EventBus also delivers the last posted event when the subscriber
     * registers, so a push event posted before this screen opened still reloads from page 0.
     * Events with any other message text are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJPush(EventMessages.PushMessageEvent messageEvent) {
        if (messageEvent != null) {
            String event = messageEvent.message;
            if ("推送消息事件".equals(event)) {
                page = 0;
                presenter.loadMessages(context, page, type);
            }
        }
    }

}
