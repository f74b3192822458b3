// Stand-in for the bundled EWS library's Folder (ExchangeFolder in the flattened package): a plain folder holder, members taken from its callers.
package com.ixdaria.sharepoint;

import com.renronor.exchange.StandardFolder;

import java.util.Date;

/**
 * An Exchange mailbox folder as the service returns it or as a caller builds it to create one
 * (display name + folder class). Values come from whoever sets them (the service's response
 * reader or JSON restore).
 */
public class ExchangeFolder
{
	private FolderId folderId;
	private FolderId parentFolderId;
	private String displayName;
	private String folderClass;
	private String path;
	private Date lastModifiedTime;
	private StandardFolder distinguishedFolder;
	private FolderExtraInfo folderExtra;
	private int itemCount;
	private int folderCount;
	private boolean hidden;
	private boolean archived;
	private int refCount;
	private int pendingCount;
	private boolean flagSet;

	public ExchangeFolder()
	{
	}

	public ExchangeFolder(String displayName, String folderClass)
	{
		this.displayName = displayName;
		this.folderClass = folderClass;
	}

	public FolderId getFolderId() { return folderId; }
	public void setFolderId(FolderId folderId) { this.folderId = folderId; }

	/** The folder's own id under the names its callers use. */
	public FolderId getId() { return folderId; }
	public FolderId getOwnerKey() { return folderId; }

	public FolderId getParentFolderId() { return parentFolderId; }
	public void setParentFolderId(FolderId parentFolderId) { this.parentFolderId = parentFolderId; }

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public String getFolderClass() { return folderClass; }
	public void setFolderClass(String folderClass) { this.folderClass = folderClass; }

	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }

	public Date getLastModifiedTime() { return lastModifiedTime; }
	public void setLastModifiedTime(Date lastModifiedTime) { this.lastModifiedTime = lastModifiedTime; }

	/** The well-known folder this folder is, or null (ExchangeAttribute compares it with StandardFolder). */
	public StandardFolder getDistinguishedFolder() { return distinguishedFolder; }
	public void setDistinguishedFolder(StandardFolder distinguishedFolder) { this.distinguishedFolder = distinguishedFolder; }

	/** The folder's full properties as a GetFolder of its id returns them; null until read. */
	public FolderExtraInfo getFolderExtra() { return folderExtra; }
	public void setFolderExtra(FolderExtraInfo folderExtra) { this.folderExtra = folderExtra; }

	public int getItemCount() { return itemCount; }
	public void setItemCount(int itemCount) { this.itemCount = itemCount; }

	public int getFolderCount() { return folderCount; }
	public void setFolderCount(int folderCount) { this.folderCount = folderCount; }

	public boolean isHidden() { return hidden; }
	public void setHidden(boolean hidden) { this.hidden = hidden; }

	public boolean isArchived() { return archived; }
	public void setArchived(boolean archived) { this.archived = archived; }

	public int getRefCount() { return refCount; }
	public void setRefCount(int refCount) { this.refCount = refCount; }

	public int getPendingCount() { return pendingCount; }
	public void setPendingCount(int pendingCount) { this.pendingCount = pendingCount; }

	public boolean isFlagSet() { return flagSet; }
	public void setFlagSet(boolean flagSet) { this.flagSet = flagSet; }

	/** The EWS Folder element for a CreateFolder request (FolderClass, DisplayName). */
	public String toXml()
	{
		StringBuilder xml = new StringBuilder("<t:Folder>");
		if (folderClass != null)
			xml.append("<t:FolderClass>").append(XmlEscaper2.escapeXml(folderClass)).append("</t:FolderClass>");
		if (displayName != null)
			xml.append("<t:DisplayName>").append(XmlEscaper2.escapeXml(displayName)).append("</t:DisplayName>");
		return xml.append("</t:Folder>").toString();
	}

	@Override
	public String toString()
	{
		return displayName;
	}
}
