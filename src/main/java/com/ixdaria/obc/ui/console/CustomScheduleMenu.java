/*
 * Defines the console template for a one-off custom backup schedule, adding a schedule date to the
 * shared schedule fields. New keys are seeded from the default calendar with duration -1.
 * applyChanges rejects a key that is not a custom schedule, fails the profile's schedule check,
 * carries an unparseable date or time, or starts before the current moment.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class CustomScheduleMenu extends ScheduleSettings2
{
	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate("com.ixdaria.obx.cxp.cloud.CustomSchedule", "Custom Schedule Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Custom settings" }, getPasteHint("custom schedules"))
		{
			@Override
			protected void onKeyCreated(Key key)
			{
				// Calendar.MONTH is zero-based, hence the +1, and the parts are not zero-padded,
				// so month index 2 and day 5 end the date as "-3-5".
				Calendar defaultDate = CustomScheduleMenu.this.defaultCalendar();

				((CustomSchedule) key).setDate(Integer.toString(defaultDate.get(Calendar.YEAR)) + "-" + Integer.toString(defaultDate.get(Calendar.MONTH) + 1) + "-" + Integer.toString(defaultDate.get(Calendar.DAY_OF_MONTH)));
				((CustomSchedule) key).setHour(defaultDate.get(Calendar.HOUR_OF_DAY));
				((CustomSchedule) key).setMinute(defaultDate.get(Calendar.MINUTE));
				((CustomSchedule) key).setDuration(-1);
			}

			@Override
			public void applyChanges(IKey sourcekey, IKey actualkey, boolean validation) throws Exception
			{
				super.applyChanges(sourcekey, actualkey, validation);

				if (!(actualkey instanceof CustomSchedule))
				{
					throw new IllegalArgumentException("Key is not a schedule!");
				}

				CustomSchedule schedule = (CustomSchedule) actualkey;

				profileType.checkSchedule(schedule);

				String date = schedule.getDate();
				int hour = schedule.getHour();
				int minute = schedule.getMinute();
				// Hour and minute are padded to two digits, so hour 9 and minute 5 give the suffix
				// "-09-05", matching the HH-mm part of the pattern below.
				String dateString = date + "-" + (hour < 10 ? "0" : "") + hour + "-" + (minute < 10 ? "0" : "") + minute;
				try
				{
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
					// Non-lenient parsing rejects out-of-range values such as day 31 in a 30-day
					// month or hour 24, instead of rolling them over into the next unit.
					dateFormat.setLenient(false);
					Date customDate = dateFormat.parse(dateString);

					// Only a start time strictly earlier than now is rejected. This exception is
					// not a ParseException, so it passes the catch below unchanged.
					if (new Date().after(customDate))
					{
						throw new Exception("Custom Schedule start time must be later than current time!");
					}

				}
				catch (ParseException pe)
				{
					throw new Exception("Failed to parse Schedule date, please input valid date.");
				}
			}
		};
	}

	@Override
	protected void addFields(KeyTemplate coderoot)
	{
		// The shared schedule fields come first, and the date field is appended after them.
		super.addFields(coderoot);

		coderoot.addField(new StringField("schedule-date", "Schedule Date", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Date for performing custom schedule backup", "Input in the format of YYYY-MM-DD" }));

	}
}
