/*
 * Opens and keeps one shared SQLite JDBC connection to pns.db, creating the schema on first use or
 * upgrading an existing file. A static initializer reads the active Spring profile and points the
 * SQLite driver at a native library before any connection opens. getConnection opens the
 * connection lazily through openDbConnection, which chooses the database folder, copies an older
 * database file into place if one exists, and then either creates every table or runs the upgrade
 * steps. The upgrade steps add a missing column and rebuild any table whose id column is not
 * reported as INTEGER. The shared connection lives in a static field that openDbConnection sets
 * itself and clears on failure.
 */
package com.ixdaria.pns.repository;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

import org.sqlite.util.OSInfo;

public class DbConnection {

	/**
	 * Set as a side effect of openDbConnection, so both init and getConnection end up filling it;
	 * reset to null when opening fails.
	 */
	private static Connection sharedConnection = null ;
	/**
	 * True only when the system property spring.profiles.active is exactly "standalone"; it
	 * decides where getDbDir puts the database.
	 */
	private static boolean isStandalone = false ;
	
	static {
		// Runs once at class load, so the native library path is set before the driver first
		// loads; any error is only printed and loading goes on.
		try {
			if ("standalone".equals(System.getProperty("spring.profiles.active"))) {
				isStandalone = true ;
			}
			
			setLibraryPath();
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Opens the database eagerly. The return value is not needed because openDbConnection stores
	 * the connection in sharedConnection; failures are printed and leave the field null.
	 */
	public static void init() {
		try {
			openDbConnection();
		} 
		catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Synchronized so concurrent first calls open only one connection. If opening fails this
	 * returns null, and the next call tries again because the field is still null.
	 */
	public static synchronized Connection getConnection() {
		if (sharedConnection == null) {
			sharedConnection = openDbConnection();
		}
		
		return sharedConnection;
	}
	
	/**
	 * In standalone mode the folder is <catalina.base>/db and is created if it is missing;
	 * otherwise the folder comes from ServerConfig.dbDir as it is.
	 */
	private static File getDbDir() {
		if (isStandalone) {
			File catalinaBaseDir = new File(System.getProperty("catalina.base"));
			File dbFolder = new File(catalinaBaseDir, "db");
			if (!FileUtil.exists(dbFolder)) {
				dbFolder.mkdirs();
			}
			return dbFolder;
		}
		else {
			return ServerConfig.dbDir;
		}
	}
	
	private static Connection openDbConnection() {
		try {
			// Class.forName loads the SQLite JDBC driver class so that DriverManager can find it;
			// if the class is missing, the catch below logs the error and the method returns null.
			System.out.println("[openDbConnection]" + new Date() + " " + Class.forName("org.sqlite.JDBC").getName());
			
			File dbFile = new File(getDbDir(), "pns.db");
			String jdbcString = "jdbc:sqlite:" + dbFile.getCanonicalPath();
			
			// When the target file does not exist yet, an older database at
			// <catalina.base>/pns/db/pns.db is copied over, so the existing-file branch below
			// upgrades it instead of creating an empty schema.
			if (!FileUtil.exists(dbFile)) {
				File catalinaBaseFolder = new File(System.getProperty("catalina.base"), "pns");
				File dbFolder = new File(catalinaBaseFolder, "db");
				File oldDbFile = new File(dbFolder, "pns.db");
				if (FileUtil.isFile(oldDbFile)) {
					FileUtil.copy(oldDbFile, dbFile);
				}
			}
			
			// Still missing means a fresh install: the parent folder is created, connecting
			// creates the empty file, and all seven tables are built with their current layout.
			if (!FileUtil.exists(dbFile)) {
				// create new db file
				File pnsDbDir = dbFile.getParentFile(); 
				if (!pnsDbDir.exists()) { pnsDbDir.mkdirs(); }
				
				sharedConnection = DriverManager.getConnection(jdbcString);
				
				String sql = "CREATE TABLE lang (id INTEGER PRIMARY KEY AUTOINCREMENT, device_id varchar, lang varchar)";
				
				Statement statement = sharedConnection.createStatement();			
				try {
					statement.execute(sql);
					
					statement.execute("CREATE TABLE promo_token (id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id varchar, device_id varchar, device_token varchar, platform varchar)");
					statement.execute("CREATE TABLE recovery (id INTEGER PRIMARY KEY AUTOINCREMENT, client_user_id varchar, customer_id varchar, device_id varchar, phone varchar, email varchar)");
					statement.execute("CREATE TABLE sms_usage (id INTEGER PRIMARY KEY AUTOINCREMENT, create_time bigint, ip_addr varchar, license varchar, owner varchar, phone varchar, result integer, username varchar)");
					statement.execute("CREATE TABLE ver_code (id INTEGER PRIMARY KEY AUTOINCREMENT, email varchar, phone varchar, ver_code varchar)");
					statement.execute("CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT, account_order bigint, client_type integer not null, client_user_id varchar, device_id varchar, device_name varchar, device_token varchar, email varchar, manufacturer varchar, phone varchar, platform varchar, session_token varchar, status integer not null, totp_token varchar, totp_token_gendt bigint not null, version varchar, customer_id varchar, username varchar)");
					
					statement.execute("CREATE TABLE application (id INTEGER PRIMARY KEY AUTOINCREMENT, fingerprint varchar, protocol varchar, ipaddress varchar, port integer not null, client_type integer not null)");
				}
				finally {
					statement.close();
				}
			}
			else {
				// An existing file is upgraded in order: add the recovery email column, rebuild
				// tables whose id is not INTEGER, then create application only if it is absent.
				sharedConnection = DriverManager.getConnection(jdbcString);
				checkNewColumn(sharedConnection);
				checkMigrateColumn(sharedConnection, "user", "CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT, account_order bigint, client_type integer not null, client_user_id varchar, device_id varchar, device_name varchar, device_token varchar, email varchar, manufacturer varchar, phone varchar, platform varchar, session_token varchar, status integer not null, totp_token varchar, totp_token_gendt bigint not null, version varchar, customer_id varchar, username varchar)");
				
				checkMigrateColumn(sharedConnection, "lang", "CREATE TABLE lang (id INTEGER PRIMARY KEY AUTOINCREMENT, device_id varchar, lang varchar)");
				
				checkMigrateColumn(sharedConnection, "promo_token", "CREATE TABLE promo_token (id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id varchar, device_id varchar, device_token varchar, platform varchar)");
				checkMigrateColumn(sharedConnection, "recovery", "CREATE TABLE recovery (id INTEGER PRIMARY KEY AUTOINCREMENT, client_user_id varchar, customer_id varchar, device_id varchar, phone varchar, email varchar)");
				checkMigrateColumn(sharedConnection, "sms_usage", "CREATE TABLE sms_usage (id INTEGER PRIMARY KEY AUTOINCREMENT, create_time bigint, ip_addr varchar, license varchar, owner varchar, phone varchar, result integer, username varchar)");
				checkMigrateColumn(sharedConnection, "ver_code", "CREATE TABLE ver_code (id INTEGER PRIMARY KEY AUTOINCREMENT, email varchar, phone varchar, ver_code varchar)");
				
				runQuery(sharedConnection, "CREATE TABLE IF NOT EXISTS application (id INTEGER PRIMARY KEY AUTOINCREMENT, fingerprint varchar, protocol varchar, ipaddress varchar, port integer not null, client_type integer not null)");
			}
			
			return sharedConnection;
		}
		catch (Exception t) {
			System.out.println("[openDbConnection]" + new Date() + " Error: " + t.getMessage());
			t.printStackTrace();
			if (sharedConnection != null) {
				try {
					sharedConnection.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
				sharedConnection = null;
			}
		}
		
		return null;
	}
	
	/**
	 * Walks java.library.path and stops at the first entry that works. An entry works if it holds
	 * a sqlite/<os>/<arch> folder, or if it holds the platform file name for sqlitejdbc directly.
	 * On Linux, for example, that file name is libsqlitejdbc.so. The chosen path goes into
	 * org.sqlite.lib.path.
	 */
	public static void setLibraryPath() {
		// get java.library path which contain all available libraries in the os
		String[] paths = stringSplit(System.getProperty("java.library.path"), File.pathSeparator);
		if (paths != null && paths.length > 0) {
			for (String path : paths) {
				String libPath = getLibraryPath(path);
				File file = new File(libPath);
				if (FileUtil.exists(file)) {
					System.setProperty("org.sqlite.lib.path", libPath);
					break;
				}
				else {
					File f = new File(path, getMappedLibraryName("sqlitejdbc"));
					if (FileUtil.exists(f)) {
						System.setProperty("org.sqlite.lib.path", path);
						break;
					}
					System.out.println(" [setLibraryPath] library path " + f.getPath() + " does not exist");
				}
			}
		}
	}

	/**
	 * Splits on a literal separator and keeps empty pieces, so "a::b" with ":" gives ["a", "",
	 * "b"]. A null string or a null or empty separator gives a one-element array holding s
	 * unchanged.
	 */
	private static final String[] stringSplit(String s, String sep) {
		Vector v = new Vector(16, 16);
		int p = 0;
		int q = 0;

		if (s == null || sep == null || sep.isEmpty()) {
			return new String[] { s };
		}
		while (true) {
			q = s.indexOf(sep, p);
			if (q == -1) {
				v.addElement(s.substring(p));
				break;
			}
			v.addElement(s.substring(p, q));
			p = q + sep.length();
		}

		String[] r = new String[v.size()];
		for (int i = 0; i < v.size(); i++) {
			r[i] = (String) v.elementAt(i);
		}
		return r;
	}

	/**
	 * Builds <path>/sqlite/<OS name>/<arch name>, using the names the SQLite driver's OSInfo
	 * reports for the running platform.
	 */
	public static String getLibraryPath(String path) {
		return path + File.separator + "sqlite" + File.separator + OSInfo.getOSName()
				+ File.separator + OSInfo.getArchName();
	}
	
	/**
	 * Java maps names to .dylib on macOS; that suffix is replaced with .jnilib, so the file
	 * searched for there is libsqlitejdbc.jnilib.
	 */
	public static String getMappedLibraryName(String tester) {
		String name = System.mapLibraryName(tester);
		if (name != null && name.endsWith(".dylib")) {
			name = name.replace(".dylib", ".jnilib");
		}
		return name;
	}
	
	/**
	 * Closes the shared connection but does not clear the field. A null connection raises
	 * NullPointerException, which is caught and printed here like any other error.
	 */
	public static void closeAllDbConnection() {
		try {
			sharedConnection.close();
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Adds recovery.email as TEXT when a database predates that column. Failures are only printed,
	 * so opening goes on to the next upgrade step.
	 */
	private static void checkNewColumn(Connection conn) {
		try {
			if (!checkColumnExists(conn, "recovery", "email")) {
				addColumn(conn, "recovery", "email", "TEXT", null);
			}
		}
		catch (Throwable t) {
			System.out.println("Failed to create new column. " + t.getMessage());
		}
	}
	
	private static boolean checkColumnExists(Connection conn, String table, String column) throws SQLException {
	    final String dbQuery = "SELECT COUNT(*) FROM pragma_table_info('" + table + "') WHERE name='" + column + "'";

	    boolean isColumnExist = false;
	    
		Statement statement = conn.createStatement();
		try {
			ResultSet rs = statement.executeQuery(dbQuery);
			while (rs.next()) {
				if (rs.getInt(1) == 1) {
					isColumnExist = true;
		        	break;
		        }
			}
		}
		finally {
			statement.close();
		}

	    return isColumnExist;
	}
	
	/**
	 * The default value is placed into the UPDATE unquoted, so it is read as an SQL expression
	 * that every existing row receives; a text literal must carry its own quotes. A null or empty
	 * default skips the UPDATE, as in checkNewColumn.
	 */
	private static void addColumn(Connection conn, String table, String column, String sqlType, String defaultValue) throws SQLException {
	    final String dbQuery = "ALTER TABLE " + table + " ADD COLUMN " + column + " " + sqlType;
	    try (Statement stmt = conn.createStatement()) {
	        stmt.executeUpdate(dbQuery);
	        System.out.println("[Migration] Added column " + column + " to " + table);
	    }

	    if (defaultValue != null && !defaultValue.isEmpty()) {
	        final String populateQuery = "UPDATE " + table + " SET " + column + " = " + defaultValue;
	        try (Statement stmt = conn.createStatement()) {
	            stmt.executeUpdate(populateQuery);
	            System.out.println("[Migration] Populated " + column + " from " + defaultValue);
	        }
	    }
	}
	
	/**
	 * Rebuilds a table with the layout in stmt: create <table>_TMP, copy rows across, drop the old
	 * table, rename the copy. Each column in stmt must already exist in the old table, or the
	 * insert-select throws.
	 */
	private static void migrateTable(Connection c, String table, String stmt) throws SQLException {
		Statement statement = c.createStatement();
		try {
			String tmpTable = table + "_TMP";
			
			// Takes the text between the first "(" and, minus one more character, the first ")",
			// then keeps the first word of each comma-separated part. For lang this gives
			// "id,device_id,lang".
			String t = stmt.substring(stmt.indexOf("(") + 1, stmt.indexOf(")") - 1);
			String[] temp1 = t.split(",");
				
			String column = "";
			for (int i = 0; i < temp1.length; i++) {
				if (!column.isEmpty()) {
					column += ",";
				}
				
				column += temp1[i].trim().split(" ")[0];
			}
			
			// Only the exact prefix "CREATE TABLE <table> (" is renamed, so stmt must begin with
			// that form, with one space before the parenthesis.
			statement.execute(stmt.replace("CREATE TABLE " + table + " (", "CREATE TABLE " + tmpTable + " ("));
			statement.execute("insert into " + tmpTable + "(" + column + ") select " + column + " from  " + table);
			statement.execute("drop table " + table);
			statement.execute("alter table " + tmpTable + " rename to " + table);
		}
		finally {
			statement.close();
		}
	}
	
	/**
	 * Reads the JDBC type that the driver reports for the id column of the table and rebuilds the
	 * table whenever that type is not Types.INTEGER.
	 */
	private static void checkMigrateColumn(Connection connection, String table, String statement) throws SQLException {
		Statement stmt = connection.createStatement();
		int columnType;
		try {
			ResultSet rs = stmt.executeQuery("select ID from " + table + "  limit 1");
			columnType = rs.getMetaData().getColumnType(1);
			rs.close();
		}
		finally {
			stmt.close();
		}
		
		if (Types.INTEGER != columnType) {
			migrateTable(connection, table, statement);
		}
	}
	
	/**
	 * Runs one statement and always closes it, even when execution throws.
	 */
	private static void runQuery(Connection connection, String sql) throws SQLException {
		Statement stmt = connection.createStatement();
		try {
			stmt.execute(sql);
		}
		finally {
			stmt.close();
		}
	}
}
