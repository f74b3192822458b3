/*
 * Produces the reminder entries that TaskItem splices into its list: start and due times when set,
 * the enabled flag, and a reminder type from an overridable hook.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ReminderItem extends PropertyItem
{
	private FtsTime startTime;
	private FtsTime dueTime;
	private boolean reminderEnabled;

	public ReminderItem(FtsTime startTime, boolean reminderEnabled)
	{
		// When only one time is given, it serves as both the start time and the due time.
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
			values.add(new NumericNamedPropertyValue(PropertyConstants.common2TimeTag34144, new TimeValue(context, startTime)));
		}
		if (dueTime != null)
		{
			values.add(new NumericNamedPropertyValue(PropertyConstants.common2TimeTag34050, new TimeValue(context, dueTime)));
		}
		values.add(new NumericNamedPropertyValue(PropertyConstants.taskBooleanTag33031, new BooleanProperty(context, reminderEnabled)));

		values.add(new NumericNamedPropertyValue(PropertyConstants.common2Int32Tag34049, new Integer32Property(context, getReminderType())));

		return values;
	}

	/**
	 * Always 0 here; subclasses may override this to change the value written under
	 * common2Int32Tag34049.
	 */
	protected int getReminderType()
	{
		return 0;
	}

}
