/*
 * Lists accounts in a RecyclerView, showing each account's value. The selected account is drawn in
 * the income green with tvSelected visible, and the others are black with it gone. A tap on a row
 * goes to the OnClickListner given through setOnClickListner, together with the row's current
 * adapter position. setAccountList swaps in a new list and redraws every row.
 */
package com.galsatix.budget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.Accounts;

import java.util.List;

public class AccountChooserAdapter extends RecyclerView.Adapter<AccountChooserAdapter.AccountHolder> {

    private List<Accounts> accountList;
    private Context mContext;
    private OnClickListner onClickListner;

    public AccountChooserAdapter(List<Accounts> accountList, Context mContext) {
        this.accountList = accountList;
        this.mContext = mContext;
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_list, parent, false);
        return new AccountHolder(view);
    }

    /**
     * Both branches set the colour and the visibility because holders are reused. Without the
     * else, a recycled row would keep the selected look of an earlier account.
     */
    @Override
    public void onBindViewHolder(AccountHolder holder, int position) {
        holder.tvAccount.setText(accountList.get(position).getValue());
        if (accountList.get(position).isSelected()) {
            holder.tvAccount.setTextColor(ContextCompat.getColor(mContext, R.color.green_income));
            holder.tvSelected.setVisibility(View.VISIBLE);
        } else {
            holder.tvAccount.setTextColor(Color.BLACK);
            holder.tvSelected.setVisibility(View.GONE);
        }

        holder.llAccountList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time instead of capturing position, so the
                // index stays right after items move. It can be RecyclerView.NO_POSITION (-1)
                // while a layout update is pending.
                onClickListner.setOnItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so the adapter can be shown before any accounts are
        // loaded.
        return accountList != null && accountList.size() > 0 ? accountList.size() : 0;
    }

    public void setOnClickListner(OnClickListner onClickListner) {
        this.onClickListner = onClickListner;
    }

    class AccountHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_selected)
        TextView tvSelected;
        @Bind(R.id.tv_account)
        TextView tvAccount;
        @Bind(R.id.ll_account_list)
        LinearLayout llAccountList;

        public AccountHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setAccountList(List<Accounts> accountList) {
        this.accountList = accountList;
        // Rebinds every row, since no finer detail of what changed is known.
        notifyDataSetChanged();
    }
}
