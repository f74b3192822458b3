/*
 * Opens a JDBC connection to a PostgreSQL server's postgres database and reads what the inherited
 * dump-backup logic asks for: the server version and whether the host is a cloud provider or
 * self-hosted. Instance methods call connect() to fill the inherited connection, then pass it to
 * static helpers that each run one query and close their statement and result set. Login failures
 * become a BackupException with a localized, single-line message.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.obx.core.message.MessageBundle;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class PostgreSqlDumpBackupMgr extends AbstractSQLDumpBackupMgr
{
	/**
	 * When non-null, getPgSettings returns it without connecting or querying.
	 */
	protected String pgSettingsCache = null;

	public PostgreSqlDumpBackupMgr( AbstractCommandInfo commandInfo, String backupSetId, String host, String port, String userName, String password )
			throws Exception
	{
		super( commandInfo, backupSetId, host, port, userName, password );
	}

	@Override
	protected String getDriverName()
	{
		return "BS_POSTGRESQL_BASEDIR_NOT_FOUND";
	}

	@Override
	protected String getDatabaseVersion() throws BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		connect();
		// connect() runs first so the inherited connection is open before the static helper uses
		// it.
		return getServerVersion( this.connection );
	}

	public static String getServerVersion( Connection connection ) throws SQLException
	{
		PreparedStatement statement = connection.prepareStatement( "SHOW server_version;" );
		ResultSet resultSet = null;
		try
		{
			resultSet = statement.executeQuery();
			String version = null;
			// Every row is read and the last value kept; with no rows the method returns null.
			while( resultSet.next() )
				version = resultSet.getString( 1 );
			return version;
		}
		finally
		{
			// Close errors are swallowed so they never replace the result or the query's own
			// exception.
			if( resultSet != null )
			{
				try
				{
					resultSet.close();
				}
				catch( SQLException ignored )
				{
				}
				resultSet = null;
			}
			if( statement != null )
			{
				try
				{
					statement.close();
				}
				catch( SQLException ignored )
				{
				}
				statement = null;
			}
		}
	}

	@Override
	public String getHostType()
	{
		// A host type the instance already holds is returned without a database lookup.
		if( this.hostType != null )
			return this.hostType;
		try
		{
			return getHostType( getPgSettings() );
		}
		catch( Exception e )
		{
		}
		// Reached only when the lookup or classification throws, so callers get null instead of an
		// exception.
		return null;
	}

	public static String getHostType( String pgSettings )
	{
		if( pgSettings == null )
			throw new IllegalArgumentException( "[PostgreSQLBackupMgr.getHostType] sPgSettings cannot be NULL." );
		// Matching is case-insensitive and tried in the order AMAZON, AZURE, GOOGLE; a name with
		// none of these prefixes counts as SELF_HOSTED.
		if( pgSettings.toLowerCase().startsWith( AbstractSQLDumpBackupMgr.HostType.AMAZON.getIdentifier() ) )
			return AbstractSQLDumpBackupMgr.HostType.AMAZON.name();
		if( pgSettings.toLowerCase().startsWith( AbstractSQLDumpBackupMgr.HostType.AZURE.getIdentifier() ) )
			return AbstractSQLDumpBackupMgr.HostType.AZURE.name();
		if( pgSettings.toLowerCase().startsWith( AbstractSQLDumpBackupMgr.HostType.GOOGLE.getIdentifier() ) )
			return AbstractSQLDumpBackupMgr.HostType.GOOGLE.name();
		return AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED.name();
	}

	public String getPgSettings() throws Exception
	{
		if( this.pgSettingsCache != null )
			return this.pgSettingsCache;
		connect();
		return findHostSettingName( this.connection, this.context.getLocale() );
	}

	// Looks up the first pg_settings entry whose name carries a cloud provider's prefix
	public static String findHostSettingName( Connection connection, Locale locale ) throws Exception
	{
		// Stays empty when no setting matches, so the caller gets "" rather than null.
		String settingName = "";
		// Amazon and Azure names need a literal dot after the identifier, while the Google pattern
		// uses LIKE's single-character wildcard. LIMIT 1 with no ORDER BY keeps one unspecified
		// match.
		String query = "select name\nfrom pg_settings\nwhere name like '" + AbstractSQLDumpBackupMgr.HostType.AMAZON.getIdentifier() + ".%' \nOR name like '" + AbstractSQLDumpBackupMgr.HostType.AZURE.getIdentifier() + ".%' \nOR name like '" + AbstractSQLDumpBackupMgr.HostType.GOOGLE.getIdentifier() + "_%' \nLIMIT 1;";
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try
		{
			statement = connection.prepareStatement( query );
			resultSet = statement.executeQuery();
			if( resultSet.next() )
				settingName = resultSet.getString( 1 );
		}
		catch( Exception e )
		{
			// Any failure while preparing or running the query is replaced by a localized message,
			// and the original exception is not attached.
			String message = MessageBundle.getMessage( "BS_POSTGRESQL_PG_SETTINGS_NOT_FOUND", locale );
			throw new Exception( message );
		}
		finally
		{
			if( resultSet != null )
			{
				try
				{
					resultSet.close();
				}
				catch( SQLException ignored )
				{
				}
				resultSet = null;
			}
			if( statement != null )
			{
				try
				{
					statement.close();
				}
				catch( SQLException ignored )
				{
				}
				statement = null;
			}
		}
		return settingName;
	}

	@Override
	protected synchronized boolean tryConnect( String host, String port, String userName, String password ) throws BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		// synchronized keeps two threads from both seeing null and opening two connections. False
		// means the existing connection was kept.
		if( this.connection != null )
			return false;
		this.connection = openConnection( host, port, userName, password, this.context.getLocale() );
		return true;
	}

	public static Connection openConnection( String host, String port, String userName, String password, Locale locale ) throws BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		try
		{
			String url = "jdbc:postgresql://" + host + ( "".equals( port ) ? "" : new StringBuilder().append( ":" ).append( port ).toString() ) + "/postgres" + buildJdbcParams( false, false, true );
			// Instantiating the driver class loads it so DriverManager can match it to the URL.
			Class.forName( "org.postgresql.Driver" ).getDeclaredConstructor().newInstance();
			// The 10-second login timeout is DriverManager-wide, so it also applies to other
			// connections in the JVM.
			DriverManager.setLoginTimeout( 10 );
			return DriverManager.getConnection( url, userName, password );
		}
		catch( SQLException e )
		{
			String message = e.getMessage();
			// Only the first line of a multi-line driver message is kept.
			int lineEnd = message.indexOf( System.getProperty( "line.separator" ) );
			if( lineEnd != -1 )
				message = message.substring( 0, lineEnd );
			String errorText = MessageBundle.getMessage( "BS_POSTGRESQL_NOT_STARTED", locale ) + " " + MessageBundle.getMessage( "ERROR", locale ) + " = \"" + message + "\"";
			throw new BackupException( errorText );
		}
	}

	private static String buildJdbcParams( boolean useSsl, boolean verifyServerCertificate, boolean allowPublicKeyRetrieval )
	{
		return "?" + "useSSL" + "=" + ( useSsl ? "true" : "false" ) + "&" + "verifyServerCertificate" + "=" + ( verifyServerCertificate ? "true" : "false" ) + "&" + "allowPublicKeyRetrieval" + "=" + ( allowPublicKeyRetrieval ? "true" : "false" );
	}
}
