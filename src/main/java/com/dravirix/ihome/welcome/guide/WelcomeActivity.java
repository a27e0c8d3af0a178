/*
 * Four-page guide screen shown before the main screen. onViewReady inflates the pages from
 * guideLayouts into a GuideViewPagerAdapter and then attaches the PageIndicatorView to the pager.
 * The "experience" button appears only on the last page. Either button opens MainActivity and
 * finishes this screen, and onPause also finishes it, so the guide never stays on the back stack.
 */
package com.dravirix.ihome.welcome.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.main.MainActivity;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：向导界面
 */

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();

    /**
     * The array order is the page order. The indicator count of 4 and the last-page index of 3 in
     * onPageSelected both assume exactly four entries.
     */
    private static final int[] guideLayouts = new int[]{
        R.layout.activity_welcome_pic_1,
        R.layout.activity_welcome_pic_2,
        R.layout.activity_welcome_pic_3,
        R.layout.activity_welcome_pic_4
    };

    @BindView(R.id.vp_welcome)
    ViewPager mVpWelcome;
    @BindView(R.id.piv_welcome)
    PageIndicatorView mPivWelcome;
    @BindView(R.id.btn_experience_immediately)
    TextView mBtnExperienceImmediately;
    @BindView(R.id.btn_jump_main_page)
    Button mBtnJumpToMainPage;

    /**
     * Finishes the calling screen, so context must be an Activity or the cast fails.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
        ((Activity) context).finish();
    }

    private void setupPageIndicator() {
        // Needs the adapter already set on the pager, which is why onViewReady runs initViewPager
        // first.
        mPivWelcome.setViewPager(mVpWelcome);
        mPivWelcome.setCount(4);
        mPivWelcome.setDynamicCount(true);
        mPivWelcome.setRadius(5);
        mPivWelcome.setPadding(10);
        mPivWelcome.setOrientation(Orientation.HORIZONTAL);
        mPivWelcome.setUnselectedColor(ContextCompat.getColor(context, R.color.button_bord));
        mPivWelcome.setSelectedColor(ContextCompat.getColor(context, R.color.theme_start_color));
        mPivWelcome.setAnimationType(AnimationType.THIN_WORM);
        // Highlights the first dot to match the pager's initial page.
        mPivWelcome.setSelection(0);
    }

    /**
     * 初始化viewpager视图
     */
    private void initViewPager() {
        // Looks up the same view Butter Knife already bound to this field.
        mVpWelcome = (ViewPager) findViewById(R.id.vp_welcome);
        List<View> guidePages = new ArrayList<>();
        for (int layout : guideLayouts) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent, the layout_* attributes on each page's root element are not
            // applied during inflation.
            View page = inflater.inflate(layout, null);
            guidePages.add(page);
        }
        GuideViewPagerAdapter mGuideAdapter = new GuideViewPagerAdapter(guidePages);
        mVpWelcome.setAdapter(mGuideAdapter);
        mVpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the last of the four pages. Swiping back from it hides the button
                // again.
                if (position == 3) {
                    mBtnExperienceImmediately.setVisibility(View.VISIBLE);
                } else {
                    mBtnExperienceImmediately.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The true argument draws pages in reverse order while the transformer animates them.
        mVpWelcome.setPageTransformer(true, new DepthPageTransformer());
    }

    @Override
    protected void onViewReady() {
        // The pager must be set up before the indicator is bound to it.
        initViewPager();
        setupPageIndicator();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as another activity covering this one or the user leaving the app,
        // closes the guide.
        finish();
    }

    @OnClick({R.id.btn_experience_immediately, R.id.btn_jump_main_page})
    public void onViewClicked(View view) {
        // Both buttons lead to the same place: they open MainActivity and close the guide.
        switch (view.getId()) {
            case R.id.btn_experience_immediately:
                MainActivity.start(context);
                finish();
                break;
            case R.id.btn_jump_main_page:
                MainActivity.start(context);
                finish();
                break;
            default:
                break;
        }
    }
}
