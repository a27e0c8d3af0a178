/*
 * Collects a feedback note plus any number of topic checkboxes and posts them through
 * FeedbackService, together with the encrypted access token. onCreate sets up the toolbar, then
 * fills mCheckBoxes in a fixed order, then attaches listeners that index mCheckedFlags by that
 * same order. initCheckBoxes must run before initListeners because the loop only covers what
 * mCheckBoxes holds. The checkbox and text listeners enable or disable the commit button, and
 * onCommitClicked turns the checked positions into 1-based type numbers for the request.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.feedback.parking.FeedbackParkingRequest;
import com.dravirix.ihome.network.model.feedback.parking.FeedbackParkingResponse;
import com.dravirix.ihome.network.service.feedback.FeedbackService;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    private static final String TAG = FeedbackActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mTbCustomerServer;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.btn_cs_commit)
    Button mBtnCommit;

    @BindView(R.id.et_cs_note)
    EditText mEtRemark;

    @BindView(R.id.cb_cs_account)
    CheckBox mCbCsAccount;

    @BindView(R.id.cb_cs_finance)
    CheckBox mCbCsFinance;

    @BindView(R.id.cb_cs_hardware)
    CheckBox mCbCsHardware;

    @BindView(R.id.cb_cs_other)
    CheckBox mCbCsOther;

    @BindView(R.id.cb_cs_parking)
    CheckBox mCbCsParking;

    @BindView(R.id.cb_cs_property)
    CheckBox mCbCsProperty;

    @BindView(R.id.cb_cs_staff)
    CheckBox mCbCsStaff;

    /**
     * One flag per checkbox in mCheckBoxes order, not field or layout order; its length of 7
     * matches the seven boxes added in initCheckBoxes.
     */
    private boolean[] mCheckedFlags = {false, false, false, false, false, false, false};

    private List<Object> mTypeList = new ArrayList<>();

    private List<CheckBox> mCheckBoxes = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initCheckBoxes();
        initListeners();
    }

    private void initToolbar() {
        setSupportActionBar(mTbCustomerServer);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText("意见反馈");
        mTbCustomerServer.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * This order fixes the type numbers sent on commit: account 1, parking 2, finance 3, property
     * 4, hardware 5, staff 6, other 7.
     */
    private void initCheckBoxes() {
        mCheckBoxes.add(mCbCsAccount);
        mCheckBoxes.add(mCbCsParking);
        mCheckBoxes.add(mCbCsFinance);
        mCheckBoxes.add(mCbCsProperty);
        mCheckBoxes.add(mCbCsHardware);
        mCheckBoxes.add(mCbCsStaff);
        mCheckBoxes.add(mCbCsOther);
    }

    private void initListeners() {
        for (int i = 0; i < mCheckBoxes.size(); i ++) {
            // Copied to a final local so the anonymous listener can capture the box's index.
            final int finalI = i;
            mCheckBoxes.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is toggled on each change event, starting from false to match the
                    // unchecked boxes.
                    mCheckedFlags[finalI] = !mCheckedFlags[finalI];
                    // Commit stays enabled while any type is still checked or the note is not empty
                    boolean flag = isChecked || !mEtRemark.getText().toString().equals("");
                    if (!flag) {
                        // Example: unchecking parking with an empty note while account is still
                        // checked finds mCheckedFlags[0] true, so commit stays enabled.
                        for (int i = 0; i < mCheckedFlags.length; i ++) {
                            if (mCheckedFlags[i]) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (!flag) {
                        mBtnCommit.setEnabled(false);
                    } else {
                        mBtnCommit.setEnabled(true);
                    }
                }
            });
        }
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text edits decide the button from the note alone, without looking at the
                // checkboxes.
                mBtnCommit.setEnabled(!mEtRemark.getText().toString().equals(""));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.btn_cs_commit)
    public void onCommitClicked() {
        // The note is trimmed first, so leading and trailing spaces do not count toward the
        // 10-character minimum; an enabled button does not mean this check passes.
        String note = mEtRemark.getText().toString().trim();
        if (note.length() < 10) {
            ToastUtil.show(mContext, getString(R.string.note_char_insufficient));
        } else {
            FeedbackService feedbackService = RetrofitClient.create(FeedbackService.class);
            String token = CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getAccessToken());
            List<Integer> flags = new ArrayList<>();
            for (int i = 0; i < mCheckedFlags.length; i ++) {
                if (mCheckedFlags[i]) {
                    // Example: account and staff checked gives flags [1, 6]; with none checked an
                    // empty list is sent.
                    flags.add(i + 1);
                }
            }
            feedbackService.submitFeedback(new FeedbackParkingRequest(token, note, 0, flags)).enqueue(new Callback<FeedbackParkingResponse>() {
                @Override
                public void onResponse(Call<FeedbackParkingResponse> call, Response<FeedbackParkingResponse> response) {
                    // Success needs HTTP 200 and errcode 1; anything else, including other 2xx
                    // codes, shows the failure toast and keeps the page open.
                    if (response.code() == 200 && response.body().getErrcode() == 1) {
                        ToastUtil.show(mContext, "提交成功");
                        finish();
                    } else {
                        ToastUtil.show(mContext, "提交失败");
                    }
                }

                @Override
                public void onFailure(Call<FeedbackParkingResponse> call, Throwable t) {
                    // On a transport failure the note and checkboxes stay as they are, so the user
                    // can submit again.
                    ToastUtil.show(mContext, "网络连接异常");
                }
            });
        }
    }
}
