/*
 * Answers the same kinds of queries as a live database from fixed tables: tablespaces, control,
 * redo, data and archive log files, system files, accounts and the recover script. Every path it
 * hands out is backed by a placeholder file created on disk. All files live under
 * "_tiberoSimulate" in the process's current directory, which the constructor wipes and recreates.
 * connect must run first, because the name it stores picks the extra data tablespace and forms the
 * per-database file directory. Each switchLogfile call grows the archived-log count that
 * listArchiveLogs reports.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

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
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * Simulates a Tibero database with placeholder files under a local
 * working directory.
 * 
 */
public class TiberoSimulator
{
	private final File simulateDir;

	private String dbName = "";

	/**
	 * Number of archived logs reported; it starts at 2 and rises by one with each simulated log
	 * switch.
	 */
	private int logFileCount = 2;

	protected TiberoSimulator()
	{
		try
		{
			// Any earlier simulation tree is deleted so each instance starts empty. A failure is
			// rethrown unchecked, so construction either yields a ready directory or fails.
			simulateDir = new File(".", "_tiberoSimulate");
			if (FileUtil.exists(simulateDir)) FileUtil.deleteTree(simulateDir);
			FileUtil.mkdirs(simulateDir);
		}
		catch (Throwable t)
		{
			throw new RuntimeException(t);
		}
	}

	/**
	 * Fixed lines shaped like the database's license report, built as a new list on each call.
	 */
	protected static List<String> getLicenseInfo()
	{
		List<String> result = new LinkedList<String>();
		result.add("\t\t############################");
		result.add("\t\t     License Information    ");
		result.add("\t\t############################");
		result.add("");
		result.add("          License Version:\t1.0");
		result.add("                 Licensee:\ttibero");
		result.add("             License Type:\tdemo");
		result.add("             Product Name:\tTibero");
		result.add("          Product Version:\t6");
		result.add("                  Edition:\tenterprise");
		result.add("                   Module:\t");
		result.add("               Issue Time:\t2023/09/06");
		result.add("               Start Time:\t   0/00/00");
		result.add("          Expiration Time:\t2024/03/05");
		result.add("               Limit User:\tUNLIMITED");
		result.add("                Limit CPU:\tUNLIMITED");
		result.add("    Identification Method:\tHostname=tibero");
		return result;
	}

	/**
	 * Both simulated database names in fixed order; getRecoverableDbNames returns only the second
	 * of them.
	 */
	protected static List<String> getSimulatedDbNames()
	{
		List<String> result = new LinkedList<String>();
		if (!result.contains("tibero_simulate1")) result.add("tibero_simulate1");
		if (!result.contains("tibero_simulate2")) result.add("tibero_simulate2");
		return result;
	}

	protected List<String> getRecoverableDbNames()
	{
		List<String> result = new LinkedList<String>();
		if (!result.contains("tibero_simulate2")) result.add("tibero_simulate2");
		return result;
	}

	/**
	 * Simulates a connection to the Tibero DB.
	 * 
	 * @param dbName name of the database to connect
	 * @param logger logger for the simulation messages
	 * @return always null, as no real connection is made.
	 */
	protected Connection connect(String dbName, Logger logger)
	{
		logger.debug("[TIBERO DEBUG SIMULATE] Enabled");
		// Only the name is kept, and the caller gets no Connection object to run statements on.
		this.dbName = dbName;
		return null;
	}

	protected String getDbName()
	{
		return dbName;
	}

	protected File resolveFile(String dir, String path)
	{
		File file = new File(dir, path);
		// Unlike a bare new File, the placeholder exists on disk before the File is returned.
		createPathFile(file);
		return file;
	}

	protected String getCanonicalDir()
	throws IOException
	{
		return simulateDir.getCanonicalPath();
	}

	protected String getDatabaseName()
	{
		return getDbName();
	}

	protected void clearState()
	{
	}

	protected void disconnect(Connection connection, String username)
	{
		// Do nothing.
	}

