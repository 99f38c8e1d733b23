/*
 * Binds the LinearLayout root of activity_add_photo, its next button and its head image into typed
 * final fields. inflate inflates the layout, attaches it to the parent only when asked, and hands
 * it to bind. bind checks btn_next and then image_head, and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package com.ralviza.coumatdating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralviza.coumatdating.R;

public final class ActivityAddPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imageHead;

  private ActivityAddPhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imageHead) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imageHead = imageHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated with false and attached afterwards with addView, passing true
    // for attachToParent with a null parent throws; the short overload avoids this by passing null
    // and false.
    View root = inflater.inflate(R.layout.activity_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id holds the ID currently being checked, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image_head;
      ImageView imageHead = rootView.findViewById(id);
      if (imageHead == null) {
        break missingId;
      }

      // Casting rootView requires the root of the layout to be a LinearLayout.
      return new ActivityAddPhotoBinding((LinearLayout) rootView, btnNext, imageHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
