/*
 * Adapter callbacks bound to one FeatureFragment. Enablement changes and channel labels go to the
 * fragment's provider, and the fragment itself serves as the presenting screen. The provider is
 * read on every call, so a null provider makes checkNotNull throw.
 */
package com.lanrilor.feature;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFragment$getCallbacks$1 implements FeatureViewAdapter.Callbacks {
    public final FeatureFragment fragment;

    @Override
    public boolean changeFeatureEnablement(boolean enabled, Feature feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        FeatureFragment.Provider provider = this.fragment.provider;
        Intrinsics.checkNotNull(provider);
        // Returns the registry's verdict, so a refused change makes the enabler restore the
        // checkbox.
        return provider.getRegistry().setEnabled(feature.getId(), enabled);
    }

    @Override
    public FeatureChannel.Description getChannelDescription() {
        FeatureFragment.Provider provider = this.fragment.provider;
        Intrinsics.checkNotNull(provider);
        return provider.getChannelDescriptions();
    }

    @Override
    public Fragment getFragment() {
        return this.fragment;
    }

    public FeatureFragment$getCallbacks$1(FeatureFragment fragment) {
        this.fragment = fragment;
    }
}
