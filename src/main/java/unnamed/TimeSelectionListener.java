package unnamed;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/** Told the time of day picked in a time picker: see TimePickerDialog.OnTimeSetListener. */
public interface TimeSelectionListener extends TimePickerDialog.OnTimeSetListener {
}
