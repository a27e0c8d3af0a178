/*
 * Exercises the plate screens, MyCarsActivity, AddCarsActivity and SelectCarActivity, against the
 * StandIn server's store of plates for a type-0 user. Plates are seeded straight into the store,
 * screens are started through their own start methods from a blank activity, and lists are read by
 * forcing a RecyclerView layout and collecting row texts. Plates are typed through the on-screen
 * keyboard's listener, not through the EditText. The tests also check the plate UserUtil
 * remembers: it is set by adding or picking a plate and cleared only when that same plate is
 * deleted. Server calls are awaited with StandIn.await, while local checks are asserted at once.
 */
package com.dravirix.ihome.account.mycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.addcar.ui.AddCarsActivity;
import com.dravirix.ihome.account.mycar.carlist.ui.MyCarsActivity;
import com.dravirix.ihome.account.mycar.selectcar.ui.SelectCarActivity;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Store store;
    private Store.User user;

    /**
     * Every test begins with a type-0 user saved on the device and known to the server.
     */
    @Before
    public void logIn() {
        store = StandIn.server().store;
        user = StandIn.logIn(context, 0);
    }

    /** The job: the list shows the plates, a plate is added with the keyboard, then edited away. */
    @Test
    public void listAddAndDeletePlates() {
        // Plates are stored without a space, but the list shows a space after the first two
        // characters, as in "沪B 54321".
        plate("沪B54321");
        // A blank activity acts as the caller, so the intent MyCarsActivity.start builds can be
        // captured and replayed.
        Activity personalCenter = Robolectric.buildActivity(Activity.class).setup().get();
        MyCarsActivity.start(personalCenter);
        ActivityController<MyCarsActivity> list = Robolectric.buildActivity(MyCarsActivity.class,
                shadowOf(personalCenter).getNextStartedActivity()).setup();
        StandIn.await(() -> rows(list.get(), R.id.rv_my_cars).equals(list("沪B 54321")));

        click(list.get().findViewById(R.id.btn_add_cars));
        AddCarsActivity add = Robolectric.buildActivity(AddCarsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The province field is touched before typing, so the keys go to the plate keyboard from
        // its first character.
        add.findViewById(R.id.et_province).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        type(add, "京A12345");
        click(add.findViewById(R.id.btn_save_car_info));
        // The screen finishes once the save has gone through, and only then is the new plate
        // remembered.
        StandIn.await(add::isFinishing);
        assertEquals("京A12345", UserUtil.getPlateNum(context));

        // Pausing and resuming makes the list load again, and the new plate appears after the
        // existing one.
        list.pause().resume();
        StandIn.await(() -> rows(list.get(), R.id.rv_my_cars).equals(list("沪B 54321", "京A 12345")));
        // The right toolbar text switches to edit mode; in edit mode a row tap selects it and the
        // bottom button deletes instead of adding.
        click(list.get().findViewById(R.id.tv_right));
        click(row(list.get(), R.id.rv_my_cars, 1));
        click(list.get().findViewById(R.id.btn_add_cars));
        StandIn.await(() -> rows(list.get(), R.id.rv_my_cars).equals(list("沪B 54321")));
        assertEquals(1, store.plates.size());
        // The deleted plate was the remembered one, so the remembered plate is cleared as well.
        assertNull(UserUtil.getPlateNum(context));
    }

    /** The job from the reservation screen: the default plate is ticked, the picked one returned. */
    @Test
    public void selectReturnsAndRemembersThePickedPlate() {
        plate("沪B54321");
        // The id of the second plate is kept so the returned plate_id can be compared with it.
        int picked = plate("京A12345");
        Activity reserve = Robolectric.buildActivity(Activity.class).setup().get();
        // "沪B54321" is passed as the current plate, so only the first row shows its tick.
        SelectCarActivity.start(reserve, "沪B54321");
        SelectCarActivity select = Robolectric.buildActivity(SelectCarActivity.class,
                shadowOf(reserve).getNextStartedActivityForResult().intent).setup().get();
        StandIn.await(() -> rows(select, R.id.rv_select_car).size() == 2);
        assertEquals(View.VISIBLE, row(select, R.id.rv_select_car, 0).findViewById(R.id.img_plate_num_select).getVisibility());
        assertEquals(View.GONE, row(select, R.id.rv_select_car, 1).findViewById(R.id.img_plate_num_select).getVisibility());

        click(row(select, R.id.rv_select_car, 1));
        // The pick finishes the screen straight away, with no server round trip to wait for.
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("京A12345", shadowOf(select).getResultIntent().getStringExtra("plate_num"));
        assertEquals(picked, shadowOf(select).getResultIntent().getIntExtra("plate_id", 0));
        assertEquals("京A12345", UserUtil.getPlateNum(context));
    }

    /** A plate that is not province, city letter, then five or six letters and digits is refused. */
    @Test
    public void plateCheck() {
        AddCarsActivity add = Robolectric.buildActivity(AddCarsActivity.class).setup().get();
        add.findViewById(R.id.et_province).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // "京A1234" has only four characters after the city letter, so the local check refuses it
        // without a server call and no waiting is needed.
        type(add, "京A1234");
        click(add.findViewById(R.id.btn_save_car_info));
        assertEquals(context.getString(R.string.please_add_authentic_plate_num), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** 2500: the user has the plate already; the screen stays and remembers nothing. */
    @Test
    public void plateAlreadyThereIsRefused() {
        plate("京A12345");
        AddCarsActivity add = Robolectric.buildActivity(AddCarsActivity.class).setup().get();
        add.findViewById(R.id.et_province).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        type(add, "京A12345");
        click(add.findViewById(R.id.btn_save_car_info));
        // This refusal comes from the server, so the test waits for its toast instead of asserting
        // at once.
        StandIn.await(() -> "车牌号码已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertNull(UserUtil.getPlateNum(context));
        assertEquals(1, store.plates.size());
    }

    /** Deleting another plate keeps the remembered one; deleting every plate forgets it. */
    @Test
    public void rememberedPlateGoesOnlyWithItsPlate() {
        plate("沪B54321");
        plate("京A12345");
        // The second plate is remembered, so deleting the first must leave it alone.
        UserUtil.savePlateNum(context, "京A12345");
        MyCarsActivity cars = Robolectric.buildActivity(MyCarsActivity.class).setup().get();
        StandIn.await(() -> rows(cars, R.id.rv_my_cars).size() == 2);
        click(cars.findViewById(R.id.tv_right));
        // Row 0 is "沪B54321", the plate that is not remembered.
        click(row(cars, R.id.rv_my_cars, 0));
        click(cars.findViewById(R.id.btn_add_cars));
        StandIn.await(() -> rows(cars, R.id.rv_my_cars).size() == 1);
        assertEquals("京A12345", UserUtil.getPlateNum(context));

        // The list stays in edit mode, and the only row left is now the remembered plate.
        click(row(cars, R.id.rv_my_cars, 0));
        click(cars.findViewById(R.id.btn_add_cars));
        StandIn.await(() -> rows(cars, R.id.rv_my_cars).isEmpty());
        assertTrue(store.plates.isEmpty());
        assertNull(UserUtil.getPlateNum(context));
    }

    /** Loading more leaves edit mode, so the add button adds; back from adding, page 0 shows again. */
    @Test
    public void loadMoreInEditModeThenReturn() {
        // Twenty-one plates against a first page of twenty, so loading more adds exactly one row.
        for (int i = 0; i < 21; i++) plate("京A" + (10000 + i));
        ActivityController<MyCarsActivity> list = Robolectric.buildActivity(MyCarsActivity.class).setup();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.get().findViewById(R.id.rv_my_cars)).getAdapter();
        StandIn.await(() -> adapter.getItemCount() == 20);
        click(list.get().findViewById(R.id.tv_right));
        // A row is selected in edit mode before loading more; if edit mode survived, the add
        // button would delete that row instead of opening AddCarsActivity.
        click(row(list.get(), R.id.rv_my_cars, 0));
        ((SmartRefreshLayout) list.get().findViewById(R.id.refresh)).autoLoadmore();
        StandIn.await(() -> adapter.getItemCount() == 21);
        click(list.get().findViewById(R.id.btn_add_cars));
        assertEquals(AddCarsActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());

        // After resuming, the list reloads from page 0, so it shows twenty rows again starting
        // with "京A 10000", while the store still holds all 21.
        list.pause().resume();
        StandIn.await(() -> adapter.getItemCount() == 20);
        assertEquals("京A 10000", rows(list.get(), R.id.rv_my_cars).get(0));
        assertEquals(21, store.plates.size());
    }

    /** A tap; the looper then runs, so that ButterKnife's debounce lets the next tap through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The plate goes straight into the store for the logged-in user, and its id is returned for
     * later comparison.
     */
    private int plate(String number) {
        Store.Plate plate = new Store.Plate();
        plate.id = store.nextId();
        plate.userId = user.id;
        plate.number = number;
        store.plates.add(plate);
        return plate.id;
    }

    /** Presses the keys on the screen's plate keyboard, each through the listener it has then. */
    private static void type(Activity activity, String keys) {
        // getOnKeyboardActionListener is protected on KeyboardView, so it is called through
        // reflection.
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        for (char key : keys.toCharArray()) {
            KeyboardView.OnKeyboardActionListener listener =
                    ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
            // Each character serves both as the primary code and as the only entry of the key-code
            // array.
            listener.onKey(key, new int[]{key});
        }
    }

    /** The plate texts of the list's rows, laid out afresh. */
    private static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // An exact 1080x1920 measure and layout make the RecyclerView create its row views, so
        // only rows that fit are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The two lists use different text ids for their plate, chosen by which list is read.
        int textId = listId == R.id.rv_my_cars ? R.id.tv_plate_num : R.id.tv_plate_num_select;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /**
     * The list is laid out first so the child at that position exists; the position counts
     * laid-out children, not adapter items.
     */
    private static View row(Activity activity, int listId, int position) {
        rows(activity, listId);
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    private static List<String> list(String... rows) {
        List<String> list = new ArrayList<>();
        for (String row : rows) list.add(row);
        return list;
    }
}
