// Written for this build: the Graph "recurrenceRange" resource with its documented range types; members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecurrenceRange implements IEntity, Serializable
{
	public enum Type
	{
		@JsonProperty("endDate") END_DATE,
		@JsonProperty("noEnd") NO_END,
		@JsonProperty("numbered") NUMBERED
	}

	@JsonProperty("type")
	protected Type type;

	@JsonProperty("startDate")
	protected Date startDate;

	@JsonProperty("endDate")
	protected Date endDate;

	@JsonProperty("numberOfOccurrences")
	protected int numberOfOccurrences;

	public Type getType()
	{
		return type;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	/** The last day of an END_DATE range; Graph sends "0001-01-01" for other ranges. */
	public Date getEndDate()
	{
		return endDate;
	}

	public int getNumberOfOccurrences()
	{
		return numberOfOccurrences;
	}
}
