// Written for this build: one container of an OpenStack Swift account listing (GET on the storage URL, format=json), the name the OpenStack and Rackspace services read, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.openstack;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ContainerEntity
{
	@JsonProperty( "name" )
	private String name;

	/** The number of objects in the container. */
	@JsonProperty( "count" )
	private long count;

	/** The bytes the container's objects take. */
	@JsonProperty( "bytes" )
	private long bytes;

	public String getName()
	{
		return name;
	}

	public long getCount()
	{
		return count;
	}

	public long getBytes()
	{
		return bytes;
	}
}
