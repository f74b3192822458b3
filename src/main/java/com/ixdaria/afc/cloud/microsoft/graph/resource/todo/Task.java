// Written for this build: the Graph To Do "todoTask" resource with its documented status values; members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource.todo;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Attachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DateTimeTimeZone;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PatternedRecurrence;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Task implements IEntity, Serializable
{
	public enum Status
	{
		@JsonProperty("notStarted") NOT_STARTED,
		@JsonProperty("inProgress") IN_PROGRESS,
		@JsonProperty("completed") COMPLETED,
		@JsonProperty("waitingOnOthers") WAITING_ON_OTHERS,
		@JsonProperty("deferred") DEFERRED
	}

	@JsonProperty("id")
	protected String id;

	@JsonProperty("title")
	protected String title;

	@JsonProperty("body")
	protected ItemBody body;

	@JsonProperty("status")
	protected Status status;

	@JsonProperty("recurrence")
	protected PatternedRecurrence recurrence;

	@JsonProperty("startDateTime")
	protected DateTimeTimeZone startDateTime;

	@JsonProperty("dueDateTime")
	protected DateTimeTimeZone dueDateTime;

	@JsonProperty("completedDateTime")
	protected DateTimeTimeZone completedDateTime;

	@JsonProperty("reminderDateTime")
	protected DateTimeTimeZone reminderDateTime;

	@JsonProperty("isReminderOn")
	protected boolean isReminderOn;

	@JsonProperty("categories")
	protected List<String> categories = new ArrayList<>();

	@JsonProperty("createdDateTime")
	protected Date createdDateTime;

	@JsonProperty("lastModifiedDateTime")
	protected Date lastModifiedDateTime;

	/** Present when the task was read with its attachments expanded. */
	@JsonProperty("attachments")
	protected List<Attachment> attachments;

	public String getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public ItemBody getBody()
	{
		return body;
	}

	public Status getStatus()
	{
		return status;
	}

	public PatternedRecurrence getRecurrence()
	{
		return recurrence;
	}

	public DateTimeTimeZone getStartDateTime()
	{
		return startDateTime;
	}

	public DateTimeTimeZone getDueDateTime()
	{
		return dueDateTime;
	}

	public DateTimeTimeZone getCompletedDateTime()
	{
		return completedDateTime;
	}

	public DateTimeTimeZone getReminderDateTime()
	{
		return reminderDateTime;
	}

	public boolean getIsReminderOn()
	{
		return isReminderOn;
	}

	public List<String> getCategories()
	{
		return categories;
	}

	public Date getCreatedDateTime()
	{
		return createdDateTime;
	}

	public Date getLastModifiedDateTime()
	{
		return lastModifiedDateTime;
	}

	public List<Attachment> getAttachments()
	{
		return attachments;
	}
}
