/*
 * Drives the parking-lot search screen, where both search history and server matches fill the one
 * parklots list that the adapter displays. When the field is empty it shows up to ten stored
 * history entries; otherwise it asks the common-address presenter for matches. Tapping a row
 * stores that lot in history and then opens a detail page, the reservation flow or login. A second
 * presenter, made through createPresenter, loads the user's usual address on every resume. A popup
 * on the address row either opens address selection or deletes the address through the first
 * presenter.
 */
package com.dravirix.ihome.main.seacher.parkingseacher.ui;

import retrofit2.Response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.baseadapter.MultiItemTypeAdapter;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.main.reserve.ui.ImmediateReserveActivity;
import com.dravirix.ihome.main.reserve.ui.ParkingInfoActivityH5;
import com.dravirix.ihome.main.seacher.db.MapSearchHelper;
import com.dravirix.ihome.main.seacher.address.presenter.CommonAddressContract;
import com.dravirix.ihome.main.seacher.address.ui.SelectCommonUseAddressActivity;
import com.dravirix.ihome.main.seacher.parkingseacher.usualaddress.UsualAddressContract;
import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;
import com.dravirix.ihome.network.model.park.seacher.SetCommonAddressResponse;
import com.dravirix.ihome.network.model.park.seacher.UsualAddressResponse;
import com.dravirix.ihome.persistence.MapSearch;
import com.dravirix.ihome.util.KeyboardUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.SearchRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class MapSearchActivity extends MvpActivity
    implements CommonAddressContract.CommonAddressView, UsualAddressContract.UsualAddressView {

  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.tv_search_tip)
  TextView mTvSearchTip;
  @BindView(R.id.tv_search_clear)
  TextView mTvSearchClear;
  @BindView(R.id.rv_search)
  SearchRecyclerView mRvSearch;
  @BindView(R.id.tv_empty)
  TextView mTvEmpty;
  @BindView(R.id.scrollView)
  ScrollView mScrollView;
  @BindView(R.id.linear_seacher)
  LinearLayout mLinearSeacher;
  @BindView(R.id.iv_edit_address)
  ImageView mIvEditAddress;
  @BindView(R.id.relative_address)
  RelativeLayout mRelativeAddress;
  @BindView(R.id.tv_address_value)
  TextView mTvAddressValue;
  @BindView(R.id.tv_set)
  TextView mTvSet;
  @BindView(R.id.iv_clear)
  ImageView mIvClear;
  @BindView(R.id.frame_edit)
  FrameLayout mFrameEdit;

  private static final String TAG = MapSearchActivity.class.getSimpleName();
  private SeachMapAdapterAbstract adapter;
  /**
   * Reused by loadSearchHistory when it is called with a non-empty argument, and rebuilt from
   * queryAll when the argument is empty.
   */
  private Query<MapSearch> searchHistoryDao;
  private CommonAddressContract.CommonAddressPresenter presenter;
  /**
   * Shared by the adapter, the item click handler and both loaders, and replaced by the response's
   * list on each successful search, so a click position indexes whichever list was last loaded.
   */
  List<ParkSeacherResponse.DataBean.ParklotsBean> parklots = new ArrayList<>();
  private PopupWindow popupWindow;
  /**
   * Both stay 0.0 if MainActivity has no last location when initViews runs.
   */
  double longitude;
  double latitude;
  /**
   * Holds -1 until initViews reads the stored user. The value 2 hides the usual-address row and
   * sends reservable lots to the detail page.
   */
  private int userType = -1;
  /**
   * Set once any non-blank text is typed and never reset, so every later onStop reports the input
   * event.
   */
  private boolean hasSearchInput = false;

  /**
   * Null means no usual address is set, and the address-row click uses this to choose between
   * opening the lot and picking an address.
   */
  private UsualAddressResponse.DataBean commonAddress;

  /**
   * The context is cast to Activity, so passing any other kind of Context fails with
   * ClassCastException.
   */
  public static void start(Context context, double lat, double lon) {
    Intent intent = new Intent(context, MapSearchActivity.class);
    intent.putExtra("latitude", lat);
    intent.putExtra("longitude", lon);
    ((Activity) context).startActivity(intent);
  }

  /**
   * 加载最多10条搜索历史
   *
   * @param seacher 为空时重新查询全部历史记录
   */
  private void loadSearchHistory(String seacher) {
    // An empty argument rebuilds the query, so entries added or cleared since the last call are
    // seen.
    if (TextUtils.isEmpty(seacher)) {
      searchHistoryDao = MapSearchHelper.getInstance().queryAll();
    }

    List<MapSearch> list = searchHistoryDao.list();
    int count = 0;
    if (list != null && list.size() != 0) {
      // At most ten entries are copied: 15 stored entries give count 10, and 4 give 4.
      if (list.size() > 10) {
        count = 10;
      } else {
        count = list.size();
      }
      // History replaces any search results the list held. Each entry is rebuilt as a ParklotsBean
      // so that clicks behave the same for history and results.
      parklots.clear();
      for (int i = 0; i < count; i++) {
        MapSearch search = list.get(i);
        ParkSeacherResponse.DataBean.ParklotsBean parklotsBean =
            new ParkSeacherResponse.DataBean.ParklotsBean(search.getName(), search.getParkingId(),
                search.getAddress(), search.getType());
        parklots.add(parklotsBean);
      }
      mLinearSeacher.setVisibility(View.VISIBLE);
      adapter.setData(parklots);
      adapter.notifyDataSetChanged();
    } else {
      // With no history, only the panel is hidden and the list keeps its old contents.
      mLinearSeacher.setVisibility(View.GONE);
    }
  }

  private void initListeners() {
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // History is keyed by name, so a lot whose name is already stored is not inserted again.
        if (!MapSearchHelper.getInstance().isExist(parklots.get(position).getName())) {
          MapSearchHelper.getInstance().insert(parklots.get(position));
        }

        int id = parklots.get(position).getId();
        int type = parklots.get(position).getType();
        // Type 0 opens the detail page with no login check. Other types need login, and user type
        // 2 also goes to the detail page instead of reserving.
        if (parklots.get(position).getType() == 0){
          Intent intent = new Intent(context, ParkingInfoActivityH5.class);
          intent.putExtra("park_id",id);
          startActivity(intent);
        }else {

          if (KeyboardUtil.isLoggedIn(context)) {
            if (userType == 2){
              Intent intent = new Intent(context, ParkingInfoActivityH5.class);
              intent.putExtra("park_id",id);
              startActivity(intent);
            }else {
              ImmediateReserveActivity.launch(context,id,type);
              HashMap<String, String> map = new HashMap<>();
              map.put("source", "搜索结果");
              MobclickAgent.onEvent(context, "count_reserve_click", map);
            }
          } else {
            LoginActivity.start(context);
          }
        }

        // Clearing the field fires afterTextChanged, which switches back to history and reloads it
        // with this entry included.
        mEtSearch.setText("");
      }
    });

    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // The text is trimmed, so whitespace-only input counts as empty and shows history instead
        // of searching.
        String keyword = mEtSearch.getText().toString().trim();
        if (keyword.length() == 0) {
          mIvClear.setVisibility(View.GONE);
          mTvSearchTip.setText("搜索历史");
          mScrollView.setVisibility(View.VISIBLE);
          mTvSearchClear.setVisibility(View.VISIBLE);
          mTvEmpty.setVisibility(View.GONE);
          // The usual-address row reappears only for a logged-in user whose type is not 2.
          if (KeyboardUtil.isLoggedIn(context) && userType != 2) {
            mRelativeAddress.setVisibility(View.VISIBLE);
          }
          loadSearchHistory("");
        } else {
          mIvClear.setVisibility(View.VISIBLE);
          mRelativeAddress.setVisibility(View.GONE);
          // Every edit that leaves non-blank text sends a new search, with 10 as the last
          // argument.
          presenter.searchParks(longitude, latitude, keyword, 10);
        }
        if (keyword.length() >= 1) {
          hasSearchInput = true;
        }
      }
    });

    mEtSearch.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter triggers, so one press searches once. Returning false
        // lets the key go on to the field's default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
          if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim()))
          {
            presenter.searchParks(longitude, latitude, mEtSearch.getText().toString().trim(), 10);
            MobclickAgent.onEvent(context, "count_search_click", "点击搜索");
          }
        }
        return false;
      }
    });
  }

  /**
   * 绘制pop的界面
   *
   */
  private void showCommonAddressPopup() {

    View contentView =
        LayoutInflater.from(context).inflate(R.layout.dialog_edit_common_address, null);

    // The last argument makes the popup focusable until it is dismissed.
    popupWindow =
        new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

    popupWindow.setTouchable(true);

    popupWindow.setOutsideTouchable(true);

    // A background drawable lets outside touches dismiss the popup on older platform versions.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    // 设置好参数之后再show

    popupWindow.showAsDropDown(mFrameEdit);

    View first = contentView.findViewById(R.id.edit);
    first.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popupWindow.dismiss();
        SelectCommonUseAddressActivity.start(context);
      }
    });

    View second = contentView.findViewById(R.id.delete);
    second.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popupWindow.dismiss();
        // Sends -1 from the delete item; onSetCommonAddressResult resets the row when the reply
        // carries code 2000.
        presenter.setCommonAddress(context, -1);
      }
    });
  }

  /**
   * 搜索车位列表回调
   *
   * @param response 搜索车位结果
   */

  @Override public void onSearchResult(Response<ParkSeacherResponse> response) {
    // Only error code 2000 is handled. Other codes, a null response.body() and a reply that comes
    // after the field was cleared leave the screen unchanged.
    if (mEtSearch.getText().length() > 0 && response.body() != null && response.body().getError_code() == 2000) {
      // Empties the list the adapter currently holds before the field is pointed at the response's
      // list.
      parklots.clear();
      parklots = response.body().getData().getParklots();
      if (parklots == null || parklots.size() == 0) {
        // A null list is swapped for an empty one because item clicks and loadSearchHistory call
        // methods on it.
        if (parklots == null) {
          parklots = new ArrayList<>();
        }
        mTvEmpty.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
      } else {
        mTvSearchTip.setText("搜索结果");
        mTvEmpty.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
        mLinearSeacher.setVisibility(View.VISIBLE);
        // The history clear button stays hidden while results show, and typing back to empty shows
        // it again.
        mTvSearchClear.setVisibility(View.GONE);
        adapter.setData(parklots);
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * This presenter is created and attached by hand, apart from basePresenter, and is detached in
   * onDestroy.
   */
  @Override protected void initPresenter(Bundle savedInstanceState) {
    super.initPresenter(savedInstanceState);
    presenter = new CommonAddressContract.CommonAddressPresenter();
    presenter.attachView(this);
  }

  /**
   * Goes through the protected factory so a subclass can supply its own presenter; onResume casts
   * basePresenter back to UsualAddressPresenter.
   */
  @Override protected BasePresenter createPresenter() {
    return createUsualAddressPresenter();
  }

  @Override protected void initViews() {
    // Coordinates are read once here and are not updated while the screen stays open.
    if (MainActivity.lastLocation != null) {
      longitude = MainActivity.lastLocation.getLongitude();
      latitude = MainActivity.lastLocation.getLatitude();
    }
    mEtSearch.requestFocus();
    UserBean userBean = UserUtil.getUser(context);
    if (userBean != null) {
      userType = userBean.getUserType();
    }
    mRvSearch.setLayoutManager(new LinearLayoutManager(this));
    mRvSearch.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    // The adapter gets the same parklots list object. initListeners runs last because it registers
    // the item click on this adapter.
    adapter = new SeachMapAdapterAbstract(context, R.layout.item_park_seacher);
    adapter.setData(parklots);
    mRvSearch.setAdapter(adapter);
    initListeners();
  }

  @Override public void onSetCommonAddressResult(Response<SetCommonAddressResponse> response) {
    // A null body leaves the row unchanged, and any code other than 2000 shows the server's
    // message.
    if (response.body() != null) {
      if (response.body().getError_code() == 2000) {
        //删除常用地址成功
        mTvAddressValue.setText("");
        // Returns to the not-set state. Clearing commonAddress makes the next row click open
        // address selection.
        mFrameEdit.setVisibility(View.GONE);
        mTvSet.setVisibility(View.VISIBLE);
        commonAddress = null;
      } else {
        ToastUtil.showToastWithAppContext(response.body().getError_message());
      }
    }
  }

  protected UsualAddressContract.UsualAddressPresenter createUsualAddressPresenter() {
    return new UsualAddressContract.UsualAddressPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_map_search;
  }

  @Override protected String getLogTag() {
    return TAG;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView(this);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, so history changes made elsewhere show when the user returns to this
    // screen.
    loadSearchHistory("");
    // The usual address is requested only for a logged-in user, and its reply arrives in
    // onUsualAddressLoaded.
    if (KeyboardUtil.isLoggedIn(context)) {
      ((UsualAddressContract.UsualAddressPresenter) basePresenter).loadUsualAddress(context);
      if (userType == 2) {
        mRelativeAddress.setVisibility(View.GONE);
      }
    } else {
      mRelativeAddress.setVisibility(View.GONE);
    }
  }

  @Override protected void onStop() {
    super.onStop();
    if (hasSearchInput) {
      MobclickAgent.onEvent(context, "count_search_input", "输入目的地");
    }
  }

  @Override public void onUsualAddressLoaded(Response<UsualAddressResponse> response) {
    if (response.body() != null) {
      if (response.body().getError_code() == 2000) {
        commonAddress = response.body().getData();
        // A 2000 reply with null data means no usual address, so the row falls back to the set
        // prompt.
        if (commonAddress != null) {
          mTvAddressValue.setText(commonAddress.getName());
          mFrameEdit.setVisibility(View.VISIBLE);
          mTvSet.setVisibility(View.GONE);
        } else {
          mTvAddressValue.setText("");
          mFrameEdit.setVisibility(View.GONE);
          mTvSet.setVisibility(View.VISIBLE);
        }
      } else {
        ToastUtil.showToastWithAppContext(response.body().getError_message());
      }
    }
  }

  @OnClick({
      R.id.iv_finish, R.id.tv_search_clear, R.id.tv_seacher, R.id.iv_clear, R.id.frame_edit,
      R.id.relative_address
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.relative_address:
        if (commonAddress != null) {
          // Routes the same way as a result click, but with no login or user-type check.
          if (commonAddress.getType() == 0){
            Intent intent = new Intent(this, ParkingInfoActivityH5.class);
            intent.putExtra("park_id",commonAddress.getParklotId());
            startActivity(intent);
          }else {
            ImmediateReserveActivity.launch(context, commonAddress.getParklotId(),commonAddress.getType());
            HashMap<String, String> map = new HashMap<>();
            map.put("source", "搜索结果");
            MobclickAgent.onEvent(context, "count_reserve_click", map);
          }
        } else {
          SelectCommonUseAddressActivity.start(context);
          MobclickAgent.onEvent(context, "count_search_setting_address", "设置常用地址");
        }
        break;
      case R.id.frame_edit:
        showCommonAddressPopup();
        break;
      case R.id.iv_clear:
        // Clearing the text fires afterTextChanged, which restores the history view.
        mEtSearch.setText("");
        mScrollView.setVisibility(View.VISIBLE);
        break;
      case R.id.iv_finish:
        finish();
        break;
      case R.id.tv_search_clear:
        // Deletes every stored entry, while the list and adapter keep their data until the next
        // load.
        MapSearchHelper.getInstance().clearAll();
        mLinearSeacher.setVisibility(View.GONE);
        break;
      case R.id.tv_seacher:
        // Unlike the text watcher, this sends the untrimmed text and passes 0 as the last
        // argument.
        String keywork = mEtSearch.getText().toString();
        if (TextUtils.isEmpty(keywork)) {
          ToastUtil.showToast(context, "搜索关键字不能为空");
        } else {
          presenter.searchParks(longitude, latitude, keywork, 0);
        }
        break;
    }
  }
}
