// Written for this build: the list item the list item responses (ListItemResponse, ListItemListResponse) read; a ListItem parsed from its Atom entry.
package com.renronor.share;

/**
 * A SharePoint list item as the list item responses return it; parsing and the item's fields are
 * {@link ListItem}'s.
 */
public class ListItem2 extends ListItem
{
	public ListItem2()
	{
		super();
	}

	// A site collection as the tenant's aggregated site list gives it (graphapi.SiteCollectionEntity
	// builds one per site; GraphService gathers them in sets): one entry per site URL.
	private String siteUrl;

	private String templateName;

	private String groupId;

	private boolean connected;

	// The site collection's owner as the site listing names it (its e-mail address, else its name); null when the
	// listing gave none.
	private String owner;

	public String getSiteUrl()
	{
		return siteUrl;
	}

	public void setSiteUrl(String siteUrl)
	{
		this.siteUrl = siteUrl;
	}

	public String getTemplateName()
	{
		return templateName;
	}

	public void setTemplateName(String templateName)
	{
		this.templateName = templateName;
	}

	public String getGroupId()
	{
		return groupId;
	}

	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}

	/** Whether the site belongs to a group that is a team. */
	public boolean isConnected()
	{
		return connected;
	}

	public void setConnected(boolean connected)
	{
		this.connected = connected;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean equals(Object o)
	{
		if (siteUrl == null || !(o instanceof ListItem2))
		{
			return this == o;
		}
		return siteUrl.equals(((ListItem2) o).siteUrl);
	}

	@Override
	public int hashCode()
	{
		return siteUrl == null ? System.identityHashCode(this) : siteUrl.hashCode();
	}
}
