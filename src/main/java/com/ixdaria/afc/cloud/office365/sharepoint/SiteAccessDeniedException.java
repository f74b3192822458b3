// Written for this build (in no file): what 008 SharePointOnlineManager.getSiteManager throws when the
// account may not list all sites and the target is not under the login user's personal site (the
// flattened 003 sharepoint.SharePointOnlineManager throws PersonalSiteAccessException at the same
// place, unchecked, from a method that declares nothing); members as it calls them.
package com.ixdaria.afc.cloud.office365.sharepoint;

/**
 * The site path may not be accessed: the login user can only reach its own personal site.
 */
public class SiteAccessDeniedException extends RuntimeException
{
	public SiteAccessDeniedException(String sitePath)
	{
		super("Access denied to site \"" + sitePath + "\": only the login user's personal site can be accessed");
	}
}
