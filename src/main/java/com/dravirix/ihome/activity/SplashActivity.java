/*
 * Runs the launch screen. It chooses between the welcome screen and a delayed login check, then
 * chains asynchronous Retrofit calls before handing over to MainActivity. On a first launch it
 * opens WelcomeActivity. Otherwise, if a stored phone number exists and the network is up, it
 * uploads a login log and signs in; on success it saves the user info and loads owned parking
 * spaces into the local lock and access tables. It then enqueues the in-progress order request and
 * starts MainActivity, and most failure paths also start MainActivity and finish. The context and
 * phoneNum fields are shared by every callback, and phoneNum is only filled by isLoggedIn before
 * signIn runs.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cn.jpush.android.api.JPushInterface;

import com.dravirix.ihome.R;
import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.bean.local.OrderInfo;
import com.dravirix.ihome.bean.local.UserInfo;
import com.dravirix.ihome.event.EventBusUtil;
import com.dravirix.ihome.network.api.inquiry.OrderUsingApi;
import com.dravirix.ihome.network.api.inquiry.ParkingOwnedApi;
import com.dravirix.ihome.network.api.signin.SigninService;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.inquiry.orderusing.OrderUsingRequest;
import com.dravirix.ihome.network.model.inquiry.orderusing.OrderUsingResponse;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedRequest;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;
import com.dravirix.ihome.network.model.log.LogRequest;
import com.dravirix.ihome.network.model.signin.SigninRequest;
import com.dravirix.ihome.network.model.signin.SigninResponse;
import com.dravirix.ihome.persistence.Access;
import com.dravirix.ihome.persistence.AccessDao;
import com.dravirix.ihome.persistence.UserLockBean;
import com.dravirix.ihome.persistence.UserLockBeanDao;
import com.dravirix.ihome.util.ActivityCollector;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.SharedPrefUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.util.device.DeviceInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 启动屏页
 */
public class SplashActivity extends AppCompatActivity {

  private static final String TAG = SplashActivity.class.getSimpleName();

  private Context context;
  /**
   * Set as a side effect of isLoggedIn, then sent encrypted by all three network calls and stored
   * in UserInfo on sign-in.
   */
  private String phoneNum;

  /**
   * Both DAOs are filled by initDaos in onCreate, so they exist before any callback reaches
   * saveParkingOwnedData.
   */
  private UserLockBeanDao userLockBeanDao;
  private AccessDao accessDao;

  /**
   * Both tables are cleared first so the local store holds only this response; a null estate list
   * leaves both empty. Example: 2 estates with 3 parking spaces each, each space with 2 access
   * entries, inserts 6 lock rows and 12 access rows, each lock row with its final flag false.
   */
  private void saveParkingOwnedData(Response<ParkingOwnedResponse> response) {
    userLockBeanDao.deleteAll();
    accessDao.deleteAll();
    List<ParkingOwnedResponse.DataBean.EstateBean> estate = response.body().getData().getEstate();
    if (estate != null) {
      for (ParkingOwnedResponse.DataBean.EstateBean item : estate) {
        // Neither getParkingList nor getAccessList is null-checked; a NullPointerException here is
        // caught in loadParkingOwned, which then just starts MainActivity.
        for (ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean item2 : item
                .getParkingList()) {
          UserLockBean userLockBean = new UserLockBean(null, item.getName(), item2.getName(),
                  item2.getParkingName(), item2.getId(), item2.getGatewayId(), item2.getLockMac(),
                  item2.getPassword(), false);
          userLockBeanDao.insertOrReplace(userLockBean);
          for (int i = 0; i < item2.getAccessList().size(); i++) {
            ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean.AccessListBean item3 =
                    item2.getAccessList().get(i);
            Access access =
                    new Access(null, item3.getId(), item3.getName(), item3.getPassword(),
                            item3.getType(), item3.getEstateId(), item3.getState(),
                            item3.getCreateTime(), item3.getBtName());
            accessDao.insertOrReplace(access);
          }
        }
      }
    }
  }

  private void initDaos() {
    // Each DAO comes from its own session on the application object, so the application context
    // must be an IhomeApplication.
    userLockBeanDao = ((IhomeApplication) getApplicationContext()).getUserLockDaoSession().getUserLockBeanDao();
    accessDao = ((IhomeApplication) getApplicationContext()).getAccessDaoSession().getAccessDao();
  }

  private void checkLoginAndEnter() {
    // isLoggedIn always runs first and sets phoneNum, which signIn needs; with no stored number or
    // no network the app goes straight to MainActivity without signing in.
    if (isLoggedIn() && NetworkUtil.isNetworkAvailable(context)) {
      // The log phone comes from the saved UserInfo, not from the phoneNum field.
      DeviceInfoUtil.uploadLog(
              new LogRequest(UserPrefs.getUserInfo(context).getPhone(),
                      DeviceInfoUtil.getDeviceId(context), DeviceInfoUtil.getAppVersion(), "登录",
                      1));
      signIn();
    } else {
      MainActivity.start(context);
      finish();
    }
  }

  private boolean isLoggedIn() {
    // The empty default makes a missing key count as logged out.
    phoneNum = SharedPrefUtil.getString(context, "phoneNum", "");
    return !phoneNum.equals("");
  }

