// Written for this build (in no file): how ExchangeOnlineManager/EwsManager create a folder or item - the
// folder tag to give it, whether it is a restore, the folder id and item class to use, and the options for
// any missing parent folder. Members taken from those callers.
package com.ixdaria.afc.cloud.office365.exchange;

public class WriteOptions
{
	private final String tag;

	private final boolean restore;

	private final String folderId;

	private final String itemClass;

	private final WriteOptions parentOptions;

	/** The id of the backed-up item an item write restores (UploadTask stamps it on the new item). */
	private String itemId;

	public WriteOptions(String tag, boolean restore, String folderId, String itemClass, WriteOptions parentOptions)
	{
		this.tag = tag;
		this.restore = restore;
		this.folderId = folderId;
		this.itemClass = itemClass;
		this.parentOptions = parentOptions;
	}

	public String getTag()
	{
		return tag;
	}

	public boolean isRestore()
	{
		return restore;
	}

	public String getFolderId()
	{
		return folderId;
	}

	public String getItemClass()
	{
		return itemClass;
	}

	/** A folder is created with the given item class (else the default one). */
	public boolean useItemClass()
	{
		return itemClass != null && !itemClass.isEmpty();
	}

	public WriteOptions getParentOptions()
	{
		return parentOptions;
	}

	public String getItemId()
	{
		return itemId;
	}

	public void setItemId(String itemId)
	{
		this.itemId = itemId;
	}
}
