/*
 * Creates, attaches and detaches the screen's presenter through BaseActivity's initPresenter hook
 * and onDestroy. It offers four factory methods, takes the first non-null answer, and stores that
 * one object under four field names.
 */
package com.dravirix.ihome.base.mvp;

import android.os.Bundle;

import com.dravirix.ihome.base.BaseActivity;

/**
 * Screen with a presenter. The presenter comes from the first of createPresenter, newPresenter,
 * providePresenter and getPresenter that returns one; it is attached in initPresenter, before the
 * other set-up hooks, and detached in onDestroy.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    protected P mPresenter;

    protected P mvpPresenter;

    protected P basePresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void initPresenter(Bundle savedInstanceState) {
        P created = createPresenter();
        if (created == null) {
            created = newPresenter();
        }
        if (created == null) {
            created = providePresenter();
        }
        if (created == null) {
            // getPresenter returns a raw BasePresenter, so the cast to P is unchecked and a
            // presenter of the wrong type fails only where the field is later used.
            created = (P) getPresenter();
        }
        presenter = created;
        mPresenter = created;
        mvpPresenter = created;
        basePresenter = created;
        // The presenter is attached only if the activity implements BaseView; otherwise it is kept
        // but has no view.
        if (created != null && this instanceof BaseView) {
            created.attachView((BaseView) this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDestroy() {
        // Uses basePresenter, which holds the same object as the other three fields.
        if (basePresenter != null && this instanceof BaseView) {
            basePresenter.detachView((BaseView) this);
        }
        super.onDestroy();
    }

    protected P createPresenter() {
        return null;
    }

    protected P newPresenter() {
        return null;
    }

    protected P providePresenter() {
        return null;
    }

    protected BasePresenter getPresenter() {
        return null;
    }
}
