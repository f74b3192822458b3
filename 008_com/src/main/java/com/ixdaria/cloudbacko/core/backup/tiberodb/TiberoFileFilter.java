/*
 * Narrows the inherited typed backup-file filter for this backup set. When the backup type is
 * "DATABASE", no file passes the inclusion check. Data files always count as modified, and no path
 * is ever excluded or deletable. isIncluded reads the inherited backupType field, so setBackupType
 * has to run before filtering for the type rule to apply.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.backup.file.TypedBackupFileFilter;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class TiberoFileFilter extends TypedBackupFileFilter
{
	public TiberoFileFilter(BackupSet bset, RemoteBDB bdb, BackupSetEvent jobEvent, String inSession, boolean hasIncrFile, RequestGenerator generator, String baseDir)
	{
		super(bset, bdb, jobEvent, inSession, hasIncrFile, generator, baseDir);
	}

	@Override
	public boolean isIncluded(BackupFile file)
	{
		// A "DATABASE" run includes nothing through this filter, while any other type, such as
		// "LOG", falls through to the inherited rules.
		if ("DATABASE".equals(backupType))
			return false;
		return super.isIncluded(file);
	}

	public void setBackupType(String inSession)
	{
		this.backupType = inSession;
	}

	@Override
	protected boolean isModified(BackupFile file)
	{
		// The type is read from the file's extension type; a data file skips the inherited change
		// check entirely.
		TiberoInfo info = new TiberoInfo(TiberoBackupSession.getExtType(file));
		if (TiberoConstants.Type.DataFile == info.getType())
			return true;
		return super.isModified(file);
	}

	@Override
	public boolean isExcluded(String path)
	{
		return false;
	}

	@Override
	public boolean isDeletable(BackupFileLocal file)
	{
		return false;
	}

}
