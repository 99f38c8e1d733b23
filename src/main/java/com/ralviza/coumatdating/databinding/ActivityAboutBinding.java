/*
 * Binds the LinearLayout root of activity_about and its finish button, about field and back view
 * into typed final fields. Both inflate overloads end in bind. bind looks each required view up by
 * ID and either builds the binding or throws with the resource name of the missing view. getRoot
 * returns the same LinearLayout that bind received.
 */
package com.ralviza.coumatdating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralviza.coumatdating.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final EditText editAbout;

  /**
   * Typed as TextView, so the view with ID image_back must be a TextView; otherwise the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView imageBack;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull EditText editAbout, @NonNull TextView imageBack) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.editAbout = editAbout;
    this.imageBack = imageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand. A parent is therefore required
    // whenever attachToParent is true; the one-argument overload passes null and false.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each id is assigned before its lookup, so a break leaves the missing view's ID in id for the
    // error message.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.edit_about;
      EditText editAbout = rootView.findViewById(id);
      if (editAbout == null) {
        break missingId;
      }

      id = R.id.image_back;
      TextView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, btnFinish, editAbout, imageBack);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
