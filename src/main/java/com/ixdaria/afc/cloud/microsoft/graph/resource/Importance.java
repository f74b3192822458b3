// Written for this build: the Graph "importance" value of a message (low, normal, high, as Graph documents it); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum Importance
{
	@JsonProperty("low") LOW,
	@JsonProperty("normal") NORMAL,
	@JsonProperty("high") HIGH
}
