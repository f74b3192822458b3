/*
 * Extends Selection with a name, a backup-job value, a file ID and an index key, stored alongside
 * the path, parent, type and root that go to the superclass.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil.Selection;

public class RestoreSelection
extends Selection

{
	private String	sName;
	private long	lLongBackupByJob;
	private long	lFileID;
	private String	sIndexKey;
	
	public RestoreSelection( String sFullPath, String sParent, byte byFileType, String sName, String sRootPath, long lLongBackupByJob, long lFileID, String sIndexKey )
	{
		super( sFullPath, sParent, byFileType, sRootPath );
		
		this.sName = sName;
		this.lLongBackupByJob = lLongBackupByJob;
		this.lFileID = lFileID;
		this.sIndexKey = sIndexKey;
	}
	
	/**
	 * Returns the byFileType field that the superclass constructor stores.
	 */
	public byte getFileType()
	{
		return byFileType;
	}
	
	public String getName()
	{
		return sName;
	}
}
