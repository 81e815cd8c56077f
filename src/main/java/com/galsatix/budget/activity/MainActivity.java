/*
 * Runs the budget app's home screen: a pager of three summary fragments above a list of
 * transactions loaded from TranctionDBHelper for a chosen interval. setDisplayType is the central
 * path: it reads DISPLAY_TYPE from Remember, queries the database, hands the list to
 * ExpenseListAdapter, recomputes the expense, income and balance totals served by the getters,
 * refreshes the pager and reapplies the stored LIST_SORT order. It runs in onStart, when the
 * interval dialog is confirmed, and when an add or edit screen returns RESULT_OK. First-run work
 * (help prompts, a daily alarm and a launcher shortcut) is gated by boolean flags in Remember, so
 * each piece runs until its flag is stored.
 */
package com.galsatix.budget.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatix.budget.R;
import com.galsatix.budget.adapter.ExpenseListAdapter;
import com.galsatix.budget.adapter.FragmentAdapter;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.fragments.BalanceFragment;
import com.galsatix.budget.fragments.GraphFragment;
import com.galsatix.budget.fragments.PIEChartFragment;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.reciever.AlarmReceiver;
import com.galsatix.budget.utils.Const;
import com.galsatix.budget.utils.Remember;
import com.galsatix.budget.utils.Utils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, OnClickListner {

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar_main)
    AppBarLayout appBarLayout;
    @Bind(R.id.viewPagerCountDots)
    LinearLayout viewPagerCountDots;
    @Bind(R.id.rv_expense_list)
    RecyclerView rvExpenseList;
    @Bind(R.id.fab_add_income)
    FloatingActionButton fabAddIncome;
    @Bind(R.id.fab_add_expense)
    FloatingActionButton fabAddExpense;
    @Bind(R.id.floating_action_menu)
    FloatingActionMenu floatingActionMenu;
    @Bind(R.id.nsv_tranction_list)
    NestedScrollView nsvTranctionList;
    @Bind(R.id.tv_interval)
    TextView tvInterval;
    @Bind(R.id.tv_toolbar_text)
    TextView tvToolbarText;
    @Bind(R.id.ll_interval)
    LinearLayout llInterval;
    @Bind(R.id.ll_no_tranction)
    LinearLayout llNoTranction;


    /**
     * Holds the balance, graph and pie chart fragments in page order. setDisplayType reattaches it
     * to refresh the pages.
     */
    private FragmentAdapter fragmentAdapter;
    /**
     * setDisplayType checks this for null before refreshing the pager. It is set in onCreate, so
     * the check passes once onCreate has run.
     */
    private BalanceFragment balanceFragment;
    private GraphFragment graphFragment;
    private TranctionDBHelper tranctionDBHelper;
    /**
     * Replaced by each query in setDisplayType, then sorted in place by the sorting methods before
     * the adapter is notified.
     */
    private List<ExpenseModel> expenseModelList;
    private ExpenseListAdapter expenseListAdapter;
    /**
     * One dot image per pager page. onPageSelected highlights the dot whose index matches the
     * selected page.
     */
    private int dotsCount;
    private ImageView[] dots;

    private long timeInSecond;
    /**
     * The date captured in onCreate; every interval query is relative to it. month is 0-based as
     * Calendar returns it, so April is stored as 3 and queried as 4.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Interval code: 0 yesterday, 1 today, 2 this month, 3 last month, 4 all, 5 custom. The
     * interval dialog edits it, and only its Ok button persists it.
     */
    private int displayType;
    /**
     * Milliseconds for the floating menu's slide and fade when the transaction list reaches its
     * top or bottom.
     */
    private long animationDuration = 300;
    private long animationDelay = 50;

    /**
     * Totals written by calculateExpense and read back through the getters.
     */
    private double expense = 0;
    private double balance = 0;
    private double income = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until an account is set up, the start goes to the account chooser instead.
        if (!Remember.getBoolean("ACCOUNT_SETUP", false)) {
            // finish and return stop the rest of onCreate from touching views that were never
            // inflated.
            startActivity(new Intent(this, AccountChooserActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        Remember.init(this, getString(R.string.app_name));
        // Fills the @Bind fields and attaches the click handler through the generated binder, so
        // it must follow setContentView.
        ButterKnife.bind(this);
        List<Fragment> fragmentList = new ArrayList<>();
        setSupportActionBar(toolbar);
        // Turned off so the collapsing layout does not draw its own title over the action bar
        // title set below.
        collapsingToolbar.setTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("" + Utils.captaliseFirstLetter(getString(R.string.app_name)));
        }

        //Setting up necessary variables and intance variables----------------
        expenseModelList = new ArrayList<>();
        tranctionDBHelper = new TranctionDBHelper(this);
        timeInSecond = Long.parseLong(Utils.getCurrentTimeInSecond());
        // The current date is split into fields once. Later queries keep using it until the
        // activity is recreated.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer. syncState makes the icon
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //settingUpFragment---------------

        balanceFragment = BalanceFragment.newInstance();
        graphFragment = GraphFragment.newInstance();
        fragmentList.add(balanceFragment);
        fragmentList.add(graphFragment);
        fragmentList.add(PIEChartFragment.newInstance());
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(fragmentAdapter);

        /*Status bar flags while the toolbar collapses or expands*/
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar is fully collapsed when the offset's magnitude equals the total scroll
                // range, e.g. a range of 400 with an offset of -400.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    //  Collapsed
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = MainActivity.this.getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                } else {
                    //Expanded
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = MainActivity.this.getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                }
            }
        });
        // Must follow setAdapter, because it sizes the dot array from the adapter's page count.
        setUiPageViewController();

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to unselected and then highlights the selected one. Before
                // Lollipop, ContextCompat loads the drawable because Context.getDrawable(int)
                // needs API 21.
                for (int i = 0; i < dotsCount; i++) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonselecteditem_dot));
                    } else {
                        dots[i].setImageDrawable(getDrawable(R.drawable.nonselecteditem_dot));
                    }
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selecteditem_dot));
                } else {
                    dots[position].setImageDrawable(getDrawable(R.drawable.selecteditem_dot));
                }
                // The interval chooser belongs only to the list page. Other pages show the plain
                // toolbar text in its place.
                if (position == 0) {
                    llInterval.setVisibility(View.VISIBLE);
                    tvToolbarText.setVisibility(View.GONE);
                } else {
                    llInterval.setVisibility(View.GONE);
                    tvToolbarText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Creates expenseListAdapter, which setDisplayType in onStart needs before it can load
        // data.
        setUpRecyclerView();

        floatingActionMenu.setClosedOnTouchOutside(true);
        floatingActionMenu.setIconAnimated(true);

        if (nsvTranctionList != null) {
            nsvTranctionList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // At the very top of the scroll, the menu slides back to its resting place and
                    // fades in.
                    if (scrollY == 0) {
                        floatingActionMenu.animate().
                                translationY(0).alpha(1.0f).
                                setStartDelay(animationDelay).
                                setDuration(animationDuration).
                                setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);

                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        // The menu is made visible as the animation starts,
                                        // because an earlier hide left it GONE and the fade-in
                                        // would not show.
                                        floatingActionMenu.clearAnimation();
                                        floatingActionMenu.setVisibility(View.VISIBLE);

                                    }
                                });

                    }

                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height, e.g. 2000 - 1200 = 800. The menu then slides down by its
                    // own height and fades out so it does not cover the last rows.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                        floatingActionMenu.animate().
                                translationY(floatingActionMenu.getHeight()).
                                alpha(0.0f).
                                setStartDelay(animationDelay).
                                setDuration(animationDuration).
                                setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        floatingActionMenu.clearAnimation();
                                        // GONE is set after the fade, so the hidden menu stops
                                        // taking touches.
                                        floatingActionMenu.setVisibility(View.GONE);

                                    }
                                });
                    }
                }
            });


        }

        // The help tour runs only on API 21+ and only while SHOW_HELP is unset. Any exception is
        // printed so the screen still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!Remember.getBoolean("SHOW_HELP", false)) {
                    showHint();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // setAlarm stores ALARM_NOTI itself: true on success and false on failure, so a failed
            // attempt is retried on the next launch.
            if (!Remember.getBoolean("ALARM_NOTI", false)) {
                setAlarm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Create Shortcut icon on device
        try {
            //If shortcut is not created then create on device
            if (!Remember.getBoolean("SHORTCUT_CREATED", false)) {
                // shortcutIcon stores SHORTCUT_CREATED after sending its broadcast, so the
                // shortcut is requested once.
                shortcutIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void setUpRecyclerView() {
        expenseListAdapter = new ExpenseListAdapter(expenseModelList, this);
        rvExpenseList.hasFixedSize();
        rvExpenseList.setLayoutManager(new LinearLayoutManager(this));
        rvExpenseList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling. Its scroll
        // events drive the menu hide and show logic.
        rvExpenseList.setNestedScrollingEnabled(false);
        rvExpenseList.setAdapter(expenseListAdapter);
        // Row taps come back to setOnItemClick through the OnClickListner interface.
        expenseListAdapter.setOnClickListner(this);
    }

    /*Setting Dots in viewpager*/
    private void setUiPageViewController() {

        // The dot count equals the number of pages, three with the fragments built in onCreate.
        dotsCount = fragmentAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {

            dots[i] = new ImageView(this);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Before API 21, the drawable is loaded through Resources, because
                // Context.getDrawable(int) is unavailable there.
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            } else {
                dots[i].setImageDrawable(getDrawable(R.drawable.nonselecteditem_dot));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // setMargins takes pixels, so dots sit 4 px apart on each side regardless of screen
            // density.
            params.setMargins(4, 0, 4, 0);

            viewPagerCountDots.addView(dots[i], params);
        }

        // dots[0] starts selected to match the pager's initial page 0. This needs at least one
        // page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        } else {
            dots[0].setImageDrawable(getDrawable(R.drawable.selecteditem_dot));
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start refreshes the list whenever the user comes back from another
        // screen.
        setDisplayType();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press, so the activity only closes once the drawer is
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the sort item is handled here; everything else falls through to the superclass.
        if (item.getItemId() == R.id.action_sort) {
            sortingDialog();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each item opens a screen or an external chooser. The share and rate items both build the
        // store page URL from the package name. The drawer is closed afterwards in every case, and
        // true marks the item as selected.
        switch (id) {
            case R.id.nav_calender_view:
                startActivity(new Intent(this, CalenderView.class));
                break;
            case R.id.nav_notification:
                Intent notiIntent = new Intent(this, NotificationActivity.class);
                startActivity(notiIntent);
                break;
            case R.id.nav_export:
                Intent export = new Intent(this, ExportTranstionActivity.class);
                startActivity(export);
                break;
            case R.id.nav_setting:
                Intent settings = new Intent(this, SettingsActivity.class);
                startActivity(settings);
                break;
            case R.id.nav_share:
                String shareLink = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Kolkata Sub");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
            case R.id.nav_rate_us:
                String rateLink = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rateLink)));
                break;
            case R.id.nav_feedback:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto: feedback@budget.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Budget");
                startActivity(Intent.createChooser(emailIntent, "Send feedback"));
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * EXPENSE 1 is sent from the income button and 0 from the expense button. Both use request
     * TRANCTION_ADD_CODE, the same code as editing, so onActivityResult reloads after any of them
     * returns RESULT_OK.
     */
    @OnClick({R.id.fab_add_income, R.id.fab_add_expense, R.id.ll_interval})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_add_income:
                Intent intent = new Intent(this, AddExpenseActivity.class);
                intent.putExtra("EXPENSE", 1);
                startActivityForResult(intent, Const.TRANCTION_ADD_CODE);
                // The menu is closed with animation so it is collapsed when the user comes back
                // from the add screen.
                floatingActionMenu.close(true);
                break;
            case R.id.fab_add_expense:
                Intent intentAdd = new Intent(this, AddExpenseActivity.class);
                intentAdd.putExtra("EXPENSE", 0);
                startActivityForResult(intentAdd, Const.TRANCTION_ADD_CODE);
                floatingActionMenu.close(true);
                break;
            case R.id.ll_interval:
                intervalDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. A RESULT_OK from either the add or the edit screen
        // reloads the current interval.
        if (requestCode == Const.TRANCTION_ADD_CODE) {
            if (resultCode == RESULT_OK) {

                setDisplayType();

            }
        }
    }


    /**
     * Type "0" adds to expense and "1" adds to income; other types are skipped. For 50 of expense
     * and 200 of income, balance is 150. Null or empty input leaves all three at 0. Amounts must
     * parse as doubles.
     */
    private void calculateExpense(List<ExpenseModel> expenseModels) {
        expense = 0;
        balance = 0;
        income = 0;
        if (expenseModels != null && !expenseModels.isEmpty()) {

            for (ExpenseModel expenseModel : expenseModels) {

                if (expenseModel.getType().equalsIgnoreCase("0")) {
                    expense += Double.parseDouble(expenseModel.getAmount());
                } else if (expenseModel.getType().equalsIgnoreCase("1")) {
                    income += Double.parseDouble(expenseModel.getAmount());
                }

                // Recomputed on every pass, so after the loop it always equals income minus
                // expense.
                balance = income - expense;
            }
        }
    }

    /**
     * These return the totals from the most recent calculateExpense run, which setDisplayType
     * performs.
     */
    public double getExpense() {
        return expense;
    }

    public double getBalance() {
        return balance;
    }

    public double getIncome() {
        return income;
    }


    private void intervalDialog() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.interval_dialog, null);
        builder.setView(dialogView);

        RadioButton rbToday = dialogView.findViewById(R.id.rb_today);
        RadioButton rbYesterday = dialogView.findViewById(R.id.rb_yesterday);
        RadioButton rbThisMonth = dialogView.findViewById(R.id.rb_this_month);
        RadioButton rbLastMonth = dialogView.findViewById(R.id.rb_last_month);
        RadioButton rbAll = dialogView.findViewById(R.id.rb_all);
        RadioButton rbCustom = dialogView.findViewById(R.id.rb_custom);
        LinearLayout llOk = dialogView.findViewById(R.id.ll_ok);
        LinearLayout llCancel = dialogView.findViewById(R.id.ll_cancel);

        final android.support.v7.app.AlertDialog dialog = builder.create();

        // The field is reloaded from storage, so clicks from an earlier cancelled dialog do not
        // pre-select the wrong button.
        displayType = Remember.getInt("DISPLAY_TYPE", 2);

        // Checks the radio button for the stored code. Note that 0 maps to yesterday and 1 to
        // today, unlike the dialog's visual order.
        switch (displayType) {
            case 0:
                rbYesterday.setChecked(true);
                break;
            case 1:
                rbToday.setChecked(true);
                break;
            case 2:
                rbThisMonth.setChecked(true);
                break;
            case 3:
                rbLastMonth.setChecked(true);
                break;
            case 4:
                rbAll.setChecked(true);
                break;
            case 5:
                rbCustom.setChecked(true);
                break;
        }

        // The radio clicks only change the field; nothing is stored or reloaded until Ok is
        // pressed.
        rbYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayType = 0;
            }
        });
        rbToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayType = 1;

            }
        });

        rbThisMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayType = 2;
            }
        });
        rbLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayType = 3;
            }
        });
        rbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayType = 4;

            }
        });
        rbCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayType = 5;
            }
        });
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is persisted before setDisplayType runs, because setDisplayType reads
                // it back from Remember.
                Remember.putInt("DISPLAY_TYPE", displayType);
                setDisplayType();
                dialog.dismiss();
            }
        });
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the stored code alone. The next setDisplayType rereads it, so the
                // in-memory change is discarded.
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void sortingDialog() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.sorting_dialog, null);
        builder.setView(dialogView);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        RelativeLayout rlCategory = dialogView.findViewById(R.id.rl_category);
        RelativeLayout rlDate = dialogView.findViewById(R.id.rl_date);
        RelativeLayout rlAmount = dialogView.findViewById(R.id.rl_amount);
        RadioButton rbCategory = dialogView.findViewById(R.id.rb_category);
        RadioButton rbDate = dialogView.findViewById(R.id.rb_date);
        RadioButton rbAmount = dialogView.findViewById(R.id.rb_amount);

        // 0 is the value when no sort was ever chosen, and it shows date checked, the same as code
        // 2.
        int checked = Remember.getInt("LIST_SORT", 0);
        switch (checked) {
            case 0:
                rbDate.setChecked(true);
                break;
            case 1:
                rbCategory.setChecked(true);
                break;
            case 2:
                rbDate.setChecked(true);
                break;
            case 3:
                rbAmount.setChecked(true);
                break;
        }

        final android.support.v7.app.AlertDialog dialog = builder.create();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rlCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row closes the dialog, stores its code for later reloads and sorts the
                // current list at once.
                dialog.dismiss();
                Remember.putInt("LIST_SORT", 1);
                categorySorting();
            }
        });
        rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Remember.putInt("LIST_SORT", 2);
                dateSorting();
            }
        });
        rlAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Remember.putInt("LIST_SORT", 3);
                amountSorting();
            }
        });
        dialog.show();
    }


