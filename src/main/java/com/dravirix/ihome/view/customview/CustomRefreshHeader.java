package com.dravirix.ihome.view.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravirix.ihome.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 描述：自定义刷新头部
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader{
    /**
     * Shown in onStartAnimator and hidden again in onFinish; it is never hidden when the pull
     * falls back below 0.25.
     */
    ImageView animImage;
    private AnimationDrawable refreshAnimation;
    private int finishDuration = 100;

    public CustomRefreshHeader(Context context){
        this(context, null);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_header_refresh, this, true);
        animImage = view.findViewById(R.id.iv_anim_refresh);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    //停止动画并隐藏动画图片
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // refreshAnimation is assigned only in onStartAnimator. The guard stops it only while it is
        // running.
        if (refreshAnimation.isRunning()){
            refreshAnimation.stop();
        }

        animImage.setVisibility(GONE);
        // Returns finishDuration, 100, on every call whether or not success is true.
        return finishDuration;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    //下拉超过四分之一时显示动画图片
    @Override
    public void onPulling(float percent, int offset, int headerHeight, int extendHeight) {
        // Only ever shows the image, e.g. a percent of 0.3 shows it. A percent that falls back
        // below 0.25 leaves it visible until onFinish hides it.
        if (percent>=0.25){
            animImage.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onInitialized(RefreshKernel refreshKernel, int height, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    //显示动画图片并重新开始动画
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        animImage.setVisibility(VISIBLE);
        // The background must be an AnimationDrawable or this cast throws. It is fetched again on
        // each call and kept for onFinish.
        refreshAnimation = (AnimationDrawable)animImage.getBackground();

        // AnimationDrawable.start() does nothing while already running, so stopping first makes
        // each call replay from the first frame.
        if (refreshAnimation.isRunning()){
            refreshAnimation.stop();
        }

        refreshAnimation.start();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState){
            default:
                break;
        }
    }
}
