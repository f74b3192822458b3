/*
 * Pairs a SharePoint attribute with the list item fetched for it, as returned by resolveAttribute
 * when the item still exists.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.renronor.share.ListItemResult;

class SharePointItemHolder
{
	final SharePointAttribute attribute;
	final ListItemResult listItem;

	SharePointItemHolder(SharePointAttribute attribute, ListItemResult listItem)
	{
		this.attribute = attribute;
		this.listItem = listItem;
	}
}
