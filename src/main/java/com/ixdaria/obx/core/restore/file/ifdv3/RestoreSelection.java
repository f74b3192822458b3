/*
 * A restore selection entry that adds a name, the value passed as lLongBackupByJob, a file ID and
 * an index key to the base selection's backup set, job, file type and display path. Every field is
 * set once in the constructor, and this class only reads it afterwards.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil.Selection;

public class RestoreSelection extends Selection
{
	private String sName;
	
	private long lLongBackupByJob;
	
	private long lFileID;
	
	private String sIndexKey;
	
	public RestoreSelection(String sBackupSetID, String sBackupJobID, byte byFileType, String sName, String sDisplayPath, long lLongBackupByJob, long lFileID, String sIndexKey)
	{
		super(sBackupSetID, sBackupJobID, byFileType, sDisplayPath);
		this.sName = sName;
		this.lLongBackupByJob = lLongBackupByJob;
		this.lFileID = lFileID;
		this.sIndexKey = sIndexKey;
	}
	
	/**
	 * Exposes the byFileType field inherited from Selection.
	 */
	public byte getFileType()
	{
		return byFileType;
	}
	
	public String getName()
	{
		return sName;
	}
	
	public long getLongBackupByJob()
	{
		return lLongBackupByJob;
	}
	
	public long getFileId()
	{
		return lFileID;
	}
	
	public String getIndexKey()
	{
		return sIndexKey;
	}
}
