/*
 * Shows expenses as rows with a tinted category icon, amount, category name and date, and hands a
 * tapped row's position to a listener. setExpenseModels swaps the data and redraws all rows, and
 * getItemAtPosition maps a tapped position back to its ExpenseModel. Amounts of type "0" are drawn
 * red and all others black.
 */
package com.galsatix.budget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class ExpenseListAdapter extends RecyclerView.Adapter<ExpenseListAdapter.ExpenseHolder> {

    private List<ExpenseModel> expenseModels;
    private Context context;

    /**
     * Called on each row tap without a null check, so it must be set before rows can be tapped.
     */
    private OnClickListner onClickListner;

    public ExpenseListAdapter(List<ExpenseModel> expenseModels, Context context) {
        this.expenseModels = expenseModels;
        this.context = context;
    }

    public void setOnClickListner(OnClickListner onClickListner) {
        this.onClickListner = onClickListner;
    }

    public void setExpenseModels(List<ExpenseModel> expenseModels) {
        this.expenseModels = expenseModels;
        notifyDataSetChanged();
    }

    @Override
    public ExpenseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expense_list,parent,false);
        return new ExpenseHolder(v);
    }

    @Override
    public void onBindViewHolder(final ExpenseHolder holder, int position) {
        ExpenseModel expenseModel = expenseModels.get(position);
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),rnd.nextInt(256));
        // The icon's background must be a GradientDrawable for this cast. A new random opaque
        // colour is chosen on every bind; mutate() keeps it to this row's icon.
        GradientDrawable bgShape = (GradientDrawable)holder.ivCategory.getBackground().mutate();
        bgShape.setColor(color);
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() +
                "/drawable/" + expenseModel.getIcon_name());
        Picasso.with(context)
                .load(uri)
                .into(holder.ivCategory);
        // The amount is shown after a fixed currency sign and a space, with no formatting of the
        // number.
        holder.tvAmount.setText("\u20b9 "+expenseModel.getAmount());
        holder.tvCategory.setText(expenseModel.getCategory());

        // The stored time is parsed as whole seconds and scaled to milliseconds before formatting;
        // for example, "1500" becomes "1500000". A null or non-numeric time throws here.
        holder.tvDate.setText(Utils.converterTimestamp(String.valueOf(Long.parseLong(expenseModel.getTime())*1000)));

        // The type is compared ignoring case, and every value other than "0" is drawn black. Both
        // branches set a colour because a recycled row would otherwise keep its last one.
        if (expenseModel.getType().equalsIgnoreCase("0")){
            holder.tvAmount.setTextColor(Color.RED);
        } else {
            holder.tvAmount.setTextColor(Color.BLACK);
        }
        holder.llExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListner.setOnItemClick(holder.getAdapterPosition(), view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows rather than throwing.
        return expenseModels == null ? 0 : expenseModels.size();
    }

    public ExpenseModel getItemAtPosition(int pos) {
        return expenseModels.get(pos);
    }

    /**
     * The binder assigns these five views directly into the fields, so they must not be private.
     */
    class ExpenseHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_date) TextView tvDate;
        @Bind(R.id.tv_category) TextView tvCategory;
        @Bind(R.id.tv_amount) TextView tvAmount;
        @Bind(R.id.iv_category_icon) ImageView ivCategory;
        @Bind(R.id.ll_expense) LinearLayout llExpense;
        ExpenseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
