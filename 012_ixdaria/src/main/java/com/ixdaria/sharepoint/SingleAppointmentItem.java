/*
 * A concrete appointment that maps the two abstract item types to the single-instance and
 * recurring appointment values.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class SingleAppointmentItem extends AppointmentItem
{
	public SingleAppointmentItem(String displayName, String subject, String messageClass, List recipients, Importance importance, Priority sensitivity, Sensitivity priority, FlagsRecord recurrence, LabelColor reminderInfo, FtsTime startTime, FtsTime endTime, boolean allDay, FreeBusyStatus busyStatus, String location, IntValueRecord organizer, LabeledRecord attendees, boolean reminderSet, String categories, BinaryProperty2 startRecurrence, BinaryProperty2 endRecurrence)
	{
		// Passes null as locationProperty, so AppointmentItem's merge step is skipped and the
		// location argument is used unchanged.
		super(displayName, subject, messageClass, recipients, importance, sensitivity, priority, recurrence, reminderInfo, startTime, endTime, allDay, busyStatus, location, organizer,attendees, reminderSet, categories, startRecurrence, endRecurrence, null);
	}

	/**
	 * getProperties picks this when attendees is null, and getRecurringType otherwise.
	 */
	public TaskItemType getSingleInstanceType()
	{
		return TaskItemType.SingleInstanceAppointment;
	}

	public TaskItemType getRecurringType()
	{
		return TaskItemType.RecurringAppointment;
	}

}
