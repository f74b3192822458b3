package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoRecoverSqlScript;
import com.ixdaria.obx.core.backup.tiberodb.TiberoRootTablespace;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTbdsnFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTipFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoUserInfo;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Wraps one Tibero database for backup; connection, login and close come from the superclass, and
 * the static helpers look up homes and SIDs without needing an instance.
 */
public class TiberoDatabase extends TiberoBackupEngine implements BackupApplicationManager // the renamed base -> the v10 engine written from the 003/012 twins
{
	// The Tibero backup-set type name ("Tibero Database Server"); the picked BackupSet has no Tibero constant, the built module enum carries it.
	public static final String backupSetLabel = IConstant$Module.TIBERO_DB.getName();

	public static final String[] fileExtensions = new String[]{"dbf", "log", "arc"};

	public static final List fileExtensionList = Arrays.asList(fileExtensions);

	private static OptionItem[] backupTypes = new OptionItem[]{
		new OptionItem("DATABASE", ObcRes.bundle.getMessage("BTYPE_ORACLE_DB")),
		new OptionItem("LOG", ObcRes.bundle.getMessage("BTYPE_ORACLE_LOG"))
	};

	protected TiberoDatabase(String left, String right, String sid, String passwd, String systemFilesRight, String systemFilesRight3, File workingDir)
	{
		super(left, right, sid, passwd, systemFilesRight, systemFilesRight3, workingDir);
	}

	@Override
	public List<String> listSystemFiles(String systemType, String file, boolean checkBinary)
	{
		// No system files are listed here; callers receive null for every type, not an empty list.
		return null;
	}

	/**
	 * @return Returns the backupTypes.
	 */
	public static OptionItem[] getBackupTypes()
	{
		return backupTypes;
	}

	/**
	 * Returns the first cached SID that the finder also reports now, so a stale cached name is
	 * never chosen. Any error from the finder yields "", the same as finding no match.
	 */
	public static String findFirstCommon(String home)
	{
		try
		{
			TiberoSidFinder sidFinder = TiberoSidFinder.getInstance(home);
			List sids = sidFinder.getSids();
			List cachedSids = sidFinder.getCachedSids();

			// A null cache means nothing has been remembered yet, which gives no match rather than
			// an error.
			if (cachedSids != null)
			{
				for (Iterator it = cachedSids.iterator(); it.hasNext(); )
				{
					String s = (String)it.next();
					if (sids.contains(s))
						return s;
				}
			}
		}
		catch (Exception e) { }
		return "";
	}

	/**
	 * Same matching as findFirstCommon but keeps every match in cache order; errors and no cache
	 * both give an empty list, never null.
	 */
	public static List<String> findCommonNames(String home)
	{
		try
		{
			TiberoSidFinder sidFinder = TiberoSidFinder.getInstance(home);
			List sids = sidFinder.getSids();
			List cachedSids = sidFinder.getCachedSids();
			List results = new LinkedList();

			if (cachedSids != null)
			{
				for (Iterator it = cachedSids.iterator(); it.hasNext(); )
				{
					String s = (String)it.next();
					if (sids.contains(s))
						results.add(s);
				}
			}
			return results;
		}
		catch (Exception e) { }
		return new LinkedList();
	}

	/**
	 * Errors while locating the home are swallowed and reported as "", so callers must treat "" as
	 * "not found".
	 */
	public static String getDefaultHome(boolean reset)
	{
		try
		{
			return TiberoHomeFinder.getInstance().getHome(reset);
		}
		catch (Exception e) { }
		return "";
	}

	/**
	 * Only settings of type TiberoSettings are accepted; anything else is a programming error and
	 * throws instead of returning null.
	 */
	public static TiberoDatabase getInstance(BackupSet bset)
	{
		AbstractApplicationSettings settings = bset.getApplicationSettings();
		if (!(settings instanceof TiberoSettings))
			throw new RuntimeException("[TiberoDB.getInstance] TiberoSettings is expected");

		String home = ((TiberoSettings)settings).getHome();
		String sid = ((TiberoSettings)settings).getSID();
		// The Tibero home is passed in the last string slot, and the login ID fills the slot the
		// constructor names passwd.
		return create(TiberoDefaults.getDefaultHost(), TiberoDefaults.resolvePort(home, sid), sid, // getDefaultDir/getSidDir -> built TiberoDefaults (003 twin getDefaultHost/getPort: 127.0.0.1 and the SID's listener port)
			 ((TiberoSettings)settings).getLoginID(), ((TiberoSettings)settings).getPassword(), home, new File(bset.getWorkingDir()));
	}

