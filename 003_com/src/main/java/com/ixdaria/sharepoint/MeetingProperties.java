/*
 * Declares meeting-related FieldUriElement constants on top of the ones inherited from
 * ItemPropertyPaths. Each constant wraps a fixed field URI string and is built once when the class
 * loads.
 */
package com.ixdaria.sharepoint;

public class MeetingProperties extends ItemPropertyPaths
{
	public static final FieldUriElement associatedCalendarItemId = new FieldUriElement("meeting:AssociatedCalendarItemId");

	public static final FieldUriElement isDelegated = new FieldUriElement("meeting:IsDelegated");

	public static final FieldUriElement isOutOfDate = new FieldUriElement("meeting:IsOutOfDate");

	public static final FieldUriElement hasBeenProcessed = new FieldUriElement("meeting:HasBeenProcessed");

	public static final FieldUriElement responseType = new FieldUriElement("meeting:ResponseType");

	/**
	 * These last three constants use the "calendar:" prefix rather than "meeting:", even though
	 * they sit in this class.
	 */
	public static final FieldUriElement uid = new FieldUriElement("calendar:UID");

	public static final FieldUriElement recurrenceId = new FieldUriElement("calendar:RecurrenceId");

	public static final FieldUriElement dateTimeStamp = new FieldUriElement("calendar:DateTimeStamp");
}
