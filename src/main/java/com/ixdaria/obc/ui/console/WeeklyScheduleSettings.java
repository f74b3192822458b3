/*
 * Builds the console settings page for weekly schedules. It adds the shared schedule fields, an
 * interval field, footer hints on hour, minute and duration, and one checkbox per day of the week.
 * New keys get the default time with duration and interval set to -1. When edits are applied,
 * child values are copied first. The target must then be a weekly schedule, pass the profile
 * type's check and have at least one day selected, or applying fails with an exception.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.IntOption;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.ScheduleOptions;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

class WeeklyScheduleSettings extends ScheduleSettings2
{
	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate(WeeklySchedule.class.getName(), "Weekly Schedule Settings", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Weekly settings" }, getPasteHint("weekly schedules"))
		{
			@Override
			protected void onKeyCreated(Key schedule)
			{
				// Uses the same defaults as the daily page: 21:00, with -1 for duration and
				// interval. The day flags are not touched here, so which days start selected
				// depends on WeeklySchedule and the day fields.
				Calendar calendar = defaultCalendar();
				((WeeklySchedule) schedule).setHour(calendar.get(Calendar.HOUR_OF_DAY));
				((WeeklySchedule) schedule).setMinute(calendar.get(Calendar.MINUTE));
				((WeeklySchedule) schedule).setDuration(-1);
				((WeeklySchedule) schedule).setBackupInterval(-1);
			}

			@Override
			protected void applyChildChanges(IKey source, IKey target, boolean isViewMode) throws Exception
			{
				// Order matters: values are copied before the checks, so both checkSchedule and
				// the day scan look at the edited schedule. A key of another type raises
				// IllegalArgumentException here, while the daily and monthly pages raise
				// RuntimeException.
				super.applyChildChanges(source, target, isViewMode);
				if (!(target instanceof WeeklySchedule))
				{
					throw new IllegalArgumentException("Not schedule setting");
				}

				WeeklySchedule schedule = (WeeklySchedule) target;
				profileType.checkSchedule(schedule);

				// Scans the day flags and stops at the first true one. An all-false or empty array
				// leaves hasDay false, and the apply fails with a message asking for at least one
				// day.
				boolean days[] = schedule.getDays();
				boolean hasDay = false;
				for (boolean day : days)
				{
					if (day)
					{
						hasDay = true;
						break;
					}
				}
				
				if(!hasDay)
				{
					throw new Exception("Please select at least one day for weekly schedule!");
				}
			}
		};
	}

	@Override
	protected void addFields(KeyTemplate group)
	{
		super.addFields(group);

		group.addField(new IntegerField("backup-interval", "Interval", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Interval" }, ScheduleOptions.intervalOptions, new String[] { "A value of -1 means a non-periodic normal schedule" })
		{
			@Override
			protected void validate(Value value) throws Exception
			{
				if (!(value instanceof IntegerValue))
				{
					throw new IllegalArgumentException("Value not an integer");
				}

				int iValue = ((IntegerValue) value).getInteger();
				// As on the daily page, 0 is treated like -1 for this check only, so both pass as
				// non-periodic. Any other value, for example one not listed in
				// ScheduleOptions.intervalOptions, is rejected with the field name. The stored
				// number is left unchanged.
				if (iValue == 0)
				{
					iValue = -1;
				}

				if (iValue == -1)
				{
					return;
				}

				if (IntOption.indexOf(ScheduleOptions.intervalOptions, iValue) == -1)
				{
					throw new Exception("The field '" + name + "' is invalid.");
				}
			}

			@Override
			protected void applyValue(IKey source, IKey target)
			{
				// Skips the copy when the source has no value. If the target is missing the value,
				// a default is created and added so setIntegerValue can update it. A non-integer
				// value on either side raises IllegalArgumentException.
				Value v1 = getSourceValue(source);

				if (v1 == null)
				{
					return;
				}

				Value v2 = getTargetValue(target);
				if (v2 == null)
				{
					v2 = createDefaultValue();
					target.addValue(v2);
				}

				if (v1 instanceof IntegerValue && v2 instanceof IntegerValue)
				{
					setIntegerValue(target, (IntegerValue) v2, ((IntegerValue) v1).getInteger());
					return;
				}
				throw new IllegalArgumentException("It is not an integer value");
			}
		});
		
		// The map is read after super.addFields, so hour and minute from the base class are
		// present. A duration field exists only if the profile type's schedule items supply one,
		// so each hint is added only for a field that is there. The day checkboxes below are added
		// afterwards and are not in this map.
		Map<String, ConsoleField> fields = group.getFields(true);
		if (fields.containsKey("hour"))
		{
		    ConsoleField hourField = fields.get("hour");
		    ArrayList<String> hints = new ArrayList<String>();
		    hints.add("This value will be ignored if the schedule is set to be periodic (\"Interval\" field contains value other than -1)");
		    hourField.addFooterLines(hints);
		}
		
		if (fields.containsKey("minute"))
        {
            ConsoleField minField = fields.get("minute");
            ArrayList<String> hints = new ArrayList<String>();
            hints.add("This value will be ignored if the schedule is set to be periodic (\"Interval\" field contains value other than -1)");
            minField.addFooterLines(hints);
        }
		
		if (fields.containsKey("duration"))
        {
            ConsoleField minField = fields.get("duration");
            ArrayList<String> hints = new ArrayList<String>();
            hints.add("Duration can only be -1 if the schedule is set to be periodic (\"Interval\" field contains value other than -1)");
            minField.addFooterLines(hints);          
        }
		
		// The seven checkboxes map to the keys sun through sat. Only the Sunday field carries the
		// description from the message bundle and passes true as its last argument; the other six
		// pass null and false.
		group.addField(new BooleanSettingItem("sun", "Sunday", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { Messages.MessageBundle.getMessage("BACKUP_ON_THESE_DAYS_OF_WEEK") }, true));
		group.addField(new BooleanSettingItem("mon", "Monday", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), null, false));
		group.addField(new BooleanSettingItem("tue", "Tuesday", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), null, false));
		group.addField(new BooleanSettingItem("wed", "Wednesday", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), null, false));
		group.addField(new BooleanSettingItem("thu", "Thursday", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), null, false));
		group.addField(new BooleanSettingItem("fri", "Friday", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), null, false));
		group.addField(new BooleanSettingItem("sat", "Saturday", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), null, false));
	}
}
