/*
 * Drives an on-screen plate keyboard for one EditText. The constructor loads three key layouts and
 * attaches a key listener to the activity's keyboard_view, setInputMode picks which layout is
 * shown, and the listener writes each key into the EditText according to that mode.
 * disableSystemKeyboard keeps the system soft keyboard from opening for the field. The
 * KeyboardView is looked up by id, so a newer helper built on the same activity replaces the
 * listener, and keys then go to the newer helper's EditText.
 */
package com.dravirix.ihome.account.mycar.addcar.b;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dravirix.ihome.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeyboardHelper {

    private EditText mEditText;
    private Keyboard mProvinceKeyboard;
    private Keyboard mNumberLetterKeyboard;
    private Keyboard mLetterKeyboard;
    private KeyboardView mKeyboardView;
    private Activity mActivity;
    private Context mContext;
    /**
     * 0 selects the province layout, 1 the letter layout and 2 the number-or-letter layout; onKey
     * also reads it to decide whether a key replaces the text or is inserted.
     */
    private int mInputMode;

    public KeyboardHelper(Activity activity, EditText editText) {
        mActivity = activity;
        mContext = activity;
        mEditText = editText;
        mProvinceKeyboard = new Keyboard(mContext, R.xml.province_abbreviation);
        mNumberLetterKeyboard = new Keyboard(mContext, R.xml.number_or_letters);
        mLetterKeyboard = new Keyboard(mContext, R.xml.letters);
        mKeyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this.mKeyListener);
    }

    public void showKeyboardView() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A mode other than 0, 1 or 2 is still stored but leaves the current layout in place, and
     * onKey then treats it like mode 2.
     */
    public void setInputMode(int mode) {
        mInputMode = mode;
        switch (mode) {
            case 0:
                mKeyboardView.setKeyboard(mProvinceKeyboard);
                break;
            case 1:
                mKeyboardView.setKeyboard(mLetterKeyboard);
                break;
            case 2:
                mKeyboardView.setKeyboard(mNumberLetterKeyboard);
                break;
        }
    }


    public void disableSystemKeyboard() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        // setShowSoftInputOnFocus is used from Jelly Bean (API 16) on, and the older
        // setSoftInputShownOnFocus name on Ice Cream Sandwich (API 14 and 15). Below that no name
        // is set and the input type falls back to TYPE_NULL.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            mEditText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mEditText, false);
            } catch (NoSuchMethodException e) {
                // Without the method the field is made TYPE_NULL so no soft keyboard opens for it.
                mEditText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    private OnKeyboardActionListener mKeyListener = new OnKeyboardActionListener() {
        /**按键按下时不做处理，直接返回*/
        @Override
        public void onPress(int primaryCode) {
        }
        /**按键释放时不做处理，直接返回*/
        @Override
        public void onRelease(int primaryCode) {
        }
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEditText.getText();
            int start = mEditText.getSelectionStart();
            // KEYCODE_CANCEL acts as backspace: with text "AB1" and the cursor at 3 it removes
            // "1". At position 0, or on empty text, nothing is deleted.
            if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (mInputMode == 0 || mInputMode == 1) {
                // In the province and letter modes the field holds a single character, so each key
                // replaces the whole text; for example "A" followed by "B" leaves "B".
                editable.replace(0, editable.length(), Character.toString((char) primaryCode));
            } else {
                // In the number mode the key code is inserted as a character at the cursor, so
                // "12" with the cursor at 1 and key "3" gives "132".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }
        @Override
        public void onText(CharSequence text) {
        }
        @Override
        public void swipeLeft() {
        }
        @Override
        public void swipeRight() {
        }
        @Override
        public void swipeDown() {
        }
        @Override
        public void swipeUp() {
        }
    };
}