	protected List<TiberoTablespace> listTablespaces(TiberoTablespace rootTbs, TiberoRootTablespace rTblsp)
	{
		List<TiberoTablespace> result = new LinkedList<TiberoTablespace>();
		// A non-root tablespace has no children, giving an empty list.
		if (rootTbs.isRoot())
		{
			List<String[]> tbsInfos = new LinkedList<String[]>();
			// Each id is the list size before the add, so SYSTEM, TEMP, UNDO and USR get ids 0 to
			// 3, and the one data tablespace, if any, gets "4".
			tbsInfos.add(new String[]{"SYSTEM",  String.valueOf(tbsInfos.size()), TiberoTablespace.Type.SYSTEM.name()});
			tbsInfos.add(new String[]{"TEMP",    String.valueOf(tbsInfos.size()), TiberoTablespace.Type.TEMP.name()});
			tbsInfos.add(new String[]{"UNDO",    String.valueOf(tbsInfos.size()), TiberoTablespace.Type.UNDO.name()});
			tbsInfos.add(new String[]{"USR",     String.valueOf(tbsInfos.size()), TiberoTablespace.Type.SYSTEM.name()});
			// The name stored by connect chooses TBS_1 or TBS_2; any other name leaves only the
			// four system tablespaces.
			if (dbName.equalsIgnoreCase("tibero_simulate1"))
			{
				tbsInfos.add(new String[]{"TBS_1",   String.valueOf(tbsInfos.size()), TiberoTablespace.Type.DATA.name()});
			}
			else if (dbName.equalsIgnoreCase("tibero_simulate2"))
			{
				tbsInfos.add(new String[]{"TBS_2",   String.valueOf(tbsInfos.size()), TiberoTablespace.Type.DATA.name()});
			}

			for (String[] info : tbsInfos)
			{
				// Types are carried by enum name and turned back with Type.getInstance, and every
				// simulated tablespace is marked online.
				result.add(new TiberoTablespace(rootTbs.getId(), info[1], info[0], TiberoTablespace.Type.getInstance(info[2]), true));
			}
		}
		return result;
	}

	protected List<TiberoFile> getControlFiles()
	{
		List<TiberoFile> result = new LinkedList<TiberoFile>();
		// Both control files sit in the per-database directory and exist on disk after this call.
		result.add(new TiberoFile(resolveDbFile("c1.ctl"), TiberoConstants.Type.ControlFile));
		result.add(new TiberoFile(resolveDbFile("c2.ctl"), TiberoConstants.Type.ControlFile));
		return result;
	}

	protected List<TiberoFile> getRedoLogFiles()
	{
		List<TiberoFile> result = new LinkedList<TiberoFile>();
		result.add(new TiberoFile(resolveDbFile("log_group0_001.log"), TiberoConstants.Type.RedoLogFile));
		result.add(new TiberoFile(resolveDbFile("log_group1_001.log"), TiberoConstants.Type.RedoLogFile));
		return result;
	}

	protected List<TiberoDataFile> getDataFiles(TiberoTablespace tbs)
	{
		List<TiberoDataFile> result = new LinkedList<TiberoDataFile>();
		// A null result means a tablespace with no simulated files, such as TEMP, which then
		// yields an empty list.
		List<String[]> fileInfos = getTablespaceFiles(tbs.getName());
		if (fileInfos != null)
		{
			for (String[] info : fileInfos)
			{
				result.add(new TiberoDataFile(info[0], tbs.getId(), info[1]));
			}
		}
		return result;
	}

	protected long getResetLogsId()
	{
		return 76922L;
	}

	protected int getLogFileCount()
	{
		return logFileCount;
	}

	protected List<TiberoArchiveLogFile> listArchiveLogs(long resetLogsId)
	{
		long millis = 1699585462236L;
		List<TiberoArchiveLogFile> result = new LinkedList<TiberoArchiveLogFile>();
		for (int i = 0; i < logFileCount; i++)
		{
			// Each log is 2212 ms after the previous one and is formatted in UTC as yyyy-MM-dd
			// HH:mm:ss; the third entry, for example, is the base instant plus 4424 ms. Every
			// entry gets sequence "1", and the passed resetLogsId goes in as the last argument.
			Date logTime = new Date(millis + (i * 2212));
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			result.add(new TiberoArchiveLogFile(getArchivePath(i + 1), "1", format.format(logTime), resetLogsId));
		}
		return result;
	}

	protected List<TiberoFile> getSystemFiles()
	throws IOException
	{
		List<TiberoFile> result = new LinkedList<TiberoFile>();

		// Each system file is resolved under the simulation directory as if it were the home, with
		// the connected name as the SID, and is created as a placeholder.
		File tbsnFile = TiberoTbdsnFile.resolveFile(getCanonicalDir());
		result.add(new TiberoTbdsnFile(createPathFile(tbsnFile)));

		File tipFile = TiberoTipFile.resolveFile(getCanonicalDir(), dbName);
		result.add(new TiberoTipFile(createPathFile(tipFile)));

		File pwdFile = TiberoPasswdFile.getPasswdFile(getCanonicalDir(), dbName);
		result.add(new TiberoPasswdFile(createPathFile(pwdFile)));

		return result;
	}

