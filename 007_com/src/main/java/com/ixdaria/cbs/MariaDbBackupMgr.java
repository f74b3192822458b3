/*
 * Connects to a MariaDB server and classifies where it runs. It reuses the MySQL manager's
 * base-directory and version queries but supplies the MariaDB driver, its own error keys and its
 * own URL options. getHostType returns the stored hostType when set, otherwise reads the base
 * directory over the connection and classifies it with resolveHostType. tryConnect opens the
 * shared connection once through openMariaDbConnection.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr.HostType;
import com.ixdaria.obx.core.backup.file.DbConnectionException;
import com.ixdaria.obx.core.resource.MessageResource;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;

public class MariaDbBackupMgr extends MySqlBackupMgr {

	public MariaDbBackupMgr(AbstractCommandInfo inf, String host, String port, String user, String passwd, String basedir) throws Exception {
		super(inf, host, port, user, passwd, basedir);
	}

	@Override
	protected String getBaseDirNotFoundKey() {
		return "BS_MARIADB_BASEDIR_NOT_FOUND";
	}

	@Override
	public String getHostType() {
		if (hostType != null) { return hostType; }

		// Any failure, such as an unreachable server, is swallowed and reported as a null host
		// type.
		try {
			return resolveHostType(getBaseDir());
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Unlike the MySQL variant, only the base directory is checked: a lower-cased path containing
	 * the Amazon identifier yields AMAZON, anything else SELF_HOSTED, and a null path throws.
	 */
	public static String resolveHostType(String sBaseDir) {
		if (sBaseDir == null) {
			throw new IllegalArgumentException("[MariaDBBackupMgr.getHostType] sBaseDir cannot be NULL.");
		}

		if (sBaseDir.toLowerCase().contains(HostType.AMAZON.getIdentifier())) {
			return HostType.AMAZON.name();
		}

		return HostType.SELF_HOSTED.name();
	}

	@Override
	protected synchronized boolean tryConnect(String host, String port, String user, String passwd) throws DbConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		// Returns false without reconnecting when a connection already exists, so repeated calls
		// keep the first one.
		if (connection != null) {
			return false;
		}

		connection = openMariaDbConnection(host, port, user, passwd, context.getLocale());
		return true;
	}

	public static Connection openMariaDbConnection(String host, String port, String user, String passwd, Locale locale) throws DbConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		try {
			String url = "jdbc:mariadb://" + host + ("".equals(port) ? "" : (":" + port)) + "/" + buildUrlParams(false, true, true);
			Class.forName("org.mariadb.jdbc.Driver").getDeclaredConstructor().newInstance();

			// The ten-second login timeout is set on DriverManager, so it applies to every driver
			// in the JVM, not only this one.
			DriverManager.setLoginTimeout(10);
			return DriverManager.getConnection(url, user, passwd);
		} catch (SQLException e) {
			String msg = e.getMessage();
			int offset = msg.indexOf(System.getProperty("line.separator"));
			if (offset != -1) {
				msg = msg.substring(0, offset);
			}
			msg = MessageResource.getMessage("BS_MARIADB_NOT_STARTED", locale) + " " + MessageResource.getMessage("ERROR", locale) + " = \"" + msg + "\"";
			throw new DbConnectionException(msg);
		}
	}

	private static String buildUrlParams(boolean useSSL, boolean trustCert, boolean allowPublicKeyRetrieval) {
		return "?useSSL=" + (useSSL ? "true" : "false") + "&trustServerCertificate=" + (trustCert ? "true" : "false") + "&allowPublicKeyRetrieval=" + (allowPublicKeyRetrieval ? "true" : "false");
	}
}
