// Stand-in for the bundled EWS library's Item (ExchangeItem in the flattened package): a plain item holder, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.Date;

/**
 * An Exchange mailbox item as the service returns it. Values come from whoever sets them (the
 * service's response reader or JSON restore).
 */
public class ExchangeItem
{
	private FileEntry3 itemId;
	private FolderId parentFolderId;
	private String path;
	private String subject;
	private String itemClass;
	private Date lastModifiedTime;
	private Date createdTime;
	private long size;
	private boolean archived;
	private ChangeType2 changeType = ChangeType2.NORMAL;
	private final ExtendedProperties extendedProperties = new ExtendedProperties();

	/** The named extended properties the item was read with (the original item id). */
	public ExtendedProperties getExtendedProperties() { return extendedProperties; }

	public FileEntry3 getItemId() { return itemId; }
	public void setItemId(FileEntry3 itemId) { this.itemId = itemId; }

	/** The item's own id under the name the flattened callers use (ItemContainer.getItemRecord). */
	public FileEntry3 getItemRecord() { return itemId; }

	/** The item's own id under the name ExchangeAttribute uses. */
	public FileEntry3 getOwnerKey() { return itemId; }

	public FolderId getParentFolderId() { return parentFolderId; }
	public void setParentFolderId(FolderId parentFolderId) { this.parentFolderId = parentFolderId; }

	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }

	public String getSubject() { return subject; }
	public void setSubject(String subject) { this.subject = subject; }

	public String getItemClass() { return itemClass; }
	public void setItemClass(String itemClass) { this.itemClass = itemClass; }

	public Date getLastModifiedTime() { return lastModifiedTime; }
	public void setLastModifiedTime(Date lastModifiedTime) { this.lastModifiedTime = lastModifiedTime; }

	/** When the item was created (EWS DateTimeCreated). */
	public Date getCreatedTime() { return createdTime; }
	public void setCreatedTime(Date createdTime) { this.createdTime = createdTime; }

	public long getSize() { return size; }
	public void setSize(long size) { this.size = size; }

	public boolean isArchived() { return archived; }
	public void setArchived(boolean archived) { this.archived = archived; }

	public ChangeType2 getChangeType() { return changeType; }
	public void setChangeType(ChangeType2 changeType) { this.changeType = changeType; }

	/**
	 * Items are the same item when their item ids are equal (FileEntry3 compares by id): an export
	 * answer is a new ExchangeItem made from the requested id (ExportItemsHandler.nextItem), and
	 * ExchangeItemBackup finds the batch's file by it. Items without an id are equal only to
	 * themselves.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof ExchangeItem)) return false;
		ExchangeItem that = (ExchangeItem) o;
		return itemId != null && itemId.equals(that.itemId);
	}

	@Override
	public int hashCode()
	{
		return itemId != null ? itemId.hashCode() : System.identityHashCode(this);
	}

	@Override
	public String toString()
	{
		return subject != null ? subject : super.toString();
	}
}
