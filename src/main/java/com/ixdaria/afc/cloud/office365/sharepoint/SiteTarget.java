// Written for this build: where SharePointOnlineManager sends a path under "Site Collections": the site collections manager and the path relative to it (plain fields, as its caller builds and reads them).
package com.ixdaria.afc.cloud.office365.sharepoint;

class SiteTarget
{
	/** The manager the path was resolved from. */
	final SharePointOnlineManager owner;
	/** The manager that serves the path. */
	final SharePointSiteCollectionsManager manager;
	/** The path relative to "Site Collections". */
	final String path;

	SiteTarget(SharePointOnlineManager owner, SharePointSiteCollectionsManager manager, String path)
	{
		this.owner = owner;
		this.manager = manager;
		this.path = path;
	}
}
