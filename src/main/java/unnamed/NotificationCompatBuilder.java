/*
 * Gathers a notification's settings in public fields and a scratch Notification, then build()
 * copies them into a platform Notification.Builder for channelId. Titles and text are capped on
 * entry. Actions, sound, big-text style and flags are applied in build, so each build reflects the
 * current state, and one instance can build several times.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import java.util.ArrayList;

/** Collects a notification's parts and builds it for its channel. */
public final class NotificationCompatBuilder {

    public final Context context;
    public String channelId;
    /**
     * A scratch object whose fields carry when, icon, sound, vibration, delete intent and flags
     * into build; it is never returned.
     */
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    /**
     * Stays 0, the platform default priority, unless set.
     */
    public int priority;
    public PendingIntent contentIntent;
    public String groupKey;
    public CharSequence title;
    public CharSequence bigTitle;
    public CharSequence text;

    public NotificationCompatBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The timestamp is taken at construction, not at build.
        notification.when = System.currentTimeMillis();
    }

    public void setFlag(int flag, boolean on) {
        // With flags 0x2, setFlag(0x8, true) gives 0xA, and then setFlag(0x2, false) gives 0x8.
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public void setTitle(CharSequence title) {
        this.title = NotificationTextUtils.limitLength(title);
    }

    public void setBigTitle(CharSequence bigTitle) {
        this.bigTitle = NotificationTextUtils.limitLength(bigTitle);
    }

    public void setText(CharSequence text) {
        this.text = NotificationTextUtils.limitLength(text);
    }

    public void setSound(Uri sound) {
        notification.sound = sound;
        // Sound always gets notification-usage audio attributes; build passes both only when a
        // sound is set.
        notification.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        // setSmallIcon reads notification.icon, which this class never assigns itself.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setVibrate(notification.vibrate)
                .setPriority(priority)
                .setGroup(groupKey);
        if (notification.sound != null) {
            builder.setSound(notification.sound, notification.audioAttributes);
        }
        if (bigTitle != null) {
            // A big title switches on BigTextStyle, which reuses text as the expanded body.
            builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(bigTitle).bigText(text));
        }
        for (NotificationAction action : actions) {
            // Actions are added in list order.
            builder.addAction(action.toAction(context));
        }
        Notification built = builder.build();
        // The flags are OR-ed onto those the builder set, so they only add bits: 0x8 stored here
        // plus 0x10 from the builder gives 0x18.
        built.flags |= notification.flags;
        return built;
    }
}
