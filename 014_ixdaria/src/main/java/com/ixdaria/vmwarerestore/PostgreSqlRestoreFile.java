/*
 * Restores PostgreSQL dump files through the MySQL-style restore file flow. The SQL is wrapped in
 * statements that set session_replication_role to 'replica' before the data and back to 'origin'
 * after it. In PostgreSQL, replica mode keeps ordinary triggers, including foreign-key checks,
 * from firing during the load.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.ParentFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class PostgreSqlRestoreFile extends MySQLRestoreFileBase
{
	public PostgreSqlRestoreFile( RestoreContext context, RestoreFile f, ParentFileSet parent, File tempFile, File restoreTo, String filePath, boolean isDeltaServer )
	{
		super( context, f, parent, tempFile, restoreTo, filePath, isDeltaServer );
	}

	@Override
	protected String getBeforeRestoreSql()
	{
		return "SET session_replication_role TO 'replica';\n";
	}

	@Override
	protected String getAfterRestoreSql()
	{
		return "SET session_replication_role TO 'origin';\n";
	}
}
