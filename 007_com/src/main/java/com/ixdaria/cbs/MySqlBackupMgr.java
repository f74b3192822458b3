/*
 * Connects to a MySQL server over JDBC and reads what a SQL-dump backup needs: the server version,
 * the base directory and, from these, a host type. Instance methods use the shared connection from
 * the base class and the context locale for messages. The static query and connect helpers take a
 * connection or connection settings directly, so other classes can call them. getBaseDir connects
 * before querying, and getHostType combines the base directory and version through
 * resolveHostType, returning null on any failure.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr.HostType;
import com.ixdaria.obx.core.backup.file.DbConnectionException;
import com.ixdaria.obx.core.resource.MessageResource;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class MySqlBackupMgr
	extends AbstractSQLDumpBackupMgr {
	public MySqlBackupMgr(AbstractCommandInfo inf, String host,
		String port, String user, String passwd, String basedir)
		throws Exception {

		super(inf, host, port, user, passwd, basedir);
	}

	@Override
	protected String getBaseDirNotFoundKey() {
		return "BS_MYSQL_BASEDIR_NOT_FOUND";
	}

	@Override
	protected String getVersion()
		throws SQLException {

		if (dumpPath != null) {
			return dumpPath;
		}
		return queryVersion(connection);
	}

	/**
	 * Runs SELECT VERSION() and returns the first column of the first row, or null when no row
	 * comes back. The result set and statement are closed in the finally block, even on the early
	 * return, and errors while closing are ignored.
	 */
	public static String queryVersion(Connection con)
		throws SQLException {

		String s = null;

		PreparedStatement ptstmt = null;
		ResultSet rs = null;
		try {
			ptstmt = con.prepareStatement("SELECT VERSION()");
			rs = ptstmt.executeQuery();
			if (!rs.next()) {
				return null;
			}
			s = rs.getString(1);
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (SQLException ex) {}
			try {
				if (ptstmt != null) {
					ptstmt.close();
					ptstmt = null;
				}
			} catch (SQLException ex) {}
			rs = null;
		}

		return s;
	}

	@Override
	public String getHostType() {
		if (hostType != null) { return hostType; }

		try {
			// Java evaluates the arguments left to right, so the base directory is read before the
			// version and a connection failure surfaces there; any exception yields null.
			return resolveHostType(getBaseDir(), getVersion());
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Order matters. The Amazon check uses only the base directory and runs before the version is
	 * required, so a null version is accepted for Amazon hosts. Azure is tested before Google, and
	 * both match lower-cased substrings of the version string.
	 */
	public static String resolveHostType(String sBaseDir, String sVersion) {
		if (sBaseDir == null) {
			throw new IllegalArgumentException("[MySQLBackupMgr.getHostType] sBaseDir cannot be NULL.");
		}

		if (sBaseDir.toLowerCase().contains(HostType.AMAZON.getIdentifier())) {
			return HostType.AMAZON.name();
		}

		if (sVersion == null) {
			throw new IllegalArgumentException("[MySQLBackupMgr.getHostType] sVersion cannot be NULL.");
		}

		if (sVersion.toLowerCase().contains(HostType.AZURE.getIdentifier())) {
			return HostType.AZURE.name();
		} else if (sVersion.toLowerCase().contains(HostType.GOOGLE.getIdentifier())) {
			return HostType.GOOGLE.name();
		}

		return HostType.SELF_HOSTED.name();
	}

	public String getBaseDir()
		throws Exception {

		if (database != null) {
			return database;
		}

		connect();

		// The key comes from the overridable getBaseDirNotFoundKey, so the MariaDB subclass
		// reports its own missing-base-directory message.
		return queryBaseDir(connection, getBaseDirNotFoundKey(), context.getLocale());
	}

	/**
	 * SHOW VARIABLES returns name and value columns, so column 2 is the base directory path. When
	 * no row matches, the localized message for errKey is thrown as a plain Exception.
	 */
	public static String queryBaseDir(Connection con, String errKey, Locale locale)
		throws Exception {

		String dbBaseDir = "";

		PreparedStatement ptstmt = null;
		ResultSet rs = null;

		try {
			ptstmt = con.prepareStatement("SHOW VARIABLES LIKE 'basedir'");
			rs = ptstmt.executeQuery();
			if (rs.first()) {
				dbBaseDir = rs.getString(2);
			} else {
				errKey = MessageResource.getMessage(errKey, locale);
				throw new Exception(errKey);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (SQLException ex) {}
			try {
				if (ptstmt != null) {
					ptstmt.close();
					ptstmt = null;
				}
			} catch (SQLException ex) {}
		}

		return dbBaseDir;
	}

	@Override
	protected synchronized boolean tryConnect(String host, String port, String user, String passwd)
		throws DbConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

		if (connection != null) {
			return false;
		}

		connection = openConnection(host, port, user, passwd, context.getLocale());
		return true;
	}

	public static Connection openConnection(String host, String port, String user, String passwd, Locale locale)
		throws DbConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException{

		try {
			String url = "jdbc:mysql://" + host + ("".equals(port) ? "" : (":" + port)) + "/" + buildUrlParams(true, false, true);
			Class.forName("com.mysql.jdbc.Driver").getDeclaredConstructor().newInstance();

			DriverManager.setLoginTimeout(10);
			return DriverManager.getConnection(url, user, passwd);
		} catch (SQLException e) {
			// Only the first line of the driver message is kept, then prefixed with the localized
			// not-started and error texts.
			String msg = e.getMessage();
			int offset = msg.indexOf(System.getProperty("line.separator"));
			if (offset != -1) {
				msg = msg.substring(0, offset);
			}
			msg = MessageResource.getMessage("BS_MYSQL_NOT_STARTED", locale) + " " + MessageResource.getMessage("ERROR", locale) + " = \"" + msg + "\"";
			throw new DbConnectionException(msg);
		}
	}

	private static String buildUrlParams(boolean useSSL, boolean verifyServerCert, boolean allowPublicKeyRetrieval) {
		return "?useSSL=" + (useSSL ? "true" : "false") + "&verifyServerCertificate=" + (verifyServerCert ? "true" : "false") + "&allowPublicKeyRetrieval=" + (allowPublicKeyRetrieval ? "true" : "false");
	}
}
