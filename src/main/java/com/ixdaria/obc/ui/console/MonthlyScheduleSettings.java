/*
 * Builds the console settings page for monthly schedules. It extends the shared schedule fields
 * with a day-of-month field plus occurrence and criteria choices. A schedule uses either a fixed
 * date or, when the date is 0, an occurrence plus criteria pattern such as third Wednesday; the
 * hints on the latter two fields say they are ignored otherwise. New keys get the default time and
 * duration -1. After child values are applied, the profile type checks the whole schedule.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.IntOption;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.backupsets.ScheduleOptions;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;

import java.util.ArrayList;
import java.util.Calendar;

class MonthlyScheduleSettings extends ScheduleSettings2
{
	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate(MonthlySchedule.class.getName(), "Monthly Schedule Settings", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Monthly settings" }, getPasteHint("monthly schedules"))
		{
			@Override
			protected void onKeyCreated(Key schedule)
			{
				// No backup interval is set here, unlike the daily and weekly pages, because this
				// page adds no interval field.
				Calendar calendar = defaultCalendar();
				((MonthlySchedule) schedule).setHour(calendar.get(Calendar.HOUR_OF_DAY));
				((MonthlySchedule) schedule).setMinute(calendar.get(Calendar.MINUTE));
				((MonthlySchedule) schedule).setDuration(-1);
			}

			@Override
			protected void applyChildChanges(IKey source, IKey target, boolean isViewMode) throws Exception
			{
				// Values are copied first so the type check and checkSchedule look at the edited
				// schedule.
				super.applyChildChanges(source, target, isViewMode);
				if (!(target instanceof MonthlySchedule))
				{
					throw new RuntimeException("Key is not a schedule!");
				}

				MonthlySchedule schedule = (MonthlySchedule) target;
				profileType.checkSchedule(schedule);
			}
		};
	}

	@Override
	protected void addFields(KeyTemplate group)
	{
		super.addFields(group);

		group.addField(new IntegerField("schedule-date", "Schedule Date", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Schedule date of month" }, ScheduleOptions.monthDayOptions, new String[] { "Set to 0 if you want to use the format of occurrence + criteria, e.g. Third Wednesday, instead" })
		{
			@Override
			protected void addOptions(ArrayList<String> options, IntOption values[])
			{
				// Prints a condensed option list: one line with the first three values, an
				// ellipsis and the second-to-last value, then the last option with its label on
				// its own line. For example, options 1 through 5 give "1, 2, 3... 4" followed by
				// the formatted 5. At least three options are needed because values[2] is read.
				options.add((values[0]).getValue() + ", " + (values[1]).getValue() + ", " + (values[2]).getValue() + "... " + (values[values.length - 2]).getValue());
				IntOption last = values[values.length - 1];
				options.add(formatOption(new OptionItem(String.valueOf(last.getValue()), last.getLabel())));
			}

			@Override
			protected void validate(Value value) throws Exception
			{
				if (!(value instanceof IntegerValue))
				{
					throw new IllegalArgumentException("Value not an integer");
				}

				int iValue = ((IntegerValue) value).getInteger();
				// Only the range is checked here, not membership in monthDayOptions as the
				// interval fields do. Zero has to stay accepted because it switches to the
				// occurrence plus criteria format.
				checkRange(iValue, 0, 32);
			}
		});

		// Each option uses its label as its value, so the stored value is the word itself, for
		// example "Third".
		OptionItem occurrenceOptions[] = { new OptionItem("First", "First"), new OptionItem("Second", "Second"), new OptionItem("Third", "Third"), new OptionItem("Fourth", "Fourth"), new OptionItem("Last", "Last") };
		group.addField(new ChoiceField("occurrence", "Occurrence", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Backup occurrence" }, occurrenceOptions, new String[] { "If \"Schedule Date\" is not zero, this value will be ignored" }));

		// Besides single days, "Weekday" and "Weekend" are offered, and they are stored as those
		// words.
		OptionItem criteriaOptions[] = { new OptionItem("Sunday", "Sunday"), new OptionItem("Monday", "Monday"), new OptionItem("Tuesday", "Tuesday"), new OptionItem("Wednesday", "Wednesday"), new OptionItem("Thursday", "Thursday"), new OptionItem("Friday", "Friday"), new OptionItem("Saturday", "Saturday"), new OptionItem("Weekday", "Weekday"), new OptionItem("Weekend", "Weekend") };
		group.addField(new ChoiceField("criteria", "Criteria", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Backup criteria" }, criteriaOptions, new String[] { "If \"Schedule Date\" is not zero, this value will be ignored" }));
	}
}
