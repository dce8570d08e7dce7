package player.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.core.R;
import com.google.android.exoplayer2.offline.Download;

import java.util.List;

/**
 * Every build call reuses one builder, so each call overwrites all fields the previous call set
 * before building.
 */
public final class DownloadNotificationHelper {

    @SuppressWarnings("nullness")
    public DownloadNotificationHelper(Context context, String channelId) {
        // The application context is kept, so the builder does not hold on to the caller's
        // context.
        builder = new NotificationCompat.Builder(context.getApplicationContext(),
                channelId);
    }

    /**
     * Returns a notification for a failed download.
     *
     * @param context A context.
     * @param smallIcon A small icon for the notification.
     * @param contentIntent An optional content intent to send when the notification is clicked.
     * @param message An optional message to display on the notification.
     * @return The notification.
     */
    public Notification buildDownloadFailedNotification(
            Context context, @DrawableRes int smallIcon, @Nullable PendingIntent contentIntent, @Nullable String message) {
        return buildMessageNotification(context, smallIcon, contentIntent, message, R.string.exo_download_failed);
    }

    /**
     * Returns a notification for a completed download.
     *
     * @param context A context.
     * @param smallIcon A small icon for the notification.
     * @param contentIntent An optional content intent to send when the notification is clicked.
     * @param message An optional message to display on the notification.
     * @return The notification.
     */
    public Notification buildDownloadCompletedNotification(
            Context context, @DrawableRes int smallIcon, @Nullable PendingIntent contentIntent, @Nullable String message) {
        return buildMessageNotification(context, smallIcon, contentIntent, message, R.string.exo_download_completed);
    }

    /**
     * Returns a notification to display as a progress update for one or more downloads.
     *
     * @param context A context.
     * @param smallIcon A small icon for the notification.
     * @param contentIntent An optional content intent to send when the notification is clicked.
     * @param message An optional message to display on the notification.
     * @param downloads A list of downloads to display progress for.
     * @param notMetRequirements Requirements that must be met for downloads to start, as a bitmask of
     *     requirement flags.
     * @return The notification.
     */
    public Notification buildProgressNotification(Context context, @DrawableRes int smallIcon,
                                                  @Nullable PendingIntent contentIntent, @Nullable String message, List<Download> downloads,
                                                  int notMetRequirements) {
        // Percentages equal to -1 count as unknown and are left out of the sum.
        boolean isDownloading = false;
        boolean isWaiting = false;
        boolean isRemoving = false;
        boolean allDownloadPercentagesUnknown = true;
        float totalPercentage = 0;
        boolean haveDownloadedBytes = false;
        int counter = 0;

        // Only statuses 2 and 7 feed the average; 0 marks waiting and 5 marks removing.
        for (int i = 0; i < downloads.size(); i++) {
            Download download = downloads.get(i);
            switch (download.state) {
                case 0:
                    isWaiting = true;
                    break;
                case 2:
                case 7:
                    isDownloading = true;
                    float downloadPercentage = download.getPercentDownloaded();
                    if (downloadPercentage != -1) {
                        allDownloadPercentagesUnknown = false;
                        totalPercentage += downloadPercentage;
                    }

                    haveDownloadedBytes |= download.getBytesDownloaded() > 0;
                    counter++;
                    break;
                case 5:
                    isRemoving = true;
                // Status 5 falls through into the no-op cases after setting isRemoving.
                case 6:
                case 3:
                case 1:
                default:
                    // Do nothing.
            }
        }
        boolean showProgress = true;
        int titleStringId = 0;
        // Downloading wins over waiting with unmet requirements, which wins over removing;
        // otherwise the title id stays 0 and no title is shown.
        if (isDownloading) {
            titleStringId = R.string.exo_download_downloading;
        } else if (isWaiting && notMetRequirements != 0) {
            showProgress = false;
            // When bits 1 and 2 are both set, the unmetered-network title wins because it is
            // tested first.
            if ((notMetRequirements & 2) != 0) { // unmetered network required
                titleStringId = R.string.exo_download_paused_for_wifi;
            } else if ((notMetRequirements & 1) != 0) { // network required
                titleStringId = R.string.exo_download_paused_for_network;
            } else {
                titleStringId = R.string.exo_download_paused;
            }
        } else if (isRemoving) {
            titleStringId = R.string.exo_download_removing;
        }

        int maxProgress = 0;
        int currentProgress = 0;
        boolean indeterminate = false;
        // Only waiting with unmet requirements hides the bar; every other case shows a bar out of
        // 100.
        if (showProgress) {
            if (isDownloading) {
                // Indeterminate only when no download has a percentage yet some bytes arrived;
                // with neither, the bar shows 0.
                indeterminate = allDownloadPercentagesUnknown && haveDownloadedBytes;
                // counter is at least 1 here. Items with unknown percentage still count, e.g. 40
                // and unknown give 40 / 2 = 20.
                currentProgress = (int) (totalPercentage / counter);
                maxProgress = 100;
            } else {
                maxProgress = 100;
                indeterminate = true;
            }
        }

        // Progress notifications stay ongoing and hide the timestamp.
        return buildNotification(
                context,
                smallIcon,
                contentIntent,
                message,
                titleStringId,
                maxProgress,
                currentProgress,
                indeterminate,
                /* ongoing= */ true,
                /* showWhen= */ false);
    }

    /**
     * Message notifications have no progress bar, can be dismissed and show the time.
     */
    public final Notification buildMessageNotification(
            Context context, @DrawableRes int smallIcon, @Nullable PendingIntent contentIntent, @Nullable String message, @StringRes int titleStringId) {
        return buildNotification(
                context,
                smallIcon,
                contentIntent,
                message,
                titleStringId,
                /* maxProgress= */ 0,
                /* currentProgress= */ 0,
                /* indeterminateProgress= */ false,
                /* ongoing= */ false,
                /* showWhen= */ true);
    }


    public final Notification buildNotification(Context context, @DrawableRes int smallIcon,
                                           @Nullable PendingIntent contentIntent, @Nullable String message, @StringRes int titleStringId,
                                           int maxProgress,
                                           int currentProgress,
                                           boolean indeterminateProgress,
                                           boolean ongoing,
                                           boolean showWhen
                                          ) {




        builder.setSmallIcon(smallIcon);
        // A title id of 0 clears the title instead of looking up a resource.
        builder.setContentTitle(titleStringId == 0 ? null : context.getResources().getString(titleStringId));
        builder.setContentIntent(contentIntent);
        // A null message clears any style left on the shared builder by an earlier call.
        builder.setStyle(message != null
                ? new NotificationCompat.BigTextStyle().bigText(message) : null);
        builder.setProgress(maxProgress, currentProgress, indeterminateProgress);
        builder.setOngoing(ongoing);
        builder.setShowWhen(showWhen);
        return builder.build();
    }

    /** @deprecated Use {@link #buildProgressNotification} instead. */
    @Deprecated
    @SuppressWarnings("deprecation")
    public Notification buildDownloadsNotification(
            Context context,
            @DrawableRes int smallIcon,
            @Nullable PendingIntent contentIntent,
            @Nullable String message,
            List<Download> downloads) {
        // No unmet requirements are passed, so waiting downloads never get a paused title here.
        return buildProgressNotification(
                context, smallIcon, contentIntent, message, downloads, /* notMetRequirements= */ 0);
    }

    public final NotificationCompat.Builder builder;
    @StringRes
    public static final  int NOTIFICATION_TITLE_RES=0;
}
