/*
 * Base for the schedule settings pages. It adds the fields every schedule shares, gates visibility
 * and editing on schedule privileges, and gives subclasses the default start time for new
 * schedules. The daily, weekly and monthly subclasses call super.addFields first and then append
 * their own fields, so ID, name, hour, minute and the profile type's schedule items come first on
 * those pages.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.IntOption;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

abstract class ScheduleSettings2 extends SettingsPageBase
{
	protected Calendar defaultCalendar()
	{
		// The default start is 21:00:00 on the calendar returned by DateUtil. The subclasses shown
		// read only its hour and minute.
		Calendar calendar = DateUtil.getCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 21);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return calendar;
	}

	@Override
	protected boolean isVisible()
	{
		// Both visibility and read-only status come from ScheduleSettingsMenu. In every field,
		// defaultMode overrides them, making the field visible but not editable.
		return ScheduleSettingsMenu.hasSchedulePrivilege(project);
	}

	@Override
	protected boolean isReadOnly()
	{
		return ScheduleSettingsMenu.hasScheduleSettingsPrivilege(project);
	}

	@Override
	protected void addFields(KeyTemplate group)
	{
		group.addField(createIdItem("Schedule ID"));

		group.addField(new StringField("name", "Name", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Name of schedule" }));

		group.addField(new IntegerField("hour", "Hour", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Start hour" }, IntOption.range(0, 23, false))
		{
			@Override
			protected void addOptions(ArrayList<String> options, IntOption values[])
			{
				// Lists the options compactly as the first three values, an ellipsis and the last
				// value. For example, options 0 through 23 print "0, 1, 2... 23".
				options.add((values[0]).getValue() + ", " + (values[1]).getValue() + ", " + (values[2]).getValue() + "... " + (values[values.length - 1]).getValue());
			}

			@Override
			protected void validate(Value value) throws Exception
			{
				if (!(value instanceof IntegerValue))
				{
					throw new IllegalArgumentException("Value not an integer");
				}

				int iValue = ((IntegerValue) value).getInteger();
				// The range passed to checkRange matches the ends of the offered options, 0 and
				// 23.
				checkRange(iValue, 0, 23);
			}
		});

		group.addField(new IntegerField("minute", "Minute", this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { "Start minute" }, IntOption.range(0, 59, false))
		{
			@Override
			protected void addOptions(ArrayList<String> options, IntOption values[])
			{
				options.add((values[0]).getValue() + ", " + (values[1]).getValue() + ", " + (values[2]).getValue() + "... " + (values[values.length - 1]).getValue());
			}

			@Override
			protected void validate(Value value) throws Exception
			{
				if (!(value instanceof IntegerValue))
				{
					throw new IllegalArgumentException("Value not an integer");
				}

				int iValue = ((IntegerValue) value).getInteger();
				checkRange(iValue, 0, 59);
			}
		});

		// Profile-specific schedule fields follow hour and minute. They receive the same project,
		// mode and privilege flags as the fields above.
		for (ConsoleField field : profileType.createScheduleItems(this.project, this.defaultMode, isVisible(), isReadOnly()))
		{
			group.addField(field);
		}
	}

	@Override
	protected void addExtraFields(KeyTemplate group)
	{

	}
}
