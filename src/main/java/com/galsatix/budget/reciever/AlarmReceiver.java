/*
 * Builds a daily expense summary when the alarm broadcast arrives, shows it as a notification, and
 * saves the same title and message to the notification table. It reads today's transactions
 * through TranctionDBHelper, adds up the expense amounts and formats the total. It then posts a
 * notification that opens NotificationActivity and stores a matching NotificationModel. Any
 * exception is printed and swallowed, so if a step fails, the steps after it do not run.
 */
package com.galsatix.budget.reciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.galsatix.budget.R;
import com.galsatix.budget.activity.NotificationActivity;
import com.galsatix.budget.dbhelper.NotificationDBHelper;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.model.NotificationModel;
import com.galsatix.budget.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent alarmIntent) {
        try {
            int month, year, day;
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            String title = "Daily Expense";
            String description = "";
            TranctionDBHelper tranctionDBHelper = new TranctionDBHelper(context);
            // Calendar.MONTH counts from zero, so adding 1 passes March (2) as 3.
            List<ExpenseModel> list = tranctionDBHelper.getAllTranctionsByDayMonthAndYear(day, month + 1, year);
            double totalExpense = 0.0;
            if (list != null && list.size() > 0) {
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        ExpenseModel expenseModel = list.get(i);
                        // Only type "0" rows count, the string form of Const.EXPENSE_ID. A null
                        // type or an amount that is not a number throws, which skips the
                        // notification entirely.
                        if (expenseModel.getType().equalsIgnoreCase("0")) {
                            totalExpense += Double.parseDouble(expenseModel.getAmount());
                        }
                    }
                }
                // Locale.ENGLISH keeps a period as the decimal mark on any device locale. For
                // example, 120.5 + 30.25 = 150.75 is shown as "150.8".
                description = "your Expense on " + Utils.getCurrentDate() + " is ₹ "
                        + String.format(Locale.ENGLISH,"%.1f", totalExpense);

            } else {
                // With no rows, the fixed text matches what formatting a zero total would give.
                description = "your Expense on " + Utils.getCurrentDate() + " is ₹ 0.0";
            }

            NotificationDBHelper notificationDBHelper = new NotificationDBHelper(context);
            NotificationModel model = new NotificationModel();
            // The current time, cut down to an int, gives each alarm its own request code and id,
            // so each new PendingIntent and notification sits beside the earlier ones instead of
            // replacing them.
            int requestID = (int) System.currentTimeMillis();
            Intent intent = new Intent(context, NotificationActivity.class);
            // With these flags, an existing NotificationActivity at the top of the task is reused
            // instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pIntent = PendingIntent.getActivity(context, requestID, intent, 0);
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            builder.setContentText(description);
            builder.setLargeIcon(icon);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentIntent(pIntent);
            // An empty vibration pattern means the notification does not vibrate.
            builder.setPriority(Notification.PRIORITY_HIGH).setVibrate(new long[0]);
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is posted under both this tag and this id, and a cancel must pass
            // the same pair.
            notificationManager.notify("" + requestID, requestID, notification);
            model.setTitle(title);
            model.setMessage(description);
            model.setStatus(1);
            model.setUrl("");
            model.setCategory(0);
            model.setType(0);
            // The time is read again here, so it can be a few milliseconds later than requestID.
            model.setTime("" + System.currentTimeMillis());
            // The row is inserted only after notify returns, so if posting the notification fails,
            // nothing is stored.
            notificationDBHelper.insertNotification(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
