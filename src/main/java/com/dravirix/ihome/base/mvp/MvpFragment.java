/*
 * Creates and attaches the fragment's presenter in BaseFragment's onInit hook and detaches it in
 * onDestroyView, so each new view gets a fresh presenter.
 */
package com.dravirix.ihome.base.mvp;

import android.os.Bundle;

import com.dravirix.ihome.base.BaseFragment;

/**
 * Fragment with a presenter, from createPresenter or else newPresenter. It is attached in onInit,
 * before the subclass's own onInit work and the view hooks, and detached with the view.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;

    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onInit(Bundle savedInstanceState) {
        P created = createPresenter();
        if (created == null) {
            created = newPresenter();
        }
        presenter = created;
        mPresenter = created;
        if (created != null && this instanceof BaseView) {
            created.attachView((BaseView) this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDestroyView() {
        // Detached before super.onDestroyView, which unregisters from the bus and unbinds the
        // views.
        if (presenter != null && this instanceof BaseView) {
            presenter.detachView((BaseView) this);
        }
        super.onDestroyView();
    }

    protected P createPresenter() {
        return null;
    }

    protected P newPresenter() {
        return null;
    }
}
