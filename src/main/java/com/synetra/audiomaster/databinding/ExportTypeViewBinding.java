/*
 * Binds the four TextViews aac, flac, mp3 and wav of the export_type_view layout under a
 * ConstraintLayout root. inflate inflates the layout and passes it to bind. bind finds each view
 * in that order, throws on the first missing one, and otherwise builds the binding through the
 * private constructor.
 */
package com.synetra.audiomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.audiomaster.R;

public final class ExportTypeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aac;

  @NonNull
  public final TextView flac;

  @NonNull
  public final TextView mp3;

  @NonNull
  public final TextView wav;

  private ExportTypeViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aac,
      @NonNull TextView flac, @NonNull TextView mp3, @NonNull TextView wav) {
    this.rootView = rootView;
    this.aac = aac;
    this.flac = flac;
    this.mp3 = mp3;
    this.wav = wav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the new root rather than parent; attaching
    // follows by hand, and with attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.export_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportTypeViewBinding bind(@NonNull View rootView) {
    // Set before every search, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.aac;
      TextView aac = ViewBindings.findChildViewById(rootView, id);
      if (aac == null) {
        break missingId;
      }

      id = R.id.flac;
      TextView flac = ViewBindings.findChildViewById(rootView, id);
      if (flac == null) {
        break missingId;
      }

      id = R.id.mp3;
      TextView mp3 = ViewBindings.findChildViewById(rootView, id);
      if (mp3 == null) {
        break missingId;
      }

      id = R.id.wav;
      TextView wav = ViewBindings.findChildViewById(rootView, id);
      if (wav == null) {
        break missingId;
      }

      // rootView is cast only after all four lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ExportTypeViewBinding((ConstraintLayout) rootView, aac, flac, mp3, wav);
    }
    // Names the first missing id in lookup order, for example
    // com.synetra.audiomaster:id/mp3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
