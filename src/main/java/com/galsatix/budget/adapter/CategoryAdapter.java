/*
 * Shows category icons in a RecyclerView grid and narrows them by a name search. The constructor
 * and setCategoryIcons point both the full list and the shown list at the same list. The Filter
 * from getFilter builds a new shown list from the full one, then swaps it in and refreshes in
 * publishResults. Each bound item gets a random icon tint, a drawable loaded by name through
 * Picasso, its name, and a click handler that reports the adapter position to the listener set by
 * setOnClickListner.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.CategoryIcon;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Grid of category icons that can be filtered by name. categoryIcons is the full list and
 * filteredCategoryIcons is the list currently shown; every position the adapter hands out or
 * accepts indexes the shown list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder>
        implements Filterable  {

    /**
     * Full list that every search starts from; filtering only reads it.
     */
    private List<CategoryIcon> categoryIcons;
    /**
     * List currently shown: either the same object as categoryIcons or a new list built by a
     * search.
     */
    private List<CategoryIcon> filteredCategoryIcons;
    private Context context;
    /**
     * Receives item clicks. It must be set before the first click, because the click handler calls
     * it without a null check.
     */
    private OnClickListner onClickListner;


    public CategoryAdapter(List<CategoryIcon> categoryIcons, Context context) {
        this.categoryIcons = categoryIcons;
        this.filteredCategoryIcons= categoryIcons;
        this.context = context;
    }

    /**
     * Replacing the data also drops any active search, since the shown list is reset to the new
     * full list.
     */
    public void setCategoryIcons(List<CategoryIcon> categoryIcons) {
        this.categoryIcons = categoryIcons;
        this.filteredCategoryIcons= categoryIcons;
        notifyDataSetChanged();
    }

    public void setOnClickListner(OnClickListner onClickListner) {
        this.onClickListner = onClickListner;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_grid,parent,false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        // The icon's background must be a GradientDrawable or this cast throws. A new opaque
        // colour is picked on every bind, with alpha fixed at 255 and each channel from 0 to 255;
        // mutate() keeps it to this icon instead of every icon of the same drawable.
        GradientDrawable bgShape = (GradientDrawable)holder.ivCategory.getBackground().mutate();
        bgShape.setColor(color);

        Uri uri = Uri.parse("android.resource://" + context.getPackageName() +
                "/drawable/" + filteredCategoryIcons.get(position).getImageName());
        Picasso.with(context)
                .load(uri)
                .into(holder.ivCategory);

        holder.tvCategory.setText(filteredCategoryIcons.get(position).getCategoryName());

        holder.cvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so it
                // follows later moves. It indexes the shown list, so pair it with getItem, not
                // with categoryIcons.
                onClickListner.setOnItemClick(holder.getAdapterPosition(),view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so a search with no match leaves the grid empty.
        return filteredCategoryIcons.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs off the main thread: the shown list is replaced only in publishResults.
                String charString = charSequence.toString();
                // An empty query keeps the full list itself, so clearing the search restores every
                // item.
                List<CategoryIcon> filterList = categoryIcons;
                if (!charString.isEmpty()) {
                    filterList = new ArrayList<>();
                    for (CategoryIcon categoryIcon : categoryIcons) {
                        // Case-insensitive substring match on the name: query "oo" keeps "Food"
                        // and "Books" but not "Rent".
                        if (categoryIcon.getCategoryName().toLowerCase().contains(charString.toLowerCase())) {
                            filterList.add(categoryIcon);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The shown list is replaced only here, just before the full refresh.
                filteredCategoryIcons = (List<CategoryIcon>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Positions refer to the shown list. After a search, position 0 is the first match, not the
     * first icon of categoryIcons.
     */
    public CategoryIcon getItem(int position) {
        return filteredCategoryIcons.get(position);
    }

    /**
     * The binder assigns these three fields directly, so they must not be private.
     */
    class CategoryHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_category) ImageView ivCategory;
        @Bind(R.id.tv_category) TextView tvCategory;
        @Bind(R.id.cv_category) RelativeLayout cvCategory;
        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
