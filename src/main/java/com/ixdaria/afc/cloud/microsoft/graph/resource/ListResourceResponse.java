package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a Microsoft Graph collection: the items ("value") and, when more pages follow, the
 * link to the next one ("@odata.nextLink"); the last page of a delta query carries the link for the
 * next delta query instead ("@odata.deltaLink"). Each typed subclass names the item class.
 */
public abstract class ListResourceResponse<T> implements IEntity, Serializable
{
	@JsonProperty("value")
	protected List<T> value = new ArrayList<>();

	@JsonProperty("@odata.nextLink")
	protected String nextLink;

	@JsonProperty("@odata.deltaLink")
	protected String deltaLink;

	/** The items of this page; empty, not null, when the page has none. */
	public List<T> value()
	{
		return value;
	}

	/** The link of the next page, or null on the last page. */
	public String nextLink()
	{
		return nextLink;
	}

	/** The delta link of the last page of a delta query, or null. */
	public String deltaLink()
	{
		return deltaLink;
	}
}
