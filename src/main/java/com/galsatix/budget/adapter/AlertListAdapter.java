/*
 * Shows notifications as cards, each with a title, a formatted time and a message body placed
 * inside an ExpandableLayout. The title passes through Utils.removeUnderScore and the time through
 * Utils.converterTimestamp, while the message is shown as it is. Tapping a card's llAlerts row
 * toggles its layout and swaps the arrow icon: right when collapsed, down when expanded.
 * setAlertsModels replaces the list and redraws all cards.
 */
package com.galsatix.budget.adapter;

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
import com.galsatix.budget.model.NotificationModel;
import com.galsatix.budget.utils.Utils;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AlertListAdapter extends RecyclerView.Adapter<AlertListAdapter.AlertListHolder> {

    private List<NotificationModel> alertsModels;

    public AlertListAdapter(List<NotificationModel> alertsModels) {
        this.alertsModels = alertsModels;
    }

    public void setAlertsModels(List<NotificationModel> alertsModels) {
        this.alertsModels = alertsModels;
        notifyDataSetChanged();
    }

    @Override
    public AlertListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alerts_card, parent, false);
        return new AlertListHolder(view);
    }

    @Override
    public void onBindViewHolder(AlertListHolder holder, int position) {
        // One list entry per card, taken by position.
        NotificationModel alertsModel = alertsModels.get(position);
        holder.tvMessageTitle.setText(Utils.removeUnderScore(alertsModel.getTitle()));
        holder.tvDate.setText(Utils.converterTimestamp(alertsModel.getTime()));
        holder.tvMessage.setText(alertsModel.getMessage());
        holder.llAlerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the layout's own current state rather than a stored flag, so
                // each tap flips it. A collapsed card expands and shows the down arrow, and an
                // expanded one collapses and shows the right arrow.
                if (!holder.expandableLayout.isExpanded()) {
                    holder.expandableLayout.expand();
                    holder.ivToogle.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
                } else {
                    holder.expandableLayout.collapse();
                    holder.ivToogle.setImageResource(R.drawable.ic_keyboard_arrow_right_white_24dp);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts whichever list was last given by the constructor or by setAlertsModels.
        return alertsModels.size();
    }

    class AlertListHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_alerts)
        ImageView ivAlerts;
        @Bind(R.id.tv_message_title)
        TextView tvMessageTitle;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.iv_toogle)
        ImageView ivToogle;
        @Bind(R.id.tv_message)
        TextView tvMessage;
        @Bind(R.id.expandableLayout)
        ExpandableLayout expandableLayout;
        @Bind(R.id.ll_alerts)
        LinearLayout llAlerts;
        @Bind(R.id.cv_alerts)
        LinearLayout cvAlerts;

        /**
         * Private, so only the enclosing adapter's onCreateViewHolder builds holders.
         * ButterKnife.bind fills the annotated fields from itemView.
         */
        private AlertListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
