/*
 * Shows a full-screen, undimmed dialog with an animated loading image. The one-argument
 * constructor applies the custom style, clears the dim flag and stretches the window to match its
 * parent. onCreate sets the layout and starts the frame animation.
 */
package ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvatra.lib.common.R;

import java.util.Objects;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.mine_dialog_style);
        // requireNonNull throws a NullPointerException if the dialog has no window.
        Objects.requireNonNull(getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * Uses the default theme and skips the window setup, so this dialog is dimmed and not
     * stretched.
     */
    public LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener
            cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog_view);

        ImageView iv_loading = findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.loading_anim_refreshing);
        // The cast requires the drawable resource to be an animation-list. Starting it here makes
        // the frames run as soon as the dialog is shown.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
    }

}