	public static TiberoDatabase create(String left, String right, String sid, String passwd, String systemFilesRight, String systemFilesRight3, File workingDir)
	{
		return new TiberoDatabase(left, right, sid, passwd, systemFilesRight, systemFilesRight3, workingDir);
	}

	@Override
	public boolean isConnectable(com.ixdaria.obx.cxp.cloud.BackupSet bset)
	{
		// A null backup set or settings of another type reports "not connectable" instead of
		// throwing.
		AbstractApplicationSettings settings = bset != null ? bset.getApplicationSettings() : null;
		if (!(settings instanceof TiberoSettings))
			return false;

		return canLogin(((TiberoSettings)settings).getHome(),
		((TiberoSettings)settings).getSID(),
		((TiberoSettings)settings).getLoginID(),
		((TiberoSettings)settings).getPassword());

	}

	@Override
	public void release()
	{
		close();
	}

	// ------------------------------------------------------------------ backup session members
	// Written for the 008 TiberoBackupSession/TablespaceBackupLock (cycle) from the 012 twin
	// sharepoint.TiberoBackupEngine (its TiberoDB is this class): same SQL, the simulator branches
	// left out (as in the constructor).

	/** The loggers the backup session writes to (012 twin: the engine's CompositeBackupDelegate). */
	private final MultiLogger logger = new MultiLogger();

	public Logger getLogger()
	{
		return logger;
	}

	public String getHomePath()
	{
		return home;
	}

	public String getSid()
	{
		return sid;
	}

	public String getPort()
	{
		return port;
	}

	/** Runs the statement as given (callers quote embedded values). */
	private void executeSql(String sql) throws SQLException
	{
		try (PreparedStatement ps = getConnection().prepareStatement(sql))
		{
			ps.executeUpdate();
		}
	}

