/*
 * Tracks the app's activities in a shared static stack that is fed by lifecycle callbacks, and
 * offers queries and bulk finish operations over that stack. register installs lifecycleCallbacks
 * on the Application. From then on each created activity is pushed unless its class name was added
 * with addExcludedActivity, each resumed one becomes currentActivity, and each destroyed one is
 * removed. The stack and the exclusion list are static, so every instance sees the same data.
 * currentActivity, visibleActivities, background and listeners belong to the instance that
 * getInstance returns, and only some stack methods are synchronized on it.
 */
package com.talvatra.lib.common.util;

import com.talvatra.commonlib.advertise.common.util.LogUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.lifecycle.ActivityLifecycleAdapter;
import app.lifecycle.RuntimeActivityTracker;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc   : 管理所有活动（Activity）的工具类
 * </pre>
 */
public class ActivityStackManager {


    /**
     * Each listener here is told by setBackground every time the background flag is written;
     * addListener keeps at most one equal entry.
     */
    public final List<RuntimeActivityTracker.Listener> listeners = new ArrayList<>();
    /**
     * Filled only through addVisibleActivity and removeVisibleActivity; the last element counts as
     * the top visible activity.
     */
    public List<Activity> visibleActivities = new ArrayList<>();
    public boolean background;

    /**
     * The bottom holds the oldest tracked activity and the last element the newest.
     * removeFromStack or pushActivity creates it lazily, so other methods check for null first.
     */
    public static Stack<Activity> activityStack;
    public static ActivityStackManager instance;
    public Activity currentActivity;
    /**
     * Fully qualified class names that pushActivity skips; the list is static, so exclusions apply
     * to every instance.
     */
    public static final List<String> excludedActivityNames = new ArrayList<>();

    /**
     * Creates the instance on the first call and returns the same one afterwards; the lifecycle
     * callbacks go through here, so this is the instance they update.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * Called when an activity is destroyed; a null or untracked activity leaves the stack
     * unchanged.
     */
    public final synchronized void removeFromStack(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        if (activity != null) {
            activityStack.remove(activity);
        }
    }


