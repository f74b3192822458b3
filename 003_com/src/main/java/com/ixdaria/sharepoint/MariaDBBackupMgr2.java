/*
 * Connects to MariaDB over JDBC and works out a host type for a backup set from the server's base
 * directory. resolveHostType picks the type by a keyword match on the lowercased base directory.
 * setHostType and applyHostType store that type on a BackupSet. connect opens one shared
 * connection through openConnection2, which builds the JDBC URL, loads the driver and turns any
 * SQLException into a BackupException with a localized message.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;

/**
 * This package is used to perform the MariaDB backup and restore
 */
public class MariaDBBackupMgr2 extends MySqlBackupMgr
{
	@Override
	protected String getDriverClassName()
	{
		return "BS_MARIADB_BASEDIR_NOT_FOUND";
	}

	/**
	 * Returns the cached host type if set; otherwise amazon if the base dir indicates it, else self-hosted
	 */
	@Override
	public String getHostType()
	{
		// A cached value is returned as is, so getBaseDir is only queried while nothing is cached.
		if (cachedHostType != null)
		{
			return cachedHostType;
		}

		try
		{
			// Any failure, including the IllegalArgumentException for a null base dir, makes this
			// return null rather than throw.
			return resolveHostType(getBaseDir());
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Returns the name of either AMAZON or SELF_HOSTED, so a caller never gets AZURE from here;
	 * the keyword check runs on the lowercased path, so it matches regardless of letter case.
	 */
	public static String resolveHostType(String sBaseDir)
	{
		String sHostType = null;
		if (sBaseDir == null)
		{
			throw new IllegalArgumentException("[MariaDBBackupMgr.getHostType] sBaseDir cannot be NULL.");
		}

		sHostType = sBaseDir.toLowerCase();
		if (sHostType.contains(com.ixdaria.obx.core.backup.file.HostType.AMAZON.getKeyword()))
		{
			return com.ixdaria.obx.core.backup.file.HostType.AMAZON.name();
		}
		else
		{
			return com.ixdaria.obx.core.backup.file.HostType.SELF_HOSTED.name();
		}
	}

	@Override
	public boolean applyHostType(BackupSet bs)
	{
		try
		{
			// Exceptions from getBaseDir or resolveHostType are reported as false, the same result
			// as "not applied".
			return setHostType(bs, getBaseDir());
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * Writes the resolved type to the set and returns true unless it maps to AZURE or AMAZON, in
	 * which case the set is left untouched and false is returned.
	 */
	public static boolean setHostType(BackupSet bs, String sBaseDir)
	{
		String currentHostType = resolveHostType(sBaseDir);
		com.ixdaria.obx.core.backup.file.HostType hostType = com.ixdaria.obx.core.backup.file.HostType.fromName(currentHostType);
		if(!(com.ixdaria.obx.core.backup.file.HostType.AZURE.equals(hostType) || com.ixdaria.obx.core.backup.file.HostType.AMAZON.equals(hostType)))
		{
			// set to self-host for self-host and unknown type
			bs.setMariaDBHostType(currentHostType);
			return true;
		}
		else
		{
			return false;
		}
	}	
	
	@Override
	protected synchronized boolean connect(String connectUrl, String port, String connectUser, String connectPasswd) throws com.ixdaria.obx.core.backup.file.BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		// A connection that is already open is kept and false is returned; the method is
		// synchronized so two callers cannot both open one.
		if(connection != null) return false;
		
		connection = openConnection2(
				connectUrl,
				port,
				connectUser,
				connectPasswd,
				commandInfo.getLocale());
		
		return true;
	}
	
	public static Connection openConnection2(String connectUrl, String port, String connectUser, String connectPasswd, Locale locale) throws com.ixdaria.obx.core.backup.file.BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		try
		{
			String connectString = "jdbc:mariadb://" + connectUrl
					+ ("".equals(port) ? "" : (":" + port)) + "/"
					+ buildUrlParams(false, true, true);

			// The driver class is loaded by name at runtime, so the MariaDB driver only has to be
			// on the classpath when a connection is made.
			Class c = Class.forName("org.mariadb.jdbc.Driver");
			c.getDeclaredConstructor().newInstance();

			// The timeout is in seconds and is a DriverManager-wide setting, so it also affects
			// other connections made in the same JVM.
			DriverManager.setLoginTimeout(10);

			Connection conn = DriverManager.getConnection(
					connectString,
					connectUser,
					connectPasswd);

			return conn;
		}
		catch(SQLException sqlEx)
		{
			String msg = sqlEx.getMessage();
			// Only the first line of a multi-line driver message is kept for the user-facing
			// error.
			int msgEnd = msg.indexOf(System.getProperty("line.separator"));
			if(msgEnd != -1)
			{
				msg = msg.substring(0, msgEnd);
			}
			msg = ObxResources.resources.getMessage("BS_MARIADB_NOT_STARTED", locale)
					+ " " + ObxResources.resources.getMessage("ERROR", locale)
					+ " = \"" + msg + "\"";

			throw new com.ixdaria.obx.core.backup.file.BackupException(msg);
		}
	}
	
	private static String buildUrlParams(boolean useSsl, boolean trustCertVal, boolean publicKeyRetri) 
	{
		return "?useSSL=" + (useSsl ? "true" : "false")
				+ "&trustServerCertificate=" + (trustCertVal ? "true" : "false")
				+ "&allowPublicKeyRetrieval=" + (publicKeyRetri ? "true" : "false");
	}
}
