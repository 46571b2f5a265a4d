/*
 * Wraps tutorial_view, whose root is a LinearLayout holding one required button, tutorialDone.
 * ActivityStartBinding.bind calls bind on the view it finds under the id tutorial. If tutorialDone
 * is missing, bind throws a NullPointerException carrying that id's resource name.
 */
package com.synetra.audiomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.audiomaster.R;

/**
 * Binding for tutorial_view, the overlay that activity_start includes with the id tutorial.
 */
public final class TutorialViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tutorialDone;

  private TutorialViewBinding(@NonNull LinearLayout rootView, @NonNull Button tutorialDone) {
    this.rootView = rootView;
    this.tutorialDone = tutorialDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tutorial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tutorialDone;
      Button tutorialDone = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDone == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after tutorialDone
      // has been found.
      return new TutorialViewBinding((LinearLayout) rootView, tutorialDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
