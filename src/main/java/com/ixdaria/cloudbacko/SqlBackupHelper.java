// Stand-in for the SQL Server application backup manager (native; not rebuilt): SQL Server is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.microsoft.SQLServerExpt;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;

public class SqlBackupHelper implements BackupApplicationManager
{
	public static SqlBackupHelper getInstance(BackupSet backupSet, String instanceName)
	{
		return new SqlBackupHelper();
	}

	/** No backup types: SQL Server is not available. */
	public static OptionItem[] getBackupTypes(BackupSet backupSet)
	{
		return new OptionItem[0];
	}

	public String[] getChildPaths(String serverName, String path) throws SQLServerExpt
	{
		throw new SQLServerExpt("Microsoft SQL Server is not available on this machine");
	}

	/** Nothing to update: returns false, as for a set left unchanged. */
	public boolean fixApplicationSettings(BackupSet backupSet)
	{
		return false;
	}

	public boolean fixBackupSource(BackupSet backupSet)
	{
		return false;
	}

	/** The server the helper serves: this computer's host name ("" when it cannot be resolved). */
	public String getServerName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e)
		{
			return "";
		}
	}

	/** The SQL Server instances on this computer (SQLServerMgr$SQLInstance): none, SQL Server is not available. */
	public ArrayList getInstances()
	{
		return new ArrayList();
	}

	/** The version of the SQL Server on this computer (kept in MSSQLSettings): none, SQL Server is not available. */
	public String getVersion() throws SQLServerExpt
	{
		throw new SQLServerExpt("Microsoft SQL Server is not available on this machine");
	}

	/** Connects to the SQL Server of this computer before its nodes are listed. */
	public void connect() throws SQLServerExpt
	{
		throw new SQLServerExpt("Microsoft SQL Server is not available on this machine");
	}

	/** The instance, folder and database nodes (IVSSBasic$Node) under a selection path ("" for the instances). */
	public Collection getChildNodes(String path) throws SQLServerExpt
	{
		throw new SQLServerExpt("Microsoft SQL Server is not available on this machine");
	}

	/** Node type of a stored source path (instance, system databases folder or database), by its depth. */
	public static String getSourceType(String path, boolean explicit)
	{
		return MSSQLBackupManager.getMSQLUploadType(path, explicit);
	}

	/** Changes a database's recovery model (FULL, BULK_LOGGED or SIMPLE) on the server. */
	public void setRecoveryModel(String instanceName, String databaseName, String recoveryModel) throws SQLServerExpt
	{
		throw new SQLServerExpt("Microsoft SQL Server is not available on this machine");
	}
}
