/*
 * Lists languages in the same row layout as the currency list, putting each language's name in the
 * ISO text and its native name in the symbol text. A tapped row's position is passed to a
 * listener. setLanguageModels swaps the list and redraws, and getItemAtPosition maps a position
 * back to its LanguageModel.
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
import com.galsatix.budget.model.LanguageModel;

import java.util.List;

public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.LanguageHolder>{

    private List<LanguageModel>  languageModels;
    private OnClickListner onClickListner;

    public SelectLanguageAdapter(List<LanguageModel>  languageModels){
        this.languageModels = languageModels;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the currency row layout, so the holder's fields keep the currency names.
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_currency, parent, false);
        return new LanguageHolder(v);
    }

    @Override
    public void onBindViewHolder(final LanguageHolder holder, int position) {
        holder.tvCurrencyIso.setText(languageModels.get(position).getLanguageName());
        holder.tvCurrencySymbol.setText(languageModels.get(position).getLanguageNativeName());
        holder.llCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before any tap, since it is called without a null check.
                onClickListner.setOnItemClick(holder.getAdapterPosition(),view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return languageModels != null && languageModels.size() > 0 ? languageModels.size() : 0;
    }

    public void setOnClickListner(OnClickListner onClickListner) {
        this.onClickListner = onClickListner;
    }

    public void setLanguageModels(List<LanguageModel> languageModels) {
        this.languageModels = languageModels;
        notifyDataSetChanged();
    }

    /**
     * The position must lie within the current list; with a null list this throws.
     */
    public LanguageModel getItemAtPosition(int pos) {
        return languageModels.get(pos);
    }

    /**
     * Its binder assigns these fields directly, so they must not be private.
     */
    class LanguageHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_currency_iso) TextView tvCurrencyIso;
        @Bind(R.id.tv_currency_symbol) TextView tvCurrencySymbol;
        @Bind(R.id.ll_currency) RelativeLayout llCurrency;
        LanguageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
