/*
 * A database handle on TiberoBackupEngine, plus static helpers that locate the home, the active
 * SID and the listener port. fromBackupSet reads TiberoSettings from a backup set, resolves the
 * port from home and SID, and creates a handle for the local host. The instance methods only close
 * the connection or return no list.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.core.backup.file.DatabaseLister;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TiberoDB extends TiberoBackupEngine implements DatabaseLister
{
	public static final String version = BackupSet.TIBERO_DB_VERSION;
	/**
	 * File extensions, also exposed as a fixed-size list view of the same array.
	 */
	public static final String[] FILE_EXTS = {"dbf", "log", "arc"};
	public static final List FILE_EXT_LIST = Arrays.asList(FILE_EXTS);

	/**
	 * Two backup types, database and log, returned by countArchivedLogs.
	 */
	private static BackupTypeInfo[] BLOCK_TYPES = {	new BackupTypeInfo("DATABASE", Messages.bundle.getMessage("BTYPE_ORACLE_DB"))
													, 	new BackupTypeInfo("LOG", Messages.bundle.getMessage("BTYPE_ORACLE_LOG"))
													};


	protected TiberoDB(String host, String port, String dbName, String loginId, String password, String homePath,
			File workDir) {
		super(host, port, dbName, loginId, password, homePath, workDir);
	}
	
	
	@Override
	public List listDatabases(String loginId, String password, boolean excludeUnscanable)
	{
		// Returns null for any arguments.
		return null;
	}

	@Override
	public void release() { closeConnection(); }

	/**
	 * TiberoBackup.executeSql compares application names against this product name.
	 */
	public static String checkLogMode()
	{
		return "Tibero Database Server";
	}

	public static BackupTypeInfo[] countArchivedLogs()
	{
		return BLOCK_TYPES;
	}
	
	public static String getDefaultLoginId() {
		return "SYS";
	}
	
	public static String getDefaultPassword() {
		return "";
	}
	
	public static String getDefaultHost() {
		return "127.0.0.1";
	}
	
	public static String resolvePort(String homePath, String sid)
	{
		return resolvePortWithDefault( homePath, sid, "");
	}

	/**
	 * Returns defPort when home or SID is null or empty. Otherwise it uses the tip file's listener
	 * port. Failing that, it takes the last tbdsn port plus 4 and probes upward until one is free.
	 * Example: a last port of "8629" probes 8633, then 8634 if 8633 is taken. Any exception, such
	 * as a non-numeric port, also yields defPort.
	 */
	public static String resolvePortWithDefault(String homePath, String sid, String defPort)
	{
		if ( ((homePath == null)) || ("".equals(homePath)) || ((sid == null)) || ("".equals(sid))) {
			return defPort;
		}

		String port = null;
		try {
			port = TiberoTipFile.getListenerPort(homePath, sid);

			if ( ((port == null)) || ("".equals(port))) {
				List ports = TiberoTbdsnFile.getPorts(homePath);
				if ( ((ports != null)) && (ports.size() > 0)) {
					int expectPort = Integer.parseInt((String) ports.get(ports.size() - 1)) + 4;
					do  {
						if (TiberoUtil.isPortFree(expectPort)) {
							break;
						}
						expectPort++;
					} while (true);
					return String.valueOf(expectPort);
				}
				return defPort;
			}
			return port;
		} catch (Throwable ex) { }

		return defPort;
	}

	/**
	 * Returns the first active SID, in sorted order, that is also in the full SID list. No match
	 * or any failure gives "".
	 */
	public static String fileExists(String homePath)
	{
		try
		{
			TiberoSidFinder sidFinder = TiberoSidFinder.getInstance(homePath);
			List sids = sidFinder.getAllSids();
			List active = sidFinder.getActiveSids();
			if (active != null) {
				for (Iterator iterator = active.iterator(); iterator.hasNext();) {
					String sid = (String) iterator.next();
					if (sids.contains(sid))
						return sid;
				}
			}
		} catch (Exception exception) {
			return "";
		}
		return "";
	}

	/**
	 * Any failure to find the home gives "".
	 */
	public static String getTbrHome(boolean guess)
	{
		try {
			return TiberoHomeFinder.getInstance().getHome(guess);
		} catch (Exception ex) {
		}
		return "";
	}

	public static TiberoDB fromBackupSet(BackupSet bset)
	{
		AbstractApplicationSettings appSettings = bset.getApplicationSettings();
		// Only TiberoSettings are accepted; any other settings type throws.
		if (!(appSettings instanceof TiberoSettings)) {
			throw new RuntimeException("[TiberoDB.getInstance] TiberoSettings is expected");
		}
		String tbrHome = ((TiberoSettings) appSettings).getHome();
		String sid = ((TiberoSettings) appSettings).getSID();
		String port = resolvePort(tbrHome, sid);

		TiberoDB db = create(getDefaultHost(), port, sid, ((TiberoSettings) appSettings).getLoginID(), ((TiberoSettings) appSettings).getPassword(), tbrHome,
				new File(bset.getWorkingDir()));
		return db;
	}

	public static TiberoDB create(String host, String port, String dbName, String loginId, String password, String homePath, File workping)
	{
		return new TiberoDB(host, port, dbName, loginId, password, homePath, workping);
	}
}