	protected List<TiberoUserInfo> getDefaultAccounts()
	{
		List<TiberoUserInfo> result = new LinkedList<TiberoUserInfo>();
		// Fixed accounts with stored password strings, in the same shape that listDatabaseUsers
		// returns for a live database.
		result.add(new TiberoUserInfo("SYSCAT",	"p45Ud4F6Fn7b7/ifeQD3bg=="));
		result.add(new TiberoUserInfo("SYSGIS",	"ZDn9sWH5kDMS9yLxF6UZcg=="));
		result.add(new TiberoUserInfo("OUTLN",	"vNhIe1qdJmGQvgq82nKdUA=="));
		result.add(new TiberoUserInfo("TIBERO",	"+N2TQ1DXn1cB93y5+z83RA=="));
		result.add(new TiberoUserInfo("TIBERO1",	"+N2TQ1DXn1cB93y5+z83RA=="));
		result.add(new TiberoUserInfo("SYS",	"4vxxTEcn7pOV8yTNLn8zHw=="));
		return result;
	}

	protected boolean checkLogin(String userId, String password)
	{
		// Any user and password are accepted.
		return true;
	}

	protected TiberoRecoverSqlScript createRecoverScript()
	{
		// Arguments follow the live getTempFileInfo order: temp file path, tablespace, size in
		// bytes, block size 512, increment 204800, maximum 1073741824 bytes (1 GiB) and autoextend
		// "YES".
		return new TiberoRecoverSqlScript(resolveDbFile("temp_001.dbf"),
			"TEMP",
			105054208L,
			512L,
			200L * 1024L,
			1024L * 1024L * 1024L,
			"YES");
	}

	protected File copyControlFile(String controlFile)
	{
		try
		{
			// Only the first control file is copied, because the loop returns on its first pass;
			// null comes back only when the list is empty.
			for (Iterator<TiberoFile> it = getControlFiles().iterator(); it.hasNext(); )
			{
				TiberoFile file = it.next();
				FileUtil.copy(file.getPath(), controlFile);
				return new File(controlFile);
			}
			return null;
		}
		catch (Throwable t)
		{
			throw new RuntimeException(t);
		}
	}

	protected File writeControlFileScript(String createControlFile)
	{
		try
		{
			PrintWriter out = new PrintWriter(new FileWriter(createControlFile));
			try
			{
				out.println("CREATE CONTROLFILE REUSE DATABASE \"" + getDbName() + "\"");
				out.println("LOGFILE");
				int index = 0;
				List<TiberoFile> redoLogFiles = getRedoLogFiles();
				for (TiberoFile file : redoLogFiles)
				{
					// index++ numbers the groups from 0, and a comma follows every group but the
					// last. With the two redo logs this writes GROUP 0 with a comma, then GROUP 1
					// without one.
					out.write(" GROUP " + index++ + " '" + file.getPath() + "' SIZE 100M");
					if (index < redoLogFiles.size()) out.write(",");
					out.println();
				}
				out.println("NORESETLOGS");
				out.println("DATAFILE");
				index = 0;
				List<TiberoDataFile> allDataFiles = new LinkedList<TiberoDataFile>();
				// A fresh root drives listTablespaces, so the list follows the connected name, and
				// TEMP contributes no files. For tibero_simulate2 that gives SYSTEM, UNDO, USR and
				// five TBS_2 files, eight entries in all; tibero_simulate1 gives six.
				TiberoRootTablespace rTablespace = new TiberoRootTablespace();
				for (TiberoTablespace tbs : listTablespaces(rTablespace, rTablespace))
				{
					allDataFiles.addAll(getDataFiles(tbs));
				}
				for (Iterator it = allDataFiles.iterator(); it.hasNext(); )
				{
					TiberoDataFile file = (TiberoDataFile) it.next();
					out.write("\t'" + file.getPath() + "'");
					// The pre-increment counts this file before the comma test, so the last entry
					// gets no comma.
					if (++index < allDataFiles.size()) out.write(",");
					out.println();
				}
				out.println("ARCHIVELOG");
				out.println("MAXLOGFILES 255");
				out.println("MAXLOGMEMBERS 8");
				out.println("MAXDATAFILES 100");
				out.println("MAXARCHIVELOG 500");
				out.println("MAXBACKUPSET 500");
				out.println("MAXLOGHISTORY 500");
				out.println("CHARACTER SET MSWIN949");
				out.println("NATIONAL CHARACTER SET UTF16");
				out.println(";");
			}
			finally
			{
				// Closing in finally releases the file even when a write fails, before the error
				// is rethrown unchecked.
				out.close();
			}
			return new File(createControlFile);
		}
		catch (Throwable t)
		{
			throw new RuntimeException(t);
		}
	}

