package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.sharepoint.ConfigException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The Oracle installation on this computer as the alternate-database restore needs it: the default
 * Oracle home (ORACLE_HOME of this process), checks on an Oracle home and on a SID / connect
 * string, and whether a SID is already used here (oratab on Unix, the instance's parameter file in
 * the home on Windows). Written from its callers (OracleRestoreConfig): in no file.
 */
public final class OracleUtil
{
	public static final String ENV_ORACLE_HOME = "ORACLE_HOME";
	private static final String[] ORATAB_FILES = { "/etc/oratab", "/var/opt/oracle/oratab" };

	private final String sid;

	private OracleUtil(String oracleHome)
	{
		this.sid = oracleHome;
	}

	/** The Oracle installation this process runs with (its ORACLE_HOME; empty when unset). */
	public static OracleUtil getDefault()
	{
		String home = System.getenv(ENV_ORACLE_HOME);
		return new OracleUtil((home != null) ? home.trim() : "");
	}

	/** The Oracle home of this installation (the value OracleRestoreConfig.setSid takes). */
	public String getSid()
	{
		return sid;
	}

	/** The home path with single separators and none at the end. */
	public static String normalizeSid(String oracleHome)
	{
		return (oracleHome != null) ? PathUtil.normalize(oracleHome.trim()) : null;
	}

	/** An Oracle home for the given version must be an existing folder with a bin folder. */
	public static void checkSid(String version, String oracleHome) throws ConfigException
	{
		if (oracleHome == null || "".equals(oracleHome)) {
			throw new ConfigException(ConfigException.MSG_EMPTY_SID);
		}
		File home = new File(oracleHome);
		if (!home.isDirectory() || !new File(home, "bin").isDirectory()) {
			throw new ConfigException("\"" + oracleHome + "\" is not an Oracle home" + ((version != null) ? " (Oracle " + version + ")" : "") + ".");
		}
	}

	/** A non-empty absolute path. */
	public static boolean isValidSid(String path)
	{
		return path != null && !"".equals(path.trim()) && new File(path.trim()).isAbsolute();
	}

	/**
	 * The connect string (SID) offered for the alternate database: the given default name; the
	 * home and version do not change it.
	 */
	public static String buildConnectString(String defaultName, String oracleHome, String version)
	{
		return defaultName;
	}

	/** Whether an Oracle instance of this SID is already set up on this computer. */
	public static boolean isInUse(String sid)
	{
		if (sid == null || "".equals(sid.trim())) {
			return false;
		}
		String name = sid.trim();
		for (String oratab : ORATAB_FILES)
		{
			File f = new File(oratab);
			if (!f.isFile()) {
				continue;
			}
			try (BufferedReader in = new BufferedReader(new FileReader(f)))
			{
				String line;
				while ((line = in.readLine()) != null)
				{
					line = line.trim();
					if (line.startsWith("#") || line.indexOf(':') <= 0) {
						continue;
					}
					if (line.substring(0, line.indexOf(':')).equalsIgnoreCase(name)) {
						return true;
					}
				}
			}
			catch (IOException e) {
				RestoreLogger.log("[OracleUtil.isInUse] " + oratab + ": " + e.getMessage());
			}
		}
		String home = getDefault().getSid();
		if (!"".equals(home))
		{
			File db = new File(home, "database");
			if (new File(db, "init" + name + ".ora").isFile() || new File(db, "spfile" + name + ".ora").isFile()) {
				return true;
			}
		}
		return false;
	}
}