    public final synchronized void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Excluded activities are never tracked, so the finish and lookup methods below never see
        // them.
        if (excludedActivityNames.contains(activity.getClass().getName())) {
            return;
        }
        activityStack.add(activity);
    }


    public final void addVisibleActivity(Activity activity) {
        if (visibleActivities != null) {
            visibleActivities.add(activity);
        }
    }

    public final void removeVisibleActivity(Activity activity) {
        if (visibleActivities != null) {
            if (visibleActivities.size() > 0) {
                visibleActivities.remove(activity);
            }
        }
    }

    public final void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns the most recently added visible activity, or null when the list is empty.
     */
    public Activity getTopVisibleActivity() {
        if (visibleActivities != null) {
            if (visibleActivities.size() > 0) {
                return visibleActivities.get(visibleActivities.size() - 1);
            }
        }
        return null;
    }


    /**
     * Reads the element just below the top by popping the top, peeking, and pushing the top back,
     * so the stack ends unchanged. For the stack [A, B, C] it pops C, reads B, pushes C and
     * returns B; with one element it restores that element and returns null.
     */
    public Activity getPreviousActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        Activity topActivity = activityStack.pop();
        if (activityStack.size() == 0) {
            activityStack.push(topActivity);
            return null;
        }
        Activity previousActivity = activityStack.lastElement();
        activityStack.push(topActivity);
        return previousActivity;
    }

    /**
     * Finishes the newest tracked activity through finishActivity, which also removes it from the
     * stack.
     */
    public synchronized void finishTopActivity() {
        if (activityStack != null) {
            if (!activityStack.empty()) {
                if (activityStack.size() > 0) {
                    Activity activity = activityStack.lastElement();
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * Removes the activity before calling finish, so the stack no longer holds it even before its
     * destroy callback arrives; that later removeFromStack call then does nothing.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activityStack != null) {
            if (activity != null) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }


    /**
     * Compares against the fully qualified class name, e.g. "com.example.MainActivity", not the
     * simple name.
     */
    public boolean hasActivityNamed(@NotNull String name) {

        if (activityStack != null) {
            if (!activityStack.empty()) {
                if (activityStack.size() > 0) {
                    for (int i = 0; i < activityStack.size(); i++) {
                        Activity activity = activityStack.elementAt(i);
                        if ((activity.getClass().getName()).equals(name)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Finishes only the first match counted from the bottom of the stack. A match is either the
     * exact class or a class that directly declares cls as an interface. Returning right after the
     * removal keeps the for-each loop from continuing over the changed stack.
     */
    public synchronized void finishActivityOfClass(Class<?> cls) {
        if (activityStack != null) {
            if (activityStack.size() > 0) {
                for (Activity activity : activityStack) {
                    if (activity.getClass().equals(cls) || implementsInterface(activity, cls)) {
                        finishActivity(activity);
                        activityStack.remove(activity);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Calls finish on every non-null entry by index and then clears the stack in one step, instead
     * of removing entries while iterating.
     */
    public synchronized void finishAllActivities() {
        if (activityStack == null) {
            return;
        }
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Any exception thrown while finishing is swallowed, and the context argument is not used.
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
        } catch (Exception e) {
        }
    }

    public boolean isBackground() {
        return background;
    }

    /**
     * getInterfaces lists only the interfaces the runtime class declares itself, not those of its
     * superclasses. Names are compared, so equal names from different class loaders still match.
     */
    public final boolean implementsInterface(Activity activity, Class<?> cls) {
        Class<?>[] interfaces = activity.getClass().getInterfaces();
        for (Class<?> anInterface : interfaces) {
            if (anInterface.getName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an exact class match counts; subclasses of activityClass do not.
     */
    public boolean hasActivityInstance(Class<?> activityClass) {
        if (activityStack == null || activityStack.size() == 0) {
            return false;
        }
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(activityClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the other activities first and removes them after the loop, so the indices stay
     * valid while finishing. The argument itself stays on the stack, and every other non-null
     * entry is finished and dropped.
     */
    public void finishOtherActivities(Activity currentActivity) {
        ArrayList<Activity> activitiesToRemove = new ArrayList<>();
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (currentActivity != activityStack.get(i)) {

                Activity activity = activityStack.get(i);
                if (activity != null) {
                    if (activity != currentActivity) {
                        activity.finish();
                        activitiesToRemove.add(activity);
                    }
                }
            }
        }
        for (Activity activity : activitiesToRemove) {
            activityStack.remove(activity);
        }
    }

    /**
     * Finishes activities from the top down until the top's exact class is activityClass, and
     * leaves that one running. For [A, B, C] with A, it finishes C and then B. If no entry
     * matches, the whole stack is finished and emptied.
     */
    public void finishActivitiesUntil(Class<?> activityClass) {
        Activity currentActivity;
        while (!activityStack.empty()) {
            currentActivity = activityStack.lastElement();
            if (currentActivity.getClass().equals(activityClass)) {
                return;
            }
            finishActivity(currentActivity);
        }
    }

    /**
     * Finishes activities from the top until only one remains; for [A, B, C] it finishes C and B
     * and leaves A.
     */
    public void finishActivitiesUntilRoot() {
        Activity currentActivity;
        while (activityStack.size() > 1) {
            currentActivity = activityStack.lastElement();
            if (activityStack.size() <= 1) {
                return; // Reached the root activity
            }
            finishActivity(currentActivity);
        }
    }


    public void addListener(RuntimeActivityTracker.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RuntimeActivityTracker.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Installs the shared static callbacks on the application, so activities created before this
     * call are never pushed. The result of shouldInit is not used.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        getInstance().shouldInit(application);
        LogUtils.d("isMainProcess init");
    }

    public void addExcludedActivity(Class<? extends Activity> excludedClass) {
        if (!excludedActivityNames.contains(excludedClass.getName())) {
            excludedActivityNames.add(excludedClass.getName());
        }

    }

    /**
     * From Android P on, returns Application.getProcessName directly. Below P, getProcessNameApi28
     * yields an empty string, so the result falls to the reflective ActivityThread lookup, and
     * then to the package name if that is also empty.
     */
    public String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        String processName = getProcessNameApi28();
        if (TextUtils.isEmpty(processName)) {
            processName = getCurrentProcessName();
        }
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        return processName;
    }
    /**
     * Reads the process name through reflection on the ActivityThread class. Any failure is
     * printed and yields null, and so does a result that is not a String.
     */
    public static String getCurrentProcessName()  {
        String processName = null;
        try {
            // 通过ActivityThread的静态方法currentProcessName获取
            Class<?> cls = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method declaredMethod = cls.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            // A null receiver works here because currentProcessName is a static method.
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }
    /**
     * API 28 及以上通过 Application 获取当前进程的name，否则返回空字符串
     * @return 进程名
     */
    public static String getProcessNameApi28() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                return Application.getProcessName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Stores the flag and then notifies each listener in order, even when the value has not
     * changed.
     */
    public void setBackground(boolean background) {
        this.background = background;
        for (RuntimeActivityTracker.Listener listener : listeners) {
            listener.onBackgroundChanged(background);
        }
    }

    /**
     * Returns true for any application.
     */
    public boolean shouldInit(Application application) {

        return true;
    }


    /**
     * Uses == on Class, so only the exact class of the newest tracked activity matches.
     */
    public synchronized boolean isTopActivity(Class<?> cls) {
        if (activityStack != null && !activityStack.empty()) {
            if (activityStack.size() > 0) {
                return activityStack.elementAt(activityStack.size() - 1).getClass() == cls;
            }
        }
        return false;
    }


    /**
     * Prefers currentActivity, which is set on each resume and never cleared on destroy, so it is
     * checked for destroyed or finishing first. The fallback returns the newest stack entry only
     * if it is still alive, and returns null rather than an older entry otherwise.
     */
    @Nullable
    public Activity getTopActivity() {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            if (!currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
                return currentActivity;
            }
        }

        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        Activity topActivity = activityStack.lastElement();
        if (topActivity == null || topActivity.isDestroyed() || topActivity.isFinishing()) {
            return null;
        }
        return topActivity;
    }

    /**
     * Shared by every register call. Each callback reaches the singleton through getInstance, so
     * managers created another way are not updated by it.
     */
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            ActivityStackManager.getInstance().pushActivity(activity);
        }

        @Override
        public void onActivityResumed(@NotNull Activity activity) {
            ActivityStackManager.getInstance().setCurrentActivity(activity);

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            ActivityStackManager.getInstance().removeFromStack(activity);

        }
    };




    /**
     * Static counterparts of the callbacks that apply the same create, resume and destroy steps to
     * an explicitly given manager.
     */
    public static void dispatchCreated(ActivityStackManager manager, Activity activity) {
        manager.pushActivity(activity);
    }

    public static void dispatchResumed(ActivityStackManager manager, Activity activity) {
        manager.setCurrentActivity(activity);
    }

    public static void dispatchDestroyed(ActivityStackManager manager, Activity activity) {
        manager.removeFromStack(activity);
    }
}
