package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;

public abstract  class DatabaseConnection
{
	protected com.ixdaria.sharepoint.AbstractCommandInfo context = null;

	/**
	 * Port, instance and database keep these defaults when the constructor gets null or empty
	 * values. Host is always overwritten, even with null.
	 */
	protected String host = "127.0.0.1", port = "", instance = "", database = "";
	protected Connection connection = null;
	protected String serverVersion = null;
	protected String hostType = null;
	protected String connectionUrl = null;

	protected abstract String getDriverClassName();

	protected abstract String openConnection()
		throws DatabaseException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException;

	public abstract String getHostType();

	public abstract boolean isSupported(BackupSet bkset);
	/**
	 * Validates inputs and connects to database host.
	 *
	 * @param host Database host
	 * @param port Port where database service is available
	 * @param instance Database instance
	 * @param database Name of database for backup/restore
	 */
	protected abstract boolean connect(String host, String port, String instance, String database)
			throws DatabaseException,  ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

	protected synchronized boolean connectWithSettings()
		throws DatabaseException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		return connect(host, port, instance, database);
	}


	protected synchronized void closeConnection()
	{
		if (connection != null)
		{
			try
			{
				// Close errors are ignored. The connection is cleared in every case, so a repeated
				// close does nothing.
				connection.close();
			}
			catch (SQLException ex)
			{
			}
			finally
			{
				connection = null;
			}
		}
	}

	public void close()
	{
		closeConnection();
	}

	/**
	 * Validate settings and connect to the backup set.
	 *
	 * @param context Backup/Restore job context
	 * @param host Database host
	 * @param port Port where database service is available
	 * @param instance Database instance
	 * @param database Name of database for backup/restore
	 * @param validated true to check for host type between server and settings; false or not to check.
	 */
	protected DatabaseConnection(com.ixdaria.sharepoint.AbstractCommandInfo context, String hostType, String host, String port, String instance, String database, boolean validated)
	{
		// A null port is treated as empty.
		if (port == null) port = "";
		if (!"".equals(port)) {
			// Parsed only to reject non-numeric ports, for example "abc", with
			// NumberFormatException. The original string is what gets stored.
			int portNumber = Integer.parseInt(port);	// check number format
			this.port = port;
		}

		this.host = host;
		if (instance != null && !"".equals(instance)) {
			this.instance = instance;
			// A database is kept only when an instance is also given. With no instance, both stay
			// empty.
			if (database != null && !"".equals(database)) {
				this.database = database;
			}
		}

		this.context = context;
		// Connecting happens during construction, and its exceptions propagate unchecked. A failed
		// connection or host type check therefore fails the constructor.
		initialize(hostType, this.host, this.port, this.instance, this.database, validated);
	}

	/**
	 * Tries to connect to a host and instance using host and instance in settings.
	 *
	 * Checks host type of backup set, if it has value, it checks the host type in server against backup set host type.
	 * @param host Database host.
	 */
	public void initialize(String hostType, String host, String port, String instance, String database, boolean validated)
	{
		try {
			// Open connection
			connect(host, port, instance, database);
			serverVersion = openConnection();

			// check host type
			String typeInQuestion = getHostType();
			// Checked only when validated is true and the server reports a type. A null server
			// type passes.
			if (validated && typeInQuestion != null && !typeInQuestion.equals(hostType)) {
				throw new Exception("Host Type mismatch. Server host type = " + typeInQuestion + ", settings host type = " + hostType);
			}

			// Set only after the check passes.
			this.hostType = hostType;
		} catch (Throwable t) {
			closeConnection();
			throw rethrow(t);
		}
	}

	/**
	 * Gets the database version.
	 *
	 * @return Database version.
	 */
	public String getServerVersion() {
		return serverVersion;
	}

	public String getVersion() {
		return getServerVersion();
	}

	public String joinWithSemicolon(String... items) {
		return StringUtil.join((Object[]) items, ";");
	}

	public String[] splitValues(String itemsWithSemicolon) {
		return com.ixdaria.afc.util.StringUtil.split(itemsWithSemicolon, ";");
	}

	public static CloudType detectCloudType(String val, String filter) {
		// val must be non-null. Azure's suffix is checked first. An Amazon match also needs the
		// last dot-separated segment before the suffix to be a recognized location.
		if (val.endsWith(CloudType.AZURE.getDomainSuffix(filter))) {
			return CloudType.AZURE;
		}

		if (val.endsWith(CloudType.AMAZON.getDomainSuffix(filter))) {
			String rem = StringUtil.removeEnd(val, CloudType.AMAZON.getDomainSuffix(filter));
			String[] parts = com.ixdaria.afc.util.StringUtil.split(rem, ".");
			String loc = parts[parts.length - 1];
			if (com.ixdaria.sharepoint.LocationUtil.isRegularLocation(loc)) {
				return CloudType.AMAZON;
			}
		}

		return null;	// not an AZURE nor AMAZON instance
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
