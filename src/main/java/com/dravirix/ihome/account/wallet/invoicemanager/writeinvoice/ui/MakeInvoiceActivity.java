/*
 * Hosts the invoice form. start opens the screen with the fee and order id extras that the
 * fragment reads, and onViewReady sets up the toolbar and places the form fragment in its
 * container.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;

public class MakeInvoiceActivity extends BaseActivity {
    private static final String TAG = MakeInvoiceActivity.class.getSimpleName();
    @BindView(R.id.tv_back_toolbar)
    ImageView mBack;
    @BindView(R.id.tv_title_toolbar)
    TextView mTitle;
    /**
     * Created along with the activity, but added only when the container is empty.
     */
    ElectronicInvoiceFragment invoiceFragment = new ElectronicInvoiceFragment();
    private FragmentTransaction fragmentTransaction;

    /**
     * The keys "invoiceFee" and "ids" must match the ones ElectronicInvoiceFragment.initView
     * reads.
     */
    public static void start(Context context, double invoiceFee, String ids) {
        Intent intent = new Intent(context, MakeInvoiceActivity.class);
        intent.putExtra("invoiceFee", invoiceFee);
        intent.putExtra("ids", ids);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_invoice;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onViewReady() {
        mTitle.setText("填写信息");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Adds the fragment only when the container holds none, so a fragment that the fragment
        // manager has restored does not get a second copy beside it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_invoice) == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_invoice, invoiceFragment).commit();
        }
    }
}
