// Stand-in for the Sneaker library (com.irozon:sneaker, not served): a banner with icon, title and message over the top of the activity, hidden after the duration.
package com.irozon.sneaker;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a banner from chained setters and, on sneak, adds it to the top of the activity's content
 * view, first removing any banner already tagged there. The banner holds an optional tinted icon
 * beside a column with the title and message; colour arguments other than the background are
 * resource IDs, and 0 leaves the default. A tap removes the banner, and when auto-hide is on, it
 * is also removed after the duration via the main looper. If there is no content view, nothing is
 * shown.
 */
public class Sneaker {

    /** Tag of the banner view, so that a new banner replaces an old one. */
    private static final String TAG = "sneaker";

    private final Activity activity;
    private String title = "";
    private int titleColorRes;
    private String message = "";
    private int messageColorRes;
    private int duration = 3000;
    private boolean autoHide = true;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int iconRes;
    private int iconTintRes;

    private Sneaker(Activity activity) {
        this.activity = activity;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker(activity);
    }

    public Sneaker setTitle(String title, int colorRes) {
        this.title = title;
        this.titleColorRes = colorRes;
        return this;
    }

    public Sneaker setMessage(String message, int colorRes) {
        this.message = message;
        this.messageColorRes = colorRes;
        return this;
    }

    /** Milliseconds the banner stays when it hides itself. */
    public Sneaker setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Sneaker autoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    /** Height in pixels, or a ViewGroup.LayoutParams constant such as WRAP_CONTENT. */
    public Sneaker setHeight(int height) {
        this.height = height;
        return this;
    }

    /** The last argument (round icon) is ignored. */
    public Sneaker setIcon(int drawableRes, int tintColorRes, boolean isCircular) {
        this.iconRes = drawableRes;
        this.iconTintRes = tintColorRes;
        return this;
    }

    /** Shows the banner on the given background colour. */
    public void sneak(int backgroundColor) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View old = content.findViewWithTag(TAG);
        if (old != null) {
            content.removeView(old);
        }

        int pad = dp(12);
        final LinearLayout banner = new LinearLayout(activity);
        banner.setTag(TAG);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setBackgroundColor(backgroundColor);
        banner.setPadding(pad, pad, pad, pad);
        banner.setClickable(true);

        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            try {
                icon.setImageResource(iconRes);
                if (iconTintRes != 0) {
                    icon.setColorFilter(color(iconTintRes), PorterDuff.Mode.SRC_IN);
                }
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(24), dp(24));
                iconParams.rightMargin = pad;
                banner.addView(icon, iconParams);
            } catch (Resources.NotFoundException e) {
                // no icon then
            }
        }

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (titleColorRes != 0) {
            titleView.setTextColor(color(titleColorRes));
        }
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (messageColorRes != 0) {
            messageView.setTextColor(color(messageColorRes));
        }
        texts.addView(titleView);
        texts.addView(messageView);
        banner.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(banner);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.setElevation(dp(16));
        }
        content.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));

        if (autoHide) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    content.removeView(banner);
                }
            }, duration);
        }
    }

    @SuppressWarnings("deprecation")
    private int color(int colorRes) {
        return activity.getResources().getColor(colorRes);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
