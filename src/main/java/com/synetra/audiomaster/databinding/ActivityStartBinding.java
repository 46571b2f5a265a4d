/*
 * Gives typed access to the views of the activity_start layout. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id in a fixed order. The first child
 * that is absent stops the search, and a NullPointerException names that id's resource. The root
 * is not looked up but cast to DrawerLayout and stored twice, as rootView and drawerLayout. The
 * included tutorial view is found like any other child and then wrapped by
 * TutorialViewBinding.bind, whose own lookup can fail the same way.
 */
package com.synetra.audiomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.audiomaster.R;

/**
 * Binding for activity_start. The nav_host_fragment tag gets no field; the included tutorial_view
 * is reached through its own binding.
 */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button done;

  /** The root itself, which carries the id drawerLayout. */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Button exportFile;

  @NonNull
  public final Button importFile;

  @NonNull
  public final ListView menuItemsList;

  @NonNull
  public final TextView postTutorialAnimation;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TutorialViewBinding tutorial;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityStartBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull Button done, @NonNull DrawerLayout drawerLayout, @NonNull Button exportFile,
      @NonNull Button importFile, @NonNull ListView menuItemsList,
      @NonNull TextView postTutorialAnimation, @NonNull Toolbar toolBar,
      @NonNull TutorialViewBinding tutorial) {
    this.rootView = rootView;
    this.container = container;
    this.done = done;
    this.drawerLayout = drawerLayout;
    this.exportFile = exportFile;
    this.importFile = importFile;
    this.menuItemsList = menuItemsList;
    this.postTutorialAnimation = postTutorialAnimation;
    this.toolBar = toolBar;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attach stays false because
    // inflate would otherwise return parent instead of the layout's root, and bind needs that
    // root; when attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The root carries drawerLayout itself, so it is cast rather than searched for; a root of
      // another type throws ClassCastException here, after container and done have already been
      // found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.exportFile;
      Button exportFile = ViewBindings.findChildViewById(rootView, id);
      if (exportFile == null) {
        break missingId;
      }

      id = R.id.importFile;
      Button importFile = ViewBindings.findChildViewById(rootView, id);
      if (importFile == null) {
        break missingId;
      }

      id = R.id.menuItemsList;
      ListView menuItemsList = ViewBindings.findChildViewById(rootView, id);
      if (menuItemsList == null) {
        break missingId;
      }

      id = R.id.postTutorialAnimation;
      TextView postTutorialAnimation = ViewBindings.findChildViewById(rootView, id);
      if (postTutorialAnimation == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The include's id replaces the id of tutorial_view's root, so the found view is that root.
      id = R.id.tutorial;
      View tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }
      // A missing tutorialDone inside the included view throws from TutorialViewBinding.bind with
      // its own id, not with tutorial.
      TutorialViewBinding binding_tutorial = TutorialViewBinding.bind(tutorial);

      return new ActivityStartBinding((DrawerLayout) rootView, container, done, drawerLayout,
          exportFile, importFile, menuItemsList, postTutorialAnimation, toolBar, binding_tutorial);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
