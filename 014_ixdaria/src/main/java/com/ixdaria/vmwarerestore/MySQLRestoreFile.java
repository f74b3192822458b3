package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.RestoreFileOwner;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class MySQLRestoreFile extends MySQLRestoreFileBase
{
	public MySQLRestoreFile(RestoreContext parent, RestoreFile rf, RestoreFileOwner rfs, File outputFile, File tempFile, String fileID, boolean fileDecrypt)
	{
		super(parent, rf, rfs, outputFile, tempFile, fileID, fileDecrypt);
	}
	
	@Override
	protected String getPreRestoreSql()
	{
		// Set autocommit=0 to disable auto-commit
		// Set unique_checks=0 to disable unique check
		// Set foreign_key_checks=0 to disable foreign key constraint check
		StringBuilder sql = new StringBuilder();
		// Each current setting is saved into a session variable before it is changed, so that
		// getPostRestoreSql can put the same values back.
		sql.append("SET @OLD_AUTOCOMMIT=@@AUTOCOMMIT, AUTOCOMMIT = 0;\n");
		sql.append("SET @OLD_UNIQUE_CHECKS=@@UNIQUE_CHECKS, UNIQUE_CHECKS = 0;\n");
		sql.append("SET @OLD_FOREIGN_KEY_CHECKS=@@FOREIGN_KEY_CHECKS, FOREIGN_KEY_CHECKS = 0;\n");
		return sql.toString();
	}

	@Override
	protected String getPostRestoreSql()
	{
		// Restore foreign_key_checks, unique_checks and auto commit, then commit
		StringBuilder sql = new StringBuilder();
		// The saved variables are only set by getPreRestoreSql, so this script must run after it
		// in the same session.
		sql.append("SET FOREIGN_KEY_CHECKS=@OLD_FOREIGN_KEY_CHECKS;\n");
		sql.append("SET UNIQUE_CHECKS=@OLD_UNIQUE_CHECKS;\n");
		sql.append("SET AUTOCOMMIT = @OLD_AUTOCOMMIT;\n");
		sql.append("COMMIT;\n");
		return sql.toString();
	}
}
