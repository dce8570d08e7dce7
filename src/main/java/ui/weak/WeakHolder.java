/*
 * Weakly holds one object and reports whether it is still usable. The object counts as gone when
 * the holder is cleared, when the object is collected, when it is a finishing or destroyed
 * Activity, or when it is a detached framework Fragment. setReferent swaps in a new target.
 */
package ui.weak;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;

public class WeakHolder<T> {
    public WeakReference<T> ref;
    public WeakHolder(T t) {
        ref = new WeakReference<>(t);
    }

    public void clear(){
        ref = null;
    }

    public T getReferent(){
        return ref == null ? null : ref.get();
    }

    public void setReferent(T t){
        ref = new WeakReference<>(t);
    }

    /**
     * The API 17 requirement comes from Activity.isDestroyed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isReferentGone(){
        T t = getReferent();
        if(t == null){
            return true;
        }
        if(t instanceof Activity){
            Activity a = (Activity) t;
            if(a.isFinishing() || a.isDestroyed()) {
                return true;
            }
        } else if(t instanceof Fragment) {
            Fragment f = (Fragment) t;
            if(f.isDetached()){
                return true;
            }
        }
        return false;
    }
}
