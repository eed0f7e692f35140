/*
 * Binds the activity_calendar layout to typed fields for a CalendarPickerView and a ProgressBar,
 * so callers skip findViewById. Both inflate overloads pass the inflated root to bind. bind looks
 * up the two views in turn and only then builds the instance through the private constructor. A
 * missing view ends in a NullPointerException naming its ID, and a root that is not a
 * RelativeLayout ends in a ClassCastException.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.squareup.timessquare.CalendarPickerView;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarPickerView calendarCalendarView;

  @NonNull
  public final ProgressBar spinnerProgress;

  private ActivityCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarPickerView calendarCalendarView, @NonNull ProgressBar spinnerProgress) {
    this.rootView = rootView;
    this.calendarCalendarView = calendarCalendarView;
    this.spinnerProgress = spinnerProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching and adds the root itself below.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.calendar_calendar_view;
      CalendarPickerView calendarCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarCalendarView == null) {
        break missingId;
      }

      // Checked after the calendar, so if both views are absent the message names
      // calendar_calendar_view only.
      id = R.id.spinnerProgress;
      ProgressBar spinnerProgress = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProgress == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a wrong root type surfaces only once
      // both views have been found.
      return new ActivityCalendarBinding((RelativeLayout) rootView, calendarCalendarView,
          spinnerProgress);
    }
    // Reached only by a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
