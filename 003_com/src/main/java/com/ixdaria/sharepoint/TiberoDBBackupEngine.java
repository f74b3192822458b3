/*
 * Validates a Tibero installation and opens a JDBC connection to it in one constructor, in a fixed
 * order: home path, root user on non-Windows systems, the SID being among running instances, the
 * connection, the DBA role for the login, ARCHIVELOG mode, and a product version of at least 6
 * from the license output. Any failure after the connection opens closes it before rethrowing.
 * When TiberoEnvironment.simulator is set, the connection and checks are delegated to it instead
 * of the database.
 */
package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

public class TiberoDBBackupEngine extends DatabaseEngine
{
	protected final TiberoLogBroadcaster logger = new TiberoLogBroadcaster();

	private String host = "";
	private String port = "";
	private String sid = "";
	private String loginID = "";
	private String password = "";

	private Connection conn;

	private String home;

	private LicenseInfo licenseInfo;

	private FileTracker tracker = new FileTracker();
	
	@SneakyThrows
	public TiberoDBBackupEngine( String host, String port, String sid, String loginID, String pwd,
		String tiberoHome, File userWorkingDir )
	{
		this.host = host;
		this.port = port;
		this.sid = sid;
		this.loginID = loginID;
		this.password = pwd;
		this.home = tiberoHome;

		// Runs first, so an unusable home path fails before any user, SID or connection check; it
		// also registers the path with the platform's home finder.
		validateHome( tiberoHome );
		
		if ( !SystemInfo.isWindows
			&& !"root".equalsIgnoreCase( SystemInfo.currentUser ) )
		{
			System.out.println( "username=" + SystemInfo.currentUser );

			throw new Exception( MessageResources.RESOURCES.getMessage( "COMPUTER_INFO_ERROR_REQUIRED_ROOT_TO_RUN" ) );
		}

		if ( !TiberoSidFinder.create( tiberoHome ).isSidRunning( sid ) )
		{
			throw new Exception( MessageResources.RESOURCES.getMessage( "TIBERO_NOT_RUNNING_OR_INSTALLED", sid ) );
		}
		
		try
		{
			// Connection failures are rethrown as BackupDatabaseException with a localized message
			// naming the host and login.
			this.conn = openConnection( host, port, sid, loginID, pwd );
		}
		catch ( Exception e )
		{
			String msg = MessageResources.RESOURCES.getMessage( "TIBERO_NOT_FOUND", host, loginID, e.getMessage() );

			throw new BackupDatabaseException( msg );
		}

		try
		{
			checkUserRole( this.conn, loginID );

			checkArchiveLogMode();
			
			TiberoManager oria = TiberoManager.create( userWorkingDir, tiberoHome, sid );

			// The manager is closed in the inner finally whether the license lookup or version
			// check succeeds or throws.
			try
			{
				licenseInfo = oria.getLicenseInfo();

				if ( !com.ixdaria.ani.util.VersionUtil.isAtLeast( licenseInfo.getProductVersion(), "6" ) )
				{
					throw new Exception( MessageResources.RESOURCES.getMessage( "ORA_DB_VERSION_NOT_SUPPORT" )+ " (" + licenseInfo.getProductName() + " " + licenseInfo.getProductVersion() + ")" );
				}
			}
			finally
			{
				oria.close();
			}
		}
		catch ( Throwable t )
		{
			// Closing here keeps a failed constructor from leaving the connection open; throwables
			// that are not Exceptions are rewrapped with only their message.
			closeConnection();

			if ( t instanceof Exception )
			{
				throw (Exception)t;
			}

			throw new Exception( t.getMessage() );
		}
	}

	/**
	 * Rejects a null or empty path, and wraps that or any failure from setHome in an Exception
	 * whose message adds the cause's text to the localized incorrect-home message.
	 */
	@SneakyThrows
	public static void validateHome( String path )
	{
		try
		{
			if ( path == null || "".equals( path ) )
			{
				throw new Exception( "Path is not defined" );
			}

			TiberoHomeFinder.getInstance().setHome( path );
		}
		catch ( Throwable t )
		{
			throw new Exception( MessageResources.RESOURCES.getMessage( "TIBERO_HOME_PATH_INCORRECT" ) + " ("+ t.getMessage() + ")" );
		}
	}