	/** The name of the database (V$DATABASE), null when no row. */
	public String getDbName() throws SQLException
	{
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT NAME FROM V$DATABASE");
			ResultSet rs = ps.executeQuery())
		{
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** The control files of the database (V$CONTROLFILE). */
	public List<TiberoFile> getControlFiles() throws SQLException
	{
		List<TiberoFile> list = new LinkedList<TiberoFile>();
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT NAME FROM V$CONTROLFILE");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				list.add(new TiberoFile(rs.getString(1), TiberoConstants.Type.ControlFile));
			}
		}
		return list;
	}

	/** The data files of a tablespace (DBA_DATA_FILES); a null tablespace gives an empty list. */
	public List<TiberoDataFile> getDataFiles(TiberoTablespace tablespace) throws SQLException
	{
		List<TiberoDataFile> list = new LinkedList<TiberoDataFile>();
		if (tablespace == null)
			return list;

		try (PreparedStatement ps = getConnection().prepareStatement("SELECT FILE_NAME, FILE_ID FROM DBA_DATA_FILES WHERE TABLESPACE_NAME = ?"))
		{
			ps.setString(1, tablespace.getName());
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					list.add(new TiberoDataFile(rs.getString(1), tablespace.getId(), rs.getString(2)));
				}
			}
		}
		return list;
	}

	/**
	 * Puts the tablespace in backup mode; false for a null tablespace or when the database answers
	 * TBR-24010 (already in backup mode). Other SQL errors propagate.
	 */
	public boolean beginTablespaceBackup(TiberoTablespace tablespace) throws SQLException
	{
		if (tablespace == null)
			return false;

		try
		{
			executeSql("ALTER TABLESPACE " + tablespace.getName() + " BEGIN BACKUP");
		}
		catch (SQLException e)
		{
			if (e.getMessage() != null && e.getMessage().toUpperCase().startsWith("TBR-24010"))
				return false;
			throw e;
		}
		return true;
	}

	public void endTablespaceBackup(TiberoTablespace tablespace) throws SQLException
	{
		if (tablespace == null)
			return;

		executeSql("ALTER TABLESPACE " + tablespace.getName() + " END BACKUP");
	}

	/** Copies the control file to the path (an old file there is removed first); null when the database wrote nothing. */
	public File backupControlFile(String controlFile) throws SQLException
	{
		deleteFileIfExists(controlFile);
		executeSql("ALTER DATABASE BACKUP CONTROLFILE TO '" + controlFile.replace("'", "''") + "' REUSE");
		return fileExists(controlFile) ? new File(controlFile) : null;
	}

	/** Writes the control file trace script (RESETLOGS) to the path; null when the database wrote nothing. */
	public File traceControlFile(String controlTraceFile) throws SQLException
	{
		deleteFileIfExists(controlTraceFile);
		executeSql("ALTER DATABASE BACKUP CONTROLFILE TO TRACE AS '" + controlTraceFile.replace("'", "''") + "' REUSE RESETLOGS");
		return fileExists(controlTraceFile) ? new File(controlTraceFile) : null;
	}

	/** The number of archived logs (V$ARCHIVED_LOG); 0 when no row. */
	private int countArchivedLogs() throws SQLException
	{
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT COUNT(SEQUENCE#) FROM V$ARCHIVED_LOG");
			ResultSet rs = ps.executeQuery())
		{
			return rs.next() ? rs.getInt(1) : 0;
		}
	}

	/**
	 * Switches the log file and returns the time taken just before the switch (the mark the archive
	 * log listing takes); waits up to about 10 seconds for the archived log count to grow.
	 */
	public long switchLogfile() throws SQLException
	{
		int oldLogCount = countArchivedLogs();
		long switchLogfileTime = System.currentTimeMillis();

		executeSql("ALTER SYSTEM SWITCH LOGFILE");

		for (int i = 0; i < 10; i++)
		{
			if (countArchivedLogs() > oldLogCount)
				break;
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
		return switchLogfileTime;
	}

	/** The archived logs still on disk, by sequence, each stamped with the switch time. */
	public List<TiberoFile> getArchiveLogFiles(long switchLogFileTime) throws SQLException
	{
		List<TiberoFile> list = new LinkedList<TiberoFile>();
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT NAME, SEQUENCE#, TO_CHAR(FIRST_TIME,'YYYY-MM-DD HH24:MI:SS')\"FIRST_TIME\" FROM V$ARCHIVED_LOG ORDER BY SEQUENCE# ASC");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				String name = rs.getString(1);
				if (name != null && !"".equals(name) && fileExists(name))
				{
					list.add(new TiberoArchiveLogFile(name, rs.getString(2), rs.getString(3), switchLogFileTime));
				}
			}
		}
		return list;
	}

	/**
	 * Whether the archived logs of the reset-logs change up to the last logged time are still all
	 * on disk (an incremental log backup can continue); false when either mark is empty or on SQL error.
	 */
	public boolean hasArchiveLog(String lastResetlogChange, String lastTimeLog)
	{
		if (lastResetlogChange == null || "".equals(lastResetlogChange) || lastTimeLog == null || "".equals(lastTimeLog))
			return false;

		List<String> fileList = new LinkedList<String>();
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT RESETLOGS_CHANGE#, NAME, TO_CHAR(FIRST_TIME,'YYYY-MM-DD HH24:MI:SS')\"FIRST_TIME\" FROM V$ARCHIVED_LOG ORDER BY FIRST_TIME ASC"))
		{
			ps.setFetchSize(1000);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					String resetlogChange = rs.getString(1);
					String name = rs.getString(2);
					String time = rs.getString(3);
					if (resetlogChange == null || name == null || time == null)
						continue;
					if (lastResetlogChange.equals(resetlogChange) && lastTimeLog.compareTo(time) >= 0)
						fileList.add(name);
				}
			}
		}
		catch (SQLException e)
		{
			logger.debug("[TiberoDatabase.hasArchiveLog] error - " + e.getMessage());
			return false;
		}

		if (fileList.isEmpty())
			return false;

		for (String file : fileList)
		{
			if (!fileExists(file))
				return false;
		}
		return true;
	}

	/** The first TEMPORARY temp file as the recover script's temp file; null when there is none. */
	public TiberoRecoverSqlScript getTempFileInfo() throws SQLException
	{
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT f.FILE_NAME, t.TABLESPACE_NAME, t.BLOCK_SIZE, f.INCREMENT_BY, f.BYTES, f.MAXBYTES, f.AUTOEXTENSIBLE FROM DBA_TABLESPACES t, DBA_TEMP_FILES f WHERE t.TABLESPACE_NAME=f.TABLESPACE_NAME AND t.CONTENTS='TEMPORARY'");
			ResultSet rs = ps.executeQuery())
		{
			if (!rs.next())
				return null;
			return new TiberoRecoverSqlScript(rs.getString(1), rs.getString(2), rs.getLong(5), rs.getLong(3), rs.getLong(4), rs.getLong(6), rs.getString(7));
		}
	}

	/** The database users with their password hashes (DBA_USERS). */
	public List<TiberoUserInfo> listDatabaseUsers() throws SQLException
	{
		List<TiberoUserInfo> list = new LinkedList<TiberoUserInfo>();
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT USERNAME, PASSWORD FROM DBA_USERS");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				list.add(new TiberoUserInfo(rs.getString(1), rs.getString(2)));
			}
		}
		return list;
	}

	/** The tbdsn, tip and password files of the home that exist, by canonical path. */
	public List<TiberoFile> getConfigFiles() throws IOException
	{
		List<TiberoFile> list = new LinkedList<TiberoFile>();

		File file = TiberoTbdsnFile.resolveFile(home);
		if (fileExists(file))
			list.add(new TiberoTbdsnFile(file.getCanonicalPath()));

		file = TiberoTipFile.resolveFile(home, sid);
		if (fileExists(file))
			list.add(new TiberoTipFile(file.getCanonicalPath()));

		file = TiberoPasswdFile.getPasswdFile(home, sid);
		if (fileExists(file))
			list.add(new TiberoPasswdFile(file.getCanonicalPath()));

		return list;
	}

	// ------------------------------------------------------------------ source tree members
	// Written for the 008 TiberoExplorer/TiberoNode (the backup set's source tree) from the 012 twin
	// sharepoint.TiberoBackupEngine (getRegistry, listTablespaces, listAllTablespaces): same SQL and
	// type rules, the simulator branch left out (as in the constructor).

	/** The root of the tablespace tree (012 twin: the engine's registry RootTablespace). */
	private final TiberoRootTablespace rootTablespace = new TiberoRootTablespace();

	public TiberoRootTablespace getRoot()
	{
		return rootTablespace;
	}

	/**
	 * The base of the tablespaces' paths in the set's source selection (root node = this path, a
	 * tablespace = this path + its name). No file gives a named prefix, so the plainest one is taken:
	 * the bare separator, which TiberoTablespace.resolvePath joins without doubling it.
	 */
	public static String getRootPath()
	{
		return File.separator;
	}

	/**
	 * The tablespaces under a root tablespace (DBA_TABLESPACES), each tagged with the parent's id and
	 * sorted by path: UNDO and TEMPORARY contents first decide the type, then the system names
	 * (SYSTEM, SYSSUB, USR), every other one is DATA; only an ONLINE status counts as online. A null
	 * or non-root parent has no children (as the built TiberoSimulator lists them).
	 */
	public List<TiberoTablespace> getChildTablespaces(TiberoTablespace parent) throws SQLException
	{
		List<TiberoTablespace> list = new LinkedList<TiberoTablespace>();
		if (parent == null || !parent.isRoot())
			return list;

		final String[] systemTablespaces = {"SYSTEM", "SYSSUB", "USR"};
		try (PreparedStatement ps = getConnection().prepareStatement("SELECT TABLESPACE_NAME, TS_ID, CONTENTS, STATUS FROM DBA_TABLESPACES");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				String tblName = rs.getString(1);
				String tblId = rs.getString(2);
				String tblCont = rs.getString(3);
				String tblStatus = rs.getString(4);

				TiberoTablespace.Type tblType = TiberoTablespace.Type.DATA;
				if ("UNDO".equalsIgnoreCase(tblCont))
				{
					tblType = TiberoTablespace.Type.UNDO;
				}
				else if ("TEMPORARY".equalsIgnoreCase(tblCont))
				{
					tblType = TiberoTablespace.Type.TEMP;
				}
				else
				{
					for (String systemName : systemTablespaces)
					{
						if (systemName.equalsIgnoreCase(tblName))
						{
							tblType = TiberoTablespace.Type.SYSTEM;
							break;
						}
					}
				}

				list.add(new TiberoTablespace(parent.getId(), tblId, tblName, tblType, "ONLINE".equalsIgnoreCase(tblStatus)));
				if (TiberoConstants.DEBUG)
					logger.debug("[TiberoDatabase.getChildTablespaces] Query Result: " + tblName);
			}
		}

		TiberoTablespace.sortTablespaces(list);
		return list;
	}

	/** Every tablespace of the database, depth first from the root (a parent's list before its root children's). */
	public List<TiberoTablespace> getTablespaces() throws SQLException
	{
		List<TiberoTablespace> list = new LinkedList<TiberoTablespace>();
		collectTablespaces(getRoot(), list);
		return list;
	}

	private void collectTablespaces(TiberoTablespace parent, List<TiberoTablespace> allCollection) throws SQLException
	{
		List<TiberoTablespace> list = getChildTablespaces(parent);
		allCollection.addAll(list);
		for (TiberoTablespace tablespace : list)
		{
			if (tablespace.isRoot())
				collectTablespaces(tablespace, allCollection);
		}
	}

	private static boolean fileExists(File file)
	{
		return file != null && FileUtil.exists(file);
	}

	private static boolean fileExists(String fileName)
	{
		return fileName != null && fileExists(new File(fileName));
	}

	private static void deleteFileIfExists(String fileName)
	{
		if (fileExists(fileName))
			FileUtil.delete(new File(fileName));
	}
}
