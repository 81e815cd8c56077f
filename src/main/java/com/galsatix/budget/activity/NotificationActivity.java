/*
 * Shows the stored notifications in a vertical list, newest first, with an empty-state panel when
 * there are none. onCreate binds the views, sets up the toolbar with an up arrow, creates the
 * database helper and attaches an adapter built on an empty list. Each onStart reloads the
 * notifications from the database, hands them to the adapter, sorts them by time and redraws the
 * list, then shows or hides the empty panel from the loaded count. The adapter must exist before
 * the first onStart, which onCreate guarantees by calling setUpRecyclerView.
 */
package com.galsatix.budget.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.adapter.AlertListAdapter;
import com.galsatix.budget.dbhelper.NotificationDBHelper;
import com.galsatix.budget.model.NotificationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar_main)
    AppBarLayout appbarMain;
    @Bind(R.id.rv_recycler_view)
    RecyclerView rvNotification;
    @Bind(R.id.ll_no_notification)
    LinearLayout llNoNotification;

    /**
     * Created once in setUpRecyclerView; getAlertsFromDb and dateSorting call it without a null
     * check.
     */
    private AlertListAdapter alertListAdapter;

    /**
     * Starts empty in onCreate and is replaced by the database result on each onStart.
     */
    private List<NotificationModel> notificationModels;

    private NotificationDBHelper notificationDBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Must come before setSupportActionBar, which reads the bound toolbar field.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle("Notification");
        }

        notificationModels = new ArrayList<>();

        notificationDBHelper = new NotificationDBHelper(this);

        // Runs after the list is created, because the adapter is constructed with it.
        setUpRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloading here, rather than in onCreate, refreshes the list each time the screen becomes
        // visible again.
        getAlertsFromDb();

        // Null or empty shows the panel: 0 rows gives VISIBLE, 3 rows gives GONE. If loading
        // throws, the previous list decides.
        if (notificationModels != null && notificationModels.size() > 0) {
            llNoNotification.setVisibility(View.GONE);
        } else {
            llNoNotification.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts as back and leaves this screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpRecyclerView() {
        alertListAdapter = new AlertListAdapter(notificationModels);
        rvNotification.setHasFixedSize(true);
        // Disabling nested scrolling lets an enclosing scrolling parent handle the scroll.
        rvNotification.setNestedScrollingEnabled(false);
        rvNotification.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvNotification.setLayoutManager(new LinearLayoutManager(this));
        rvNotification.setAdapter(alertListAdapter);
    }

    private void getAlertsFromDb() {
        try {
            // A thrown exception leaves the earlier list in place and skips the adapter update and
            // sort.
            notificationModels = notificationDBHelper.getAllNotifications();
            alertListAdapter.setAlertsModels(notificationModels);
            // Sorting after the adapter has the list, then notifying it, makes the shown order
            // match the sorted one.
            dateSorting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Newest notifications first
    private void dateSorting() {
        Collections.sort(notificationModels, new Comparator<NotificationModel>() {
            @Override
            public int compare(NotificationModel left, NotificationModel right) {
                int res = 0;
                try {
                    // Comparing right to left reverses the natural order: if left is earlier, the
                    // result is positive and left moves after right. If either getTime call
                    // throws, res stays 0 and the pair counts as equal.
                    res = right.getTime().compareTo(left.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return res;
            }
        });
        // Redraws every row, since any row may have moved.
        alertListAdapter.notifyDataSetChanged();
    }
}
