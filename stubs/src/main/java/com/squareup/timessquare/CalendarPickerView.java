// Stand-in for com.squareup:android-times-square (CalendarPickerView): the served 1.6.5 lacks the
// init(Date, Date, TimeZone) the app calls. A scrolling list of month grids from minDate's month up to maxDate
// (excluded), in the given time zone; a tap on a day in range selects it (single selection) and tells the listener,
// selectDate selects a day and scrolls to it without telling the listener.
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarPickerView extends ListView {

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    private final List<Calendar> months = new ArrayList<>();
    private final MonthAdapter adapter = new MonthAdapter();
    private TimeZone timeZone = TimeZone.getDefault();
    private Locale locale = Locale.getDefault();
    private Date minDate;
    private Date maxDate;
    private Date selectedDate;
    private OnDateSelectedListener dateListener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setAdapter(adapter);
    }

    /**
     * Checks nothing and returns nothing here, unlike times-square, whose init throws
     * IllegalArgumentException when minDate is not before maxDate and returns a FluentInitializer;
     * a reversed range here just leaves the list with no months.
     */
    public void init(Date minDate, Date maxDate, TimeZone timeZone) {
        this.timeZone = timeZone;
        this.locale = Locale.getDefault();
        this.minDate = dayStart(minDate).getTime();
        this.maxDate = dayStart(maxDate).getTime();
        selectedDate = null;
        months.clear();
        Calendar month = dayStart(this.minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar lastDay = dayStart(this.maxDate);
        lastDay.add(Calendar.DAY_OF_MONTH, -1);
        while (!month.after(lastDay)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public boolean selectDate(Date date) {
        Date day = dayStart(date).getTime();
        // A day out of range gives false in this stub, where times-square's selectDate throws
        // IllegalArgumentException for a date outside minDate and maxDate.
        if (!isSelectable(day)) {
            return false;
        }
        selectedDate = day;
        adapter.notifyDataSetChanged();
        Calendar calendar = dayStart(day);
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && month.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                setSelection(i);
                break;
            }
        }
        return true;
    }

    private boolean isSelectable(Date day) {
        return minDate != null && !day.before(minDate) && day.before(maxDate);
    }

    private void dayClicked(Date day) {
        Date previous = selectedDate;
        selectedDate = day;
        adapter.notifyDataSetChanged();
        if (dateListener != null) {
            if (previous != null && !previous.equals(day)) {
                dateListener.onDateUnselected(previous);
            }
            dateListener.onDateSelected(day);
        }
    }

    private Calendar dayStart(Date date) {
        Calendar calendar = Calendar.getInstance(timeZone, locale);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Calendar month = months.get(position);
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);

            SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", locale);
            titleFormat.setTimeZone(timeZone);
            TextView title = cell(context, titleFormat.format(month.getTime()));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            monthView.addView(title);

            int firstDayOfWeek = month.getFirstDayOfWeek();
            SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEE", locale);
            weekDayFormat.setTimeZone(timeZone);
            Calendar day = (Calendar) month.clone();
            int leadingDays = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            day.add(Calendar.DAY_OF_MONTH, -leadingDays);
            LinearLayout header = row(context);
            Calendar weekDay = (Calendar) day.clone();
            for (int i = 0; i < 7; i++) {
                header.addView(cell(context, weekDayFormat.format(weekDay.getTime())), weightOne());
                weekDay.add(Calendar.DAY_OF_MONTH, 1);
            }
            monthView.addView(header);

            int weeks = (leadingDays + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
            for (int week = 0; week < weeks; week++) {
                LinearLayout weekRow = row(context);
                for (int i = 0; i < 7; i++) {
                    boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                    final Date date = day.getTime();
                    TextView dayView = cell(context, inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
                    if (inMonth) {
                        boolean selectable = isSelectable(date);
                        dayView.setEnabled(selectable);
                        dayView.setTextColor(selectable ? Color.BLACK : Color.LTGRAY);
                        if (date.equals(selectedDate)) {
                            dayView.setSelected(true);
                            dayView.setTextColor(Color.WHITE);
                            dayView.setBackgroundColor(Color.DKGRAY);
                        }
                        if (selectable) {
                            dayView.setOnClickListener(v -> dayClicked(date));
                        }
                    }
                    weekRow.addView(dayView, weightOne());
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                monthView.addView(weekRow);
            }
            return monthView;
        }

        private LinearLayout row(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            return row;
        }

        private LinearLayout.LayoutParams weightOne() {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        }

        private TextView cell(Context context, String text) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            return view;
        }
    }
}
