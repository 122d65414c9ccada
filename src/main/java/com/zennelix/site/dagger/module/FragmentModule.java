/*
 * Gives fragment-scoped code the Activity hosting either a support Fragment or a platform
 * DialogFragment. Each constructor sets one of the two fields.
 */
package com.zennelix.site.dagger.module;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.zennelix.site.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment fragment;
    private DialogFragment dialogFragment = null;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentModule(DialogFragment dialogFragment) {
        this.fragment = null;
        this.dialogFragment = dialogFragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        // The support Fragment takes precedence; the dialog is consulted only when fragment is
        // null.
        if (fragment == null) {
            return dialogFragment.getActivity();
        } else {
            return fragment.getActivity();
        }
    }
}