private void sorting() {
        // Reapplies the stored order after each reload. Codes 0 and 2 both sort by date, so the
        // default order is newest first.
        int sortValue = Remember.getInt("LIST_SORT", 0);

        switch (sortValue) {
            case 0:
                dateSorting();
                break;
            case 1:
                categorySorting();
                break;
            case 2:
                dateSorting();
                break;
            case 3:
                amountSorting();
                break;
        }

    }

    private void dateSorting() {
        Collections.sort(expenseModelList, new Comparator<ExpenseModel>() {
            @Override
            public int compare(ExpenseModel o1, ExpenseModel o2) {
                int order = 0;
                try {
                    // The arguments are compared in reverse, which gives descending getTime order.
                    // If the comparison throws, 0 is returned and the pair is treated as equal.
                    order = o2.getTime().compareTo(o1.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return order;
            }
        });
        expenseListAdapter.notifyDataSetChanged();
    }

    private void categorySorting() {
        Collections.sort(expenseModelList, new Comparator<ExpenseModel>() {
            @Override
            public int compare(ExpenseModel o1, ExpenseModel o2) {
                // Ascending by category, ignoring case and surrounding spaces, so " food" and
                // "Food" compare equal.
                return o1.getCategory().trim().toLowerCase().compareTo(o2.getCategory().trim().toLowerCase());

            }
        });
        expenseListAdapter.notifyDataSetChanged();
    }

    private void amountSorting() {
        Collections.sort(expenseModelList, new Comparator<ExpenseModel>() {
            @Override
            public int compare(ExpenseModel o1, ExpenseModel o2) {
                // Compare numerically; fall back to text when an amount is not a number
                try {
                    // Sorts ascending by number, so "9" comes before "10". A plain text comparison
                    // would put "10" first.
                    return Double.compare(Double.parseDouble(o1.getAmount().trim()), Double.parseDouble(o2.getAmount().trim()));
                } catch (NumberFormatException e) {
                    // If either amount fails to parse, the pair falls back to a case-insensitive
                    // text comparison.
                    return o1.getAmount().trim().toLowerCase().compareTo(o2.getAmount().trim().toLowerCase());
                }

            }
        });
        expenseListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnItemClick(int position, View view) {
        // The edit screen uses the add request code, so a RESULT_OK from editing also reloads the
        // list through onActivityResult.
        Intent editExpenseIntent = new Intent(this, EditExpenseActivity.class);
        editExpenseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The extra is taken from the adapter at the tapped position, so the edit screen sees the
        // row as it is currently sorted.
        editExpenseIntent.putExtra("EXPENSE_DATA", expenseListAdapter.getItemAtPosition(position));
        startActivityForResult(editExpenseIntent, Const.TRANCTION_ADD_CODE);
    }


    private void showNoTranctionPlaceHolder(){
       llNoTranction.setVisibility(View.VISIBLE);
    }

    private void hideNoTranctionPlaceHolder(){
        llNoTranction.setVisibility(View.GONE);
    }
    private void setDisplayType() {
        // Reads the stored interval code, defaulting to 2 (this month) when none has been saved.
        displayType = Remember.getInt("DISPLAY_TYPE", 2);

        switch (displayType) {
            case 0:
                tvInterval.setText(getString(R.string.yes));
                // Step back one day so the first of the month rolls over to the previous month
                Calendar yesterday = Calendar.getInstance();
                yesterday.set(year, month, day);
                yesterday.add(Calendar.DAY_OF_MONTH, -1);
                // Calendar months are 0-based, so the query receives month + 1. Stepping back from
                // 1 March gives the last day of February.
                expenseModelList = tranctionDBHelper.getAllTranctionsByDayMonthAndYear(yesterday.get(Calendar.DAY_OF_MONTH), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.YEAR));
                expenseListAdapter.setExpenseModels(expenseModelList);
                break;
            case 1:
                tvInterval.setText(getString(R.string.today));
                // Today's query uses the date captured in onCreate, with the month converted to 1
                // to 12.
                expenseModelList = tranctionDBHelper.getAllTranctionsByDayMonthAndYear(day, month + 1, year);
                expenseListAdapter.setExpenseModels(expenseModelList);
                break;
            case 2:
                tvInterval.setText(getString(R.string.this_month));
                expenseModelList = tranctionDBHelper.getAllTranctionsByMonthAndYear(month + 1, year);
                expenseListAdapter.setExpenseModels(expenseModelList);
                break;
            case 3:
                tvInterval.setText(getString(R.string.last_month));
                // Step back one month so January rolls over to December of the previous year
                Calendar lastMonth = Calendar.getInstance();
                // The day is pinned to 1, so only month and year matter. January of a given year
                // steps back to December of the year before.
                lastMonth.set(year, month, 1);
                lastMonth.add(Calendar.MONTH, -1);
                expenseModelList = tranctionDBHelper.getAllTranctionsByMonthAndYear(lastMonth.get(Calendar.MONTH) + 1, lastMonth.get(Calendar.YEAR));
                expenseListAdapter.setExpenseModels(expenseModelList);

                break;
            case 4:
                tvInterval.setText(getString(R.string.all));
                expenseModelList = tranctionDBHelper.getAllTranctions();
                expenseListAdapter.setExpenseModels(expenseModelList);
                break;
            // Custom only changes the label. The list stays whatever the previous load left in
            // expenseModelList.
            case 5:
                tvInterval.setText(getString(R.string.custom));
                break;
         // An unrecognised stored code is overwritten with 4, and the list shows all transactions.
         default:
             Remember.putInt("DISPLAY_TYPE", 4);
             tvInterval.setText(getString(R.string.all));
             expenseModelList = tranctionDBHelper.getAllTranctions();
             expenseListAdapter.setExpenseModels(expenseModelList);
        }
        // Totals are recomputed from the freshly loaded list before the pager refresh, so the
        // pages get current values.
        calculateExpense(expenseModelList);
        if (balanceFragment != null) {
            // Setting the adapter again and notifying it makes the pager refresh its pages after
            // the totals change.
            viewpager.setAdapter(fragmentAdapter);
            viewpager.getAdapter().notifyDataSetChanged();
        }
        // Sorting follows the load, because every query replaces the list in whatever order the
        // database returns.
        sorting();


        // The empty-state placeholder is shown only when the chosen interval has no transactions.
        if (expenseModelList.size() > 0) {
            hideNoTranctionPlaceHolder();
        } else {
            showNoTranctionPlaceHolder();
        }

    }


    /**
     * Starts the help tour from its first prompt. Each later prompt is chained from the previous
     * one's hide listener.
     */
    private void showHint() {
        showSideNavigationPrompt();
    }


    /**
     * First prompt of a chain. It opens the FAB menu for showFabPrompt, which closes it again and
     * hands over to showIntervalPrompt, where SHOW_HELP is finally stored. Leaving before the last
     * prompt means the help appears again on the next launch.
     */
    public void showSideNavigationPrompt() {
        //We use the builder pattern to easily create a prompt
        MaterialTapTargetPrompt.Builder tapTargetPromptBuilder = new MaterialTapTargetPrompt.Builder(this)
                .setPrimaryText(R.string.menu_prompt_title)
                .setSecondaryText(R.string.menu_prompt_description)
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setMaxTextWidth(R.dimen.tap_target_menu_max_width)
                .setIcon(R.drawable.ic_menu_white_24dp);
        tapTargetPromptBuilder.setTarget(toolbar.getChildAt(2));
        tapTargetPromptBuilder.setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
            @Override
            public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
                //Open the menu and continue with the next prompt
                floatingActionMenu.open(true);
                showFabPrompt();
            }

            @Override
            public void onHidePromptComplete() {
            }
        });
        tapTargetPromptBuilder.show();
    }


    public void showFabPrompt() {
        MaterialTapTargetPrompt fabPrompt = new MaterialTapTargetPrompt.Builder(this)
                .setTarget(R.id.fab_add_expense)
                .setPrimaryText("Add Expense")
                .setSecondaryText("Tap to add expense or income ")
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                    @Override
                    public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
                        // Closes the menu that the previous prompt opened, before the tour moves
                        // on to the interval chooser.
                        floatingActionMenu.close(true);
                        showIntervalPrompt();
                    }

                    @Override
                    public void onHidePromptComplete() {

                    }
                })
                .create();
        fabPrompt.show();
    }

    public void showIntervalPrompt() {
        //We use the builder pattern to easily create a prompt
        MaterialTapTargetPrompt.Builder tapTargetPromptBuilder = new MaterialTapTargetPrompt.Builder(this)
                .setPrimaryText(R.string.overflow_menu_title)
                .setSecondaryText(R.string.overflow_meu_description)
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setMaxTextWidth(R.dimen.tap_target_menu_max_width)
                .setIcon(R.drawable.ic_keyboard_arrow_down_white_48dp);
        // The prompt points at the interval chooser row, which is visible because the pager starts
        // on page 0.
        tapTargetPromptBuilder.setTarget(llInterval);
        tapTargetPromptBuilder.setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
            @Override
            public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
                //Store that the help was shown so it is not shown again
                Remember.putBoolean("SHOW_HELP", true);
            }

            @Override
            public void onHidePromptComplete() {
            }
        });
        tapTargetPromptBuilder.show();
    }

    /**
     * Points at the first toolbar menu item, stores SHOW_HELP when hidden, then continues to the
     * interval prompt.
     */
    public void showOverflowPrompt() {
        //We use the builder pattern to easily create a prompt
        MaterialTapTargetPrompt.Builder tapTargetPromptBuilder = new MaterialTapTargetPrompt.Builder(this)
                .setPrimaryText(R.string.overflow_menu_title)
                .setSecondaryText(R.string.overflow_meu_description)
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setMaxTextWidth(R.dimen.tap_target_menu_max_width)
                .setIcon(R.drawable.ic_sort_white_24dp);
        // The target is given as the menu item's id, so it is looked up as a view by that id.
        tapTargetPromptBuilder.setTarget(toolbar.getMenu().getItem(0).getItemId());
        tapTargetPromptBuilder.setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
            @Override
            public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
                //Store that the help was shown so it is not shown again
                Remember.putBoolean("SHOW_HELP", true);
                showIntervalPrompt();
            }

            @Override
            public void onHidePromptComplete() {
            }
        });
        tapTargetPromptBuilder.show();
    }


    public void setAlarm() {
        try {
            // The alarm broadcasts to AlarmReceiver daily. ALARM_NOTI is stored true only after
            // scheduling succeeds, and reset to false if anything throws.
            Intent alarmIntent = new Intent(this, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            // The start time is today at 22:00:00 local time. Milliseconds keep their current
            // value.
            calendar.set(Calendar.HOUR_OF_DAY, 22);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int.
            int interval = 24 * 60 * 60 * 1000;
            /* Repeat daily, starting at approximately 10:00 p.m. */
            //noinspection ConstantConditions
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
            Remember.putBoolean("ALARM_NOTI", true);
        } catch (Exception e) {
            e.printStackTrace();
            Remember.putBoolean("ALARM_NOTI", false);
        }

    }

    /**
     * Asks the launcher for a home-screen shortcut that opens the add screen in expense mode
     * (EXPENSE 0, as the expense button sends).
     */
    private void shortcutIcon() {
        Intent shortcutIntent = new Intent(getApplicationContext(), AddExpenseActivity.class);
        shortcutIntent.putExtra("EXPENSE", 0);
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Add Expense");
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));
        // The launcher's install-shortcut action is sent as a broadcast, and the flag is stored
        // afterwards so the request is made once.
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);
        Toast.makeText(this, "Shortcut Created", Toast.LENGTH_SHORT).show();
        Remember.putBoolean("SHORTCUT_CREATED", true);
    }


}
