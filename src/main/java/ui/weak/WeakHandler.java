/*
 * Handler base class that holds its target only through a WeakReference. It drops messages once
 * the target is collected or, for an Activity, is finishing or destroyed. Subclasses implement
 * processMessage, which handleMessage calls only while the target is live.
 */
package ui.weak;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    public WeakReference<T> ref;
    public WeakHandler(T t) {
        ref = new WeakReference<>(t);
    }

    public T getReferent(){
        return ref == null ? null : ref.get();
    }

    public boolean isReferentGone(){
        T t = getReferent();
        if(t == null){
            return true;
        }
        if(t instanceof Activity){
            Activity a = (Activity) t;
            // Activity.isDestroyed requires API 17.
            if(a.isFinishing() || a.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    public abstract void processMessage(Message m);

    @Override
    public void handleMessage(Message msg) {
        if(isReferentGone()){
            return;
        }
        processMessage(msg);
    }

}
