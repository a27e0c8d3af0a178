/*
 * Keeps its settings in package-private fields that GuideView reads directly, so a GuideView sees
 * later changes made to its builder. Setters return the builder for chaining, except
 * setOnGuideListener and addComponent. Each call to build() gives a new GuideView sharing this
 * same builder.
 */
package com.dravirix.ihome.view.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a GuideView: the view it points at, the dim colour and its alpha (0-255), whether a tap
 * anywhere (auto dismiss) or the back key (cancellable) closes it, and the components it shows.
 */
public class GuideBuilder {

    /**
     * Default 150 of 255, a little over half opaque.
     */
    int alpha = 150;
    /**
     * 0 means none set; GuideView then uses black.
     */
    int backgroundColorRes;
    View targetView;
    /**
     * NO_ID by default; used only when targetView is null, and a lookup that finds nothing leaves
     * the guide with no hole.
     */
    int targetId = View.NO_ID;
    boolean autoDismiss = true;
    boolean cancellable = true;
    boolean enabled = true;
    /**
     * Shown in the order added, each placed under the hole.
     */
    final List<GuideComponent> components = new ArrayList<>();
    OnGuideListener listener;

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** A colour resource; its own alpha gives way to setAlpha. */
    public GuideBuilder setBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** The target's id, looked up in the activity when no target view is given. */
    public GuideBuilder setTargetId(int targetId) {
        this.targetId = targetId;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /** A guide that is not enabled shows nothing. */
    public GuideBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void setOnGuideListener(OnGuideListener listener) {
        this.listener = listener;
    }

    public void addComponent(GuideComponent component) {
        components.add(component);
    }

    public GuideView build() {
        return new GuideView(this);
    }

    public interface OnGuideListener {
        void onShown();

        void onDismissed();
    }
}
