package com.ixdaria.afc.cloud.office365;

/**
 * Constants of the Office 365 connection.
 */
public interface Office365Constants
{
	/**
	 * The Microsoft 365 cloud an account lives in, stored in the settings by name(); each has its
	 * sign-in host, Microsoft Graph host and Exchange Web Services host. (The v9 client's
	 * com.ixdaria.sharepoint.Region holds the same clouds.)
	 */
	enum Region
	{
		GLOBAL("Global", "login.microsoftonline.com", "graph.microsoft.com", "outlook.office365.com"),
		CHINA("China", "login.partner.microsoftonline.cn", "microsoftgraph.chinacloudapi.cn", "partner.outlook.cn");

		private final String displayName;
		private final String authorizationHostName;
		private final String graphHostName;
		private final String ewsHostname;

		Region(String displayName, String authorizationHostName, String graphHostName, String ewsHostname)
		{
			this.displayName = displayName;
			this.authorizationHostName = authorizationHostName;
			this.graphHostName = graphHostName;
			this.ewsHostname = ewsHostname;
		}

		/** The host that signs users and applications in (OAuth authorize and token endpoints). */
		public String getAuthorizationHostName()
		{
			return authorizationHostName;
		}

		/** The Microsoft Graph host, also the resource the Graph tokens are requested for. */
		public String getGraphAPIAuthorizationHostName()
		{
			return graphHostName;
		}

		/** The Exchange Web Services (and Outlook mail) host. */
		public String getEwsHostname()
		{
			return ewsHostname;
		}

		/**
		 * The region of a stored name; null or blank gives GLOBAL, an unknown name throws.
		 */
		public static Region parse(String sRegion)
		{
			if (sRegion == null || "".equals(sRegion = sRegion.trim()))
			{
				return GLOBAL;
			}
			for (Region region : values())
			{
				if (region.name().equals(sRegion))
				{
					return region;
				}
			}
			throw new RuntimeException("[Region.parse] Region '" + sRegion + "' is not defined.");
		}

		@Override
		public String toString()
		{
			return displayName;
		}
	}
}
