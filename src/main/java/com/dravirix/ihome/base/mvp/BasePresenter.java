/*
 * Holds the attached view in two fields. attachView sets both and detachView clears both, whatever
 * view is passed to detachView.
 */
package com.dravirix.ihome.base.mvp;

/**
 * Base of the contracts' presenters. The view is held under both names the presenters use; it is
 * null while no view is attached, so replies that arrive after detachView are dropped.
 */
public class BasePresenter<V extends BaseView> {

    protected V view;

    protected V mView;

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    public void detachView(V view) {
        this.view = null;
        this.mView = null;
    }
}
