package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.OracleSettings2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * One Oracle database as the restore sees it: the original database (loaded from the backup set's
 * Oracle settings and the backed-up configuration at the restore location) or the alternate
 * database OracleRestoreConfig.getExtendedConfig builds from it (connect string, global name,
 * service name, user, host, port and the Oracle home of the instance).
 * Written from its callers (OracleRestoreConfig, ObcRestoreFileCmd, JRestoreWizardPanel): in no file.
 */
public class OracleConfigProfile
{
	/** Keys of the backed-up database configuration file (the "cfg" entry of the restore info). */
	public static final String KEY_VERSION = "version";
	public static final String KEY_ORACLE_HOME = "oracleHome";

	private OracleSettings2 settings = null;
	private String userName = null;
	private String connectString = null;
	private String serviceName = null;
	private String location = null;
	private String host = null;
	private String port = null;
	private String sid = null;
	private String version = null;
	private String homeDir = null;
	private String sidPath = null;

	/**
	 * Loads the original database: sign-in, SID, host and port from the set's Oracle settings, the
	 * version and Oracle home from the configuration file backed up at the restore location.
	 */
	public void load(OracleSettings2 dbSettings, String restoreLocation) throws Exception
	{
		setSettings(dbSettings);

		Properties cfg = new Properties();
		File cfgFile = (restoreLocation != null) ? new File(restoreLocation) : null;
		if (cfgFile != null && cfgFile.isFile())
		{
			try (InputStream in = new FileInputStream(cfgFile)) {
				cfg.load(in);
			}
		}
		this.version = cfg.getProperty(KEY_VERSION);
		this.sidPath = cfg.getProperty(KEY_ORACLE_HOME);
		this.homeDir = this.sidPath;
	}

	public OracleSettings2 getSettings() { return settings; }

	/** Takes the sign-in, SID, host and port of the given settings (null keeps the current ones). */
	public void setSettings(OracleSettings2 dbSettings)
	{
		this.settings = dbSettings;
		if (dbSettings != null)
		{
			this.userName = dbSettings.getLoginId();
			this.sid = dbSettings.getSid();
			this.host = dbSettings.getHost();
			this.port = dbSettings.getPort();
		}
	}

	/** The Oracle home recorded with the backup (the original instance's home). */
	public String getSidPath() { return sidPath; }

	public String getVersion() { return version; }

	/** The alternate instance: its Oracle home and the database version. */
	public void setInstance(String oracleHome, Integer version)
	{
		this.homeDir = oracleHome;
		this.version = (version != null) ? String.valueOf(version) : null;
	}

	/** The Oracle home of this instance (the password file and binaries live under it). */
	public String getHomeDir() { return homeDir; }

	public String getSid() { return sid; }

	public String getUserName() { return userName; }
	public String getUser() { return getUserName(); }
	public void setUserName(String userName) { this.userName = userName; }

	public String getConnectString() { return connectString; }
	public void setConnectString(String connectString) { this.connectString = connectString; if (connectString != null && !"".equals(connectString)) this.sid = connectString; }

	public String getServiceName() { return serviceName; }
	public void setServiceName(String serviceName) { this.serviceName = serviceName; }

	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }

	public String getHost() { return host; }
	public void setHost(String host) { this.host = host; }

	public String getPort() { return port; }
	public void setPort(String port) { this.port = port; }
}
