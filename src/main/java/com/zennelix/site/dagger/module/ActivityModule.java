/*
 * Dagger module that hands out the Activity given at construction; provideActivity returns that
 * same instance, marked with the activity scope.
 */
package com.zennelix.site.dagger.module;

import android.app.Activity;

import com.zennelix.site.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return mActivity;
    }
}
