/*
 * Posts a cart reminder notification when its broadcast arrives, but only if a user is signed in
 * and the stored cart count is above zero. Both values are read from preferences when the
 * broadcast fires, so emptying the cart or signing out after it was scheduled leads to silence.
 * Tapping the notification opens CartItemsActivity.
 */
package com.zenrimex.medgreen.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;

/**
 * The cart-reminder alarm (action android.media.action.DISPLAY_NOTIFICATION, set 3 hours after the
 * latest cart change): posts an "items in your cart" notification that opens the cart, when a
 * signed-in user still has items there.
 */
public class CartReminderReceiver extends BroadcastReceiver {
    /**
     * Channel id used on API 26 and above; the channel's visible name comes from a string
     * resource.
     */
    private static final String CHANNEL_ID = "CART_REMINDER";

    @Override
    public void onReceive(Context context, Intent intent) {
        String cartCount = Utility.getAppPrefString(context, "cartCount");
        // The cart count is compared as text: "" and "0" stop here, and any other string, such as
        // "3", goes on.
        if (Utility.getAppPrefString(context, "Id").equals("") || cartCount.equals("") || cartCount.equals("0"))
            return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one that already exists again leaves it in
        // place.
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.cart_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        // Request code 0 makes every reminder reuse one PendingIntent. FLAG_IMMUTABLE is required
        // for PendingIntents from API 31.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, CartItemsActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 100 makes a new reminder replace the previous one instead of stacking.
        manager.notify(100, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_white)
                .setContentTitle(context.getString(R.string.cart_reminder_title))
                .setContentText(context.getString(R.string.cart_reminder_text, cartCount))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
