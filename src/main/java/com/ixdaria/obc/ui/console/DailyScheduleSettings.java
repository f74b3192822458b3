/*
 * Builds the console settings page for daily schedules on top of the shared schedule fields from
 * ScheduleSettings2. A new schedule key starts at the default time from defaultCalendar, with
 * duration and interval set to -1. When edits are applied, child values are copied first and then
 * the whole target is checked by the profile type. After the shared fields, an interval field is
 * added, and footer hints are then attached to the hour, minute and duration fields if the group
 * has them, because those values depend on whether the schedule is periodic.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.IntOption;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.backupsets.ScheduleOptions;
import com.ixdaria.obx.cxp.cloud.DailySchedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

class DailyScheduleSettings extends ScheduleSettings2
{
	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate(DailySchedule.class.getName(), "Daily Schedule Settings", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Daily settings" }, getPasteHint("daily schedules"))
		{
			@Override
			protected void onKeyCreated(Key schedule)
			{
				// Seeds the new key with the hour and minute of defaultCalendar, which is 21:00.
				// It also sets -1 for duration and interval, and the interval hint describes -1 as
				// a non-periodic schedule.
				Calendar calendar = defaultCalendar();
				((DailySchedule) schedule).setHour(calendar.get(Calendar.HOUR_OF_DAY));
				((DailySchedule) schedule).setMinute(calendar.get(Calendar.MINUTE));
				((DailySchedule) schedule).setDuration(-1);
				((DailySchedule) schedule).setBackupInterval(-1);
			}

			@Override
			protected void applyChildChanges(IKey source, IKey target, boolean isViewMode) throws Exception
			{
				// Child values are applied before the check, so checkSchedule sees the edited
				// schedule. A target of any other key type is rejected before the cast.
				super.applyChildChanges(source, target, isViewMode);
				if (!(target instanceof DailySchedule))
				{
					throw new RuntimeException("Key is not a schedule!");
				}

				DailySchedule schedule = (DailySchedule) target;
				profileType.checkSchedule(schedule);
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
				// Zero is mapped to -1 for this check only, so both 0 and -1 pass as non-periodic.
				// Any other value must appear in ScheduleOptions.intervalOptions, or the error
				// names the field. applyValue still stores the number as entered.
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
				// Nothing is copied when the source lacks the value. If the target lacks it, a
				// default value is created and added first so setIntegerValue has something to
				// update. A non-integer value on either side raises IllegalArgumentException.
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
		// already present. Duration is not among the fields the base class adds by itself, so each
		// hint is attached only if its field exists.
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
	}
}
