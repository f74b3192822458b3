/*
 * Pairs an item's SharePoint attribute with the entity fetched for it, as built by the resolver
 * when an item loads.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.SerializableEntity;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;

class LoadedItem
{
	final SharePointAttribute attribute;
	final SerializableEntity response;

	LoadedItem(SharePointAttribute attribute, SerializableEntity response)
	{
		this.attribute = attribute;
		this.response = response;
	}

}
