/*
 * Builds the property list for a calendar appointment by extending the MessageItem list with
 * calendar values. The constructor stores the parts and merges two location texts. getProperties
 * first takes everything the superclass chain produces. It then appends busy status, times,
 * optional recurrence, location, fixed flags, organizer and attendee sub-lists, reminder values
 * and categories. Subclasses supply the two item types, and getProperties picks between them by
 * whether attendees is set.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class AppointmentItem extends MessageItem
{
	private FlagsRecord recurrence;
	private FtsTime startTime;
	private FtsTime endTime;
	private boolean allDay;
	private FreeBusyStatus busyStatus;
	private String location;
	protected IntValueRecord organizer;
	protected LabeledRecord attendees;
	private LabelColor reminderInfo;
	private boolean reminderSet;
	private TaskItemType itemType;
	private String categories;
	private BinaryProperty2 startRecurrence;
	private BinaryProperty2 endRecurrence;
	
	/**
	 * Besides storing each argument, folds the text of locationProperty into location, so the
	 * location written later can come from either source or both.
	 */
	public AppointmentItem(String displayName, String subject, String messageClass, List recipients, Importance importance, Priority sensitivity, Sensitivity priority, FlagsRecord recurrence, LabelColor reminderInfo, FtsTime startTime, FtsTime endTime, boolean allDay, FreeBusyStatus busyStatus, String location, IntValueRecord organizer, LabeledRecord attendees, boolean reminderSet, String categories, BinaryProperty2 startRecurrence, BinaryProperty2 endRecurrence, StringProperty2 locationProperty)
	{
		super(displayName, subject, messageClass, recipients, importance, sensitivity, priority);
		this.recurrence = recurrence;
		this.reminderInfo = reminderInfo;
		this.startTime = startTime;
		this.endTime = endTime;
		this.allDay = allDay;
		this.busyStatus = busyStatus;
		this.location = location;
		this.organizer = organizer;
		this.attendees = attendees;
		this.reminderSet = reminderSet;
		this.categories = categories;
		this.startRecurrence = startRecurrence;
		this.endRecurrence = endRecurrence;
		
		if (locationProperty != null)
		{
			String val = locationProperty.getText();
			if (val != null && !"".equals(val))
			{
				// When both texts are non-empty they are joined with a semicolon: location "Room
				// 1" and property text "Hall" give "Room 1; Hall". A null or empty location takes
				// the property text alone. A null or empty property text leaves location
				// untouched.
				if (this.location != null && !"".equals(this.location))
				{
					this.location = this.location + "; " + val;
				}
				else
					this.location = val;
			}
		}
	}

	/**
	 * Item type used when attendees is null; getProperties writes its getValue under int32Tag4224.
	 */
	public abstract TaskItemType getSingleInstanceType();

	public abstract TaskItemType getRecurringType();

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();
		
		// busyStatus is read without a null check, so it must be set before getProperties runs.
		values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1Int32Tag33285, new Integer32Property(context, busyStatus.getCode())));
		// When set, startTime and endTime each appear twice: once here under a named calendar tag,
		// and again further down under timeTag96 or timeTag97.
		if (startTime != null)
			values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1TimeTag33293, new TimeValue(context,startTime)));
		if (endTime != null)
			values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1TimeTag33294, new TimeValue(context,endTime)));
		if (recurrence != null)
			values.addAll(recurrence.getProperties());
		if (location != null)
			values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1StringTag33288, new StringValue2(context, location)));
		// These two integer values are always 0, whatever the fields hold.
		values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1Int32Tag33281, new Integer32Property(context, 0)));
		values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1BooleanTag33301, new BooleanProperty(context, allDay)));
		values.add(new TaggedPropertyValue(PropertyConstants.int32Tag3607, new Integer32Property(context, 0)));
		if (reminderInfo != null)
			values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1Int32Tag33300, new Integer32Property(context,reminderInfo.getCode())));
		if (startTime != null)
			values.add(new TaggedPropertyValue(PropertyConstants.timeTag96, new TimeValue(context,startTime)));
		if (endTime != null)
			values.add(new TaggedPropertyValue(PropertyConstants.timeTag97, new TimeValue(context,endTime)));
		
		// The boolean is written even when false, while the organizer's own entries follow only
		// when it exists.
		boolean hasOrganizer = organizer != null;
		values.add(new NumericNamedPropertyValue(PropertyConstants.common2BooleanTag34051, new BooleanProperty(context,hasOrganizer)));
		if (hasOrganizer)
		{
			values.addAll(organizer.getProperties());
		}
		
		// This one null test on attendees sets the boolean below, chooses between getRecurringType
		// and getSingleInstanceType, and decides whether attendee entries are appended.
		boolean isRecurring = attendees != null;
		values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1BooleanTag33315, new BooleanProperty(context,isRecurring)));
		// itemType is reassigned on every call, so it holds the choice from the most recent
		// getProperties run.
		itemType = !isRecurring ? getSingleInstanceType() : getRecurringType();
		
		values.add(new TaggedPropertyValue(PropertyConstants.int32Tag4224, new	Integer32Property(context,itemType.getValue())));
		
		if (isRecurring)
		{
			values.addAll(attendees.getProperties());
		}
		
		values.add(new TaggedPropertyValue(PropertyConstants.booleanTag41, new BooleanProperty(context,reminderSet)));
		if (categories != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag16376, new StringValue2(context,categories)));
		
		// Each binary holder is unwrapped to its bytes before being written, and either one may be
		// absent on its own.
		if (startRecurrence != null)
			values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1BinaryTag33374, new BinaryProperty(context,startRecurrence.getBytes())));
		if (endRecurrence != null)
			values.add(new NumericNamedPropertyValue(PropertyConstants.calendar1BinaryTag33375, new BinaryProperty(context,endRecurrence.getBytes())));
		
		return values;
	}

	/**
	 * Returned to MessageItem, which writes it under stringTag26.
	 */
	protected String getItemClass()
	{
		return "IPM.Appointment";
	}

}
