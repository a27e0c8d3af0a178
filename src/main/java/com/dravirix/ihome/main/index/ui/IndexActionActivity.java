/*
 * Shows a swipeable card picker of action items handed over by the launching Intent, and lets the
 * user open an item's link or close the screen. onCreate registers the activity, sets the layout,
 * reads the list, finds the picker and only then calls setupPicker, which needs both itemPicker
 * and actionList assigned. The adapter shares the activity's list, so the positions it reports
 * index straight into actionList. Tapping the root layout or a card's close view ends the
 * activity.
 */
package com.dravirix.ihome.main.index.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterRes;
import com.dravirix.ihome.account.actioncenter.ui.ActionCenterInfoActivityH5;
import com.dravirix.ihome.util.ActivityRegistry;
import com.dravirix.ihome.util.statusbar.StatusBarHelper;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.List;

public class IndexActionActivity extends Activity {
    private DiscreteScrollView itemPicker;
    private IndexActionCenterAdapter actionAdapter;
    private List<ActionCenterRes.DataBean> actionList;

    /**
     * Builds the adapter over the same list reference the activity holds, then sets picker
     * behaviour. A transition time of 50 ms keeps card snapping short, and a minimum scale of 0.85
     * shrinks the cards beside the centred one.
     */
    private void setupPicker() {
        actionAdapter = new IndexActionCenterAdapter(this, actionList);
        findViewById(R.id.ll_root).setOnClickListener(v -> onBackPressed());
        itemPicker.setSlideOnFling(true);
        itemPicker.setAdapter(actionAdapter);
        itemPicker.scrollToPosition(0);
        itemPicker.setItemTransitionTimeMillis(50);
        itemPicker.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.85f).build());
        actionAdapter.setItemClickListener(id -> {
            // Items whose href is null or empty ignore taps, so no link screen opens without a
            // URL.
            if (!TextUtils.isEmpty(actionList.get(id).getHref())) {
                Intent intent = new Intent(IndexActionActivity.this, ActionCenterInfoActivityH5.class);
                intent.putExtra("action_url", actionList.get(id).getHref());
                startActivity(intent);
            }
        });
        actionAdapter.setCloseClickListener(id -> {
            onBackPressed();
        });
    }

    /**
     * Both the root tap and the card close button route here, so every exit path ends in finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the registry holds this activity for exactly
        // its lifetime.
        ActivityRegistry.addActivity(this);
        StatusBarHelper.init(this, true);
        setContentView(R.layout.activity_index_action);
        // The launching Intent must carry extras. The list is read as a Serializable and cast to
        // the item type without a check.
        actionList = (List<ActionCenterRes.DataBean>) getIntent().getExtras().getSerializable("new_action_data");
        itemPicker = (DiscreteScrollView) findViewById(R.id.item_action_picker);
        setupPicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.removeActivity(this);
    }
}
