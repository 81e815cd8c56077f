/*
 * Lists currencies, one row each with its ISO code and symbol, and passes a tapped row's position
 * to a listener. setCurrencyModels swaps the list and redraws every row, and getItemAtPosition
 * turns a clicked position back into its CurrencyModel.
 */
package com.galsatix.budget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.CurrencyModel;

import java.util.List;

public class CurrencyListAdapter extends RecyclerView.Adapter<CurrencyListAdapter.CurrencyHolder>{

    private List<CurrencyModel>  currencyModels;
    private OnClickListner onClickListner;

    public CurrencyListAdapter(List<CurrencyModel>  currencyModels){
        this.currencyModels = currencyModels;
    }

    @Override
    public CurrencyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_currency, parent, false);
        return new CurrencyHolder(v);
    }

    @Override
    public void onBindViewHolder(final CurrencyHolder holder, int position) {
        holder.tvCurrencyIso.setText(currencyModels.get(position).getCurrencyIso());
        holder.tvCurrencySymbol.setText(currencyModels.get(position).getCurrencySymbol());
        holder.llCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnClickListner must have been called before any tap, since this call has no
                // null check. The position is read at tap time, not at bind time.
                onClickListner.setOnItemClick(holder.getAdapterPosition(),view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so a null list shows as empty instead of
        // throwing; only a non-empty list gives its size.
        return currencyModels != null && currencyModels.size() > 0 ? currencyModels.size() : 0;
    }

    public void setOnClickListner(OnClickListner onClickListner) {
        this.onClickListner = onClickListner;
    }

    public void setCurrencyModels(List<CurrencyModel> currencyModels) {
        this.currencyModels = currencyModels;
        notifyDataSetChanged();
    }

    /**
     * Expects a position from 0 to getItemCount() - 1 of the current list; with a null list this
     * throws.
     */
    public CurrencyModel getItemAtPosition(int pos) {
        return currencyModels.get(pos);
    }

    /**
     * The binder assigns these views straight into the fields, so they must not be private.
     */
    class CurrencyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_currency_iso) TextView tvCurrencyIso;
        @Bind(R.id.tv_currency_symbol) TextView tvCurrencySymbol;
        @Bind(R.id.ll_currency) RelativeLayout llCurrency;
        CurrencyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
