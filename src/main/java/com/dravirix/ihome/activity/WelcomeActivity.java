/*
 * Runs the first-launch guide: three swipeable pages with a dot indicator, a skip button on the
 * first two pages and a start button on the last. onCreate registers the activity with AppManager,
 * sets the layout, and then creates the buttons, pager and indicator in that order, because the
 * pager's page listener uses the buttons and the indicator uses the pager. Both buttons open
 * MainActivity, set the "first open" preference to false and finish. onPause does the same marking
 * and finishing, so leaving the screen by any route ends the guide.
 */
package com.dravirix.ihome.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.DepthPageTransformer;
import com.dravirix.ihome.adapter.GuideViewPagerAdapter;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.manager.AppManager;
import com.dravirix.ihome.util.CameraUtils;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.PrefUtil;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 ******************************************************************************
 * <p/>
 * 该类为启动页面
 ******************************************************************************
 */
public class WelcomeActivity extends AppCompatActivity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();

    /**
     * Set to this activity in onCreate before initButtons, because the inflation and color lookups
     * in the init methods read it.
     */
    private Context context;

    private ViewPager viewPager;
    /**
     * Array order is page order; the page listener's hard-coded index 2 and the indicator count of
     * 3 both assume exactly these three entries.
     */
    private static final int[] GUIDE_LAYOUTS = new int[]{
            R.layout.activity_welcome_pic_1,
            R.layout.activity_welcome_pic_2,
            R.layout.activity_welcome_pic_3
    };

    private Button experienceButton;
    private Button jumpButton;

    /**
     * The buttons must exist before initViewPager runs, because its page listener toggles their
     * visibility.
     */
    private void initButtons() {
        // 立即体验按钮
        experienceButton = (Button) findViewById(R.id.btn_experience_immediately);
        experienceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(context);
                PrefUtil.putBoolean(context, "first open", false);
                finish();
            }
        });

        // 跳过按钮
        jumpButton = (Button) findViewById(R.id.btn_jump_main_page);
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(context);
                PrefUtil.putBoolean(context, "first open", false);
                finish();
            }
        });

        initViewPager();

        initIndicator();
    }

    /**
     * The context must be an Activity, since it is cast and finished right after the guide is
     * started.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    private void initIndicator() {
        PageIndicatorView pageIndicatorView = (PageIndicatorView) findViewById(R.id.piv_welcome);
        pageIndicatorView.setViewPager(viewPager);
        // The count of 3 matches the length of GUIDE_LAYOUTS.
        pageIndicatorView.setCount(3);
        pageIndicatorView.setDynamicCount(true);
        pageIndicatorView.setRadius(10);
        pageIndicatorView.setPadding(30);
        pageIndicatorView.setOrientation(Orientation.HORIZONTAL);
        pageIndicatorView.setUnselectedColor(ContextCompat.getColor(context, R.color.button_bord));
        pageIndicatorView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_start_color));
        pageIndicatorView.setAnimationType(AnimationType.THIN_WORM);
        pageIndicatorView.setSelection(0);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_welcome);
        List<View> guideViews = new ArrayList<>();
        // Each page layout is inflated without a parent, and the adapter receives the views in
        // array order.
        for (int guideLayout : GUIDE_LAYOUTS) {
            guideViews.add(LayoutInflater.from(context).inflate(guideLayout, null));
        }
        GuideViewPagerAdapter guideViewPagerAdapter = new GuideViewPagerAdapter(guideViews);
        viewPager.setAdapter(guideViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last page: only the start button shows there, and only the skip
                // button shows on pages 0 and 1. Example: swiping from page 1 to 2 hides skip and
                // reveals start.
                experienceButton.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                jumpButton.setVisibility(position != 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, TAG);
        CameraUtils.init(this);
        context = this;
        // Registered so that AppManager can close this activity together with others; it is
        // removed again in onDestroy.
        AppManager.addActivity(this);
        setContentView(R.layout.activity_welcome);
        initButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(context);
        // Any pause, not only a button press, sets the preference to false and finishes, so the
        // guide does not stay in the back stack.
        PrefUtil.putBoolean(context, "first open", false);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(context);
    }
}
