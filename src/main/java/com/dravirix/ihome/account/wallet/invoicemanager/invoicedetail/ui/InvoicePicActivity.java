/*
 * Full-screen viewer that loads the image at the "url" extra into a PhotoView with Picasso and
 * closes on a tap. A null or empty url skips the load entirely. A failed load shows the same
 * drawable that is displayed while loading.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.ui;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.view.photoview.PhotoView;
import com.squareup.picasso.Picasso;

public class InvoicePicActivity extends BaseActivity {

  @BindView(R.id.photo_view)
  PhotoView mPhotoView;

  private String url;

  @Override
  protected void initViews() {
    url = getIntent().getStringExtra("url");
    if (url != null && !TextUtils.isEmpty(url)) {
      Picasso.with(this)
      .load(url)
      .placeholder(R.drawable.message_mine_empty)
      .error(R.drawable.message_mine_empty)
      .into(mPhotoView);
    }
    // Any tap on the image finishes the screen, including when no image was loaded.
    mPhotoView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invoice_pic;
  }
}
