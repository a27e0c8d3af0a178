/*
 * Connects the personal-center screen's layout to the fields and click handlers of a
 * PersonalCenterActivity, and later disconnects them. The constructor looks up each view by id
 * inside the source view and stores it on the activity. Nineteen of those views also get a click
 * listener that forwards to one of three activity methods: onViewClicked, onViewBuisnessClicked or
 * onViewManagerClicked. Those nineteen views are also kept here, so that unbind() can nulls every
 * activity field, remove each listener, and leave nothing bound. The constructor must run before
 * unbind(), and unbind() may run only once.
 */
package com.dravirix.ihome.account.myaccount.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.customview.ItemPersonalBubbleView;
import com.dravirix.ihome.view.customview.ItemPersonalCenterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the only link from the binding back to its activity, so that unbind() can find everything
 * that was set. The constructor sets the link and unbind() clears it.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), and the null check in unbind() depends on
   * that.
   */
  private PersonalCenterActivity target;

  // Views holding click listeners, released in unbind()
  private View viewCirHeaderImg;
  private View viewTvPhone;
  private View viewIvSetting;
  private View viewTvOnlineService;
  private View viewTvFeedback;
  private View viewTvCallService;
  private View viewIvBack;
  private View viewTvWallet;
  private View viewItemBubleView;
  private View viewMineActivity;
  private View viewItemMineReserve;
  private View viewItemMineCar;
  private View viewItemPublishCar;
  private View viewItemMineOrderManager;
  private View viewItemMineConnectLock;
  private View viewItemMineWallet;
  private View viewItemManagerPublishCar;
  private View viewItemManagerOrderManager;
  private View viewItemMineQueryPublish;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same reference can be
    // cast, stored and given its listener.
    View view;
    // The description string is used only in the exception message raised when cir_header_img
    // cannot be found under source.
    view = Utils.findRequiredView(source, R.id.cir_header_img, "field 'mCirHeaderImg' and method 'onViewClicked'");
    // castView checks the found view against CircleImageView and throws with the field description
    // when the type differs, instead of allowing a ClassCastException later.
    target.mCirHeaderImg = Utils.castView(view, R.id.cir_header_img, "field 'mCirHeaderImg'", CircleImageView.class);
    // Kept so unbind() can detach the listener. The activity field alone would not do, because
    // unbind() nulls it first.
    viewCirHeaderImg = view;
    // ButterKnife's debouncing listener drops further clicks in the same frame, so a fast double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that one handler can serve all seven header and toolbar
        // views (avatar, phone, settings, online service, feedback, call service, back) by
        // checking which view fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClicked'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_service, "field 'mTvOnlineService' and method 'onViewClicked'");
    target.mTvOnlineService = Utils.castView(view, R.id.tv_online_service, "field 'mTvOnlineService'", TextView.class);
    viewTvOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_service, "field 'mTvCallService' and method 'onViewClicked'");
    target.mTvCallService = Utils.castView(view, R.id.tv_call_service, "field 'mTvCallService'", TextView.class);
    viewTvCallService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one step with findRequiredViewAsType and
    // get no field here, because unbind() has no listener to remove from them.
    target.mRelativeLayoutImg = Utils.findRequiredViewAsType(source, R.id.relative_img, "field 'mRelativeLayoutImg'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mRelativeLayout'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type under holder_view is accepted.
    target.holderView = Utils.findRequiredView(source, R.id.holder_view, "field 'holderView'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mLinearScroll = Utils.findRequiredViewAsType(source, R.id.linear_scroll, "field 'mLinearScroll'", LinearLayout.class);
    // Next come the eight views handled by onViewBuisnessClicked: wallet text, bubble item,
    // activity text, and the reserve, car, publish-car, order-manager and connect-lock items.
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'mTvWallet' and method 'onViewBuisnessClicked'");
    target.mTvWallet = Utils.castView(view, R.id.tv_wallet, "field 'mTvWallet'", TextView.class);
    viewTvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like onViewClicked, this handler gets the clicked view so it can tell the eight business
        // entries apart.
        target.onViewBuisnessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_buble_view, "field 'mItemBubleView' and method 'onViewBuisnessClicked'");
    target.mItemBubleView = Utils.castView(view, R.id.item_buble_view, "field 'mItemBubleView'", ItemPersonalBubbleView.class);
    viewItemBubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBuisnessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_activity, "field 'mMineActivity' and method 'onViewBuisnessClicked'");
    target.mMineActivity = Utils.castView(view, R.id.mine_activity, "field 'mMineActivity'", TextView.class);
    viewMineActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBuisnessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_reserve, "field 'mItemMineReserve' and method 'onViewBuisnessClicked'");
    target.mItemMineReserve = Utils.castView(view, R.id.item_mine_reserve, "field 'mItemMineReserve'", ItemPersonalCenterView.class);
    viewItemMineReserve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBuisnessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_car, "field 'mItemMineCar' and method 'onViewBuisnessClicked'");
    target.mItemMineCar = Utils.castView(view, R.id.item_mine_car, "field 'mItemMineCar'", ItemPersonalCenterView.class);
    viewItemMineCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBuisnessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_publish_car, "field 'mItemPublishCar' and method 'onViewBuisnessClicked'");
    target.mItemPublishCar = Utils.castView(view, R.id.item_publish_car, "field 'mItemPublishCar'", ItemPersonalCenterView.class);
    viewItemPublishCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBuisnessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_order_manager, "field 'mItemMineOrderManager' and method 'onViewBuisnessClicked'");
    target.mItemMineOrderManager = Utils.castView(view, R.id.item_mine_order_manager, "field 'mItemMineOrderManager'", ItemPersonalCenterView.class);
    viewItemMineOrderManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBuisnessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_connect_lock, "field 'mItemMineConnectLock' and method 'onViewBuisnessClicked'");
    target.mItemMineConnectLock = Utils.castView(view, R.id.item_mine_connect_lock, "field 'mItemMineConnectLock'", ItemPersonalCenterView.class);
    viewItemMineConnectLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBuisnessClicked(p0);
      }
    });
    // The business container is bound between the two listener groups. Order matters only for
    // failures: a missing id throws before any later view is bound.
    target.mLinearBuiness = Utils.findRequiredViewAsType(source, R.id.linear_business, "field 'mLinearBuiness'", LinearLayout.class);
    // The last group of four, made up of the wallet, manager publish-car, manager order-manager
    // and query-publish items, is routed to onViewManagerClicked.
    view = Utils.findRequiredView(source, R.id.item_mine_wallet, "field 'mItemMineWallet' and method 'onViewManagerClicked'");
    target.mItemMineWallet = Utils.castView(view, R.id.item_mine_wallet, "field 'mItemMineWallet'", ItemPersonalCenterView.class);
    viewItemMineWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewManagerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_manager_publish_car, "field 'mItemManagerPublishCar' and method 'onViewManagerClicked'");
    target.mItemManagerPublishCar = Utils.castView(view, R.id.item_manager_publish_car, "field 'mItemManagerPublishCar'", ItemPersonalCenterView.class);
    viewItemManagerPublishCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewManagerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_manager_order_manager, "field 'mItemManagerOrderManager' and method 'onViewManagerClicked'");
    target.mItemManagerOrderManager = Utils.castView(view, R.id.item_manager_order_manager, "field 'mItemManagerOrderManager'", ItemPersonalCenterView.class);
    viewItemManagerOrderManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewManagerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_query_publish, "field 'mItemMineQueryPublish' and method 'onViewManagerClicked'");
    target.mItemMineQueryPublish = Utils.castView(view, R.id.item_mine_query_publish, "field 'mItemMineQueryPublish'", ItemPersonalCenterView.class);
    viewItemMineQueryPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewManagerClicked(p0);
      }
    });
    // The manager container is the final lookup. Once it succeeds, all twenty-seven activity
    // fields and all nineteen listeners are in place.
    target.mLinearManager = Utils.findRequiredViewAsType(source, R.id.linear_manager, "field 'mLinearManager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call fails the null check at once.
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the twenty-seven fields set in the constructor is nulled here. A new binding added
    // above also needs a line here, or the activity keeps a view that belongs to a discarded
    // layout.
    target.mCirHeaderImg = null;
    target.mTvPhone = null;
    target.mIvSetting = null;
    target.mTvOnlineService = null;
    target.mTvFeedback = null;
    target.mTvCallService = null;
    target.mIvBack = null;
    target.mRelativeLayoutImg = null;
    target.mRefreshLayout = null;
    target.mRelativeLayout = null;
    target.holderView = null;
    target.mNestedScrollView = null;
    target.mLinearScroll = null;
    target.mTvWallet = null;
    target.mItemBubleView = null;
    target.mMineActivity = null;
    target.mItemMineReserve = null;
    target.mItemMineCar = null;
    target.mItemPublishCar = null;
    target.mItemMineOrderManager = null;
    target.mItemMineConnectLock = null;
    target.mLinearBuiness = null;
    target.mItemMineWallet = null;
    target.mItemManagerPublishCar = null;
    target.mItemManagerOrderManager = null;
    target.mItemMineQueryPublish = null;
    target.mLinearManager = null;

    // Each anonymous listener captures the final target parameter. A view that keeps its listener
    // would therefore keep the activity reachable even after its fields are cleared.
    viewCirHeaderImg.setOnClickListener(null);
    viewCirHeaderImg = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvOnlineService.setOnClickListener(null);
    viewTvOnlineService = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvCallService.setOnClickListener(null);
    viewTvCallService = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    // The business group is detached in the same order it was bound. Each view field is nulled
    // after its listener is removed, because the field is the only handle to that view left here.
    viewTvWallet.setOnClickListener(null);
    viewTvWallet = null;
    viewItemBubleView.setOnClickListener(null);
    viewItemBubleView = null;
    viewMineActivity.setOnClickListener(null);
    viewMineActivity = null;
    viewItemMineReserve.setOnClickListener(null);
    viewItemMineReserve = null;
    viewItemMineCar.setOnClickListener(null);
    viewItemMineCar = null;
    viewItemPublishCar.setOnClickListener(null);
    viewItemPublishCar = null;
    viewItemMineOrderManager.setOnClickListener(null);
    viewItemMineOrderManager = null;
    viewItemMineConnectLock.setOnClickListener(null);
    viewItemMineConnectLock = null;
    // The four manager-group listeners are removed last, to mirror the binding order.
    viewItemMineWallet.setOnClickListener(null);
    viewItemMineWallet = null;
    viewItemManagerPublishCar.setOnClickListener(null);
    viewItemManagerPublishCar = null;
    viewItemManagerOrderManager.setOnClickListener(null);
    viewItemManagerOrderManager = null;
    viewItemMineQueryPublish.setOnClickListener(null);
    // After this line the binding holds no view, listener or activity reference. The object is
    // inert, and a further unbind() only reaches the already-cleared guard.
    viewItemMineQueryPublish = null;
  }
}
