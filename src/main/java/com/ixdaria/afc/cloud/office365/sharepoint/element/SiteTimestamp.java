// Written for this build, in no file: the last-modified time of a SharePoint site as backup.cmd.SharePointItem gives it
// (008 SharePointSiteElement reads getTime() as the site element's timestamp, 0 when there is none).
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import java.io.Serializable;

/**
 * A site's last-modified time, in milliseconds since the epoch.
 */
public class SiteTimestamp implements Serializable
{
	private final long time;

	public SiteTimestamp(long time)
	{
		this.time = time;
	}

	public long getTime()
	{
		return time;
	}
}
