// Written for this build: the node of a SharePoint site (a personal site among them) that the
// SharePoint listings of Office365BackupMgr give; members taken from its callers.
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;

/**
 * A CloudNode whose attribute is a SharePointAttribute.
 */
public class PersonalSiteNode extends CloudNode
{
	public PersonalSiteNode(String path, String listingPath, String displayName, SharePointAttribute attribute)
	{
		super(path, listingPath, displayName, attribute);
	}

	public SharePointAttribute getSharePointAttribute()
	{
		return (SharePointAttribute) attribute;
	}
}
