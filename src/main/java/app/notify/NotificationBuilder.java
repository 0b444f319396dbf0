/*
 * Lets callers set notification values in plain fields that are copied into the NotificationCompat
 * builder only when build() runs. Values set this way therefore replace those given earlier
 * through the builder's own setters.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder whose content intent, priority, category, small icon, vibration and
 * flags may also be set through plain fields; build() applies them.
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    /** Holds the small icon, the vibration pattern and the flags set through setFlag. */
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public int priority = NotificationCompat.PRIORITY_DEFAULT;
    public String category;

    private int flagsOn;
    private int flagsOff;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /**
     * Keeps set and cleared flags in two masks that never share a bit. For example, setFlag(0x10,
     * true) and then setFlag(0x10, false) leaves flagsOn at 0 and flagsOff at 0x10.
     */
    public void setFlag(int mask, boolean value) {
        if (value) {
            flagsOn |= mask;
            flagsOff &= ~mask;
        } else {
            flagsOff |= mask;
            flagsOn &= ~mask;
        }
    }

    @Override
    public Notification build() {
        setContentIntent(contentIntent);
        setPriority(priority);
        setCategory(category);
        // An icon of 0 leaves any small icon set through the builder untouched.
        if (notification.icon != 0) {
            setSmallIcon(notification.icon);
        }
        setVibrate(notification.vibrate);
        Notification built = super.build();
        // Applied after super.build, so these flags win over the builder's: set bits are forced on
        // and cleared bits forced off.
        built.flags = (built.flags | flagsOn) & ~flagsOff;
        return built;
    }
}
