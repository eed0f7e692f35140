/*
 * Binds the views of the fragment_contact_preferences layout to typed fields, so callers reach its
 * switches, labels and groups without doing their own ID lookups. Either inflate overload creates
 * the root view and passes it to bind. bind looks up all eighteen required children in a fixed
 * order and builds the instance through the private constructor only after every lookup has
 * succeeded. If an ID does not resolve, bind throws a NullPointerException that names it, so a
 * partly filled binding is never returned.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class FragmentContactPreferencesBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind casts the view it receives to ScrollView, so
     * a layout whose top element is another class fails with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView deliveryNotification;

    @NonNull
    public final TextView deliveryNotificationSublbl;

    @NonNull
    public final Switch deliveryNotificationSwitch;

    @NonNull
    public final RelativeLayout deliveryNotificationsGroup;

    /**
     * A ComposeView shows nothing until setContent is called on it, and the binding only holds the
     * reference.
     */
    @NonNull
    public final ComposeView deviceNotificationsOffBanner;

    @NonNull
    public final LinearLayout emailPrefsLyt;

    @NonNull
    public final RelativeLayout notificationsGroup;

    @NonNull
    public final TextView occasionReminder;

    @NonNull
    public final TextView occasionReminderSublbl;

    @NonNull
    public final Switch occasionReminderSwitch;

    @NonNull
    public final RelativeLayout occasionRemindersGroup;

    @NonNull
    public final LinearLayout occasionsLyt;

    @NonNull
    public final TextView pushPreferences;

    @NonNull
    public final LinearLayout pushPreferencesToggles;

    @NonNull
    public final BWTextView surveysDesc;

    @NonNull
    public final BWTextView surveysHeader;

    @NonNull
    public final RelativeLayout surveysLyt;

    @NonNull
    public final Switch surveysSwitch;

    /**
     * Private, so instances come only from bind, which passes views it has already checked as
     * non-null; the constructor stores them without further checks.
     */
    private FragmentContactPreferencesBinding(@NonNull ScrollView rootView,
            @NonNull TextView deliveryNotification, @NonNull TextView deliveryNotificationSublbl,
            @NonNull Switch deliveryNotificationSwitch,
            @NonNull RelativeLayout deliveryNotificationsGroup,
            @NonNull ComposeView deviceNotificationsOffBanner, @NonNull LinearLayout emailPrefsLyt,
            @NonNull RelativeLayout notificationsGroup, @NonNull TextView occasionReminder,
            @NonNull TextView occasionReminderSublbl, @NonNull Switch occasionReminderSwitch,
            @NonNull RelativeLayout occasionRemindersGroup, @NonNull LinearLayout occasionsLyt,
            @NonNull TextView pushPreferences, @NonNull LinearLayout pushPreferencesToggles,
            @NonNull BWTextView surveysDesc, @NonNull BWTextView surveysHeader,
            @NonNull RelativeLayout surveysLyt, @NonNull Switch surveysSwitch) {
      this.rootView = rootView;
      this.deliveryNotification = deliveryNotification;
      this.deliveryNotificationSublbl = deliveryNotificationSublbl;
      this.deliveryNotificationSwitch = deliveryNotificationSwitch;
      this.deliveryNotificationsGroup = deliveryNotificationsGroup;
      this.deviceNotificationsOffBanner = deviceNotificationsOffBanner;
      this.emailPrefsLyt = emailPrefsLyt;
      this.notificationsGroup = notificationsGroup;
      this.occasionReminder = occasionReminder;
      this.occasionReminderSublbl = occasionReminderSublbl;
      this.occasionReminderSwitch = occasionReminderSwitch;
      this.occasionRemindersGroup = occasionRemindersGroup;
      this.occasionsLyt = occasionsLyt;
      this.pushPreferences = pushPreferences;
      this.pushPreferencesToggles = pushPreferencesToggles;
      this.surveysDesc = surveysDesc;
      this.surveysHeader = surveysHeader;
      this.surveysLyt = surveysLyt;
      this.surveysSwitch = surveysSwitch;
    }

    /**
     * Returns the view bind was given, typed as ScrollView so callers can use ScrollView methods
     * without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
      return rootView;
    }

    /**
     * With no parent, the inflater cannot build LayoutParams for the root, so the root's layout_
     * attributes in the XML are dropped.
     */
    @NonNull
    public static FragmentContactPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactPreferencesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can create LayoutParams from the root's
      // attributes. Attaching is forced off here and done by addView below, so attachToParent true
      // needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_contact_preferences, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after addView, so if a required view is missing, the root is already attached to
      // parent when the exception is thrown.
      return bind(root);
    }

    @NonNull
    public static FragmentContactPreferencesBinding bind(@NonNull View rootView) {
      // Reassigned before each lookup, so on any break it holds the ID that was not found.
      int id;
      // Each failed lookup breaks to the error path below, and the return inside this block is the
      // only way to avoid it. Because lookups run in this order, only the first missing view is
      // reported when several are absent.
      missingId: {
        id = R.id.delivery_notification;
        // findChildViewById searches the views below rootView and returns null when none matches.
        // Its generic result is cast to the local's type, so a view of the wrong class fails here
        // with ClassCastException instead of the missing-ID error.
        TextView deliveryNotification = ViewBindings.findChildViewById(rootView, id);
        if (deliveryNotification == null) {
          break missingId;
        }

        id = R.id.delivery_notification_sublbl;
        TextView deliveryNotificationSublbl = ViewBindings.findChildViewById(rootView, id);
        if (deliveryNotificationSublbl == null) {
          break missingId;
        }

        id = R.id.delivery_notification_switch;
        Switch deliveryNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
        if (deliveryNotificationSwitch == null) {
          break missingId;
        }

        id = R.id.delivery_notifications_group;
        RelativeLayout deliveryNotificationsGroup = ViewBindings.findChildViewById(rootView, id);
        if (deliveryNotificationsGroup == null) {
          break missingId;
        }

        id = R.id.device_notifications_off_banner;
        ComposeView deviceNotificationsOffBanner = ViewBindings.findChildViewById(rootView, id);
        if (deviceNotificationsOffBanner == null) {
          break missingId;
        }

        id = R.id.email_prefs_lyt;
        LinearLayout emailPrefsLyt = ViewBindings.findChildViewById(rootView, id);
        if (emailPrefsLyt == null) {
          break missingId;
        }

        id = R.id.notifications_group;
        RelativeLayout notificationsGroup = ViewBindings.findChildViewById(rootView, id);
        if (notificationsGroup == null) {
          break missingId;
        }

        id = R.id.occasion_reminder;
        TextView occasionReminder = ViewBindings.findChildViewById(rootView, id);
        if (occasionReminder == null) {
          break missingId;
        }

        id = R.id.occasion_reminder_sublbl;
        TextView occasionReminderSublbl = ViewBindings.findChildViewById(rootView, id);
        if (occasionReminderSublbl == null) {
          break missingId;
        }

        id = R.id.occasion_reminder_switch;
        Switch occasionReminderSwitch = ViewBindings.findChildViewById(rootView, id);
        if (occasionReminderSwitch == null) {
          break missingId;
        }

        id = R.id.occasion_reminders_group;
        RelativeLayout occasionRemindersGroup = ViewBindings.findChildViewById(rootView, id);
        if (occasionRemindersGroup == null) {
          break missingId;
        }

        id = R.id.occasions_lyt;
        LinearLayout occasionsLyt = ViewBindings.findChildViewById(rootView, id);
        if (occasionsLyt == null) {
          break missingId;
        }

        id = R.id.push_preferences;
        TextView pushPreferences = ViewBindings.findChildViewById(rootView, id);
        if (pushPreferences == null) {
          break missingId;
        }

        id = R.id.push_preferences_toggles;
        LinearLayout pushPreferencesToggles = ViewBindings.findChildViewById(rootView, id);
        if (pushPreferencesToggles == null) {
          break missingId;
        }

        id = R.id.surveys_desc;
        BWTextView surveysDesc = ViewBindings.findChildViewById(rootView, id);
        if (surveysDesc == null) {
          break missingId;
        }

        id = R.id.surveys_header;
        BWTextView surveysHeader = ViewBindings.findChildViewById(rootView, id);
        if (surveysHeader == null) {
          break missingId;
        }

        id = R.id.surveys_lyt;
        RelativeLayout surveysLyt = ViewBindings.findChildViewById(rootView, id);
        if (surveysLyt == null) {
          break missingId;
        }

        id = R.id.surveys_switch;
        Switch surveysSwitch = ViewBindings.findChildViewById(rootView, id);
        if (surveysSwitch == null) {
          break missingId;
        }

        // Reached only when all eighteen lookups have succeeded.
        return new FragmentContactPreferencesBinding((ScrollView) rootView, deliveryNotification,
            deliveryNotificationSublbl, deliveryNotificationSwitch, deliveryNotificationsGroup,
            deviceNotificationsOffBanner, emailPrefsLyt, notificationsGroup, occasionReminder,
            occasionReminderSublbl, occasionReminderSwitch, occasionRemindersGroup, occasionsLyt,
            pushPreferences, pushPreferencesToggles, surveysDesc, surveysHeader, surveysLyt,
            surveysSwitch);
      }
      // Example: if the layout lacks surveys_switch, the seventeen lookups before it succeed, id
      // still holds R.id.surveys_switch, and getResourceName turns it into its package:type/entry
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
