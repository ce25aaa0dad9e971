package com.lanrilor.feature.extension;

import com.lanrilor.feature.Feature;
import com.lanrilor.feature.FeatureChannel;
import com.lanrilor.feature.State;
import com.lanrilor.feature.StateProvider;
import com.lanrilor.feature.StateValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forces features whose channel sits before leastStableMilestone in FeatureChannel's declared
 * order to UNAVAILABLE.
 */
public final class MilestoneProvider implements StateProvider {

  /**
   * Least milestone feature that should be enabled.
   * This extension provides this level of stability feature.
   */
  public final FeatureChannel leastStableMilestone;

  public MilestoneProvider(final FeatureChannel leastStableMilestone) {
    Intrinsics.checkNotNullParameter(leastStableMilestone, "leastStableMilestone");
    this.leastStableMilestone = leastStableMilestone;
  }

  /**
   * This extension marks a feature unavailable if its milestone is below the defined level.
   */
  @Override
  public void setupState(final State.Builder builder, final Feature feature) {
    Intrinsics.checkNotNullParameter(builder, "builder");
    Intrinsics.checkNotNullParameter(feature, "feature");

    FeatureChannel channel = feature.getChannel();
    // Reordering FeatureChannel constants changes which features pass this check.
    if (channel.ordinal() >= leastStableMilestone.ordinal()) return;

    StateValue value = builder.getValue();
    // An already unavailable state is left untouched, so its properties and expiry are kept.
    if (value != StateValue.UNAVAILABLE) {
      builder.setValue(StateValue.UNAVAILABLE);
      builder.clearProperties();
      builder.setExpire(0);
    }
  }
}
