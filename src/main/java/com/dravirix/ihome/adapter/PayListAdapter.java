/*
 * Shows the payment-method rows in a RecyclerView. Rows 0 and 1 have fixed icons and texts, and
 * row 2 shows the account balance. getItemCount gives 2 rows when payType is 0 and 3 otherwise. In
 * each row the check mark is shown or hidden by enabledFlags at the same index. The first bind of
 * row 2 starts one asynchronous balance query. Its callback stores the formatted balance in
 * accountInfo, so later binds reuse it. Row clicks go to listener with the holder's layout
 * position.
 */
package com.dravirix.ihome.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.mywallet.api.AccountService;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.pay.account.AccountRequest;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

/**
 * 付款RecycleView的adapter
 */

public class PayListAdapter extends RecyclerView.Adapter<PayListAdapter.PayListHolder> {

    /**
     * Cleared after the first bind of row 2. The query then runs once per adapter instance, even
     * though scrolling or notify calls rebind the row many times.
     */
    private boolean accountPending = true;
    /**
     * Row 2's info text: the placeholder until the balance query answers, then the balance.
     */
    private String accountInfo = "正在获取账户余额";
    private Context context;
    private Activity activity;
    /**
     * Public and also set through setOnItemClickListener. While it is null, row clicks are
     * ignored.
     */
    public OnItemClickListener listener;
    /**
     * Indexed by row position and held by reference, so the caller's changes show on the next
     * bind. It needs 2 entries when payType is 0 and 3 otherwise, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean[] enabledFlags;

    /**
     * A payType of 0 drops the balance row from getItemCount. Any other value keeps it.
     */
    private int payType;

    public PayListAdapter(Context context, Activity activity, boolean[] enabledFlags, int payType) {
        this.context = context;
        this.activity = activity;
        this.enabledFlags = enabledFlags;
        this.payType = payType;
    }

    @Override
    public PayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayListHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_list, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final PayListHolder holder, int position) {

        // listener is read at click time, so a listener set after binding still receives clicks.
        // getLayoutPosition is also read at click time rather than captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });

        // The position alone decides the row content. The default branch leaves the view as it is,
        // and getItemCount never goes past index 2.
        switch (position) {
            case 0:
                holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable
                        .img_pay_alipay));
                holder.title.setText("支付宝");
                holder.info.setText("数亿用户都在用，安全可托付");
                if (enabledFlags[0]) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectIcon.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable
                        .img_pay_wechat));
                holder.title.setText("微信");
                holder.info.setText("推荐安装微信5.0以上版本的用户使用");
                if (enabledFlags[1]) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectIcon.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable
                        .ic_wallet));
                holder.title.setText("账户余额");
                // Shows the cached text, which is the placeholder until the callback has stored a
                // balance.
                holder.info.setText(accountInfo);
                if (accountPending) {
                    // Passing 0 for couponAmount makes loadAccount build the two-argument request,
                    // because 0 is not above 0.
                    loadAccount(holder, 0, 0);
                    // Cleared as soon as the call is enqueued, not on success. A failed query is
                    // therefore not repeated by rebinding.
                    accountPending = false;
                }
                if (enabledFlags[2]) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectIcon.setVisibility(View.INVISIBLE);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Queries the balance for the encoded user id. The three-argument request is built only when
     * couponAmount is above 0. A result that passes both checks goes into accountInfo and
     * holder.info.
     */
    private void loadAccount(final PayListHolder holder, double amount, int couponAmount) {
        AccountRequest accountRequest;
        if (couponAmount > 0) {
            accountRequest = new AccountRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getPhone()),
                    amount, couponAmount);
        } else {
            accountRequest = new AccountRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getPhone()), amount);
        }

        // Retrofit's enqueue runs the call in the background. On Android it delivers onResponse
        // and onFailure on the main thread, so the callbacks may touch views.
        ApiConfig.createService(AccountService.class).queryAccount(accountRequest).enqueue(new Callback<AccountResponse>() {

            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {

                // Success needs both HTTP 200 and errcode 1. Any other result leaves the
                // placeholder in place without a message.
                if (response.code() == 200 && response.body().getErrcode()
                        == 1) {

                    if (holder != null) {
                        //导入具体的余额数
                        String account = "账户余额：";
                        // Two decimals with Locale.CHINA, which uses '.' as the decimal point. For
                        // example, 12.5 becomes "12.50", set between the fixed prefix and suffix.
                        account += String.format(Locale.CHINA, "%.2f",
                                response.body().getData().getAccount());
                        account += "元";
                        // Stored before the view is updated, so a later rebind of row 2 shows the
                        // balance instead of the placeholder.
                        accountInfo = account;
                        holder.info.setText(account);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                // Only a toast is shown. accountInfo keeps the placeholder, and accountPending is
                // already false, so no retry follows.
                ToastUtil.showToast(context, "网络连接异常");
            }
        });
    }

    @Override
    public int getItemCount() {
        return payType == 0 ? 2 : 3;
    }

    public class PayListHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView info;
        private ImageView selectIcon;

        /**
         * Private, so only the adapter creates holders. The four views are looked up once here and
         * reused on every bind.
         */
        private PayListHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_pay);
            title = (TextView) view.findViewById(R.id.tv_pay);
            info = (TextView) view.findViewById(R.id.tv_pay_info);
            selectIcon = (ImageView) view.findViewById(R.id.iv_pay_select);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
