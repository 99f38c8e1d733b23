/*
 * Gives typed access to activity_aign_up: a LinearLayout root, a next button, email, name and
 * password fields, and a back image. Both inflate overloads pass the inflated view to bind. bind
 * checks the five IDs in a fixed order and throws a NullPointerException carrying the resource
 * name of the first one not found. Otherwise it returns a binding whose fields all hold views.
 */
package com.ralviza.coumatdating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralviza.coumatdating.R;

public final class ActivityAignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imageBack;

  private ActivityAignUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull ImageView imageBack) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.imageBack = imageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here. When attachToParent is true, the view is added
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAignUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // In this labeled block, a failed lookup breaks out with id still set to the missing view and
    // skips the return. For example, a layout without et_name fails after btn_next and et_email
    // are found, and the message names et_name.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityAignUpBinding((LinearLayout) rootView, btnNext, etEmail, etName, etPassword,
          imageBack);
    }
    // Converts the numeric ID into its package:type/name form so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
