package com.dravirix.ihome.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.dialog.ConfirmDialog;
import com.dravirix.ihome.view.load.ProgressLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listSwitchesToItsEmptyViewWhileItsAdapterHasNoItems() {
        List<String> items = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        RecyclerViewEmptySupport list = new RecyclerViewEmptySupport(context);
        View empty = new View(context);
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        items.add("A1");
        adapter.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void stateKeepsSkippedViewsAndContentRestoresTheOthers() {
        ProgressLinearLayout layout = new ProgressLinearLayout(context);
        View toolbar = new View(context);
        toolbar.setId(1);
        View content = new View(context);
        View hiddenButton = new View(context);
        hiddenButton.setVisibility(View.GONE);
        layout.addView(toolbar);
        layout.addView(content);
        layout.addView(hiddenButton);

        layout.showError(android.R.drawable.ic_delete, "", "", "retry", v -> { }, Collections.singletonList(1));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, layout.getChildAt(3).getVisibility());

        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, hiddenButton.getVisibility());
        assertEquals(View.GONE, layout.getChildAt(3).getVisibility());
    }

    @Test
    public void onlyTheConfirmButtonRunsTheConfirmListener() {
        int[] confirmed = {0};
        ConfirmDialog dialog = new ConfirmDialog(context, "title", "message");
        dialog.setOnConfirmListener(v -> confirmed[0]++);
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals(0, confirmed[0]);
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(1, confirmed[0]);
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void countdownAtItsEndRunsTheFinishListenerOnlyWhileCloseIsSet() throws InterruptedException {
        int[] finished = {0};
        CountDownTimerView timer = new CountDownTimerView(context, null);
        timer.setOnFinishClick(() -> finished[0]++);
        for (boolean close : new boolean[]{false, true}) {
            timer.setClose(close);
            timer.setTime(0, 0, 0);
            timer.start();
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            timer.stop();
        }
        assertEquals(1, finished[0]);
    }
}
