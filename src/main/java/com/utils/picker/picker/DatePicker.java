/*
 * Offers a year-month-day picker limited to an inclusive range. makeCenterView builds three
 * columns and fills them in cascade. The year column is set first, then fillMonths derives the
 * valid months for that year and calls fillDays, which derives the valid days. Tapping a column
 * updates its selected field and refills only the columns to its right. Each fill clamps the held
 * selection into its new range, pulling the held date back inside the bounds.
 */
package com.utils.picker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年月日选择器：只能选 rangeStart 到 rangeEnd 之间的日期，确定后回调 OnYearMonthDayPickListener
 */
public class DatePicker extends ConfirmPicker {
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean weightEnable = true;
    private OnDatePickListener onDatePickListener;
    private Column yearColumn, monthColumn, dayColumn;

    public DatePicker(Activity activity) {
        super(activity);
        // Calendar.MONTH counts from 0, hence the + 1, which gives months 1 to 12 like the rest of
        // this class.
        Calendar calendar = Calendar.getInstance();
        setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** true: the three columns share the width; false: they keep a fixed width in the middle. */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /**
     * The range and the selection are read by makeCenterView, so they must be set before show.
     */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        yearColumn = new Column(position -> {
            // Rows are consecutive values starting from the first one shown, so the value is that
            // first value plus the row index.
            selectedYear = startYear + position;
            fillMonths();
        });
        monthColumn = new Column(position -> {
            selectedMonth = firstMonth() + position;
            fillDays();
        });
        dayColumn = new Column(position -> selectedDay = firstDay() + position);
        for (Column column : new Column[]{yearColumn, monthColumn, dayColumn}) {
            layout.addView(column.view, weightEnable
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(dp(80), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Pulls a preset year outside the range back in: with a range of 2000 to 2010, 2024
        // becomes 2010, which is row 10.
        selectedYear = Math.max(startYear, Math.min(selectedYear, endYear));
        yearColumn.setItems(range(startYear, endYear, "年"), selectedYear - startYear);
        fillMonths();
        return layout;
    }

    private int firstMonth() {
        return selectedYear == startYear ? startMonth : 1;
    }

    private int firstDay() {
        return selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
    }

    private void fillMonths() {
        int last = selectedYear == endYear ? endMonth : 12;
        // Example: with the range starting 2020-03, year 2020 chosen and month 1 held, months 3 to
        // 12 are listed and the month becomes 3, at row 0.
        selectedMonth = Math.max(firstMonth(), Math.min(selectedMonth, last));
        monthColumn.setItems(range(firstMonth(), last, "月"), selectedMonth - firstMonth());
        fillDays();
    }

    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the given year and month decide the month
        // length.
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        // Length of the chosen month, for example 29 for February 2024 and 28 for February 2023.
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            last = Math.min(last, endDay);
        }
        selectedDay = Math.max(firstDay(), Math.min(selectedDay, last));
        dayColumn.setItems(range(firstDay(), last, "日"), selectedDay - firstDay());
    }

    private static List<String> range(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        // Both ends are inclusive: range(3, 12, unit) gives ten labels, and a from above to gives
        // an empty list.
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    @Override
    void onSubmit() {
        // Only the year-month-day kind of listener is called; month and day are zero-padded, so
        // March 5 arrives as 03 and 05.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(String.valueOf(selectedYear),
                    String.format("%02d", selectedMonth), String.format("%02d", selectedDay));
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
