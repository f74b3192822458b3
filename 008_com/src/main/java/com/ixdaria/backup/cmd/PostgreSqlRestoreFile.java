/*
 * Restores a PostgreSQL dump file and wraps its SQL in statements that set the session replication
 * role to replica before the dump and back to origin after it. Both are left empty when the
 * restore option's host name equals the GOOGLE host type.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr.HostType;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class PostgreSqlRestoreFile extends DefinerReplaceRestoreFile
{
	public PostgreSqlRestoreFile(RestoreContext restoreThread, RestoreFile remoteFile, FileRestorer restoreFileSet, File localFile, File tempFile, String restorePath, boolean isPatch)
	{
		super(restoreThread, remoteFile, restoreFileSet, localFile, tempFile, restorePath, isPatch);
	}

	@Override
	protected String getHeader()
	{
		// The cast assumes the job's restore option is an AbstractDatabaseRename; any other option
		// type fails here with a ClassCastException.
		String v = ((AbstractDatabaseRename) job.getRestoreOption()).getHostName();
		if (HostType.GOOGLE.name().equals(v))
		{
			return "";
		}
		// In replica mode PostgreSQL does not fire ordinary triggers, including foreign-key
		// checks, so rows can be loaded in dump order.
		return "SET session_replication_role TO 'replica';\n";
	}

	@Override
	protected String getFooter()
	{
		String v = ((AbstractDatabaseRename) job.getRestoreOption()).getHostName();
		if (HostType.GOOGLE.name().equals(v))
		{
			return "";
		}
		// Uses the same host test as getHeader, so the default role is restored only when the
		// header changed it.
		return "SET session_replication_role TO 'origin';\n";
	}

}
