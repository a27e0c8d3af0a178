/*
 * A CoordinatorLayout behavior that moves and shrinks a circular avatar as an AppBarLayout
 * collapses. Its measurements are taken lazily on the first dependency change. On each later
 * change it works out a collapse fraction from how far the app bar's bottom has moved up. That
 * fraction sets the avatar's y position, horizontal centring and size, between its measured size
 * and 32dp. The child must be a CircleImageView.
 */
package com.dravirix.ihome.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dravirix.ihome.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoBehavior extends CoordinatorLayout.Behavior {
    private static final String TAG = UserInfoBehavior.class.getSimpleName();

    /**
     * These are cached geometry values, where 0 means "not measured yet". A measurement that
     * really is 0 gets retaken on the next call.
     */
    private float avatarSize;
    private float minAvatarSize;
    private int toolbarHeight;
    private int scrollDistance;
    private int startX;
    private int startY;
    private int initialBottom;

    public UserInfoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 32dp converted to pixels for the current screen density. This is the avatar size when
        // the bar is fully collapsed.
        minAvatarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        toolbarHeight = context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast throws ClassCastException if this behavior is put on any view other than a
        // CircleImageView.
        return dependsOnAppBar(parent, (CircleImageView) child, dependency);
    }

    public boolean dependsOnAppBar(CoordinatorLayout parent, CircleImageView user_info, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateAvatarPosition(parent, (CircleImageView) child, dependency);
    }

    public boolean updateAvatarPosition(CoordinatorLayout parent, CircleImageView user_info, View
            dependency) {
        // This is taken on the first change, when the bar is expected to be fully open. For
        // example, bottom 600 with toolbarHeight 168 gives scrollDistance 432.
        if (scrollDistance == 0) {
            scrollDistance = dependency.getBottom() - toolbarHeight;
        }
        if (initialBottom == 0) {
            initialBottom = dependency.getBottom();
        }

        if (avatarSize == 0) {
            avatarSize = Math.min(user_info.getWidth(), user_info.getHeight());
        }

        if (startX == 0) {
            startX = (int) (dependency.getWidth() / 2 - avatarSize / 2);
        }

        if (startY == 0) {
            // With bottom 600, scrollDistance 432, avatarSize 200 and toolbarHeight 168, the
            // integer halves give startY = 600 - 216 - 100 - 84 = 200.
            startY = (int) (dependency.getBottom() - scrollDistance / 2 - avatarSize / 2 -
                    toolbarHeight / 2);
        }

        // The fraction is 0 when the bar is open and 1 when its bottom has risen by
        // scrollDistance. For example, bottom 384 gives (600-384)/432 = 0.5.
        float expandedPercentageFactor = (initialBottom - dependency.getBottom()) * 1.0f / (scrollDistance * 1.0f);
        // The total upward travel at full collapse is scrollDistance minus (initialBottom - startY
        // - toolbarHeight/2 - minAvatarSize/2). With minAvatarSize 96 that is 432 - 268 = 164, so
        // at 0.5 the avatar moves up 82 to y = 118.
        float distanceYToSubtract = ((scrollDistance - (initialBottom -
                startY - (toolbarHeight / 2) - minAvatarSize / 2f)) * expandedPercentageFactor);

        user_info.setY(startY - distanceYToSubtract);
        // The size shrinks linearly. At 0.5 it loses (200-96)*0.5 = 52 and becomes 148.
        float heightToSubtract = ((avatarSize - minAvatarSize) * expandedPercentageFactor);
        // The x position is worked out from the current, shrunken size, so the avatar stays
        // centred across the bar's width.
        user_info.setX((dependency.getWidth() - (avatarSize - heightToSubtract)) / 2);

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) user_info.getLayoutParams();

        lp.width = (int) (avatarSize - heightToSubtract);
        lp.height = (int) (avatarSize - heightToSubtract);
        user_info.setLayoutParams(lp);

        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }
}
