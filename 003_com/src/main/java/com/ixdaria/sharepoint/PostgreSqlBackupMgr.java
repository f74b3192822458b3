package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.DatabaseConnection;
import com.ixdaria.obx.core.backup.file.DatabaseException;
import com.ixdaria.obx.core.backup.file.HostType;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import lombok.SneakyThrows;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class PostgreSqlBackupMgr extends DatabaseConnection
{
	/**
	 * When this is non-null, fetchPgSettings returns it without connecting.
	 */
	protected String cachedPgSettings;

	@Override
	protected String getDriverClassName()
	{
		return "BS_POSTGRESQL_BASEDIR_NOT_FOUND";
	}

	@Override
	protected String openConnection() throws DatabaseException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		// A known server version is returned without opening a connection.
		if (this.serverVersion != null)
		{
			return this.serverVersion;
		}
		connectWithSettings();
		return getServerVersion(connection);
	}

	/**
	 * Retrieves the PostgreSQL server version from the database connection.
	 *
	 * @param con an active {@link Connection} used to query the PostgreSQL server.
	 * 
	 * @return the PostgreSQL server version based on the parameter <i>server_version</i>.
	 * 
	 * @throws SQLException Thrown if there is an error in running the SQL statement or in retrieving the result.
	 */
	public static String getServerVersion(Connection con) throws SQLException
	{
		String         serverVersion = null;
		String         strSQL        = "SHOW server_version;";
		PreparedStatement ps            = null;
		ResultSet         rs            = null;
		try
		{
			ps = con.prepareStatement(strSQL);
			rs = ps.executeQuery();
			// Every row is read and the last one kept. Null is returned when the query gives no
			// rows.
			while (rs.next())
			{
				serverVersion = rs.getString(1);
			}
		}
		finally
		{
			// Close failures are swallowed so they do not replace the query result or its
			// exception.
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException sqlEx)
				{
					rs = null;
				}
			}
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (SQLException sqlEx)
				{
					ps = null;
				}
			}
		}
		return serverVersion;
	}

	/**
	 * Get the host machine type, or null if there is no cached value and getting pg_settings fails.
	 *
	 * @return host machine type, either SELF_HOSTED, AMAZON, AZURE, or GOOGLE.
	 */
	@Override
	public String getHostType()
	{
		// A cached host type wins. Otherwise any failure to read pg_settings gives null instead of
		// an exception.
		if (hostType != null)
		{
			return hostType;
		}

		try
		{
			return PostgreSqlBackupMgr.getHostType(fetchPgSettings());
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Get host machine type by matching the given pg_settings value against the known prefixes.
	 *
	 * @param sPgSettings PostgreSQL settings.
	 * @return machine type, either SELF_HOSTED, AMAZON, AZURE, or GOOGLE.
	 */
	public static String getHostType(String sPgSettings)
	{
		// Prefixes are compared against the lowercased value and tested in the order Amazon,
		// Azure, Google. A value matching none is SELF_HOSTED.
		if (sPgSettings == null)
		{
			throw new IllegalArgumentException("[PostgreSQLBackupMgr.getHostType] sPgSettings cannot be NULL.");
		}

		// Check for Amazon RDS
		if (sPgSettings.toLowerCase().startsWith(HostType.AMAZON.getPrefix()))
		{
			return HostType.AMAZON.name();
		}
		// Check for Azure Database
		else if (sPgSettings.toLowerCase().startsWith(HostType.AZURE.getPrefix()))
		{
			return HostType.AZURE.name();
		}
		// Check for Google Cloud SQL
		else if (sPgSettings.toLowerCase().startsWith(HostType.GOOGLE.getPrefix()))
		{
			return HostType.GOOGLE.name();
		}

		return HostType.SELF_HOSTED.name();
	}

	/**
	 * Compares element 0 of the stored application version with the current server version; a
	 * mismatch rewrites the whole value with getVersion(). Returns true when bSet was changed.
	 */
	@Override
	public boolean isSupported(BackupSet bSet)
	{
		boolean doUpdate     = false;

		// upgraded case update old version with new
		String[] storeAndSoftwareVersion = splitValues(bSet.getApplicationVersion());
		String currentDBVersion          = storeAndSoftwareVersion[0];

		if (!getServerVersion().equals(currentDBVersion))
		{
			// update application version
			bSet.setApplicationVersion(getVersion());
			doUpdate = true;
		}

		// update postgresql host type
		if (updateHostType(bSet))
		{
			doUpdate = true;
		}

		return doUpdate;
	}

	/**
	 * Update the PostgreSQL host machine type in the backup set based on the settings.
	 *
	 * @param bSet (in/out) write postgresql host type in the backup set.
	 * @return true if the host type is updated; otherwise false.
	 */
	public boolean updateHostType(BackupSet bSet)
	{
		try
		{
			// Any failure reading pg_settings leaves bSet unchanged and returns false.
			return applyHostType(bSet, fetchPgSettings());
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Applies the host type retrieved from the PostgreSQL instances to the backup set.
	 *
	 * @param bSet (in/out) backup set.
	 * @param pgSettings information from {@code pg_settings} table to retrieve required values.
	 * @return {@code true} if the host type is updated in the backup set object; otherwise, {@code false}.
	 */
	public static boolean applyHostType(BackupSet bSet, String pgSettings)
	{
		// Throws IllegalArgumentException when pgSettings is null.
		String   hostType     = PostgreSqlBackupMgr.getHostType(pgSettings);
		HostType hostTypeEnum = HostType.fromName(hostType);

		// do not apply host type if AMAZON or AZURE host type.
		if (HostType.AZURE.equals(hostTypeEnum) ||
			HostType.AMAZON.equals(hostTypeEnum))
		{
			return false;
		}

		// Only SELF_HOSTED and GOOGLE are written to the backup set.
		bSet.setPostgreSQLHostType(hostType);

		return true;
	}

	public String fetchPgSettings() throws DatabaseException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		if (cachedPgSettings != null)
		{
			return cachedPgSettings;
		}
		connectWithSettings();
		return PostgreSqlBackupMgr.queryPgSettings(connection, session.getLocale());
	}

	@SneakyThrows
	public static String queryPgSettings(Connection con, java.util.Locale messageLocale)
	{
		String pgSettings = "";
		// In LIKE, '%' matches any run of characters and '_' any single character. The Amazon and
		// Azure patterns need the prefix followed by a literal dot; the Google pattern needs the
		// prefix followed by at least one more character. LIMIT 1 keeps only the first match.
		String strSQL = "select name\nfrom pg_settings\nwhere name like '" + HostType.AMAZON.getPrefix()
			+ ".%' \nOR name like '" + HostType.AZURE.getPrefix() + ".%' \nOR name like '"
			+ HostType.GOOGLE.getPrefix() + "_%' \nLIMIT 1;";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			ps = con.prepareStatement(strSQL);
			rs = ps.executeQuery();
			if (rs.next())
			{
				pgSettings = rs.getString(1);
			}
		}
		catch (Exception e)
		{
			// Any failure becomes a generic exception with a localized message, and @SneakyThrows
			// lets it escape without a throws clause.
			String errorMsg = AppResources.messages.getMessage("BS_POSTGRESQL_PG_SETTINGS_NOT_FOUND", messageLocale);
			throw new Exception(errorMsg);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException sqlEx)
				{
					rs = null;
				}
			}
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (SQLException sqlEx)
				{
					ps = null;
				}
			}
		}

		return pgSettings;
	}

	@Override
	protected synchronized boolean connect(String sUrl, String sPort, String sUserName, String sPassword) throws DatabaseException,
		ClassNotFoundException,
		IllegalAccessException,
		InstantiationException,
		NoSuchMethodException,
		InvocationTargetException
	{
		// An open connection is kept. False means no new connection was made, and true means one
		// was opened.
		if (connection != null)
		{
			return false;
		}
		connection = openConnection(sUrl, sPort, sUserName, sPassword, this.session.getLocale());
		return true;
	}

	public static Connection openConnection(String host, String port, String username, String password, java.util.Locale messageLocale) throws DatabaseException,
		ClassNotFoundException,
		IllegalAccessException,
		InstantiationException,
		NoSuchMethodException,
		InvocationTargetException
	{
		Connection expectedConnection = null;

		final String DRIVER_CLASS_NAME = "org.postgresql.Driver";

		final String connectionParams = buildConnectionParams(false, false, true);

		String failureReason = "";
		try
		{
			String connectUrl = "jdbc:postgresql://" +
				host +
				("".equals(port) ? "" : ":" + port) +
				"/postgres" +
				connectionParams;

			// The driver is loaded by reflection and reflection failures propagate; only
			// SQLException is converted to DatabaseException.
			Class.forName(DRIVER_CLASS_NAME).getDeclaredConstructor().newInstance();

			// DriverManager's login timeout is JVM-wide, so this 10-second value also applies to
			// other DriverManager connections in the process.
			DriverManager.setLoginTimeout(10);
			expectedConnection = DriverManager.getConnection(connectUrl, username, password);
		}
		catch (SQLException e)
		{
			failureReason = e.getMessage();
			// Only the first line of the driver's message goes into the error text.
			int posSeparator = failureReason.indexOf(System.getProperty("line.separator"));
			if (posSeparator != -1)
			{
				failureReason = failureReason.substring(0, posSeparator);
			}

			String errorMsg = AppResources.messages.getMessage("BS_POSTGRESQL_NOT_STARTED", messageLocale) +
				" " +
				AppResources.messages.getMessage("ERROR", messageLocale) + " = \"" + failureReason + "\"";
			throw new DatabaseException(errorMsg);
		}

		return expectedConnection;
	}

	/**
	 * This method constructs a query string for the list of properties for connecting to the database.
	 * @return the query string for the list of properties
	 */
	private static String buildConnectionParams(boolean useSSL, boolean verifyServerCertificate, boolean allowPublicKeyRetrieval)
	{
		// Each value is always the literal text true or false.
		return "?useSSL=" + (useSSL ? "true" : "false") +
			"&verifyServerCertificate=" + (verifyServerCertificate ? "true" : "false") +
			"&allowPublicKeyRetrieval=" + (allowPublicKeyRetrieval ? "true" : "false");
	}
}
