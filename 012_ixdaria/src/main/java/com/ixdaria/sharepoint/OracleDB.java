/*
 * Oracle-specific backup engine that lists database files from a node tree and supplies defaults
 * and a factory. listAll gathers files from the whole tree, listFiltered removes completed ones,
 * and listSelected keeps those that are selected or included. Each list narrows the one before it,
 * and each call starts a fresh walk of the tree. Static helpers provide default connection values,
 * the first local SID and the DATABASE and LOG backup types.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.DatabaseLister;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class OracleDB extends DbBackupEngine implements DatabaseLister
{
	public static final String backupType = BackupSet.TYPE_ORACLE;
	public static final String dataFileExtensions[] = { "dbf", "log", "rdo", "arc" };
	public static final List dataFileExtensionList = Arrays.asList(dataFileExtensions);
	
	private static BackupTypeInfo[] backupTypes = new BackupTypeInfo[]{
		new BackupTypeInfo("DATABASE", Messages.bundle.getMessage("BTYPE_ORACLE_DB")),
		new BackupTypeInfo("LOG", Messages.bundle.getMessage("BTYPE_ORACLE_LOG")),
	};
	
	protected OracleDB(String host, String port, String sid, String user, String password, String cfgId)
	{
		super(host, port, sid, user, password, cfgId);
	}

	/**
	 * @return Name of DB server software.
	 */
	public static String getProductName()
	{
		return "Oracle Database Server";
	}

	public ArrayList listAll() throws SQLException
	{
		ArrayList fileList = new ArrayList();
		collectNodes(null, fileList);
		return fileList;
	}

	/**
	 * Child nodes are walked before the node's own files are added, so files of deeper nodes come
	 * first in the result; listAll starts the walk with null.
	 */
	private void collectNodes(OracleNode node, ArrayList pTreeList) throws SQLException
	{
		ArrayList nodeList = listChildNodes(node);
		if (nodeList != null)
		{ 
			for (Iterator iter = nodeList.iterator(); iter.hasNext();)
			{ 
				OracleNode o = (OracleNode)iter.next();
				collectNodes(o, pTreeList);
			}
		}
	
		ArrayList fileList = listFiles(node);
		if (fileList != null && pTreeList != null)
		{ 
			pTreeList.addAll(fileList);
		}
	}

	public ArrayList listFiltered() throws SQLException
	{
		ArrayList fileList = listAll();
		// Removing through the iterator keeps the walk valid while the list is edited in place.
		for (Iterator iter = fileList.iterator(); iter.hasNext();)
		{
			OracleObject oo = (OracleObject)iter.next();
			if (isCompleted(oo))
			{
				iter.remove();
			}
		}
		return fileList;
	}

	public ArrayList listSelected() throws SQLException
	{
		ArrayList fileList = listFiltered();
		for (Iterator iter = fileList.iterator(); iter.hasNext();)
		{
			OracleObject oo = (OracleObject)iter.next();
			// A file is dropped only when both checks reject it; either isSelected or isIncluded
			// is enough to keep it.
			if (!isSelected(oo) && !isIncluded(oo))
			{
				iter.remove();
			}
		}
		return fileList;
	}
	
	// static methods

	public static BackupTypeInfo[] getBackupTypes()
	{
		return backupTypes;
	}

	// implement interface DatabaseLister

	@Override
	public List listDatabases(String hostOrSid, String user, boolean isHost)
	{ // Not supported for Oracle
		return null;
	}

	@Override
	public void release()
	{
		disconnect();
	}
	
	//
	// --- Constants --- 
	//

	public static String getDefaultUser()
	{
		return "system";
	}

	public static String getDefaultPassword()
	{
		return "";
	}
	
	public static String getDefaultHost()
	{
		return "127.0.0.1";
	}
	
	public static String getDefaultPort()
	{
		return "1521";
	}
	
	public static String getLocalSid()
	{
		try
		{
			// Returns the first listed SID in lower case. An empty list, a null list or any
			// failure yields an empty string.
			ArrayList sidList = OracleEnv.listLocalSids();
			if (sidList != null && sidList.size() > 0)
			{
				return ((String)sidList.get(0)).toLowerCase();
			}
		}
		catch (Exception e)
		{
			// ignore
		}
		return "";
	}

	//
	// Static Factory to create a new OracleDB instance 
	//

	public static OracleDB fromBackupSet(BackupSet bSet)
	{
		return create(bSet.getOracleHost(), 
				bSet.getOraclePort(), 
				bSet.getOracleSID(), 
				bSet.getOracleLoginID(), 
				bSet.getOraclePassword(), 
				bSet.getID());
	}

	public static OracleDB create(String host,
			String port,
			String sid,
			String loginId,
			String password,
			String cfgId)
	{
		return new OracleDB(host, port, sid, loginId, password, cfgId);
	}

}