	private Connection openConnection( String host, String port, String sid, String userID, String pwd )
		throws ClassNotFoundException, SQLException
	{
		Connection conn;

		// In simulation mode the simulator supplies the connection, and it returns null; otherwise
		// the thin-driver URL is host:port:sid after the jdbc:tibero:thin:@ prefix.
		if ( TiberoEnvironment.simulator != null )
		{
			conn = TiberoEnvironment.simulator.connect( sid, logger );
		}
		else
		{
			String connectURL = "jdbc:tibero:thin:@" + host + ":" + port + ":" + sid;

			Class.forName( "com.tmax.tibero.jdbc.TbDriver" );

			Properties connectProp = new Properties();
			connectProp.put( "user", userID );
			connectProp.put( "password", pwd );

			conn = DriverManager.getConnection( connectURL, connectProp );
		}

		return conn;
	}

	@SneakyThrows
	public void closeConnection()
	{
		// The field is cleared only when an open connection is closed; a connection that was
		// already closed stays referenced.
		if ( this.conn != null )
		{
			if ( !this.conn.isClosed() )
			{
				this.conn.close();
				this.conn = null;
			}
		}
	}

	private void checkArchiveLogMode()
		throws SQLException
	{
		if ( TiberoEnvironment.simulator != null )
		{
			TiberoEnvironment.simulator.checkArchiveLog();
		}
		else
		{
			String sql = "SELECT LOG_MODE FROM V$DATABASE";
			PreparedStatement stmt = null;
			ResultSet rs = null;

			try
			{
				stmt = this.conn.prepareStatement( sql );

				if ( TiberoEnvironment.debug )
				{
					this.logger.setStatus( "[TiberoDBBackupEngine.checkLogMode] execute Query SQL STATEMENT: " + sql );
				}

				rs = stmt.executeQuery();

				// With no row returned the check passes; a LOG_MODE other than ARCHIVELOG,
				// compared after upper-casing, throws.
				if ( rs.next() )
				{
					if ( !"ARCHIVELOG".equals( rs.getString( 1 ).toUpperCase() ) )
					{
						throw new OracleNotArchiveLogModeException();
					}
				}
			}
			finally
			{
				if ( rs != null )
				{
					rs.close();
				}

				if ( stmt != null )
				{
					stmt.close();
				}
			}
		}

	}

	protected void checkUserRole( Connection conn, String userID )
		throws SQLException
	{
		if ( TiberoEnvironment.simulator != null )
		{
			TiberoEnvironment.simulator.checkUserRole( conn, userID );
		}
		else
		{
			final String ROLE = "DBA";

			String sql = "SELECT GRANTEE, GRANTED_ROLE FROM USER_ROLE_PRIVS";
			PreparedStatement stmt = null;
			ResultSet rs = null;

			String grantee = "";
			String grantedRole = "";

			try
			{
				stmt = conn.prepareStatement( sql );

				rs = stmt.executeQuery();

				// Returns at the first row whose grantee equals the login and whose role is DBA,
				// both compared ignoring case; if no row matches, TiberoNoDbaPrivilegeException is
				// thrown.
				while ( rs.next() )
				{
					grantee = rs.getString( 1 );

					grantedRole = rs.getString( 2 );

					if ( grantee != null && grantee.equalsIgnoreCase( userID ) )
					{
						if ( grantedRole != null && grantedRole.equalsIgnoreCase( ROLE ) )
						{
							return;
						}
					}
				}

				throw new TiberoNoDbaPrivilegeException( userID );
			}
			finally
			{
				if ( rs != null )
				{
					rs.close();
				}

				if ( stmt != null )
				{
					stmt.close();
				}
			}
		}
	}
}
