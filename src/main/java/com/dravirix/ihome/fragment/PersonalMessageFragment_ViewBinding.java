/*
 * Looks up the message list and its empty-state image in a root view, stores them in the target
 * fragment's fields, and nulls them again in unbind, which throws IllegalStateException on a
 * second call.
 */
package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.autoload.PullLoadMoreRecyclerView;

public class PersonalMessageFragment_ViewBinding implements Unbinder {
  private PersonalMessageFragment target;

  public PersonalMessageFragment_ViewBinding(PersonalMessageFragment target, View source) {
    this.target = target;

    target.mRvPersonalMessage = Utils.findRequiredViewAsType(source, R.id.rv_personal_message, "field 'mRvPersonalMessage'", PullLoadMoreRecyclerView.class);
    target.mIvPersonalMessageEmpty = Utils.findRequiredViewAsType(source, R.id.iv_personal_message_empty, "field 'mIvPersonalMessageEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonalMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the fragment's network callbacks rely on their own null
    // checks of mRvPersonalMessage.
    target.mRvPersonalMessage = null;
    target.mIvPersonalMessageEmpty = null;
  }
}
