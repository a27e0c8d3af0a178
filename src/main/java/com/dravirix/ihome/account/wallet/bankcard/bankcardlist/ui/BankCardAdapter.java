/*
 * Shows debit cards as rows of item_bank_card, each with a bank image chosen by BankIconUtil and a
 * masked, grouped card number. The list is set by setCards and read by position on each bind. Taps
 * are reported by adapter position through ItemClickListener.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardlist.ui;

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

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> {

    private Context context;
    private List<QueryBankCardResponse.DataBean.DebitCardBean> cards;

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public BankCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Masks all but the first four and last four digits and groups them by four.
     */
    private String formatCardNumber(String origin) {
        // For 1234567812345678 the loop gives 1234 **** **** 5678 with a trailing space. An
        // eight-character number masks nothing and becomes 1234 5678 with a trailing space. The
        // input must be non-null, since its length is read first.
        int length = origin.length();
        String newStr = "";
        for (int i = 0; i < origin.length(); i++) {
            if (i > 3 && length - i > 4) {
                newStr += "*";
            } else {
                newStr += origin.charAt(i);
            }
            if ((i + 1) % 4 == 0) {
                newStr += " ";
            }
        }
        return newStr;
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(final BankCardViewHolder holder, int position) {
        QueryBankCardResponse.DataBean.DebitCardBean card = cards.get(holder.getAdapterPosition());
        // The number goes straight into formatCardNumber, which calls length() on it, so each card
        // needs a number.
        String cardNum = card.getNumber();
        int bankIcon = BankIconUtil.getBankIcon(card.getBank());
        holder.backgroundView.setImageResource(bankIcon);
        holder.numberView.setText(formatCardNumber(cardNum));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(holder.getAdapterPosition());
                }
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // a normal click when the finger lifts.
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The position is read at tap time, so it reflects changes since binding;
                    // NO_POSITION (-1) is passed if the row is no longer in the adapter.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {

        TextView numberView;
        ImageView backgroundView;

        BankCardViewHolder(View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.tv_item_bank_card_num);
            backgroundView = (ImageView) itemView.findViewById(R.id.iv_bank_background);
        }
    }

    /**
     * Stores the reference only. Callers notify the adapter themselves, as BankCardActivity does
     * after setCards.
     */
    public void setCards(List<QueryBankCardResponse.DataBean.DebitCardBean> cards) {
        this.cards = cards;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }
}
