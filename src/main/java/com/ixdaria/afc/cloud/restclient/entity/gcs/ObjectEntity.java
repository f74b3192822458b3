// Written for this build: a GCS JSON API object resource (storage/v1 b/{bucket}/o), only the fields GCSJsonService and GCSFolderIterator read, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.gcs;

import com.ixdaria.afc.cloud.gcs.entity.GCSListEntry;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One object of a bucket as the JSON API returns it: its name (the key), the time it was last
 * updated (RFC 3339, UTC), its size in bytes (a decimal string) and its event-based hold flag.
 */
public class ObjectEntity implements GCSListEntry
{
	@JsonProperty( "name" )
	private String name;

	@JsonProperty( "updated" )
	private String updated;

	@JsonProperty( "size" )
	private String size;

	@JsonProperty( "eventBasedHold" )
	private boolean eventBasedHold;

	/** The object name, which is its full key in the bucket. */
	public String getKey()
	{
		return name;
	}

	/** The last update time as sent, e.g. 2024-01-31T12:00:00.000Z. */
	public String getLastModified()
	{
		return updated;
	}

	/** The size in bytes; 0 when the response carries none. */
	public long getSizeLong()
	{
		return size == null || size.isEmpty() ? 0L : Long.parseLong( size );
	}

	public boolean isEventBasedHold()
	{
		return eventBasedHold;
	}
}