  /**
   * 登录
   */
  private void signIn() {
    SigninService signinService = RetrofitClient.create(SigninService.class);
    // The request carries the encrypted phone number and the JPush registration ID of this device.
    SigninRequest signinRequest =
            new SigninRequest(CryptoUtil.encrypt(phoneNum), JPushInterface.getRegistrationID(
                    context));
    Call<SigninResponse> call = signinService.signin(signinRequest);
    call.enqueue(new Callback<SigninResponse>() {
      @Override
      public void onResponse(Call<SigninResponse> call, Response<SigninResponse> response) {
        // Only code() equal to 200 together with errcode 1 counts as success, and only then are the
        // user info saved and the parking list requested.
        if (response.code() == 200 && response.body().getErrcode() == 1) {
          int userId = response.body().getData().getUserId();
          UserInfo userInfo =
                  new UserInfo(phoneNum, response.body().getData().getType(), userId);
          UserPrefs.saveUserInfo(context, userInfo);
          // The numeric user ID, as a string, becomes the Umeng analytics profile ID.
          MobclickAgent.onProfileSignIn(String.valueOf(userId));
          // Parking data is requested only after the user info is saved.
          loadParkingOwned();
        } else {
          MainActivity.start(context);
          finish();
        }
      }

      @Override
      public void onFailure(Call<SigninResponse> call, Throwable t) {
        // Unlike the other failure paths, this one does not start MainActivity; it only shows a
        // toast and closes the screen.
        ToastUtil.show(context, getString(R.string.network_connect_error));
        finish();
      }
    });
  }

  /**
   * 获取拥有的车位
   */
  private void loadParkingOwned() {
    ParkingOwnedApi parkingOwnedApi = RetrofitClient.create(ParkingOwnedApi.class);
    ParkingOwnedRequest parkingOwnedRequest =
            new ParkingOwnedRequest(CryptoUtil.encrypt(phoneNum), 2);
    Call<ParkingOwnedResponse> call = parkingOwnedApi.getParkingOwned(parkingOwnedRequest);
    call.enqueue(new Callback<ParkingOwnedResponse>() {
      @Override
      public void onResponse(Call<ParkingOwnedResponse> call,
                    Response<ParkingOwnedResponse> response) {
        // The try also catches a null body or a failure while saving, so every path here ends by
        // starting MainActivity and finishing.
        try {
          if (response.code() == 200 && response.body().getErrcode() == 1) {
            // 保存车位和门禁数据
            saveParkingOwnedData(response);
            // 加载预约中的停车位
            loadOrderUsing();
            // loadOrderUsing only enqueues its call, so MainActivity starts at once and the order
            // result is saved later in that callback.
            MainActivity.start(context);
            finish();
          } else {
            MainActivity.start(context);
            finish();
          }
        } catch (Exception e) {
          MainActivity.start(context);
          finish();
        }
      }

      @Override
      public void onFailure(Call<ParkingOwnedResponse> call, Throwable t) {
        // Here MainActivity is started before the toast, so the user still reaches the main screen
        // on a network failure.
        MainActivity.start(context);
        finish();
        ToastUtil.show(context, getString(R.string.network_connect_error));
      }
    });
  }

  /**
   * 加载预约中的停车位
   */
  private void loadOrderUsing() {
    OrderUsingApi usingApi = RetrofitClient.create(OrderUsingApi.class);
    OrderUsingRequest usingRequest = new OrderUsingRequest(CryptoUtil.encrypt(phoneNum));
    Call<OrderUsingResponse> call = usingApi.getOrderUsing(usingRequest);
    call.enqueue(new Callback<OrderUsingResponse>() {
      @Override
      public void onResponse(Call<OrderUsingResponse> call,
                    Response<OrderUsingResponse> response) {
        try {
          if (response.code() == 200 && response.body().getErrcode() == 1) {
            OrderUsingResponse.DataBean data = response.body().getData();
            // A null data object is treated as no order in progress: nothing is saved, and any
            // earlier order info is left as it was.
            if (data != null) {
              OrderUsingResponse.DataBean.OrderBean orderBean = data.getOrder();
              OrderUsingResponse.DataBean.EstateBean estateBean = data.getEstate();
              // The estate coordinates from getX and getY are narrowed to float for OrderInfo.
              OrderInfo orderInfo =
                      new OrderInfo(orderBean.getId(), orderBean.getState(),
                              orderBean.getStartTime(), orderBean.getEndTime(),
                              orderBean.getParking().getId(), orderBean.getParking().getName(),
                              orderBean.getParking().getLockMac(),
                              orderBean.getParking().getPassword(),
                              orderBean.getParking().getGateWayId(), estateBean.getId(),
                              estateBean.getName(), (float) estateBean.getX(),
                              (float) estateBean.getY());
              UserPrefs.saveOrderInfo(context, orderInfo);
            }
          } else {
            // A non-success reply shows an error but does not finish, unlike the exception and
            // failure paths.
            ToastUtil.show(context, getString(R.string.network_connect_error));
          }
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtil.show(context, getString(R.string.network_connect_error));
          finish();
        }
      }

      @Override
      public void onFailure(Call<OrderUsingResponse> call, Throwable t) {
        ToastUtil.show(context, getString(R.string.network_connect_error));
        finish();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtil.d(TAG, TAG);
    ActivityCollector.addActivity(this);

    context = this;
    // The EventBus registration here is paired with the unregister call in onDestroy.
    EventBusUtil.register(this);
    initDaos();
    // The key defaults to true, so a missing value sends the user to WelcomeActivity; that branch
    // neither sets the layout nor finishes this activity.
    if (SharedPrefUtil.getBoolean(context, "first open", true)) {
      WelcomeActivity.start(context);
    } else {
      setContentView(R.layout.activity_splash);
      // The Handler is created on the main thread, so checkLoginAndEnter runs there after a 1000
      // ms delay while the splash layout is shown.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          checkLoginAndEnter();
        }
      }, 1000);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBusUtil.unregister(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Umeng page and session tracking end here and restart in onResume, so each visible period is
    // counted once.
    MobclickAgent.onPageEnd(TAG);
    MobclickAgent.onPause(context);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(TAG);
    MobclickAgent.onResume(context);
  }
}
