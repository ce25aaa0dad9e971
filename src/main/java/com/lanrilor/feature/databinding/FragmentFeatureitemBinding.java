/*
 * Binds the feature item row: a RelativeLayout root holding a channel TextView, an enabledCheck
 * CheckBox and a summary TextView. The inflate overloads inflate the layout unattached, add it to
 * the parent only on request, then call bind. bind looks up each child by ID in a fixed order and
 * stops at the first one it cannot find, naming it in the exception.
 */
package com.lanrilor.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrilor.feature.R;

public final class FragmentFeatureitemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView channel;

  @NonNull
  public final CheckBox enabledCheck;

  @NonNull
  public final TextView summary;

  private FragmentFeatureitemBinding(@NonNull RelativeLayout rootView, @NonNull TextView channel,
      @NonNull CheckBox enabledCheck, @NonNull TextView summary) {
    this.rootView = rootView;
    this.channel = channel;
    this.enabledCheck = enabledCheck;
    this.summary = summary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the row root, not the parent, as the
    // view given to bind.
    View root = inflater.inflate(R.layout.fragment_featureitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureitemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break the error names exactly the view
    // that was missing.
    int id;
    // Any break leaves this block and falls through to the error path; only when all three views
    // are found does the method return a binding.
    missingId: {
      id = R.id.channel;
      TextView channel = rootView.findViewById(id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.enabledCheck;
      CheckBox enabledCheck = rootView.findViewById(id);
      if (enabledCheck == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentFeatureitemBinding((RelativeLayout) rootView, channel, enabledCheck,
          summary);
    }
    // Converts the numeric ID into its resource name, in package:type/entry form, so the message
    // is readable; if summary is missing, the entry part is summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
