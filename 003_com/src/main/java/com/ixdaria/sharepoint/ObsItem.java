/*
 * Adds a remote name and an Office365Folder storage type to a file attribute so it can be handled
 * as an exportable item. getValue and setValue read and replace the remote name. The copy
 * constructors call copy() on ownerInfo when present and build a new RowID from aclInfo instead of
 * reusing the source's RowID.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.Office365Folder;

public class ObsItem extends FileAttribute implements ExportableItem
{
	protected String remoteName;
	protected Office365Folder storageType;

	public ObsItem()
	{
	}

	public ObsItem(String sPath, FileType2 type, long lModifiedTime, long lSize, String sRemoteName, Office365Folder storageType)
	{
		// Passes -1 as the attributes value.
		super(sPath, type, lModifiedTime, lSize, -1);
		this.remoteName = sRemoteName;
		this.storageType = storageType;
	}

	public ObsItem(String sPath, String sRemoteName, Office365Folder storageType, FileType2 type)
	{
		super(sPath, type);
		this.remoteName = sRemoteName;
		this.storageType = storageType;
	}

	public ObsItem(ObsItem objObsItem, String sPath, String sRemoteName, Office365Folder storageType)
	{
		// Takes every field but path, remote name and storage type from the source, which the
		// caller supplies.
		this(sPath,
				objObsItem.type,
				objObsItem.modifiedTime,
				objObsItem.size,
				objObsItem.attributes,
				objObsItem.ownerInfo != null ? objObsItem.ownerInfo.copy() : null,
				new RowID(objObsItem.aclInfo),
				objObsItem.readOnly,
				objObsItem.hidden,
				sRemoteName,
				storageType);
	}

	public ObsItem(String sPath, FileType2 type, long lModifiedTime, long lSize, int iAttributes, Key2 keyInfo, RowID rowIDAclInfo, boolean bReadOnly, boolean bHidden, String sRemoteName, Office365Folder storageType)
	{
		super(sPath, type, lModifiedTime, lSize, iAttributes, keyInfo, rowIDAclInfo, bReadOnly, bHidden);
		this.remoteName = sRemoteName;
		this.storageType = storageType;
	}

	public ObsItem(ObsItem objObsItem)
	{
		this(objObsItem.path,
			objObsItem.type,
			objObsItem.modifiedTime,
			objObsItem.size,
			objObsItem.attributes,
			objObsItem.ownerInfo != null ? objObsItem.ownerInfo.copy() : null,
			new RowID(objObsItem.aclInfo),
			objObsItem.readOnly,
			objObsItem.hidden,
			objObsItem.remoteName,
			objObsItem.storageType);
	}

	public String getValue()
	{
		return this.remoteName;
	}

	public void setValue(String objName)
	{
		this.remoteName = objName;
	}

	public Office365Folder getStorageType()
	{
		return this.storageType;
	}

	public String getStorageTypeName()
	{
		// Gives an empty string when no storage type is set, otherwise the storage type's name().
		return this.storageType != null ? this.storageType.name() : "";
	}
}
