/*
 * Builds a detailed log record for one local backup file. The constructor passes the action to the
 * parent record. Then initialize copies the display path, modification time, file sizes, uploaded
 * bytes and stat file type from the entry.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.backup.cmd.DetailedRecord;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Locale;

public class BackupFileLogEntry extends DetailedRecord
{
	protected BackupFileLogEntry(String action, BackupFileLocal bf, BackupSet backupSet, BackupApplicationManager appManager, Locale siteLocale)
	{
		super(action);
		initialize(bf, backupSet, appManager, siteLocale);
	}
	
	public void initialize(BackupFileLocal bf, BackupSet backupSet, BackupApplicationManager appManager, Locale siteLocale)
	{
		initializeFields(bf.getType(), bf, backupSet, appManager, siteLocale);
	}
	
	protected void initializeFields(String sourcePath, BackupFileLocal bf, BackupSet backupSet, BackupApplicationManager appManager, Locale siteLocale)
	{		
		// When the inherited name is "del", the tag source is blank, so no bracketed tag is added;
		// the path itself comes from resolveDisplayPath in TO_PATH form.
		setDisplayPath("del".equals(name) ? "" : sourcePath,
		               BackupRequestTask.resolveDisplayPath(bf, BackupRequestTask$DisplayPathType.TO_PATH, backupSet, appManager, siteLocale));
		lastModified = bf.getLongLastModified();
		setFileSizes(bf.getFileSize(), bf.getActualOrgFileSizeLong());
		setBytes(bf.getUploadSize());
		setStatFileType(bf.getStatFileType());
	}
	
	public void setDisplayPath(String statFileType, String convertedTargetPath)
	{
		String type = "";
		// Only D, I, C, CD and DC add a tag: "D" with path /a/b gives "[D] /a/b", and any other
		// value, null included, gives the bare path.
		if ("D".equals(statFileType) || "I".equals(statFileType) || "C".equals(statFileType) || "CD".equals(statFileType) || "DC".equals(statFileType))
		{
			type = "[" + statFileType + "] ";
		}	
		displayPath = type + convertedTargetPath;
	}
}
