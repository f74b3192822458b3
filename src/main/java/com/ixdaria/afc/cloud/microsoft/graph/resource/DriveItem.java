// Written for this build: the Microsoft Graph driveItem resource (public Graph property names); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * A file or folder in a drive (a shared item, a channel's files folder, a user's OneDrive root).
 * The Teams attachment uploaders read its URL, size, creator and last modifier, the file facet's
 * MIME type and the list item behind it.
 */
public class DriveItem implements IEntity, Serializable
{
	protected String id;

	protected String webUrl;

	protected long size;

	protected IdentitySet createdBy;

	protected IdentitySet lastModifiedBy;

	protected File file;

	protected ListItem listItem;

	protected ItemReference parentReference;

	/** The Graph file facet; present only on files. */
	public static class File implements Serializable
	{
		protected String mimeType;

		public String getMimeType()
		{
			return mimeType;
		}

		public void setMimeType(String mimeType)
		{
			this.mimeType = mimeType;
		}
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getWebUrl()
	{
		return webUrl;
	}

	public void setWebUrl(String webUrl)
	{
		this.webUrl = webUrl;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public IdentitySet getCreatedBy()
	{
		return createdBy;
	}

	public void setCreatedBy(IdentitySet createdBy)
	{
		this.createdBy = createdBy;
	}

	public IdentitySet getLastModifiedBy()
	{
		return lastModifiedBy;
	}

	public void setLastModifiedBy(IdentitySet lastModifiedBy)
	{
		this.lastModifiedBy = lastModifiedBy;
	}

	public File getFile()
	{
		return file;
	}

	public void setFile(File file)
	{
		this.file = file;
	}

	public ItemReference getParentReference()
	{
		return parentReference;
	}

	public void setParentReference(ItemReference parentReference)
	{
		this.parentReference = parentReference;
	}

	/** The id of the site whose drive holds the item (its parent reference's), as ExchangeOnlineManager reads a channel's files folder. */
	public String getSiteId()
	{
		return parentReference != null ? parentReference.getSiteId() : null;
	}

	public ListItem getListItem()
	{
		return listItem;
	}

	public void setListItem(ListItem listItem)
	{
		this.listItem = listItem;
	}
}
