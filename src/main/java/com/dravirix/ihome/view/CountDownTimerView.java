/*
 * Extends SnapUpCountDownTimerView and installs its own TimingListener in the constructor, which
 * ignores the minute warning and passes the finish on to an OnFinishClickListener only while close
 * is true.
 */
package com.dravirix.ihome.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The countdown of a reservation. When it runs out while "close" is set, the finish listener
 * runs (the screen closes itself there).
 */
public class CountDownTimerView extends SnapUpCountDownTimerView {

    private boolean close;
    private OnFinishClickListener finishListener;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsTiming(new TimingListener() {
            @Override
            public void onMinuteWarning() {
            }

            @Override
            public void onCountdownFinished() {
                // Flag and listener are read when the countdown ends, so setClose and
                // setOnFinishClick may be called in any order before then.
                if (close && finishListener != null) {
                    finishListener.onFinish();
                }
            }
        });
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setOnFinishClick(OnFinishClickListener listener) {
        this.finishListener = listener;
    }

    public interface OnFinishClickListener {
        void onFinish();
    }
}
