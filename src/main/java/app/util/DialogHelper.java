/*
 * Builds a confirm/cancel AlertDialog with the launcher icon and the common OK and Cancel labels,
 * and runs the matching Runnable before dismissing it.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.talvatra.lib.common.R;

public class DialogHelper {

    /**
     * Returns the dialog without showing it, so the caller must call show(). Both Runnables run
     * without a null check, so a null one throws when its button is tapped.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, Runnable onConfirm, Runnable onCancel) {
        return new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.common_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onConfirm.run();
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onCancel.run();
                        dialogInterface.dismiss();
                    }
                }).create();
    }
}
