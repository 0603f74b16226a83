/*
 * Lets the user pick a date, starting at today, and writes the choice as year-month-day text into
 * the avatar screen's birthday field.
 */
package com.drareno.cn.biz.center.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The fragment must be attached under the tag AvatarFragment.class.toString(), or f is
        // null.
        AvatarFragment f = (AvatarFragment) getActivity().getSupportFragmentManager().findFragmentByTag(AvatarFragment.class.toString());
        // DatePicker months start at 0, hence the +1: monthOfYear 2 with dayOfMonth 5 ends in
        // "-3-5", with no zero padding.
        f.setBirthdayText(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
    }
}
