/*
 * Limits an edit text to six hidden digits and hands the text to a callback each time a change
 * leaves exactly six characters; showKeyboard focuses the field and asks for the soft keyboard.
 */
package com.dravirix.ihome.view.pswtext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

/**
 * The six-digit payment password field: hidden digits; once all six are typed, the callback gets
 * the password.
 */
public class PswText extends AppCompatEditText {

    private static final int LENGTH = 6;

    /** Told when the password is complete (the screens name it one way or the other). */
    public interface InputCallBack {
        /**
         * Both methods do nothing by default, so a screen overrides whichever name it uses; both
         * are called, complete first.
         */
        default void onInputComplete(String pwd) {
        }

        default void onInputFinish(String pwd) {
        }
    }

    private InputCallBack inputCallBack;

    public PswText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter cuts typed or pasted text at six characters, so the afterTextChanged
        // check never sees more than six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters, so replacing one digit of a
                // full field fires again; with fewer than six, or with no callback set, nothing is
                // called.
                if (s.length() == LENGTH && inputCallBack != null) {
                    inputCallBack.onInputComplete(s.toString());
                    inputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void showKeyboard() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null here, and SHOW_IMPLICIT is only a request the input
        // method may decline.
        if (imm != null) imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }
}
