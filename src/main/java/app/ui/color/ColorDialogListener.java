package app.ui.color;

import androidx.annotation.ColorInt;

/**
 * Every callback carries dialogId, so one listener can tell several color dialogs apart.
 */
public interface ColorDialogListener {
    /**
     * Called when a color is selected.
     *
     * @param dialogId The dialog ID.
     * @param color    The selected color.
     */
    void onColorSelected(int dialogId, @ColorInt int color);

    /**
     * Called when the dialog is dismissed.
     *
     * @param dialogId The dialog ID.
     */
    void onDialogDismissed(int dialogId);
}
