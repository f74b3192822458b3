// Stand-in for the Oracle Database application backup manager (native; not rebuilt): Oracle Database is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.sql.SQLException;
import java.util.ArrayList;

public class OracleBackupManager implements BackupApplicationManager
{
	public static OracleBackupManager getInstance(BackupSet backupSet)
	{
		return new OracleBackupManager();
	}

	public static OptionItem[] getBackupTypes()
	{
		return new OptionItem[0];
	}

	/**
	 * Opens the session to the set's Oracle database (OracleDBVerifyManager checks the database
	 * before a backup): Oracle Database is not available on this machine, so it fails.
	 */
	public void openConnection() throws Exception
	{
		throw new Exception("Oracle Database is not available on this machine.");
	}

	/**
	 * Checks the database's Java objects the backup uses (after openConnection): fails as
	 * openConnection, as no database session can be open here.
	 */
	public void checkJavaObjects() throws Exception
	{
		throw new Exception("Oracle Database is not available on this machine.");
	}

	/*
	 * The Oracle source of the backup set page (JOracleTreeExplorer): the items are read from the
	 * Oracle database server, which this stand-in cannot reach, so each listing fails as the
	 * database being unavailable (the page then shows no database tree and cannot save).
	 */

	/** The server root of the source tree (the item the databases hang under). */
	public TablespaceItem getRootItem() throws SQLException
	{
		throw notAvailable();
	}

	/** Every database/tablespace item of the server: all are needed for an original-location restore. */
	public ArrayList<TablespaceItem> getItems() throws SQLException
	{
		throw notAvailable();
	}

	/** The items backed up with their archive logs: needed for an alternate-location restore. */
	public ArrayList<TablespaceItem> getSubItems() throws SQLException
	{
		throw notAvailable();
	}

	/** The schemas of a database of the server (the console's Oracle path check): fails as the other listings. */
	public ArrayList<TablespaceItem> getSchemas(String database) throws SQLException
	{
		throw notAvailable();
	}

	/**
	 * The prefix put before the Oracle items' paths in the set's backup data (source tree names,
	 * restore tree roots). No file gives one: the items' paths already start at the server root
	 * item (getRootItem), so the plainest value is no prefix (OracleObject.getPath skips an empty one).
	 */
	public static String getRootPath()
	{
		return "";
	}

	private static SQLException notAvailable()
	{
		return new SQLException("Oracle Database is not available on this machine");
	}
}
