/*
 * Describes one entry in the Outlook tree, either a folder or an item. It adds a file id, a parent
 * file id and a change type to what the base attribute carries. The annotated fields are persisted
 * into temporary-table rows, which sort by object type, then sorted name, then name, all
 * ascending. Most constructors funnel into the nine-argument one, and copy() goes through the copy
 * constructor, so a duplicate carries every field passed to it.
 */
package com.ixdaria.afc.cloud.office365.outlook;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.FileIdentifiable;
import com.ixdaria.afc.cloud.microsoft.graph.resource.IDeltaResource;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.teams.TeamsConstant;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(fields = { "fsoType", "sortedName", "name" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class OutlookAttribute extends Office365Attribute<OutlookAttribute> implements FileIdentifiable, TeamsConstant
{
	@PersistedField
	private String sFileID;

	@PersistedField
	private String sParentFileID;

	// Defaults to NORMAL, so rows built with the no-argument or three-argument constructor still
	// carry a non-null change type.
	@PersistedField
	private ChangeType2 changeType = ChangeType2.NORMAL;

	public OutlookAttribute()
	{
		super();
	}
	
	public OutlookAttribute(String name, FileSystemObjectType fsoType, long size)
	{
		super(name, fsoType, size);
	}

	public OutlookAttribute(OutlookAttribute source)
	{
		this(source.getName(), source.getFileSystemObjectType(), source.getFileId(), source.getParentFileId(), source.getLastModified(), source.getSize(), source.getDisplayName(), source.getFolder(), source.getChangeType());
	}

	public OutlookAttribute(String name, FileSystemObjectType fsoType, String displayName, Office365Folder eFolder)
	{
		// Used for synthetic entries such as the root folders. Both ids are empty strings, and -1
		// marks lastModified and size as unknown.
		this(name, fsoType, "", "", -1, -1, displayName, eFolder, ChangeType2.NORMAL);
	}
	
	public OutlookAttribute(String name, FileSystemObjectType fsoType, String fileId, String parentFileId, long lastModified, long size, String displayName, Office365Folder folder, ChangeType2 changeType)
	{
		super(name, fsoType, lastModified, size, displayName, folder);

		this.sFileID = fileId;
		this.sParentFileID = parentFileId;
		this.changeType = changeType;
	}

	@Override
	public String getFileId()
	{
		return this.sFileID;
	}

	@Override
	public String getParentFileId()
	{
		return sParentFileID;
	}
	
	public ChangeType2 getChangeType()
	{
		return this.changeType;
	}
	
	@Override
	public OutlookAttribute copy()
	{
		return new OutlookAttribute(this);
	}
	
	// Maps a delta record to a change type: a deleted record gives DELETED, and anything else
	// gives NORMAL.
	public static ChangeType2 getChangeType(IDeltaResource dr)
	{
		return dr.isDeleted() ? ChangeType2.DELETED : ChangeType2.NORMAL;
	}
}
