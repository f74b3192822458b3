// Written for this build: the Graph "patternedRecurrence" resource (pattern and range) of an event or task; members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PatternedRecurrence implements IEntity, Serializable
{
	@JsonProperty("pattern")
	protected RecurrencePattern pattern;

	@JsonProperty("range")
	protected RecurrenceRange range;

	public RecurrencePattern getPattern()
	{
		return pattern;
	}

	public RecurrenceRange getRange()
	{
		return range;
	}
}
