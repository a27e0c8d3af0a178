/*
 * Forwards the platform Fragment's start, stop, view-destruction and destruction callbacks to one
 * LifecycleListener, logging start and destroy; setListener has to run before onStart, since every
 * forwarded callback calls the listener without a null check.
 */
package com.app.hubert.guide.lifecycle;

import android.app.Fragment;

import com.app.hubert.guide.util.Logger;

/**
 * 生命周期监听Fragment
 */
public class ListenerFragment extends Fragment {

    LifecycleListener listener;

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("onDestroy: ");
        listener.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("onStart: ");
        listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }
}
