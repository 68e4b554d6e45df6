/*
 * Holds typed references to the views of the activity_new_configure layout, so callers can reach
 * them without repeated id lookups. The inflate overloads inflate the layout and pass its root to
 * bind; a tree inflated elsewhere can go straight to bind. bind resolves ten required views in a
 * fixed order. If one is absent, it throws a NullPointerException naming the first id it could not
 * find; otherwise it builds an immutable binding whose getRoot returns the tree's root.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewConfigureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAudio;

  @NonNull
  public final Button buttonConfiguration;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ListView listViewConfigure;

  private ActivityNewConfigureBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAudio,
      @NonNull Button buttonConfiguration, @NonNull Button buttonHome, @NonNull Button buttonReset,
      @NonNull Button buttonSupport, @NonNull Button buttonTitle,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull ListView listViewConfigure) {
    this.rootView = rootView;
    this.buttonAudio = buttonAudio;
    this.buttonConfiguration = buttonConfiguration;
    this.buttonHome = buttonHome;
    this.buttonReset = buttonReset;
    this.buttonSupport = buttonSupport;
    this.buttonTitle = buttonTitle;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.listViewConfigure = listViewConfigure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout parameters from any container, and
    // it is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it. The false flag
    // stops the inflater from attaching, because with true it would return the parent instead of
    // the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_new_configure, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewConfigureBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: any null lookup breaks out to the throw below,
    // and no binding is constructed.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the view that was
      // not found. For example, if button_audio and button_configuration resolve but button_home
      // does not, id is R.id.button_home and the later seven lookups never run.
      id = R.id.button_audio;
      Button buttonAudio = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudio == null) {
        break missingId;
      }

      id = R.id.button_configuration;
      Button buttonConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfiguration == null) {
        break missingId;
      }

      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_support;
      Button buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listView_configure;
      ListView listViewConfigure = ViewBindings.findChildViewById(rootView, id);
      if (listViewConfigure == null) {
        break missingId;
      }

      return new ActivityNewConfigureBinding((RelativeLayout) rootView, buttonAudio,
          buttonConfiguration, buttonHome, buttonReset, buttonSupport, buttonTitle, layoutBottom,
          layoutContent, layoutHeader, listViewConfigure);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name. Only the
    // first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
