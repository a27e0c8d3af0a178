/*
 * RecyclerView adapter that shows the debit card list with one row per card: bank icon, bank name,
 * last four digits plus card type, and a check mark on the selected row. It holds the caller's
 * list by reference, so changes to that list show after notifyDataSetChanged. The selected index
 * lives here and changes only through setSelectedIndex. Row taps go to the registered listener
 * with the row position, and the listener decides whether to move the selection.
 */
package com.dravirix.ihome.account.wallet.bankcard.selectbankcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardResponse;
import com.dravirix.ihome.util.bank.BankIconUtil;

import java.util.List;

public class WithdrawSelectCardAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<QueryBankCardResponse.DataBean.DebitCardBean> cards;
    /**
     * Position of the checked row. It has no bounds check, so any value outside 0..size-1 leaves
     * every row unchecked.
     */
    private int selectedIndex = 0;
    private OnItemClickListener listener;

    public WithdrawSelectCardAdapter(Context context, List<QueryBankCardResponse.DataBean.DebitCardBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    public CardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_withdraw_select_card, parent, false));
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each bind installs a new click listener that captures this position, so a recycled holder
     * reports the position from its latest bind.
     */
    public void bindItemView(final CardViewHolder holder, final int position) {

        // The number must be non-null and at least four characters long for the substring below.
        String cardNum = cards.get(position).getNumber();
        String bankType = cards.get(position).getBank();
        String cardType = cards.get(position).getType();

        // last four digits of the card number
        String show = cardNum.substring(cardNum.length() - 4);

        int bankIconRes = BankIconUtil.getBankIcon(bankType);
        holder.bankIcon.setImageResource(bankIconRes);
        holder.bankNameView.setText(bankType);
        // Row text is a fixed prefix, then the last four characters of the number, then the type;
        // for example, number 6222000011112222 with type X gives the prefix followed by 2222X.
        holder.cardNumView.setText("尾号" + show + cardType);
        // Unselected rows use INVISIBLE rather than GONE, so the check icon keeps its space and
        // the row layout does not shift.
        holder.checkIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((CardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView bankIcon;
        ImageView checkIcon;
        TextView bankNameView;
        TextView cardNumView;

        public CardViewHolder(View itemView) {
            super(itemView);
            bankIcon = (ImageView) itemView.findViewById(R.id.iv_withdraw_select_bank_icon);
            bankNameView = (TextView) itemView.findViewById(R.id.tv_withdraw_select_bank_type);
            cardNumView = (TextView) itemView.findViewById(R.id.tv_withdraw_select_bank_num);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_withdraw_selected);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
