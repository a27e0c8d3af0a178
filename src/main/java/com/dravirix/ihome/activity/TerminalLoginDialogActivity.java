/*
 * Hosts a confirmation dialog telling the user the account was signed in elsewhere, and on
 * confirmation signs the user out and returns to the login screen. On creation it cancels the
 * app's posted notifications and shows the dialog. The confirm handler wipes stored user info and
 * login state, signs off the analytics profile, deletes all access records in the local database,
 * opens LoginActivity with the phone number carried over when one was passed, and then closes all
 * activities tracked by AppManager and this one.
 */
package com.dravirix.ihome.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.manager.AppManager;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.dialog.ConfirmDialog;

public class TerminalLoginDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String phoneNum = getIntent().getStringExtra("phoneNum");
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        ConfirmDialog alertDialog = new ConfirmDialog(TerminalLoginDialogActivity.this)
                .build()
                .setMessage("您的账号在其它地方登录,请重新登录")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All stored account data is cleared before LoginActivity is started, so
                        // the next sign-in begins from an empty state.
                        UserUtil.clearUserInfo(TerminalLoginDialogActivity.this);
                        MobclickAgent.onProfileSignOff();
                        UserUtil.clearLoginState(TerminalLoginDialogActivity.this);
                        IhomeApplication.getInstance().getDaoSession().getAccessDao().deleteAll();

                        Intent i = new Intent(TerminalLoginDialogActivity.this, LoginActivity.class);
                        // The phone number is forwarded only when present, so otherwise
                        // LoginActivity receives no phoneNum extra.
                        if (phoneNum != null) {
                            i.putExtra("phoneNum", phoneNum);
                        }
                        startActivity(i);

                        // Any exception from closing the tracked activities is swallowed, so
                        // finish below still runs.
                        try {
                            AppManager.finishAll();
                        } catch (Exception ex) {
                        }
                        finish();
                    }
                });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
