/*
 * Gives every fragment one lifecycle. onCreateView inflates and binds the layout, then runs
 * onInit. The three view hooks run either at once or, for a lazy fragment, on the first visible
 * hint that comes while the view exists. onDestroyView undoes the bus registration and the
 * binding. viewHooksDone and mRootView are the shared state that keeps the hooks to once per view.
 */
package com.dravirix.ihome.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravirix.ihome.util.event.BusManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments. onCreateView inflates getLayoutId() and binds it with ButterKnife, then
 * calls onInit and the view hooks (initView, initViews, onViewsCreated). A lazy fragment
 * (isLazyLoad) runs the view hooks only once it is first shown to the user; onVisible is called
 * each time it is shown in a pager. The fragment registers with the EventBus while its view
 * exists when one of the EventBus hooks answers true.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    protected Context mContext;

    protected Activity activity;

    protected View mRootView;

    private Unbinder unbinder;

    /**
     * Cleared in onCreateView, so each new view of a fragment kept by a pager runs its hooks
     * again.
     */
    private boolean viewHooksDone;

    private boolean registeredOnBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        activity = getActivity();
        context = activity;
        mContext = activity;
        viewHooksDone = false;
        onInit(savedInstanceState);
        // A non-lazy fragment always runs the hooks here. A lazy one runs them here only if it is
        // already visible, such as a pager's current page; otherwise setUserVisibleHint runs them
        // later.
        if (!isLazyLoad() || getUserVisibleHint()) {
            runViewHooks();
        }
        if (isEventBusEnabled() || needsEventBus()) {
            BusManager.getInstance().register(this);
            registeredOnBus = true;
        }
        if (getUserVisibleHint()) {
            // The visible hint is true unless a pager has set it false, so fragments outside a
            // pager get onVisible on every view creation.
            onVisible();
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that comes before onCreateView or after onDestroyView finds no root view and is
        // ignored, which is why onCreateView rechecks the hint itself.
        if (isVisibleToUser && mRootView != null) {
            if (!viewHooksDone) {
                runViewHooks();
            }
            onVisible();
        }
    }

    private void runViewHooks() {
        viewHooksDone = true;
        initView();
        initViews();
        onViewsCreated();
    }

    @Override
    public void onDestroyView() {
        if (registeredOnBus) {
            BusManager.getInstance().unregister(this);
            registeredOnBus = false;
        }
        unbinder.unbind();
        // Clearing the root view stops later visible hints from running hooks on a destroyed view.
        mRootView = null;
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected void onInit(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void onViewsCreated() {
    }

    protected boolean isLazyLoad() {
        return false;
    }

    protected void onVisible() {
    }

    /**
     * The EventBus hooks answer by default whether the class has @Subscribe methods.
     */
    protected boolean isEventBusEnabled() {
        return BusManager.hasSubscribers(this);
    }

    protected boolean needsEventBus() {
        return false;
    }
}