	protected boolean beginBackupTablespace(TiberoTablespace tbs, Logger logger)
	{
		logger.debug("[TIBERO DEBUG SIMULATE] beginBackupTablespace - " + tbs.getName());
		// Entering backup mode is only logged; true matches a live begin that put the tablespace
		// into backup mode.
		return true;
	}

	protected void endBackupTablespace(TiberoTablespace tbs, Logger logger)
	{
		logger.debug("[TIBERO DEBUG SIMULATE] endBackupTablespace - " + tbs.getName());
	}

	protected long switchLogfile(Logger logger)
	{
		logger.debug("[TIBERO DEBUG SIMULATE] switchLogfile");

		// Each switch adds one more archived log to the simulation.
		logFileCount++;

		// Returns the current time, as the live switch returns the time taken just before
		// switching.
		return System.currentTimeMillis();
	}

	private List<String[]> getTablespaceFiles(String name)
	{
		List<String[]> files = new LinkedList<String[]>();
		// Names match case-insensitively. TBS_1 and TBS_2 both number their files from "3", since
		// only one of them exists per database.
		if ("SYSTEM".equalsIgnoreCase(name))
		{
			files.add(new String[]{resolveDbFile("system_001.dbf"), "0"});
		}
		else if ("UNDO".equalsIgnoreCase(name))
		{
			files.add(new String[]{resolveDbFile("undo_001.dbf"), "1"});
		}
		else if ("USR".equalsIgnoreCase(name))
		{
			files.add(new String[]{resolveDbFile("usr_001.dbf"), "2"});
		}
		else if ("TBS_1".equalsIgnoreCase(name))
		{
			files.add(new String[]{resolveDbFile("tbs1_data.dbf"), "3"});
			files.add(new String[]{resolveDbFile("tbs1_data1.dbf"), "4"});
			files.add(new String[]{resolveDbFile("tbs1_data2.dbf"), "5"});
		}
		else if ("TBS_2".equalsIgnoreCase(name))
		{
			files.add(new String[]{resolveDbFile("tbs2_data.dbf"), "3"});
			files.add(new String[]{resolveDbFile("tbs2_data1.dbf"), "4"});
			files.add(new String[]{resolveDbFile("tbs2_data2.dbf"), "5"});
			files.add(new String[]{resolveDbFile("tbs2_data3.dbf"), "6"});
			files.add(new String[]{resolveDbFile("tbs2_data4.dbf"), "7"});
		}
		// An empty result becomes null, which getDataFiles checks for.
		return files.size() > 0 ? files : null;
	}

	private String getArchivePath(int index)
	{
		// Index 1 gives archive/log-t0-r76922-s1.arc inside the per-database directory, with 76922
		// taken from getResetLogsId.
		return resolveDbFile("archive" + File.separator + "log-t0-r" + getResetLogsId() + "-s" + index + ".arc");
	}

	private String resolveDbFile(String name)
	{
		// The path is the simulation directory, then database, then the database name, then the
		// file name, so each simulated database has its own directory.
		File databaseDir = new File(simulateDir, "database");
		File filesDir = new File(databaseDir, getDbName());
		return createPathFile(new File(filesDir, name));
	}

	private String createPathFile(File file)
	{
		try
		{
			String path = file.getCanonicalPath();
			// An existing file is left untouched, so repeated calls keep its earlier content.
			if (FileUtil.exists(file)) return path;
			FileUtil.mkdirs(file.getParentFile());
			PrintWriter writer = new PrintWriter(new FileWriter(file));
			try
			{
				// The placeholder holds its own canonical path, so every file is non-empty and
				// shows which path it was made for.
				writer.write(path);
			}
			finally
			{
				writer.close();
			}
			return path;
		}
		catch (Throwable t)
		{
			// Any I/O failure is rethrown unchecked, so callers see a RuntimeException rather than
			// an IOException.
			throw new RuntimeException(t);
		}
	}
}
