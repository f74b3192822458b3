// Written for this build, in no file (its flattened twin SiteInfo is in no file either): a SharePoint site as a site
// listing returns it (renronor ListItem2), as its callers read it: 008 SharePointSiteElement (url, id, name,
// last-modified), SharePointElementManager / SharePointAttributeIterator (new SharePointItem(ListItem2)),
// Office365BackupMgr (group id, web template).
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteTimestamp;
import com.renronor.share.DateValue;
import com.renronor.share.EntityOptions;
import com.renronor.share.ListItem2;

import java.io.Serializable;

/**
 * A SharePoint site: the listed site entry with the getters the site elements use.
 */
public class SharePointItem implements SharePointEntity
{
	/**
	 * The entity option the site listings are read with (SharePointElementManager, SharePointSiteCollectionsManager):
	 * the option a ServiceOption takes when none is given.
	 */
	public static final EntityOptions QUERY_FIELDS = new EntityOptions(1);

	private final ListItem2 item;

	public SharePointItem(ListItem2 item)
	{
		if (item == null)
		{
			throw new IllegalArgumentException("item");
		}
		this.item = item;
	}

	/** The site URL. */
	public String getUrl()
	{
		return item.getSiteUrl();
	}

	/** The site's GUID. */
	public String getId()
	{
		return item.getGuid();
	}

	/** The site title. */
	public String getName()
	{
		return item.getTitle();
	}

	/** The site's web template name (for example "GROUP" for a group-connected site). */
	public String getWebTemplate()
	{
		return item.getTemplateName();
	}

	public String getGroupId()
	{
		return item.getGroupId();
	}

	public boolean hasGroupId()
	{
		String groupId = item.getGroupId();
		return groupId != null && !groupId.isEmpty();
	}

	/**
	 * The site's owner as the site collection listing gives it (the aggregated site list's owner e-mail, else name);
	 * null for a site that listing did not give (a sub site, a site read through "_api/web").
	 */
	public String getOwner()
	{
		return item.getOwner();
	}

	/** The site's last-modified time; null when the listing gave none. */
	public SiteTimestamp getLastModified()
	{
		DateValue modified = item.getModifiedDate();
		return modified != null ? new SiteTimestamp(modified.getMillis()) : null;
	}
}
