// Written for this build: one page of the GCS JSON API objects.list response, only the fields GCSFolderIterator reads, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.gcs.listing.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixdaria.afc.cloud.restclient.entity.gcs.ObjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects of the page ("items"), the folder prefixes found with a delimiter ("prefixes") and
 * the token of the next page ("nextPageToken", absent on the last page). Missing lists read as
 * empty.
 */
public class ListObjectsResponse
{
	@JsonProperty( "items" )
	private List<ObjectEntity> items;

	@JsonProperty( "prefixes" )
	private List<String> prefixes;

	@JsonProperty( "nextPageToken" )
	private String nextPageToken;

	public List<ObjectEntity> getItems()
	{
		return items == null ? new ArrayList<ObjectEntity>() : items;
	}

	public List<String> getPrefixes()
	{
		return prefixes == null ? new ArrayList<String>() : prefixes;
	}

	public String getNextPageToken()
	{
		return nextPageToken;
	}
}
