/*
 * Shows a countdown as eight digit TextViews (hours, minutes, seconds and a two-digit sub-second
 * part) and keeps the remaining time only in their text. setTime() writes the starting digits,
 * start() runs a java.util.Timer that posts a message every 16 ms, and the Handler turns each
 * message into tick(), which decrements the display with borrows from right to left. A
 * TimingListener is told when the minute field passes from 30 to 29 and when the countdown runs
 * out, at which point the timer is stopped and the display reset to zero.
 */
package com.dravirix.ihome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class SnapUpCountDownTimerView extends LinearLayout {
    private TextView hourDecadeView, hourUnitView, minDecadeView, minUnitView;
    private TextView secDecadeView, secUnitView, millDecadeView, millUnitView;
    private Context context;
    private int hourDecade, hourUnit, minDecade, minUnit, secDecade, secUnit;
    private TimingListener listener;
    /**
     * Non-null only between start() and stop(); it is both the guard that keeps start() from
     * creating a second timer and the running flag checked in handleMessage.
     */
    private Timer timer;
    /**
     * Created on the thread that builds the view, so tick() and every text change run there. The
     * Timer thread only posts empty messages; those still queued after stop() are dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timer != null) {
                tick();
            }
        }
    };

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_countdowntimer, this);
        hourDecadeView = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnitView = (TextView) view.findViewById(R.id.tv_hour_unit);
        minDecadeView = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnitView = (TextView) view.findViewById(R.id.tv_min_unit);
        secDecadeView = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnitView = (TextView) view.findViewById(R.id.tv_sec_unit);
        millDecadeView = (TextView) view.findViewById(R.id.tv_mill_decade);
        millUnitView = (TextView) view.findViewById(R.id.tv_mill_unit);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
        // Attribute index 0 of the view's styleable, default 28, sizes the hour and minute digits;
        // the second and sub-second digits get twice that, 56 by default.
        int textSize = arr.getInteger(0, 28);
        hourDecadeView.setTextSize(textSize);
        hourUnitView.setTextSize(textSize);
        minDecadeView.setTextSize(textSize);
        minUnitView.setTextSize(textSize);
        minDecadeView.setTextSize(textSize);
        minUnitView.setTextSize(textSize);
        secDecadeView.setTextSize(textSize * 2);
        secUnitView.setTextSize(textSize * 2);
        millDecadeView.setTextSize(textSize * 2);
        millUnitView.setTextSize(textSize * 2);
    }

    /**
     * Decrements a tens digit, wrapping 0 to 5 and returning true as a borrow, so each tens digit
     * covers 60 steps together with its units digit.
     */
    private boolean decrementDigit(TextView digitView) {
        boolean sync = false;
        int digit = Integer.valueOf(digitView.getText().toString()) - 1;
        if (digit < 0) {
            digit = 5;
            sync = true;
        }
        digitView.setText(digit + "");
        return sync;
    }

    /**
     * Decrements a units digit, wrapping 0 to 9 with a borrow. For the minute units view only, a
     * wrap while the minute tens still reads 3 fires onMinuteWarning(); tick() calls this before
     * the tens digit changes, so 30:00 becoming 29:59 is what triggers it.
     */
    private boolean decrementUnitDigit(TextView digitView) {
        boolean sync = false;
        int digit = Integer.valueOf(digitView.getText().toString()) - 1;
        if (digit < 0) {
            digit = 9;
            sync = true;
        }
        digitView.setText(digit + "");
        if (sync && digitView.getId() == R.id.tv_min_unit &&
                Integer.valueOf(minDecadeView.getText().toString()) == 3) {
            if (listener != null) {
                listener.onMinuteWarning();
            }
        }
        return sync;
    }

    /**
     * A digit changes only when the one to its right borrowed, e.g. 00:01:00.00 becomes
     * 00:00:59.59. The sub-second pair wraps after 60 ticks, about 960 ms at the 16 ms period.
     */
    private void tick() {
        if (decrementUnitDigit(millUnitView)) {
            if (decrementDigit(millDecadeView)) {
                if (decrementUnitDigit(secUnitView)) {
                    if (decrementDigit(secDecadeView)) {
                        if (decrementUnitDigit(minUnitView)) {
                            if (decrementDigit(minDecadeView)) {
                                if (decrementUnitDigit(hourUnitView)) {
                                    // A borrow out of the hour tens means every digit was already
                                    // zero, so the end comes one tick after the display shows all
                                    // zeros, and setTime(0, 0, 0) undoes the wraps just written.
                                    if (decrementDigit(hourDecadeView)) {
                                        stop();
                                        setTime(0, 0, 0);
                                        if (listener != null) {
                                            listener.onCountdownFinished();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first message is sent at once, then one every 16 ms from the Timer thread.
     */
    public void start() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 16);
        }
    }

    /**
     * Accepts 0 to 59 for each value and throws otherwise; splits each into tens and units (45
     * gives 4 and 5) and clears the sub-second digits.
     */
    public void setTime(int hour, int min, int sec) {
        if (hour >= 60 || min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0) {
            throw new RuntimeException("时间格式错误,请检查你的代码");
        }
        hourDecade = hour / 10;
        hourUnit = hour - (hourDecade * 10);
        minDecade = min / 10;
        minUnit = min - (minDecade * 10);
        secDecade = sec / 10;
        secUnit = sec - (secDecade * 10);
        hourDecadeView.setText(hourDecade + "");
        hourUnitView.setText(hourUnit + "");
        minDecadeView.setText(minDecade + "");
        minUnitView.setText(minUnit + "");
        secDecadeView.setText(secDecade + "");
        secUnitView.setText(secUnit + "");
        millDecadeView.setText(0 + "");
        millUnitView.setText(0 + "");
    }

    /**
     * A cancelled Timer cannot be rescheduled, so the field is cleared to let start() create a new
     * one.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setIsTiming(TimingListener listener) {
        this.listener = listener;
    }

    public interface TimingListener {
        void onMinuteWarning();

        void onCountdownFinished();
    }
}
