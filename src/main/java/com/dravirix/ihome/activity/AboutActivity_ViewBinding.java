/*
 * Looks up an AboutActivity's toolbar, title text and list views in a source view and loads its
 * two menu string arrays, then releases the view references on unbind.
 */
package com.dravirix.ihome.activity;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name labels that
    // error.
    target.mTbAbout = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbAbout'",
        Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvToolbarTitle'",
        TextView.class);
    target.mRvAbout = Utils.findRequiredViewAsType(source, R.id.rv_about, "field 'mRvAbout'",
        RecyclerView.class);

    Resources res = source.getContext().getResources();
    target.mTitles = res.getStringArray(R.array.about_menu_title);
    target.mInfo = res.getStringArray(R.array.about_menu_info);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; mTitles and mInfo stay set.
    target.mTbAbout = null;
    target.mTvToolbarTitle = null;
    target.mRvAbout = null;
  }
}
