// Written for this build: the Keystone v2.0 token answer (POST /v2.0/tokens), the members the v2.0 OpenStack credentials read, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.openstack;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class IdentityV2Entity
{
	@JsonProperty( "access" )
	private Access access;

	public Access getAccess()
	{
		return access;
	}

	public static class Access
	{
		@JsonProperty( "token" )
		private Token token;

		@JsonProperty( "user" )
		private User user;

		@JsonProperty( "serviceCatalog" )
		private List<ServiceCatalog> serviceCatalog;

		public Token getToken()
		{
			return token;
		}

		public User getUser()
		{
			return user;
		}

		public List<ServiceCatalog> getServiceCatalog()
		{
			return serviceCatalog;
		}

		/** The token and when it expires (e.g. 2024-01-31T12:00:00Z). */
		public static class Token
		{
			@JsonProperty( "id" )
			private String id;

			@JsonProperty( "expires" )
			private String expires;

			public String getId()
			{
				return id;
			}

			public String getExpires()
			{
				return expires;
			}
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

		/** One service of the catalogue (swift is the object storage) and its endpoints by region. */
		public static class ServiceCatalog
		{
			@JsonProperty( "name" )
			private String name;

			@JsonProperty( "endpoints" )
			private List<EndPoint> endpoints;

			public String getName()
			{
				return name;
			}

			public List<EndPoint> getEndpoints()
			{
				return endpoints;
			}

			public static class EndPoint
			{
				@JsonProperty( "region" )
				private String region;

				@JsonProperty( "publicURL" )
				private String publicURL;

				public String getRegion()
				{
					return region;
				}

				public String getPublicURL()
				{
					return publicURL;
				}
			}
		}
	}
}
