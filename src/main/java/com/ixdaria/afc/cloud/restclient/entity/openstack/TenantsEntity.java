// Written for this build: the Keystone v2.0 tenant list (GET /v2.0/tenants), the members OpenStackStorageService.getTenants3 reads, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.openstack;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TenantsEntity
{
	@JsonProperty( "tenants" )
	private List<Tenant> tenants;

	public List<Tenant> getTenants()
	{
		return tenants;
	}

	public static class Tenant
	{
		@JsonProperty( "id" )
		private String id;

		@JsonProperty( "name" )
		private String name;

		public String getId()
		{
			return id;
		}

		public String getName()
		{
			return name;
		}
	}
}
