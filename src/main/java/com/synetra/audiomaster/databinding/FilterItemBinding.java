/*
 * Binds the twelve child views of the filter_item layout so callers reach them as typed fields.
 * inflate inflates the layout without attaching, adds it to parent if asked, then calls bind. bind
 * looks up each id in turn, throws at the first one that is absent, and otherwise hands all twelve
 * views and the root to the private constructor. The field types fix what bind accepts: a view of
 * another class under one of these ids fails with ClassCastException even though the id exists.
 */
package com.synetra.audiomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.audiomaster.R;
import com.synetra.audiomaster.presentation.utils.ui.EqualizerLayout;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EqualizerLayout equalizer;

  @NonNull
  public final AppCompatImageView filterImage;

  @NonNull
  public final AppCompatTextView filterTitle;

  /**
   * The level fields are ordered one, three, two, which is alphabetical by name, and bind looks
   * them up and passes them in that same order; keep the constructor parameters aligned with it
   * when editing.
   */
  @NonNull
  public final ImageView layoutLevelOne;

  @NonNull
  public final ImageView layoutLevelThree;

  @NonNull
  public final ImageView layoutLevelTwo;

  /**
   * A ConstraintLayout found as a child, separate from the root of the same class.
   */
  @NonNull
  public final ConstraintLayout layoutLevels;

  /**
   * purchaseButton is typed TextView while resetButton is a Button, so bind accepts any TextView,
   * a Button included, at purchaseButton but requires a Button at resetButton.
   */
  @NonNull
  public final TextView purchaseButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextView textViewLevelOne;

  @NonNull
  public final TextView textViewLevelThree;

  @NonNull
  public final TextView textViewLevelTwo;

  /**
   * Stores what bind found without checks; the NonNull promises hold only because bind rejects
   * every null before calling it.
   */
  private FilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull EqualizerLayout equalizer,
      @NonNull AppCompatImageView filterImage, @NonNull AppCompatTextView filterTitle,
      @NonNull ImageView layoutLevelOne, @NonNull ImageView layoutLevelThree,
      @NonNull ImageView layoutLevelTwo, @NonNull ConstraintLayout layoutLevels,
      @NonNull TextView purchaseButton, @NonNull Button resetButton,
      @NonNull TextView textViewLevelOne, @NonNull TextView textViewLevelThree,
      @NonNull TextView textViewLevelTwo) {
    this.rootView = rootView;
    this.equalizer = equalizer;
    this.filterImage = filterImage;
    this.filterTitle = filterTitle;
    this.layoutLevelOne = layoutLevelOne;
    this.layoutLevelThree = layoutLevelThree;
    this.layoutLevelTwo = layoutLevelTwo;
    this.layoutLevels = layoutLevels;
    this.purchaseButton = purchaseButton;
    this.resetButton = resetButton;
    this.textViewLevelOne = textViewLevelOne;
    this.textViewLevelThree = textViewLevelThree;
    this.textViewLevelTwo = textViewLevelTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the new root; with attachToParent true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Always holds the id being searched, so the exception below names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.equalizer;
      // EqualizerLayout is the app's own view class; the inferred cast means the view under
      // R.id.equalizer must be one.
      EqualizerLayout equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.filterImage;
      // filterImage and filterTitle are typed as AppCompat widgets, so a view at these ids that is
      // not an AppCompatImageView or AppCompatTextView fails the cast.
      AppCompatImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      AppCompatTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.layout_level_one;
      ImageView layoutLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelOne == null) {
        break missingId;
      }

      id = R.id.layout_level_three;
      ImageView layoutLevelThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelThree == null) {
        break missingId;
      }

      id = R.id.layout_level_two;
      ImageView layoutLevelTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelTwo == null) {
        break missingId;
      }

      id = R.id.layout_levels;
      ConstraintLayout layoutLevels = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevels == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      TextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.textView_level_one;
      TextView textViewLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewLevelOne == null) {
        break missingId;
      }

      id = R.id.textView_level_three;
      TextView textViewLevelThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewLevelThree == null) {
        break missingId;
      }

      id = R.id.textView_level_two;
      TextView textViewLevelTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewLevelTwo == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups, so a wrong root class surfaces as
      // ClassCastException only when no child is missing.
      return new FilterItemBinding((ConstraintLayout) rootView, equalizer, filterImage, filterTitle,
          layoutLevelOne, layoutLevelThree, layoutLevelTwo, layoutLevels, purchaseButton,
          resetButton, textViewLevelOne, textViewLevelThree, textViewLevelTwo);
    }
    // Reports only the first absent id in lookup order, for example
    // com.synetra.audiomaster:id/resetButton.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException with its resource name appended, and no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
