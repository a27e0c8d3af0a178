package com.dravirix.ihome.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

import com.dravirix.ihome.R;

/**
 * The hint under the guide's target, with a button that closes the guide.
 */
public class GuideComponent {

    /**
     * Inflated without a parent, so GuideView can add it with its own layout params; the button
     * closes the guide passed in, whatever autoDismiss says.
     */
    View getView(LayoutInflater inflater, GuideView guide) {
        View view = inflater.inflate(R.layout.view_guide_component, null);
        view.findViewById(R.id.tv_guide_dismiss).setOnClickListener(v -> guide.dismiss());
        return view;
    }
}
