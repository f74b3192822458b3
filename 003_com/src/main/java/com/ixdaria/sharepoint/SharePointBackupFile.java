/*
 * Wraps one SharePoint item as a backup-file record that also carries the SharePointAttribute it
 * was built from, so later stages can reach the original element. The full constructor forwards
 * every record field to BackupFileLocal and keeps the attribute next to them. Every copy method
 * goes through cloneFile, which uses the private copy constructor.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class SharePointBackupFile extends BackupFileLocal
{

	/**
	 * Backup manager that created this record; copies made by cloneFile keep the same manager.
	 */
	final SharePointBackupMgr manager;
	private SharePointAttribute attribute;

	/**
	 * The superclass copies the record fields, while the attribute reference is shared with the
	 * source record rather than duplicated.
	 */
	private SharePointBackupFile(SharePointBackupMgr backupMgr, SharePointBackupFile that) throws IOException
	{
		super(that);
		manager = backupMgr;
		attribute = that.attribute;
	}

	SharePointBackupFile(SharePointBackupMgr backupMgr, String sBackupFileType, //like 'F'
			String sRevisionHistory, String nameNode, String procTime, long orgLength, String starting, boolean bHashEl,
			String endDate, long actualOrgLength, long actualStoredLength, String itemID, int lFileSystemObjectType, int lFsoType,
			String parentSystemObjectPath, String descriptor, String attr3, String attr4, String attr5, String attr6, String attr7,
			String attr8, String attr9, String attr10, String attr11, String itemCount, String sizeString, String length, String itemStr,
			String parent, byte bOverSize, String zipFileId, String remoteBackupFileID, byte bOption, String extra, long count,
			String intErrors, String errorNote, String siteID, String webID, String listID, String itemIdString, String walkInTag,
			SharePointAttribute spAttr)
	{
		// The trailing empty string fills the last superclass field, which this constructor does
		// not expose to callers.
		super(sBackupFileType, sRevisionHistory, nameNode, procTime, orgLength, starting, bHashEl, endDate, actualOrgLength, actualStoredLength, itemID,
				lFileSystemObjectType, lFsoType, parentSystemObjectPath, descriptor, attr3, attr4, attr5, attr6, attr7, attr8, attr9, attr10, attr11,
				itemCount, sizeString, length, itemStr, parent, bOverSize, zipFileId, remoteBackupFileID, bOption, extra, count, intErrors, errorNote,
				siteID, webID, listID, itemIdString, walkInTag, "");
		manager = backupMgr;
		attribute = spAttr;
	}

	/**
	 * Returns the attribute handed in at construction or shared from the copied record, and null
	 * when none was given.
	 */
	public SharePointAttribute computeTypeFromName()
	{
		return attribute;
	}

	@Override
	public BackupFileLocal copyBackupFile()
	{
		return cloneFile();
	}

	public SharePointBackupFile cloneFile()
	{
		try
		{
			return new SharePointBackupFile(manager, this);
		}
		catch (IOException ex)
		{
			// The IOException is rethrown unchecked with the original kept as its cause, so none
			// of the copy methods needs a throws clause.
			var exception = new RuntimeException("[BackupFileLocal.clone][IOException] Error='" + ex.getMessage() + "'");
			exception.initCause(ex);
			throw exception;
		}
	}

	@Override
	public BackupFile2 duplicate()
	{
		return cloneFile();
	}

	@Override
	public Row copy()
	{
		return cloneFile();
	}

	@Override
	public SimpleRow copyRow()
	{
		return cloneFile();
	}
}
