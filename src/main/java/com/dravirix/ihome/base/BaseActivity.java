/*
 * Every screen runs one fixed sequence in onCreate and one teardown in onDestroy. All the hooks
 * with overlapping names run, in the order written, and each stays empty until a subclass
 * overrides it. The three context fields all hold this activity, and the three dialog fields hold
 * one LoadingDialog, so showing it under one name and dismissing it under another acts on the same
 * dialog.
 */
package com.dravirix.ihome.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dravirix.ihome.R;
import com.dravirix.ihome.util.ActivityRegistry;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.view.loadingview.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the screens. onCreate sets the layout of getLayoutId(), binds the views with
 * ButterKnife, then calls the hooks in this order: the status-bar hooks, the presenter and
 * set-up hooks that take the saved state, the view hooks, and registers with the EventBus when
 * one of the EventBus hooks answers true. Each screen stays in ActivityRegistry while it lives, so
 * that a remote sign-out closes it. Subclasses override only the hooks they need.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    protected Context mContext;

    protected AppCompatActivity activity;

    /**
     * The root view of the layout.
     */
    protected View mRootView;

    /**
     * The screen's loading dialog, under the names the screens use.
     */
    protected LoadingDialog loadingView;

    protected LoadingDialog loadingDialog;

    protected LoadingDialog mLoadingDialog;

    /**
     * Records whether onCreate registered this screen, so that onDestroy unregisters only a screen
     * that was put on the bus.
     */
    private boolean registeredOnBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen joins ActivityRegistry before its layout is set, and leaves it in onDestroy.
        ActivityRegistry.addActivity(this);
        context = this;
        mContext = this;
        activity = this;
        loadingView = new LoadingDialog(this);
        loadingDialog = loadingView;
        mLoadingDialog = loadingView;
        setContentView(getLayoutId());
        // android.R.id.content is the frame the layout is added to, so its first child is the root
        // of the layout from getLayoutId().
        mRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Binding must follow setContentView, since ButterKnife looks the views up in the inflated
        // layout; the hooks below can then use the bound fields.
        ButterKnife.bind(this);
        LogUtil.verbose(getPageName(), "onCreate");
        setupStatusBar();
        if (isStatusBarTransparent()) {
            initStatusBar();
        }
        // Presenters are created before the view hooks, so initView and every later hook can
        // already call them.
        initPresenter(savedInstanceState);
        initPresenters(savedInstanceState);
        onPrepare(savedInstanceState);
        init(savedInstanceState);
        initialize(savedInstanceState);
        initData(savedInstanceState);
        initView();
        initViews();
        setupViews();
        initData();
        onViewReady();
        // Registration comes last, so a sticky event that EventBus delivers at once on register
        // finds the views and data already set up. Any one of the three hooks answering true is
        // enough.
        if (useEventBus() || isEventBusEnabled() || needsEventBus()) {
            BusManager.getInstance().register(this);
            registeredOnBus = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (registeredOnBus) {
            // Unregistering before super.onDestroy stops events from reaching a screen that is
            // being torn down.
            BusManager.getInstance().unregister(this);
        }
        ActivityRegistry.removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * The name this screen logs under. The other name hooks fall back on each other, so a
     * subclass overrides whichever one it uses; the last falls back on the class name.
     */
    protected String getPageName() {
        // Overriding any link of the chain changes the logged name; overriding getLogTag, for
        // example, makes getPageName return that value through getTag and getTagName.
        return getTag();
    }

    protected String getTag() {
        return getTagName();
    }

    protected String getTagName() {
        return getLogTag();
    }

    protected String getLogTag() {
        return getPageTag();
    }

    protected String getPageTag() {
        return getActivityTag();
    }

    protected String getActivityTag() {
        return getTitleName();
    }

    protected String getTitleName() {
        return getClass().getSimpleName();
    }

    protected void setupStatusBar() {
    }

    protected boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * Called after setupStatusBar when isStatusBarTransparent answers true.
     */
    protected void initStatusBar() {
    }

    protected void initPresenter(Bundle savedInstanceState) {
    }

    protected void initPresenters(Bundle savedInstanceState) {
    }

    protected void onPrepare(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initialize(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initData() {
    }

    protected void onViewReady() {
    }

    /**
     * The EventBus hooks answer by default whether the class has @Subscribe methods.
     */
    protected boolean useEventBus() {
        return BusManager.hasSubscribers(this);
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean needsEventBus() {
        return false;
    }

    /**
     * Flags of the layouts' own toolbars; the base has no toolbar of its own.
     */
    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean shouldShowToolbar() {
        return false;
    }

    protected boolean enableBack() {
        return false;
    }

    protected void setToolbarVisible(boolean visible) {
        // Only a view with the id toolbar in the current layout is touched; layouts without one
        // are left alone.
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setStatusBarShadow(boolean shadow) {
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Four density-independent pixels converted to pixels: at density 3.0 the toolbar gets
            // 12 px of elevation, and false sets it back to 0.
            ViewCompat.setElevation(toolbar, shadow ? 4 * getResources().getDisplayMetrics().density : 0);
        }
    }

    /**
     * There is no swipe-back in this app; kept for the screens that switch it off.
     */
    protected void setSwipeBackEnable(boolean enable) {
    }
}
