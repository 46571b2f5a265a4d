/*
 * Gives typed access to the views of fragment_player: a ViewPager2, a progress row with its label,
 * and the included player view wrapped as a PlayerViewBinding. bind checks filterViewPager,
 * player, progressIndicator and progressLabel in that order. The first one that is absent stops
 * the search, and a NullPointerException names its resource. The root must be a ConstraintLayout,
 * which only the cast in the final constructor call checks.
 */
package com.synetra.audiomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.synetra.audiomaster.R;

/**
 * Binding for fragment_player. The included player_view is reached through its own binding.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 filterViewPager;

  @NonNull
  public final PlayerViewBinding player;

  @NonNull
  public final LinearLayout progressIndicator;

  @NonNull
  public final TextView progressLabel;

  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 filterViewPager, @NonNull PlayerViewBinding player,
      @NonNull LinearLayout progressIndicator, @NonNull TextView progressLabel) {
    this.rootView = rootView;
    this.filterViewPager = filterViewPager;
    this.player = player;
    this.progressIndicator = progressIndicator;
    this.progressLabel = progressLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root; attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterViewPager;
      ViewPager2 filterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (filterViewPager == null) {
        break missingId;
      }

      // The include's id replaces the id of player_view's root, so the found view is that root.
      id = R.id.player;
      View player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }
      // The lookups inside player_view run here, before progressIndicator is searched, so a
      // missing player control is reported ahead of any later fragment_player view.
      PlayerViewBinding binding_player = PlayerViewBinding.bind(player);

      id = R.id.progressIndicator;
      LinearLayout progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      // The cast runs only after every view has been found, so a wrong root type surfaces as a
      // ClassCastException rather than a missing-id message.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, filterViewPager,
          binding_player, progressIndicator, progressLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
