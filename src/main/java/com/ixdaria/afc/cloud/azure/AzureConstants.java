// Written for this build: the Azure clouds (regions) the code names - GLOBAL, CHINA, GERMANY, USGOV - with each cloud's
// public storage endpoint suffix (Microsoft's documented values); parse() maps a stored region name back (GLOBAL when
// empty or unknown). Members taken from the callers (AzureManager, EditConfigBean, EditUser, StopJob, AzureAciManager ...).
package com.ixdaria.afc.cloud.azure;

public interface AzureConstants
{
	enum Region
	{
		GLOBAL("core.windows.net"),
		CHINA("core.chinacloudapi.cn"),
		GERMANY("core.cloudapi.de"),
		USGOV("core.usgovcloudapi.net");

		private final String storageEndpointSuffix;

		Region(String storageEndpointSuffix)
		{
			this.storageEndpointSuffix = storageEndpointSuffix;
		}

		/** The host suffix of the cloud's storage endpoints, e.g. "<account>.blob." + suffix. */
		public String getStorageEndpointSuffix()
		{
			return storageEndpointSuffix;
		}

		/** The region of a stored name (case-insensitive); GLOBAL for null, empty or unknown names. */
		public static Region parse(String name)
		{
			if (name != null)
			{
				for (Region r : values())
				{
					if (r.name().equalsIgnoreCase(name.trim()))
						return r;
				}
			}
			return GLOBAL;
		}
	}
}
