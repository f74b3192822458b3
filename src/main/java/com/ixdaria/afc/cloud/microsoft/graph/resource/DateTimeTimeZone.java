// Written for this build: the Graph "dateTimeTimeZone" resource (a local date and time plus the name of its time zone); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DateTimeTimeZone implements IEntity, Serializable
{
	/** Local date and time, e.g. "2024-03-01T09:30:00.0000000". */
	@JsonProperty("dateTime")
	protected String dateTime;

	/** Time zone of dateTime, e.g. "UTC" or an IANA name. */
	@JsonProperty("timeZone")
	protected String timeZone;

	public String getDateTime()
	{
		return dateTime;
	}

	public String getTimeZone()
	{
		return timeZone;
	}

	/**
	 * The instant that dateTime names in timeZone, or null without a dateTime. A zone name Java
	 * does not know (Graph may give Windows zone names) is read as UTC.
	 */
	@JsonIgnore
	public Date getDate()
	{
		if (dateTime == null || dateTime.isEmpty())
		{
			return null;
		}
		LocalDateTime local = LocalDateTime.parse(dateTime);
		ZoneId zone = ZoneOffset.UTC;
		if (timeZone != null && !timeZone.isEmpty())
		{
			try
			{
				zone = ZoneId.of(timeZone);
			}
			catch (DateTimeException e)
			{
				zone = ZoneOffset.UTC;
			}
		}
		return Date.from(local.atZone(zone).toInstant());
	}
}
