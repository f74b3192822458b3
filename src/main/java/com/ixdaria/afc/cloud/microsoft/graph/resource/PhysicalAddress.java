// Written for this build: the Graph "physicalAddress" resource of a contact; members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhysicalAddress implements IEntity, Serializable
{
	@JsonProperty("street")
	protected String street;

	@JsonProperty("city")
	protected String city;

	@JsonProperty("state")
	protected String state;

	@JsonProperty("postalCode")
	protected String postalCode;

	@JsonProperty("countryOrRegion")
	protected String countryOrRegion;

	public String getStreet()
	{
		return street;
	}

	public String getCity()
	{
		return city;
	}

	public String getState()
	{
		return state;
	}

	public String getPostalCode()
	{
		return postalCode;
	}

	public String getCountryOrRegion()
	{
		return countryOrRegion;
	}
}
