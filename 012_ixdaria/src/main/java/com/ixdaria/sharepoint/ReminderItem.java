package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ReminderItem extends PropertyItem
{
	private FtsTime startTime;
	private FtsTime dueTime;
	private boolean reminderEnabled;

	public ReminderItem(FtsTime startTime, boolean reminderEnabled)
	{
		// With only a start time, the same time is also used as the due time.
		this(startTime, startTime, reminderEnabled);
	}

	public ReminderItem(FtsTime startTime, FtsTime dueTime, boolean reminderEnabled)
	{
		this.startTime = startTime;
		this.dueTime = dueTime;
		this.reminderEnabled = reminderEnabled;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();

		if (startTime != null)
		{
			values.add(new NumericNamedPropertyValue(RecordTypes.REMINDER_START, new TimeValue(context, startTime)));
		}
		if (dueTime != null)
		{
			values.add(new NumericNamedPropertyValue(RecordTypes.REMINDER_DUE, new TimeValue(context, dueTime)));
		}
		values.add(new NumericNamedPropertyValue(RecordTypes.REMINDER_ENABLED, new BooleanProperty(context, reminderEnabled)));

		values.add(new NumericNamedPropertyValue(RecordTypes.REMINDER_TYPE, new Integer32Property(context, getReminderType())));

		return values;
	}

	/**
	 * The base reminder type is 0; subclasses can override it.
	 */
	protected int getReminderType()
	{
		return 0;
	}

}
