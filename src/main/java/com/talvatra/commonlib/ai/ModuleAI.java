/*
 * Implements the IModuleAI lifecycle hooks with empty bodies, so attaching, both init overloads,
 * the post-privacy init and termination do nothing. No state is stored, so calling these hooks in
 * any order has no effect.
 */
package com.talvatra.commonlib.ai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvatra.lib.arouter.service.module.IModuleAI;
import com.pingan.crouter.annotation.CService;

@CService
public class ModuleAI implements IModuleAI {
    @Override
    public void attachBaseContext(@NonNull Context base, boolean inMainProc) {

    }

    @Override
    public void init(@NonNull Application application, boolean inMainProcess, boolean isDebug) {

    }

    @Override
    public void init(@NonNull Application application, @NonNull String processName) {

    }

    @Override
    public void initAfterAgreePrivacy(@NonNull Application application, boolean inMainProcess, boolean isDebug) {

    }

    @Override
    public void onTerminate(@NonNull Application application, boolean inMainProcess) {

    }

    /**
     * Always returns null, so any caller asking this module for the current activity must handle
     * having none.
     */
    @Override
    public @Nullable Activity getCurrentActivity() {
        return null;
    }
}
