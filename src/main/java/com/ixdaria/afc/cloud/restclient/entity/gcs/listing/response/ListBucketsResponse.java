// Written for this build: one page of the GCS JSON API buckets.list response; no caller reads its buckets, so it keeps only the paging token, under the API's field name.
package com.ixdaria.afc.cloud.restclient.entity.gcs.listing.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The token of the next page ("nextPageToken"), absent on the last page.
 */
public class ListBucketsResponse
{
	@JsonProperty( "nextPageToken" )
	private String nextPageToken;

	public String getNextPageToken()
	{
		return nextPageToken;
	}
}
