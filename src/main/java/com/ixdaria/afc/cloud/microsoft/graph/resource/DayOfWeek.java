// Written for this build: the Graph "dayOfWeek" value, Sunday first as Graph documents it (callers map it by ordinal onto the PST first-day-of-week values).
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum DayOfWeek
{
	@JsonProperty("sunday") SUNDAY,
	@JsonProperty("monday") MONDAY,
	@JsonProperty("tuesday") TUESDAY,
	@JsonProperty("wednesday") WEDNESDAY,
	@JsonProperty("thursday") THURSDAY,
	@JsonProperty("friday") FRIDAY,
	@JsonProperty("saturday") SATURDAY
}
