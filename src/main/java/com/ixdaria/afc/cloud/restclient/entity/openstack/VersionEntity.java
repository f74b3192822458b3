// Written for this build: the Keystone version list (GET on the identity root), the members OpenStackManager.parseIdentityApiVersion reads, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.openstack;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class VersionEntity
{
	@JsonProperty( "versions" )
	private Versions versions;

	public Versions getVersions()
	{
		return versions;
	}

	public static class Versions
	{
		@JsonProperty( "values" )
		private List<Value> values;

		public List<Value> getValues()
		{
			return values;
		}
	}

	/** One identity API version: its id (e.g. v3.14) and status (stable, current, deprecated, ...). */
	public static class Value
	{
		@JsonProperty( "id" )
		private String id;

		@JsonProperty( "status" )
		private String status;

		public String getId()
		{
			return id;
		}

		public String getStatus()
		{
			return status;
		}
	}
}
