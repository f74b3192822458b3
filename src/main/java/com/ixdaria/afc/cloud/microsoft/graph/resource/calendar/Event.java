// Written for this build: the Graph "event" resource with the properties this build reads (importance, sensitivity and showAs stay the strings Graph sends); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource.calendar;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Attachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DateTimeTimeZone;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PatternedRecurrence;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Recipient;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Event implements IEntity, Serializable
{
	@JsonProperty("id")
	protected String id;

	@JsonProperty("subject")
	protected String subject;

	@JsonProperty("body")
	protected ItemBody body;

	@JsonProperty("lastModifiedDateTime")
	protected Date lastModifiedDateTime;

	@JsonProperty("start")
	protected DateTimeTimeZone start;

	@JsonProperty("end")
	protected DateTimeTimeZone end;

	@JsonProperty("hasAttachments")
	protected boolean hasAttachments;

	@JsonProperty("isDraft")
	protected boolean isDraft;

	@JsonProperty("isOnlineMeeting")
	protected boolean isOnlineMeeting;

	@JsonProperty("isCancelled")
	protected boolean isCancelled;

	@JsonProperty("isAllDay")
	protected boolean isAllDay;

	/** "low", "normal" or "high". */
	@JsonProperty("importance")
	protected String importance;

	/** "normal", "personal", "private" or "confidential". */
	@JsonProperty("sensitivity")
	protected String sensitivity;

	/** "free", "tentative", "busy", "oof", "workingElsewhere" or "unknown". */
	@JsonProperty("showAs")
	protected String showAs;

	@JsonProperty("location")
	protected Location location;

	@JsonProperty("recurrence")
	protected PatternedRecurrence recurrence;

	@JsonProperty("organizer")
	protected Recipient organizer;

	@JsonProperty("attendees")
	protected List<Object> attendees;

	/** Present when the event was read with its attachments expanded. */
	@JsonProperty("attachments")
	protected List<Attachment> attachments;

	/** Present when the event was read with its calendar expanded. */
	@JsonProperty("calendar")
	protected Calendar calendar;

	public String getId()
	{
		return id;
	}

	public String getSubject()
	{
		return subject;
	}

	public ItemBody getBody()
	{
		return body;
	}

	public Date getLastModifiedDateTime()
	{
		return lastModifiedDateTime;
	}

	public DateTimeTimeZone getStart()
	{
		return start;
	}

	public DateTimeTimeZone getEnd()
	{
		return end;
	}

	public boolean getIsDraft()
	{
		return isDraft;
	}

	public boolean getHasAttachments()
	{
		return hasAttachments;
	}

	/** True when the event lists any attendee. */
	@JsonIgnore
	public boolean getHasAttendees()
	{
		return attendees != null && !attendees.isEmpty();
	}

	public boolean getIsOnlineMeeting()
	{
		return isOnlineMeeting;
	}

	public boolean getIsCancelled()
	{
		return isCancelled;
	}

	public boolean getIsAllDay()
	{
		return isAllDay;
	}

	public String getImportance()
	{
		return importance;
	}

	public String getSensitivity()
	{
		return sensitivity;
	}

	public String getShowAs()
	{
		return showAs;
	}

	public Location getLocation()
	{
		return location;
	}

	public PatternedRecurrence getRecurrence()
	{
		return recurrence;
	}

	public Recipient getOrganizer()
	{
		return organizer;
	}

	public List<Attachment> getAttachments()
	{
		return attachments;
	}

	public Calendar getCalendar()
	{
		return calendar;
	}
}
