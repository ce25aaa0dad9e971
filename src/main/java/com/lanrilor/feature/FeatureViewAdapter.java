/*
 * Binds each locally switchable, available feature to a row with a checkbox, summary and channel
 * label. The list is filtered once at construction from the registry's features. A user toggle
 * that differs from the registry's current value goes to onFeatureToggled, which builds an enabler
 * for that change. The feature's local enablement listener may keep the enabler to confirm later;
 * otherwise the change is applied at once through the callbacks. The callbacks also supply the
 * presenting fragment and optional channel labels.
 */
package com.lanrilor.feature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.feature.databinding.FragmentFeatureitemBinding;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureViewAdapter extends RecyclerView.Adapter<FeatureViewAdapter.ViewHolder> {
    /**
     * Fixed at construction, so features registered later, or whose state changes afterwards, are
     * not added or removed.
     */
    public final ArrayList<Feature> features;
    public final FeatureRegistry registry;
    public final Callbacks callbacks;

    // A feature's local enablement listener may take over the change; otherwise it is applied directly
    private void onFeatureToggled(Feature feature, CompoundButton button, boolean enabled) {
        FeatureViewAdapter$onFeatureToggled$enabler$1 enabler = new FeatureViewAdapter$onFeatureToggled$enabler$1(this,
                enabled, feature, button);
        Function3 listener = feature.getLocalEnablementListener();
        // A non-null return means the listener took over and holds the enabler to call proceed or
        // cancel itself. A null return, or no listener, applies the change here.
        if (listener != null && listener.invoke(feature.getId(),
                enabled ? StateValue.ENABLED : StateValue.DISABLED, enabler) != null) {
            return;
        }
        enabler.proceed();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Feature feature = features.get(position);
        // The listener is attached before setChecked below and replaces any listener left on a
        // recycled row, so setting the initial state never toggles that row's previous feature.
        holder.getEnabledCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Ignores values that already match the registry, so the programmatic setChecked
                // during binding, or a cancel that restores the registry's value, is not treated
                // as a user toggle.
                if (isChecked == registry.isEnabled(feature.getId())) {
                    return;
                }

                Intrinsics.checkNotNullExpressionValue(button, "view");
                onFeatureToggled(feature, button, isChecked);
            }
        });
        CompoundButton enabledCheck = holder.getEnabledCheck();
        String id = feature.getId();
        enabledCheck.setChecked(this.registry.isEnabled(id));
        holder.getEnabledCheck().setContentDescription(feature.getSummary());
        holder.getSummary().setText(feature.getSummary());
        TextView channelView = holder.getChannel();
        FeatureChannel channel = feature.getChannel();
        // Uses the callbacks' label when one is supplied, else the channel's built-in description;
        // for example, with no Description, GA shows "Release".
        FeatureChannel.Description desc = callbacks.getChannelDescription();
        String description = desc != null ? desc.getDescription(channel) : null;
        if (description == null) {
            description = channel.getDescription();
        }

        channelView.setText(description);
        // Tags the row view with its feature so code holding only the view can find it.
        holder.getView().setTag(feature);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_featureitem, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.features.size();
    }

    public FeatureViewAdapter(FeatureRegistry registry, Callbacks callbacks) {
        super();
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        this.registry = registry;
        this.callbacks = callbacks;
        Iterable<Feature> allFeatures = this.registry.getFeatures$FeatureModule_release();
        ArrayList<Feature> shown = new ArrayList<>();

        // Only features that can be toggled locally and are not unavailable are listed
        for (Feature feat : allFeatures) {
            if (feat.getAllowLocalEnablementChange()
                    && this.registry.getFeatureState(feat.getId()).getValue() != StateValue.UNAVAILABLE) {
                shown.add(feat);
            }
        }

        this.features = shown;
    }

    /**
     * Wraps a row view and its binding; each getter fails fast through checkNotNullExpressionValue
     * if its view is missing from the binding.
     */
    public final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final View view;
        public final FragmentFeatureitemBinding binding;

        public final CheckBox getEnabledCheck() {
            CheckBox enabledCheck = this.binding.enabledCheck;
            Intrinsics.checkNotNullExpressionValue(enabledCheck, "binding.enabledCheck");
            return enabledCheck;
        }

        public final TextView getSummary() {
            TextView summary = this.binding.summary;
            Intrinsics.checkNotNullExpressionValue(summary, "binding.summary");
            return summary;
        }

        public final TextView getChannel() {
            TextView channel = this.binding.channel;
            Intrinsics.checkNotNullExpressionValue(channel, "binding.channel");
            return channel;
        }

        @Override
        public String toString() {
            // Appends the checkbox text in quotes for debug output.
            return super.toString() + " '" + this.getEnabledCheck().getText() + '\'';
        }

        public final View getView() {
            return this.view;
        }

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
            FragmentFeatureitemBinding binding = FragmentFeatureitemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "FragmentFeatureitemBinding.bind(view)");
            this.binding = binding;
        }
    }

    /**
     * changeFeatureEnablement returns whether the change took effect; a false return makes the
     * enabler reset the checkbox.
     */
    public interface Callbacks {
        boolean changeFeatureEnablement(boolean enabled, Feature feature);

        Fragment getFragment();

        FeatureChannel.Description getChannelDescription();
    }
}
