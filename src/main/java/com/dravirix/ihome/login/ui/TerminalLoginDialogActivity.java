/*
 * Shows a blocking notice that the account was signed in elsewhere, then sends the user back to
 * login. On creation it registers itself with ActivityRegistry, cancels all of the app's
 * notifications and shows a non-cancelable dialog. Confirming starts LoginActivity, passing along
 * any "phoneNum" extra so its back press opens MainActivity, then finishes every registered
 * activity.
 */
package com.dravirix.ihome.login.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dravirix.ihome.util.ActivityRegistry;
import com.dravirix.ihome.view.dialog.CommonDialog;

public class TerminalLoginDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.register(this);

        // Read once and captured by the button listener; when absent, LoginActivity starts without
        // the extra.
        final String phoneNum = getIntent().getStringExtra("phoneNum");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        CommonDialog dialog = new CommonDialog(this).create();
        dialog.setMessage("您的账号在其它地方登录,请重新登录")
              .setPositiveButton("确认", new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent = new Intent(TerminalLoginDialogActivity.this, LoginActivity.class);
                      if (phoneNum != null) {
                          intent.putExtra("phoneNum", phoneNum);
                      }
                      startActivity(intent);
                      // Finishes the registered activities, this one included, after the login
                      // screen has been requested.
                      ActivityRegistry.finishAll();
                  }
              })
              .setCancelable(false)
              .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the register call in onCreate.
        ActivityRegistry.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
