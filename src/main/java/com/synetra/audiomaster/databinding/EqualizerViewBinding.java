/*
 * Holds direct references to the views of the equalizer_view layout, so callers reach them as
 * typed fields instead of repeated id lookups. Either inflate method inflates that layout and
 * hands the new root to bind. bind looks up every required child by id in a fixed order, stops at
 * the first one it cannot find, and otherwise passes all of them with the root to the private
 * constructor. A binding therefore exists only when every listed view is present with a compatible
 * class, and its fields never change afterwards.
 */
package com.synetra.audiomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.audiomaster.R;
import com.synetra.audiomaster.presentation.utils.ui.Slider;

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * is set once from a lookup that did not return null.
 */
public final class EqualizerViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six plain image views imageView through imageView6 are bound from ids R.id.imageView
   * through R.id.imageView6; this class ties none of them to a band number.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * Per-band views follow one pattern from 1 to 6: an image, a Slider and three text views, each
   * field taking the id spelled with an underscore, such as imageView_band1 for imageViewBand1 or
   * textViewQ_band1 for textViewQBand1.
   */
  @NonNull
  public final ImageView imageViewBand1;

  @NonNull
  public final ImageView imageViewBand2;

  @NonNull
  public final ImageView imageViewBand3;

  @NonNull
  public final ImageView imageViewBand4;

  @NonNull
  public final ImageView imageViewBand5;

  @NonNull
  public final ImageView imageViewBand6;

  /**
   * layoutDrawerEq maps to R.id.layout_drawer_eq and linearLayout2 to R.id.linearLayout2; both
   * must be LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout layoutDrawerEq;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Typed as the app's own Slider class, so bind accepts a view at seekBar_band1 through
   * seekBar_band6 only if it is a Slider.
   */
  @NonNull
  public final Slider seekBarBand1;

  @NonNull
  public final Slider seekBarBand2;

  @NonNull
  public final Slider seekBarBand3;

  @NonNull
  public final Slider seekBarBand4;

  @NonNull
  public final Slider seekBarBand5;

  @NonNull
  public final Slider seekBarBand6;

  /**
   * The two drawer controls are framework SeekBar fields, unlike the six band sliders; their text
   * views are textViewFrequencyDrawerEq, textViewFrequencyLabelDrawerEq, textViewQDrawerEq and
   * textViewQLabelDrawerEq.
   */
  @NonNull
  public final SeekBar seekBarFrequencyDrawerEq;

  @NonNull
  public final SeekBar seekBarQDrawerEq;

  @NonNull
  public final TextView textView1Band1;

  @NonNull
  public final TextView textView1Band2;

  @NonNull
  public final TextView textView1Band3;

  @NonNull
  public final TextView textView1Band4;

  @NonNull
  public final TextView textView1Band5;

  @NonNull
  public final TextView textView1Band6;

  @NonNull
  public final TextView textViewBand1;

  @NonNull
  public final TextView textViewBand2;

  @NonNull
  public final TextView textViewBand3;

  @NonNull
  public final TextView textViewBand4;

  @NonNull
  public final TextView textViewBand5;

  @NonNull
  public final TextView textViewBand6;

  @NonNull
  public final TextView textViewFrequencyDrawerEq;

  @NonNull
  public final TextView textViewFrequencyLabelDrawerEq;

  @NonNull
  public final TextView textViewQBand1;

  @NonNull
  public final TextView textViewQBand2;

  @NonNull
  public final TextView textViewQBand3;

  @NonNull
  public final TextView textViewQBand4;

  @NonNull
  public final TextView textViewQBand5;

  @NonNull
  public final TextView textViewQBand6;

  @NonNull
  public final TextView textViewQDrawerEq;

  @NonNull
  public final TextView textViewQLabelDrawerEq;

  /**
   * Only stores views already found by bind and checks nothing, so the NonNull promise on each
   * field rests on bind having rejected every null first. The parameter order must match the
   * argument order in bind's constructor call.
   */
  private EqualizerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageViewBand1, @NonNull ImageView imageViewBand2,
      @NonNull ImageView imageViewBand3, @NonNull ImageView imageViewBand4,
      @NonNull ImageView imageViewBand5, @NonNull ImageView imageViewBand6,
      @NonNull LinearLayout layoutDrawerEq, @NonNull LinearLayout linearLayout2,
      @NonNull Slider seekBarBand1, @NonNull Slider seekBarBand2, @NonNull Slider seekBarBand3,
      @NonNull Slider seekBarBand4, @NonNull Slider seekBarBand5, @NonNull Slider seekBarBand6,
      @NonNull SeekBar seekBarFrequencyDrawerEq, @NonNull SeekBar seekBarQDrawerEq,
      @NonNull TextView textView1Band1, @NonNull TextView textView1Band2,
      @NonNull TextView textView1Band3, @NonNull TextView textView1Band4,
      @NonNull TextView textView1Band5, @NonNull TextView textView1Band6,
      @NonNull TextView textViewBand1, @NonNull TextView textViewBand2,
      @NonNull TextView textViewBand3, @NonNull TextView textViewBand4,
      @NonNull TextView textViewBand5, @NonNull TextView textViewBand6,
      @NonNull TextView textViewFrequencyDrawerEq,
      @NonNull TextView textViewFrequencyLabelDrawerEq, @NonNull TextView textViewQBand1,
      @NonNull TextView textViewQBand2, @NonNull TextView textViewQBand3,
      @NonNull TextView textViewQBand4, @NonNull TextView textViewQBand5,
      @NonNull TextView textViewQBand6, @NonNull TextView textViewQDrawerEq,
      @NonNull TextView textViewQLabelDrawerEq) {
    // One-to-one assignments. Adding a view means adding a field, a parameter here, a lookup in
    // bind and an argument in the constructor call, all in matching positions.
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageViewBand1 = imageViewBand1;
    this.imageViewBand2 = imageViewBand2;
    this.imageViewBand3 = imageViewBand3;
    this.imageViewBand4 = imageViewBand4;
    this.imageViewBand5 = imageViewBand5;
    this.imageViewBand6 = imageViewBand6;
    this.layoutDrawerEq = layoutDrawerEq;
    this.linearLayout2 = linearLayout2;
    this.seekBarBand1 = seekBarBand1;
    this.seekBarBand2 = seekBarBand2;
    this.seekBarBand3 = seekBarBand3;
    this.seekBarBand4 = seekBarBand4;
    this.seekBarBand5 = seekBarBand5;
    this.seekBarBand6 = seekBarBand6;
    this.seekBarFrequencyDrawerEq = seekBarFrequencyDrawerEq;
    this.seekBarQDrawerEq = seekBarQDrawerEq;
    this.textView1Band1 = textView1Band1;
    this.textView1Band2 = textView1Band2;
    this.textView1Band3 = textView1Band3;
    this.textView1Band4 = textView1Band4;
    this.textView1Band5 = textView1Band5;
    this.textView1Band6 = textView1Band6;
    this.textViewBand1 = textViewBand1;
    this.textViewBand2 = textViewBand2;
    this.textViewBand3 = textViewBand3;
    this.textViewBand4 = textViewBand4;
    this.textViewBand5 = textViewBand5;
    this.textViewBand6 = textViewBand6;
    this.textViewFrequencyDrawerEq = textViewFrequencyDrawerEq;
    this.textViewFrequencyLabelDrawerEq = textViewFrequencyLabelDrawerEq;
    this.textViewQBand1 = textViewQBand1;
    this.textViewQBand2 = textViewQBand2;
    this.textViewQBand3 = textViewQBand3;
    this.textViewQBand4 = textViewQBand4;
    this.textViewQBand5 = textViewQBand5;
    this.textViewQBand6 = textViewQBand6;
    this.textViewQDrawerEq = textViewQDrawerEq;
    this.textViewQLabelDrawerEq = textViewQLabelDrawerEq;
  }

  /**
   * Returns the same ConstraintLayout on every call, the one bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated unattached and its root's layout_ attributes have no
   * parent to be resolved against.
   */
  @NonNull
  public static EqualizerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static EqualizerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the new root itself rather
    // than parent, and bind needs that root; parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.equalizer_view, parent, false);
    // Attaching happens by hand before bind runs, so a missing child still throws even though the
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so every field refers to views from this inflation.
    return bind(root);
  }

  /**
   * The returned binding wraps rootView itself. On failure it throws instead of returning, so
   * callers never see a partly filled binding.
   */
  @NonNull
  public static EqualizerViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so after a
    // break its value is exactly the id that was not found.
    int id;
    // A labeled block serves as the single exit for failures: each null check breaks out of it,
    // skipping the return, and control falls through to the exception below. A successful run
    // leaves the block only by returning.
    missingId: {
      id = R.id.imageView;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id. Its result type is inferred from the
      // variable, so a view of another class under this id raises ClassCastException here instead
      // of giving null.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Lookups run in field order, and only the first missing id is reported; for example, if
      // both imageView2 and seekBar_band1 are absent, the message names imageView2.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView_band1;
      ImageView imageViewBand1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBand1 == null) {
        break missingId;
      }

      id = R.id.imageView_band2;
      ImageView imageViewBand2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBand2 == null) {
        break missingId;
      }

      id = R.id.imageView_band3;
      ImageView imageViewBand3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBand3 == null) {
        break missingId;
      }

      id = R.id.imageView_band4;
      ImageView imageViewBand4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBand4 == null) {
        break missingId;
      }

      id = R.id.imageView_band5;
      ImageView imageViewBand5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBand5 == null) {
        break missingId;
      }

      id = R.id.imageView_band6;
      ImageView imageViewBand6 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBand6 == null) {
        break missingId;
      }

      id = R.id.layout_drawer_eq;
      LinearLayout layoutDrawerEq = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerEq == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The seekBar_band ids are cast to Slider, not SeekBar; an element of another class under
      // these ids fails with ClassCastException even though the id exists.
      id = R.id.seekBar_band1;
      Slider seekBarBand1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBand1 == null) {
        break missingId;
      }

      id = R.id.seekBar_band2;
      Slider seekBarBand2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBand2 == null) {
        break missingId;
      }

      id = R.id.seekBar_band3;
      Slider seekBarBand3 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBand3 == null) {
        break missingId;
      }

      id = R.id.seekBar_band4;
      Slider seekBarBand4 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBand4 == null) {
        break missingId;
      }

      id = R.id.seekBar_band5;
      Slider seekBarBand5 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBand5 == null) {
        break missingId;
      }

      id = R.id.seekBar_band6;
      Slider seekBarBand6 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBand6 == null) {
        break missingId;
      }

      // These two are typed SeekBar, so any SeekBar subclass at these ids is accepted.
      id = R.id.seekBar_frequency_drawer_eq;
      SeekBar seekBarFrequencyDrawerEq = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFrequencyDrawerEq == null) {
        break missingId;
      }

      id = R.id.seekBar_q_drawer_eq;
      SeekBar seekBarQDrawerEq = ViewBindings.findChildViewById(rootView, id);
      if (seekBarQDrawerEq == null) {
        break missingId;
      }

      // textView1_band, textView_band and textViewQ_band are three separate id families, all
      // TextView. Swapping them when editing would bind the wrong text view without any error.
      id = R.id.textView1_band1;
      TextView textView1Band1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1Band1 == null) {
        break missingId;
      }

      id = R.id.textView1_band2;
      TextView textView1Band2 = ViewBindings.findChildViewById(rootView, id);
      if (textView1Band2 == null) {
        break missingId;
      }

      id = R.id.textView1_band3;
      TextView textView1Band3 = ViewBindings.findChildViewById(rootView, id);
      if (textView1Band3 == null) {
        break missingId;
      }

      id = R.id.textView1_band4;
      TextView textView1Band4 = ViewBindings.findChildViewById(rootView, id);
      if (textView1Band4 == null) {
        break missingId;
      }

      id = R.id.textView1_band5;
      TextView textView1Band5 = ViewBindings.findChildViewById(rootView, id);
      if (textView1Band5 == null) {
        break missingId;
      }

      id = R.id.textView1_band6;
      TextView textView1Band6 = ViewBindings.findChildViewById(rootView, id);
      if (textView1Band6 == null) {
        break missingId;
      }

      id = R.id.textView_band1;
      TextView textViewBand1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBand1 == null) {
        break missingId;
      }

      id = R.id.textView_band2;
      TextView textViewBand2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBand2 == null) {
        break missingId;
      }

      id = R.id.textView_band3;
      TextView textViewBand3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBand3 == null) {
        break missingId;
      }

      id = R.id.textView_band4;
      TextView textViewBand4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBand4 == null) {
        break missingId;
      }

      id = R.id.textView_band5;
      TextView textViewBand5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBand5 == null) {
        break missingId;
      }

      id = R.id.textView_band6;
      TextView textViewBand6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBand6 == null) {
        break missingId;
      }

      id = R.id.textView_frequency_drawer_eq;
      TextView textViewFrequencyDrawerEq = ViewBindings.findChildViewById(rootView, id);
      if (textViewFrequencyDrawerEq == null) {
        break missingId;
      }

      id = R.id.textView_frequency_label_drawer_eq;
      TextView textViewFrequencyLabelDrawerEq = ViewBindings.findChildViewById(rootView, id);
      if (textViewFrequencyLabelDrawerEq == null) {
        break missingId;
      }

      id = R.id.textViewQ_band1;
      TextView textViewQBand1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQBand1 == null) {
        break missingId;
      }

      id = R.id.textViewQ_band2;
      TextView textViewQBand2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQBand2 == null) {
        break missingId;
      }

      id = R.id.textViewQ_band3;
      TextView textViewQBand3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQBand3 == null) {
        break missingId;
      }

      id = R.id.textViewQ_band4;
      TextView textViewQBand4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQBand4 == null) {
        break missingId;
      }

      id = R.id.textViewQ_band5;
      TextView textViewQBand5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQBand5 == null) {
        break missingId;
      }

      id = R.id.textViewQ_band6;
      TextView textViewQBand6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQBand6 == null) {
        break missingId;
      }

      id = R.id.textView_q_drawer_eq;
      TextView textViewQDrawerEq = ViewBindings.findChildViewById(rootView, id);
      if (textViewQDrawerEq == null) {
        break missingId;
      }

      id = R.id.textView_q_label_drawer_eq;
      TextView textViewQLabelDrawerEq = ViewBindings.findChildViewById(rootView, id);
      if (textViewQLabelDrawerEq == null) {
        break missingId;
      }

      // Reached only after all 44 lookups succeed. rootView is cast only here, so a root that is
      // not a ConstraintLayout still has its children searched and fails with ClassCastException
      // only if no child is missing.
      return new EqualizerViewBinding((ConstraintLayout) rootView, imageView, imageView2, imageView3,
          imageView4, imageView5, imageView6, imageViewBand1, imageViewBand2, imageViewBand3,
          imageViewBand4, imageViewBand5, imageViewBand6, layoutDrawerEq, linearLayout2,
          seekBarBand1, seekBarBand2, seekBarBand3, seekBarBand4, seekBarBand5, seekBarBand6,
          seekBarFrequencyDrawerEq, seekBarQDrawerEq, textView1Band1, textView1Band2, textView1Band3,
          textView1Band4, textView1Band5, textView1Band6, textViewBand1, textViewBand2,
          textViewBand3, textViewBand4, textViewBand5, textViewBand6, textViewFrequencyDrawerEq,
          textViewFrequencyLabelDrawerEq, textViewQBand1, textViewQBand2, textViewQBand3,
          textViewQBand4, textViewQBand5, textViewQBand6, textViewQDrawerEq, textViewQLabelDrawerEq);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form. For
    // example, with seekBarBand3 absent, the message ends in
    // com.synetra.audiomaster:id/seekBarBand3.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException; the message is
    // the fixed prefix followed by the resource name of that single id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
