/*
 * Lists the current account's invoice records and opens the detail screen for a tapped one.
 * onCreate sets up the toolbar, then the list with its adapter and click listener, then starts an
 * asynchronous Retrofit request whose success replaces the adapter's data. The adapter field is
 * shared by initRecyclerView, the click listener and the response callback, so it must exist
 * before the request is sent. Tapping a row passes that row's invoice id to
 * InvoiceDetailActivity.start.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.InvoiceRecordAdapter;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.invoice.list.InvoiceListRequest;
import com.dravirix.ihome.network.model.invoice.list.InvoiceListResponse;
import com.dravirix.ihome.network.service.invoice.InvoiceListService;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * 开票记录页
 */
public class InvoiceRecordActivity extends BaseActivity {
    private static final String TAG = InvoiceRecordActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center) Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar) TextView mTvTitleToolbar;
    @BindView(R.id.rv_invoice_record) RecyclerViewEmptySupport mRvInvoiceRecord;
    @BindView(R.id.iv_invoice_record_empty) ImageView mIvInvoiceRecordEmpty;

    /**
     * Created in initRecyclerView and later given the server list; the click listener reads rows
     * back from it by position.
     */
    InvoiceRecordAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, InvoiceRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The order matters: the callback started by loadInvoiceList calls adapter methods, and
        // initRecyclerView is what creates the adapter.
        initToolbar();
        initRecyclerView();
        loadInvoiceList();
    }

    private void initToolbar(){
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mTvTitleToolbar.setText(getString(R.string.invoice_record));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView(){
        mRvInvoiceRecord.setEmptyView(mIvInvoiceRecordEmpty);
        mRvInvoiceRecord.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new InvoiceRecordAdapter(mContext);
        mRvInvoiceRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(new InvoiceRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the adapter's current data, which is the last list set from the
                // server, so the cast depends on that list holding InvoiceListBean items.
                InvoiceListResponse.DataBean.InvoiceListBean invoice =
                        (InvoiceListResponse.DataBean.InvoiceListBean) adapter.getData().get(position);
                InvoiceDetailActivity.start(mContext, invoice.getInvoiceId());
            }
        });
    }

    private void loadInvoiceList(){
        InvoiceListService service = RetrofitClient.createService(
                InvoiceListService.class);
        // The request carries the account from UserPrefs after it has passed through
        // CryptoUtil.encrypt, not the raw account.
        String token = CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getAccount());
        Call<InvoiceListResponse> call = service.getInvoiceList(new InvoiceListRequest(token));
        call.enqueue(new Callback<InvoiceListResponse>() {
            @Override
            public void onResponse(Call<InvoiceListResponse> call, Response<InvoiceListResponse> response) {
                try {
                    // The list is replaced only when code() is 200 and errcode is 1. Otherwise the
                    // previous content, possibly the empty view, stays.
                    if (response.code() == 200
                            && response.body().getErrcode() == 1) {
                        List<InvoiceListResponse.DataBean.InvoiceListBean> invoiceList =
                                response.body().getData().getInvoiceList();
                        // The new list replaces the old one and is only then passed to
                        // notifyDataSetChanged().
                        adapter.setData(invoiceList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A null body or null data makes the calls above throw before setData, so the
                    // list stays unchanged and an error toast is shown.
                    ToastUtil.showToast(mContext, getString(R.string.response_error));
                }
            }

            @Override
            public void onFailure(Call<InvoiceListResponse> call, Throwable t) {
                // String.valueOf turns a null message into the text "null", so the log call always
                // receives a string.
                Log.d("ss",String.valueOf(t.getMessage()));
            }
        });
    }
}
