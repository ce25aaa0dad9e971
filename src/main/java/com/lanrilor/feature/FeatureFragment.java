/*
 * Shows the registry's features as a list inside a fragment. The provider supplies the registry
 * and optional channel labels. It comes from the hosting context in onAttach, or from the test
 * setter beforehand, and attaching with neither throws. onCreateView inflates the list layout.
 * When the layout's root is a RecyclerView, it fills it with a FeatureViewAdapter whose callbacks
 * route back through this fragment's provider.
 */
package com.lanrilor.feature;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFragment extends Fragment {
    /**
     * Read by the callbacks object on every toggle and bind, so it must be non-null from attach
     * onward.
     */
    public FeatureFragment.Provider provider;

    @VisibleForTesting
    public final void setProvider$FeatureModule_release(FeatureFragment.Provider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.provider = provider;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that implements Provider wins over any provider set earlier.
        if (context instanceof FeatureFragment.Provider) {
            this.provider = (FeatureFragment.Provider) context;
        }

        // Reached only when neither the host nor the test setter supplied a provider.
        if (this.provider == null) {
            throw new IllegalArgumentException("Hosting Activity must implement [FeatureFragment.Provider] interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_feature_list, container, false);
        // With any other root view, the view is returned without an adapter.
        if (view instanceof RecyclerView) {
            Provider provider = this.provider;
            Intrinsics.checkNotNull(provider);

            FeatureRegistry registry = provider.getRegistry();
            FeatureFragment$getCallbacks$1 callbacks = new FeatureFragment$getCallbacks$1(this);
            RecyclerView recycler = (RecyclerView) view;
            FeatureViewAdapter adapter = new FeatureViewAdapter(registry, callbacks);
            recycler.setAdapter(adapter);
        }

        return view;
    }

    public interface Provider {
        FeatureRegistry getRegistry();

        FeatureChannel.Description getChannelDescriptions();

        final class DefaultImpls {
            /**
             * Returns null, which makes the adapter fall back to each channel's built-in label.
             */
            public static FeatureChannel.Description getChannelDescriptions(Provider provider) {
                return null;
            }
        }
    }
}
