// Stand-in for mcsoft TimeRangePickerDialog (not served here): only the result interface the app
// implements; the dialog itself is never shown by the app.
package com.mcsoft.timerangepickerdialog;

public class RangeTimePickerDialog {
    public interface ISelectedTime {
        void onSelectedTime(int hourStart, int minuteStart, int hourEnd, int minuteEnd);
    }
}
