/*
 * Shows two switchable message tabs as fragments in one container under a toolbar. onCreate builds
 * or restores the fragments and sends a usage log. Every onResume broadcasts an intent whose
 * action is the page tag, reinstalls the toolbar and resets the tab titles. Tapping a title
 * restyles both titles and calls switchFragment, which hides the shown fragment and adds or shows
 * the other. Fragments are added with their TAG so findFragmentByTag can recover them when the
 * activity is recreated.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.fragment.ActivityNotificationFragment;
import com.dravirix.ihome.fragment.PersonalMessageFragment;
import com.dravirix.ihome.network.model.log.LogRequest;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.util.log.DeviceInfoUtil;

public class MessageCenterActivity extends BaseActivity {
  public static final String TAG = MessageCenterActivity.class.getSimpleName();

  /**
   * Launches the screen with no extras, because the page needs no input data.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, MessageCenterActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.toolbar_center)
  Toolbar mToolbar;

  @BindView(R.id.tv_left_text)
  TextView mTitleLeft;

  @BindView(R.id.tv_right_text)
  TextView mTitleRight;

  private static ViewState cachedState = null;

  class ViewState {

  }

  /**
   * Fragment references shared by initFragments, switchFragment and onViewClicked; currentFragment
   * is the one on screen and drives the early return in switchFragment.
   */
  FragmentManager fragmentManager;
  Fragment currentFragment;
  Fragment previousFragment;
  Fragment personalFragment;
  Fragment notificationFragment;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_message_center;
  }

  @Override
  protected String getPageTag() {
    return TAG;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LogUtil.log(TAG, TAG);
    initFragments(savedInstanceState);

    if (cachedState != null) {
      cachedState = new ViewState();
    }

    // Sends a usage log entry each time onCreate runs, built from the stored user id, the device
    // id, the current timestamp, a fixed action label and the value 2.
    LogRequest request =
        new LogRequest(
            UserPrefs.getInstance(mContext).getUserId(),
            DeviceInfoUtil.getDeviceId(mContext),
            DeviceInfoUtil.getTimestamp(),
            "查看消息",
            2);
    DeviceInfoUtil.sendLog(request);
  }

  private void initFragments(Bundle saveState) {
    fragmentManager = getSupportFragmentManager();
    // Fresh instances are made even on restore; that path then replaces them with the fragments
    // the manager recovered, but notificationFragment stays new if none was found.
    personalFragment = PersonalMessageFragment.newInstance();
    notificationFragment = ActivityNotificationFragment.newInstance();
    if (saveState == null) {
      // On first launch only the personal tab is added; switchFragment adds the notification
      // fragment the first time it is needed.
      fragmentManager.beginTransaction().add(R.id.fl_container, personalFragment, PersonalMessageFragment.TAG).commit();
    } else {
      // After recreation the manager already holds the earlier fragments, so they are reused by
      // tag instead of adding duplicates into the container.
      personalFragment = fragmentManager.findFragmentByTag(PersonalMessageFragment.TAG);
      Fragment restoredNotification = fragmentManager.findFragmentByTag(ActivityNotificationFragment.TAG);
      if (restoredNotification != null) {
        notificationFragment = restoredNotification;
        // Restore always returns to the personal tab, hiding the notification fragment if it had
        // been added.
        fragmentManager.beginTransaction().hide(restoredNotification).show(personalFragment).commit();
      } else {
        fragmentManager.beginTransaction().show(personalFragment).commit();
      }
    }

    // Both paths leave the personal tab on screen, so tracking starts there.
    currentFragment = personalFragment;
    previousFragment = notificationFragment;
  }

  private void switchFragment(Fragment previous, Fragment next) {
    // Tapping the tab that is already shown starts no transaction.
    if (currentFragment == next) {
      return;
    }

    currentFragment = next;
    previousFragment = previous;

    // After a fresh launch the notification fragment is not yet added on its first switch, so it
    // is added with its tag, which lets initFragments find it later. Later switches only toggle
    // visibility, which keeps each fragment's state.
    if (!next.isAdded()) {
      String tag;
      if (next instanceof PersonalMessageFragment) {
        tag = PersonalMessageFragment.TAG;
      } else {
        tag = ActivityNotificationFragment.TAG;
      }
      fragmentManager.beginTransaction().hide(previous).add(R.id.fl_container, next, tag).commit();
    } else {
      fragmentManager.beginTransaction().hide(previous).show(next).commit();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    setupPage();
  }

  private void setupPage() {
    sendRefreshBroadcast();
    setupToolbar();
    setupTitles();
  }

  /**
   * Any receiver registered for this page's TAG as action is told, on every resume, that the page
   * is in the foreground.
   */
  private void sendRefreshBroadcast() {
    Intent intent = new Intent();
    intent.setAction(TAG);
    mContext.sendBroadcast(intent);
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    android.support.v7.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    // The up arrow closes the screen instead of navigating to a parent activity.
    mToolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
  }

  private void setupTitles() {
    mTitleLeft.setText("个人消息");
    mTitleRight.setText("活动通知");
  }

  /**
   * Both titles route here. Each branch gives the chosen title the theme color and its rounded
   * background, clears the other title's background, then switches with the other tab as previous.
   * For example, tapping the right title hides personalFragment and adds or shows
   * notificationFragment.
   */
  @OnClick({R.id.tv_left_text, R.id.tv_right_text})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_left_text:
        mTitleLeft.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
        mTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTitleLeft.setBackgroundResource(R.drawable.bg_round_switch_left_toolbar);
        mTitleRight.setBackground(null);
        switchFragment(notificationFragment, personalFragment);
        break;
      case R.id.tv_right_text:
        mTitleLeft.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
        mTitleLeft.setBackground(null);
        mTitleRight.setBackgroundResource(R.drawable.bg_round_switch_right_toolbar);
        switchFragment(personalFragment, notificationFragment);
        break;
    }
  }
}
