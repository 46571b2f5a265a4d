/*
 * Gives typed access to the controls of player_view: two seek bars, two time labels, a button, an
 * image view and an AudioWaveView. bind looks them up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a binding, once made, holds every
 * control. FragmentPlayerBinding builds one from the view included with the id player, and
 * processAudioFile reaches wave and volumeSeekBar through that binding.
 */
package com.synetra.audiomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.audiomaster.R;

import rm.com.audiowave.AudioWaveView;

/**
 * Binding for player_view, which fragment_player includes with the id player.
 */
public final class PlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar audioTimeSeekBar;

  @NonNull
  public final Button compareButton;

  @NonNull
  public final ImageView controlButton;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView totalTime;

  /**
   * processAudioFile writes its starting progress after analysing a file, the same value it keeps
   * in lastVolumeSeekBarProgress.
   */
  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * processAudioFile feeds it the analysed overview wave through setRawData.
   */
  @NonNull
  public final AudioWaveView wave;

  private PlayerViewBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar audioTimeSeekBar,
      @NonNull Button compareButton, @NonNull ImageView controlButton,
      @NonNull TextView currentTime, @NonNull TextView totalTime, @NonNull SeekBar volumeSeekBar,
      @NonNull AudioWaveView wave) {
    this.rootView = rootView;
    this.audioTimeSeekBar = audioTimeSeekBar;
    this.compareButton = compareButton;
    this.controlButton = controlButton;
    this.currentTime = currentTime;
    this.totalTime = totalTime;
    this.volumeSeekBar = volumeSeekBar;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees player_view's own root; an attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id naming that control, and the throw below turns the id
    // into a resource name.
    missingId: {
      id = R.id.audioTimeSeekBar;
      SeekBar audioTimeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeSeekBar == null) {
        break missingId;
      }

      id = R.id.compareButton;
      Button compareButton = ViewBindings.findChildViewById(rootView, id);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.controlButton;
      ImageView controlButton = ViewBindings.findChildViewById(rootView, id);
      if (controlButton == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = R.id.wave;
      AudioWaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails only after all
      // seven controls have been found.
      return new PlayerViewBinding((ConstraintLayout) rootView, audioTimeSeekBar, compareButton,
          controlButton, currentTime, totalTime, volumeSeekBar, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
