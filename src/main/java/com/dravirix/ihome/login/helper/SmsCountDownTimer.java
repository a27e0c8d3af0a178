/*
 * Disables the given button on each tick and shows the whole seconds left, then enables it again
 * with the text it had when the timer was built.
 */
package com.dravirix.ihome.login.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the send-code button after a code is sent: the button shows the seconds left
 * and can't be pressed until the time is up, then gets its own text back.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final TextView button;

    private final CharSequence text;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division rounds down, so 59,800 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
