/*
 * Binds activity_basic_info: a LinearLayout root, a next button, two radio groups with their man
 * and woman buttons for the user's gender and the gender to meet, and an age text view. Both
 * inflate overloads pass the inflated view to bind. bind looks up the eight IDs one at a time in a
 * fixed order and throws a NullPointerException naming the first one missing. Each radio button
 * and each group is bound as its own field, so callers can read either the group or a single
 * button directly.
 */
package com.ralviza.coumatdating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralviza.coumatdating.R;

public final class ActivityBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RadioButton genderMan;

  @NonNull
  public final RadioButton genderWoman;

  @NonNull
  public final RadioButton meetMan;

  @NonNull
  public final RadioButton meetWoman;

  @NonNull
  public final RadioGroup radioGender;

  @NonNull
  public final RadioGroup radioMeet;

  @NonNull
  public final TextView tvAge;

  private ActivityBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull RadioButton genderMan, @NonNull RadioButton genderWoman,
      @NonNull RadioButton meetMan, @NonNull RadioButton meetWoman,
      @NonNull RadioGroup radioGender, @NonNull RadioGroup radioMeet, @NonNull TextView tvAge) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.genderMan = genderMan;
    this.genderWoman = genderWoman;
    this.meetMan = meetMan;
    this.meetWoman = meetWoman;
    this.radioGender = radioGender;
    this.radioMeet = radioMeet;
    this.tvAge = tvAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block exits at the first lookup that returns null, with id still holding that
    // lookup's ID for the message below.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.gender_man;
      RadioButton genderMan = rootView.findViewById(id);
      if (genderMan == null) {
        break missingId;
      }

      id = R.id.gender_woman;
      RadioButton genderWoman = rootView.findViewById(id);
      if (genderWoman == null) {
        break missingId;
      }

      id = R.id.meet_man;
      RadioButton meetMan = rootView.findViewById(id);
      if (meetMan == null) {
        break missingId;
      }

      id = R.id.meet_woman;
      RadioButton meetWoman = rootView.findViewById(id);
      if (meetWoman == null) {
        break missingId;
      }

      // The groups are checked after all four buttons, so a layout missing both a button and its
      // group reports the button's ID.
      id = R.id.radio_gender;
      RadioGroup radioGender = rootView.findViewById(id);
      if (radioGender == null) {
        break missingId;
      }

      id = R.id.radio_meet;
      RadioGroup radioMeet = rootView.findViewById(id);
      if (radioMeet == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      // Reached only when all eight views are found; the cast requires the root of the layout to
      // be a LinearLayout.
      return new ActivityBasicInfoBinding((LinearLayout) rootView, btnNext, genderMan, genderWoman,
          meetMan, meetWoman, radioGender, radioMeet, tvAge);
    }
    // getResourceName maps the numeric ID to its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
