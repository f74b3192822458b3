// Written for this build: the Keystone v3 token answer body (POST /v3/auth/tokens; the token itself comes in the X-Subject-Token header), the members the v3 OpenStack credentials read, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.openstack;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class IdentityV3Entity
{
	@JsonProperty( "token" )
	private Token token;

	public Token getToken()
	{
		return token;
	}

	public static class Token
	{
		/** When the token expires, e.g. 2024-01-31T12:00:00.000000Z. */
		@JsonProperty( "expires_at" )
		private String expiresAt;

		@JsonProperty( "user" )
		private User user;

		@JsonProperty( "catalog" )
		private List<Service> catalog;

		public String getExpiresAt()
		{
			return expiresAt;
		}

		public User getUser()
		{
			return user;
		}

		public List<Service> getCatalog()
		{
			return catalog;
		}

		public static class User
		{
			@JsonProperty( "id" )
			private String id;

			public String getId()
			{
				return id;
			}
		}

		/** One service of the catalogue (type object-store is the object storage) and its endpoints. */
		public static class Service
		{
			@JsonProperty( "type" )
			private String type;

			@JsonProperty( "endpoints" )
			private List<Endpoint> endpoints;

			public String getType()
			{
				return type;
			}

			public List<Endpoint> getEndpoints()
			{
				return endpoints;
			}

			/** An endpoint of a region for one interface (public, internal or admin). */
			public static class Endpoint
			{
				@JsonProperty( "interface" )
				private String iface;

				@JsonProperty( "region" )
				private String region;

				@JsonProperty( "url" )
				private String url;

				public String getInterface()
				{
					return iface;
				}

				public String getRegion()
				{
					return region;
				}

				public String getUrl()
				{
					return url;
				}
			}
		}
	}
}
