// Written for this build, in no file: the SharePoint site helper 008 SharePointOnlineManager names
// backup.cmd.SharePointUtil (flattened twin: 012 sharepoint.SharePointRootIterator.findPersonalSite, same steps).
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.StringUtil;
import com.renronor.share.ListItem2;

public class SharePointUtil
{
	/** Web template of a personal (OneDrive) site. */
	private static final String PERSONAL_SITE_TEMPLATE = "SPSPERS";

	private SharePointUtil()
	{
	}

	/**
	 * The personal site of a user as a site entry (URL without its trailing slash, personal site template), from Graph;
	 * null when Graph gives the user no personal site.
	 */
	public static ListItem2 getPersonalSite(GraphService graphService, String userName) throws RestClientException
	{
		String url = graphService.getPersonalSiteUrl(userName);
		if (url == null)
		{
			return null;
		}
		ListItem2 site = new ListItem2();
		site.setSiteUrl(StringUtil.trimEnd(url, "/"));
		site.setTemplateName(PERSONAL_SITE_TEMPLATE);
		return site;
	}
}
