// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide), which no registry serves.
package com.app.hubert.guide.lifecycle;

/** What the listener fragments report of their host's lifecycle. */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
