// Written for this build: the v10 Tibero engine that TiberoDatabase extends (its file names the base by a renamed name), written from its flattened twins 003 sharepoint.TiberoDBBackupEngine (constructor checks, connection, DBA role and ARCHIVELOG checks) and 012 sharepoint.TiberoBackupEngine/TiberoDB (closeConnection, release), on the built v10 Tibero classes (TiberoHomeFinder, TiberoSidFinder, TiberoDefaults). Left out: the 003 licence-version check (its TiberoManager.getLicenseInfo has no v10 class yet) and the simulator branches.
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.tiberodb.TiberoNoDbaPrivException;
import com.ixdaria.cloudbacko.core.bset.tiberodb.TiberoNotArchivedLogException;
import com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import lombok.SneakyThrows;

/**
 * One connection to a Tibero database for its backup. Construction checks in order: the home, the
 * root user on non-Windows systems, the running SID, the connection, the DBA role and the
 * ARCHIVELOG mode; a failure after connecting closes the connection.
 */
public abstract class TiberoBackupEngine
{
	protected final String host;
	protected final String port;
	protected final String sid;
	protected final String loginID;
	protected final String password;
	protected final String home;
	protected final File workingDir;

	private Connection conn;

	@SneakyThrows
	protected TiberoBackupEngine(String host, String port, String sid, String loginID, String pwd, String tiberoHome, File userWorkingDir)
	{
		this.host = host;
		this.port = port;
		this.sid = sid;
		this.loginID = loginID;
		this.password = pwd;
		this.home = tiberoHome;
		this.workingDir = userWorkingDir;

		validateHome(tiberoHome);

		if (!SystemInfo.isWindows && !"root".equalsIgnoreCase(System.getProperty("user.name")))
		{
			throw new Exception(ObcRes.bundle.getMessage("COMPUTER_INFO_ERROR_REQUIRED_ROOT_TO_RUN"));
		}

		// The SID must be running before a connection is tried.
		if (!TiberoSidFinder.getInstance(tiberoHome).hasSid(sid))
		{
			throw new Exception(ObcRes.bundle.getMessage("TIBERO_NOT_RUNNING_OR_INSTALLED", sid));
		}

		try
		{
			this.conn = openConnection(host, port, sid, loginID, pwd);
		}
		catch (Exception e)
		{
			throw new TiberoException2(ObcRes.bundle.getMessage("TIBERO_NOT_FOUND", host, loginID, e.getMessage()));
		}

		try
		{
			checkUserRole(this.conn, loginID);
			checkArchiveLogMode();
		}
		catch (Throwable t)
		{
			closeConnection();
			throw t;
		}
	}

	/** The failure to connect, with host, login and cause in the message (003 BackupDatabaseException). */
	static class TiberoException2 extends SQLException
	{
		TiberoException2(String message)
		{
			super(message);
		}
	}

	/** A null or empty path and any refusal of the home finder are reported as TIBERO_HOME_PATH_INCORRECT with the cause. */
	@SneakyThrows
	public static void validateHome(String path)
	{
		try
		{
			if (path == null || "".equals(path))
			{
				throw new Exception("Path is not defined");
			}
			TiberoHomeFinder.getInstance().setHome(path);
		}
		catch (Throwable t)
		{
			throw new Exception(ObcRes.bundle.getMessage("TIBERO_HOME_PATH_INCORRECT") + " (" + t.getMessage() + ")");
		}
	}

	/** "jdbc:tibero:thin:@host:port:sid" through the Tibero JDBC driver (absent driver: ClassNotFoundException). */
	protected static Connection openConnection(String host, String port, String sid, String userID, String pwd)
		throws ClassNotFoundException, SQLException
	{
		String connectURL = "jdbc:tibero:thin:@" + host + ":" + port + ":" + sid;
		Class.forName("com.tmax.tibero.jdbc.TbDriver");
		Properties connectProp = new Properties();
		connectProp.put("user", userID);
		connectProp.put("password", pwd);
		return DriverManager.getConnection(connectURL, connectProp);
	}

	/**
	 * Whether the login opens a connection to the SID of the home on this computer (the host and
	 * listener port as the backup connects: TiberoDefaults); the test connection is closed again.
	 */
	public static boolean canLogin(String home, String sid, String loginID, String password)
	{
		try (Connection c = openConnection(TiberoDefaults.getDefaultHost(), TiberoDefaults.resolvePort(home, sid), sid, loginID, password))
		{
			return c != null;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public Connection getConnection()
	{
		return conn;
	}

	/** Closes the connection once; repeated calls do nothing. */
	@SneakyThrows
	public void closeConnection()
	{
		if (this.conn != null && !this.conn.isClosed())
		{
			this.conn.close();
		}
		this.conn = null;
	}

	public void close()
	{
		closeConnection();
	}

	/** Frees the connection (012 TiberoDB.release). */
	public void release()
	{
		closeConnection();
	}

	/** The system files of the database for a system type. */
	public abstract List<String> listSystemFiles(String systemType, String file, boolean checkBinary);

	/** Whether the backup set's Tibero settings can log in. */
	public abstract boolean isConnectable(com.ixdaria.obx.cxp.cloud.BackupSet bset);

	/** Only ARCHIVELOG mode is taken; no row reads as taken. */
	private void checkArchiveLogMode() throws SQLException
	{
		try (PreparedStatement stmt = this.conn.prepareStatement("SELECT LOG_MODE FROM V$DATABASE");
			ResultSet rs = stmt.executeQuery())
		{
			if (rs.next() && !"ARCHIVELOG".equalsIgnoreCase(rs.getString(1)))
			{
				throw new TiberoNotArchivedLogException();
			}
		}
	}

	/** The login must hold the DBA role (user and role compared ignoring case). */
	protected void checkUserRole(Connection conn, String userID) throws SQLException
	{
		try (PreparedStatement stmt = conn.prepareStatement("SELECT GRANTEE, GRANTED_ROLE FROM USER_ROLE_PRIVS");
			ResultSet rs = stmt.executeQuery())
		{
			while (rs.next())
			{
				String grantee = rs.getString(1);
				String grantedRole = rs.getString(2);
				if (grantee != null && grantee.equalsIgnoreCase(userID) && grantedRole != null && grantedRole.equalsIgnoreCase("DBA"))
				{
					return;
				}
			}
		}
		throw new TiberoNoDbaPrivException(userID);
	}
}
