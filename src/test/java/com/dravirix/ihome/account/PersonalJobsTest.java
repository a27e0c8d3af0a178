/*
 * Robolectric tests that drive the personal-centre screens against the server from
 * StandIn.server() and check both the views and what lands in its Store. Each test starts after
 * StandIn.logIn(context, 0), then builds a screen, waits for replies with StandIn.await, and
 * clicks views or calls a page's JavaScript bridge directly. The failing feedback case swaps in a
 * presenter through the screen's newPresenter hook instead of cutting the network.
 */
package com.dravirix.ihome.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.actioncenter.ui.ActionCenterActivity;
import com.dravirix.ihome.account.actioncenter.ui.ActionCenterInfoActivityH5;
import com.dravirix.ihome.account.coupon.ui.CouponActivityH5;
import com.dravirix.ihome.account.feedback.contract.FeedbackContract;
import com.dravirix.ihome.account.feedback.ui.FeedbackActivity;
import com.dravirix.ihome.account.more.ServiceContractActivity;
import com.dravirix.ihome.account.more.SettingActivity;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.KeyboardUtil;
import com.dravirix.ihome.view.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import standin.server.StandInServer;
import standin.server.Store;

/** The personal centre's jobs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /**
     * These fields are set before each test by logIn, so every test reads the store of the server
     * it was started with.
     */
    private StandInServer server;
    private Store store;
    private Store.User user;
    private Context context;

    @Before
    public void logIn() {
        server = StandIn.server();
        store = server.store;
        context = RuntimeEnvironment.getApplication();
        user = StandIn.logIn(context, 0);
    }

    /** The list of state-2 actions, 20 a page, a tapped action opens its page, which closes itself. */
    @Test
    public void actionCenterListsPagesAndOpensDetail() {
        // Twenty-one actions are one more than a page of 20, so the first load shows 20 and a
        // single load-more brings the count to 21.
        for (int i = 0; i < 21; i++) {
            Store.Action action = new Store.Action();
            action.id = store.nextId();
            action.name = "活动" + i;
            // Each href carries its own id, so the assertions below can tell which action's page
            // was opened.
            action.href = server.url() + "apph5/action.html?id=" + action.id;
            store.actions.add(action);
        }
        ActionCenterActivity activity = Robolectric.buildActivity(ActionCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_publish_owner);
        StandIn.await(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadmore();
        StandIn.await(() -> list.getAdapter().getItemCount() == 21);

        // Measure and layout are run by hand so the RecyclerView creates row views; getChildAt(1)
        // is then the second row, which maps to store.actions.get(1).
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(store.actions.get(1).href, detail.getStringExtra("action_url"));

        ActionCenterInfoActivityH5 page = Robolectric.buildActivity(ActionCenterInfoActivityH5.class, detail).setup().get();
        WebView web = page.findViewById(R.id.pwv_web_parking_info);
        assertEquals(store.actions.get(1).href, shadowOf(web).getLastLoadedUrl());
        ((ActionCenterInfoActivityH5.JsInterface) shadowOf(web).getJavascriptInterface("JsCallNative")).close();
        StandIn.await(page::isFinishing);
    }

    /** Problems from the server, two checked, a remark and a picture sent, then the thanks. */
    @Test
    public void feedbackSendsCheckedProblemsRemarkAndPicture() throws IOException {
        // The commit button stays disabled until at least one problem is checked, as the
        // assertions around the first click show.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_feed_back);
        StandIn.await(() -> grid.getAdapter().getCount() == store.problems.size());
        View commit = activity.findViewById(R.id.btn_cs_commit);
        assertFalse(commit.isEnabled());
        // Clicking a freshly built cell checks that problem; problems 1 and 2 are checked in this
        // order, and the stored problemIds keep that order.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertTrue(commit.isEnabled());
        grid.getAdapter().getView(2, null, grid).performClick();

        // img_add starts a picker activity; the test answers it with RESULT_OK and a file Uri, and
        // the three bytes only make the file exist.
        activity.findViewById(R.id.img_add).performClick();
        File picture = new File(context.getCacheDir(), "broken-lock.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        ((TextView) activity.findViewById(R.id.et_cs_note)).setText("锁升不起来");
        commit.performClick();

        // The submit is asynchronous, so the test waits for the store to record the feedback
        // before reading it.
        StandIn.await(() -> !store.feedbacks.isEmpty());
        Store.Feedback feedback = store.feedbacks.get(0);
        assertEquals(user.id, feedback.userId);
        assertEquals("锁升不起来", feedback.remark);
        assertEquals(java.util.Arrays.asList(store.problems.get(1).id, store.problems.get(2).id), feedback.problemIds);
        assertEquals("broken-lock.jpg", feedback.pictures.get(0));
        // A ConfirmDialog is the thanks the screen shows after a successful submit.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    /** A submit that fails (no answer: the presenter's onFailure) shows the network toast, never the thanks. */
    @Test
    public void feedbackThatFailsShowsNoThanks() {
        // The problem grid still loads from the store, but the commit goes straight to
        // onSubmitFailed without reaching the server.
        FeedbackActivity activity = Robolectric.buildActivity(FailingFeedbackActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_feed_back);
        StandIn.await(() -> grid.getAdapter().getCount() == store.problems.size());
        grid.getAdapter().getView(1, null, grid).performClick();
        activity.findViewById(R.id.btn_cs_commit).performClick();

        // Idling the main looper for three seconds lets any delayed dialog appear before the test
        // asserts that none did.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
    }

    /** The feedback screen whose submit fails as on a lost connection. */
    public static class FailingFeedbackActivity extends FeedbackActivity {
        /**
         * newPresenter is the hook the screen uses to create its presenter; this one calls
         * onSubmitFailed at once, so the screen takes its failure path and shows the network
         * toast.
         */
        @Override
        protected FeedbackContract.FeedbackPresenter newPresenter() {
            return new FeedbackContract.FeedbackPresenter() {
                @Override
                public void submitFeedback(String remark, int userId, List<Integer> problems, int estateId, List<MultipartBody.Part> parts) {
                    view.onSubmitFailed();
                }
            };
        }
    }

    /** The coupon page of the user, and the chosen coupon handed back to the payer as "id,amount". */
    @Test
    public void couponPageHandsChosenCouponBack() {
        // couponId 0 and orderId 9 are copied into the page URL after userId, as the assertion
        // below spells out.
        Intent intent = new Intent(context, CouponActivityH5.class).putExtra("couponId", 0).putExtra("orderId", 9);
        CouponActivityH5 activity = Robolectric.buildActivity(CouponActivityH5.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.pwv_web_parking_info);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "apph5/coupon.html?"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&userId=" + user.id + "&couponId=0&orderId=9"));

        ((CouponActivityH5.JsBridge) shadowOf(web).getJavascriptInterface("JsCallNative")).selectCouponId("12,5.0");
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("12,5.0", shadowOf(activity).getResultIntent().getStringExtra("couponInfo"));
    }

    /** The menu of the array, the agreements, and switching account signs the user out. */
    @Test
    public void settingsOpenAgreementsAndSwitchAccountSignsOut() {
        // Four menu rows are expected; row 1 carries the service-agreement title, and tapping row
        // 2 opens ServiceContractActivity with contract_type 1, which loads the pay contract page.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.rv_setting);
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 800);
        assertEquals(4, menu.getChildCount());
        assertEquals("服务协议", ((TextView) menu.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());

        menu.getChildAt(2).performClick();
        Intent contract = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(1, contract.getIntExtra("contract_type", -1));
        ServiceContractActivity page = Robolectric.buildActivity(ServiceContractActivity.class, contract).setup().get();
        assertEquals(server.url() + "apph5/payContract.html", shadowOf((WebView) page.findViewById(R.id.pwv_web_contract)).getLastLoadedUrl());

        activity.findViewById(R.id.btn_switch_account).performClick();
        // The sign-out runs through the main looper, so it is idled before the login state and
        // finish are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(KeyboardUtil.isLoggedIn(context));
        assertTrue(activity.isFinishing());
    }
}
