// Written for this build: the Rackspace identity (v2.0 tokens) answer, the members RackspaceCredential reads, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.rackspace;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AuthenticationEntity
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

		/** The token and when it expires (e.g. 2024-01-31T12:00:00.000Z). */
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

			@JsonProperty( "name" )
			private String name;

			@JsonProperty( "RAX-AUTH:defaultRegion" )
			private String defaultRegion;

			public String getId()
			{
				return id;
			}

			public String getName()
			{
				return name;
			}

			public void setDefaultRegion( String defaultRegion )
			{
				this.defaultRegion = defaultRegion;
			}
		}

		/** One service of the account (cloudFiles is the object storage) and its endpoints by region. */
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
				@JsonProperty( "tenantId" )
				private String tenantId;

				@JsonProperty( "region" )
				private String region;

				@JsonProperty( "publicURL" )
				private String publicURL;

				public String getTenantId()
				{
					return tenantId;
				}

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
