/*
 * Connects to a MySQL server over JDBC and reads facts a backup set depends on. The server version
 * comes from SELECT VERSION(), the base directory from SHOW VARIABLES, and a host type is derived
 * from both. matchesBackupSet compares these with what the backup set stores, writes back changed
 * values and reports whether anything changed. Static helpers take an explicit Connection, while
 * the instance methods use the inherited connection that connect opens once and reuses.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.DatabaseConnector;
import com.ixdaria.obx.core.backup.file.DbConnectException;
import com.ixdaria.obx.core.backup.file.SqlHostType;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class MySqlBackupMgr extends DatabaseConnector
{
	// Constructor
	
	public MySqlBackupMgr()
	{
		super();
	}
	
	/**
	 * Returns a message key that queryBaseDir shows when the basedir row is missing; subclasses
	 * replace it.
	 */
	@Override
	protected String getDriverName()
	{
		return "BS_MYSQL_BASEDIR_NOT_FOUND";
	}
	
	@Override
	protected String queryServerVersion() throws SQLException
	{
		// No need to query if an existing value is already set
		if (serverVersion != null)
		{
			return serverVersion;
		}
		
		return queryVersion(connection);
	}
	
	/**
	 * Gives the first column of the first row, or null when no row comes back. Statement and
	 * result set are closed in finally with close errors ignored, while the Connection stays open
	 * for the caller.
	 */
	public static String queryVersion(Connection conn) throws SQLException
	{
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{	
			String sQuery = "SELECT VERSION()";
			pstmt = conn.prepareStatement(sQuery);
			
			rs = pstmt.executeQuery();
			if (!rs.next())
				return null;
			
			return rs.getString(1);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore){}
				
				rs = null;
			}
			if (pstmt != null)
			{
				try
				{
					pstmt.close();
				}
				catch (SQLException ignore){}
				
				pstmt = null;
			}
		}
	}
	
	@Override
	public String getServerHostType()
	{
		// A stored host type is returned directly; any failure, including a missing version,
		// yields null.
		if (hostType != null)
		{
			return hostType;
		}
		
		try
		{
			return detectHostType2(getBaseDir(), queryServerVersion());
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static String detectHostType2 (String sBaseDir, String sVersion)
	{
		if (sBaseDir == null)
		{
			throw new IllegalArgumentException("[MySQLBackupMgr.getHostType] sBaseDir cannot be NULL.");
		}
		
		// The checks run in a fixed order. A base directory containing the AMAZON prefix wins
		// before the version is needed; only then is a null version rejected. After that the
		// lowercased version is searched for the AZURE and then the GOOGLE prefix, and anything
		// else is SELF_HOSTED.
		if (sBaseDir.toLowerCase().contains(SqlHostType.AMAZON.getPrefix()))
		{
			return SqlHostType.AMAZON.name();
		}
		else if (sVersion == null)
		{
			throw new IllegalArgumentException("[MySQLBackupMgr.getHostType] sVersion cannot be NULL.");
		}
		else if (sVersion.toLowerCase().contains(SqlHostType.AZURE.getPrefix()))
		{
			return SqlHostType.AZURE.name();
		}
		else if (sVersion.toLowerCase().contains(SqlHostType.GOOGLE.getPrefix()))
		{
			return SqlHostType.GOOGLE.name();
		}
		
		return SqlHostType.SELF_HOSTED.name();
	}
	
	@Override
	public boolean matchesBackupSet(BackupSet backupSet)
	{
		boolean isChanged = false;
		
		// Only the first value that splitValues yields from the stored application version is
		// compared with the server version; on a mismatch the full getVersion value is written
		// back.
		String[] versionArray = splitValues(backupSet.getApplicationVersion());
		String sVersion = versionArray[0];
		if (!getServerVersion().equals(sVersion))
		{
			backupSet.setApplicationVersion(getVersion());
			isChanged = true;
		}
		
		// Host type is checked even after a version change, and either change makes the result
		// true.
		if (updateHostType(backupSet)) {
			isChanged = true;
		}
		
		return isChanged;
	}
	
	public boolean updateHostType(BackupSet backupSet)
	{
		try
		{
			return applyHostType(backupSet, getBaseDir(), queryServerVersion());
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	public static boolean applyHostType (BackupSet backupSet, String sBaseDir, String sVersion)
	{
		String sHostType = detectHostType2(sBaseDir, sVersion);
		SqlHostType hostType = SqlHostType.fromName(sHostType);
		// Hosts detected as AZURE or AMAZON leave the stored host type untouched and report false.
		// GOOGLE and SELF_HOSTED are stored and report true even when the value was already the
		// same.
		if (SqlHostType.AZURE.equals(hostType) || SqlHostType.AMAZON.equals(hostType))
		{
			return false;
		}
		
		backupSet.setMySQLHostType(sHostType);
		return true;
	}
	
	public String getBaseDir() throws DbConnectException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		// A non-null database field is returned without a query; otherwise reconnect runs first so
		// the connection is open for queryBaseDir.
		if (database != null)
		{
			return database;
		}
		
		reconnect();
		
		return queryBaseDir(connection, getDriverName(), jobInfo.getLocale());
	}
	
	public static String queryBaseDir(Connection conn, String sMessageID, Locale locale)
    {
		try
		{
	    	String ret = "";
			String sQuery = "SHOW VARIABLES LIKE 'basedir'";
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			try
			{	
				pstmt = conn.prepareStatement(sQuery);
				rs = pstmt.executeQuery();
				// SHOW VARIABLES returns name and value columns, so the value is column 2. With no
				// row, an Exception carrying the localized text for sMessageID is thrown.
				if (!rs.first()) 
				{
					String sMessage = Messages2.INSTANCE.getMessage(sMessageID, locale);
					throw new Exception(sMessage);
				}
				
				ret = rs.getString(2);
				
				return ret;
			}
			finally
			{
				if (rs != null)
				{
					try
					{
						rs.close();
					}
					catch (SQLException ignore){}
					
					rs = null;
				}
				if (pstmt != null)
				{
					try
					{
						pstmt.close();
					}
					catch (SQLException ignore){}
					
					pstmt = null;
				}
			}
		}
		catch (Throwable t)
		{
			// Rethrow unchanged, including checked exceptions that are not declared
			throw sneakyThrow(t);
		}
    }
	
	@Override
	protected synchronized boolean connect(String sHostName, String sPort, String sAgentType, String sInstanceName) throws DbConnectException, ClassNotFoundException, 
			IllegalAccessException, InstantiationException
	{
		if (connection != null)
			return false;
		
		connection = openConnection(sHostName, sPort, sAgentType, sInstanceName, jobInfo.getLocale());
		
		return true;
	}
	
	/**
	 * Return the Connection object. Must close the connection after finish using it.
	 */
	public static Connection openConnection(String sHostName, String sPort, String sAgentType, String sInstanceName, Locale locale) throws DbConnectException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		try
		{
			String sURL = "jdbc:mysql://" + sHostName + ("".equals(sPort) ? "" : (":" + sPort)) + "/" + buildUrlParams(true, false, true);
			
			Class dbDriverClass = Class.forName("com.mysql.jdbc.Driver");
			dbDriverClass.newInstance();

			DriverManager.setLoginTimeout(10);

			Connection connection = DriverManager.getConnection(sURL, sAgentType, sInstanceName);
	
			return connection;
		}
		catch (SQLException e)
		{
			String sSQLExceptionMessage = e.getMessage();
			// Only the first line of the driver message is kept before it is wrapped in localized
			// text.
			int iIndex = sSQLExceptionMessage.indexOf(System.getProperty("line.separator"));
			if(iIndex != -1)
			{
				sSQLExceptionMessage = sSQLExceptionMessage.substring(0, iIndex);
			}
			String sMessage = Messages2.INSTANCE.getMessage("BS_MYSQL_NOT_STARTED", locale) +
				" " + Messages2.INSTANCE.getMessage("ERROR", locale)+" = \"" + sSQLExceptionMessage + "\""; 
			throw new DbConnectException(sMessage);
		}
	}
	
    /**
	 * Builds the JDBC URL parameters based on SSL and certificate trust settings.
	 *
	 * @param useSSL                    Whether to enable SSL.
	 * @param verifyServerCertificate   Whether to verify the server's SSL certificate.
	 * @param allowPublicKeyRetrieval   Whether to allow public key retrieval from the server.
	 * @return A string containing the JDBC URL parameters.
	 */
	private static String buildUrlParams(boolean useSSL, boolean verifyServerCertificate, boolean allowPublicKeyRetrieval)
	{
		return "?useSSL="+(useSSL ? "true" : "false")
		      +"&verifyServerCertificate="+(verifyServerCertificate ? "true" : "false")
		      +"&allowPublicKeyRetrieval="+(allowPublicKeyRetrieval ? "true" : "false");
	}
	
	/**
	 * The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
	 * RuntimeException return type only lets callers write throw sneakyThrow(t), and the method
	 * never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
