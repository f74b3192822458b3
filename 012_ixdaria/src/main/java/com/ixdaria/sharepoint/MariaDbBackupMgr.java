/*
 * Adapts the MySQL connector to MariaDB. It connects with the MariaDB JDBC driver using different
 * URL options and reports a missing base directory with its own message key. Host type is decided
 * from the base directory alone, with no server version query. Version and base-directory lookups
 * come from the parent.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.DbConnectException;
import com.ixdaria.obx.core.backup.file.SqlHostType;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;

public class MariaDbBackupMgr extends MySqlBackupMgr
{
	// Constructor
	
	public MariaDbBackupMgr()
	{
		super();
	}
	
	/**
	 * Returns a message key rather than a driver class; the inherited getBaseDir passes it to
	 * queryBaseDir as the error text when no basedir row comes back.
	 */
	@Override
	protected String getDriverName()
	{
		return "BS_MARIADB_BASEDIR_NOT_FOUND";
	}
	
	@Override
	public String getServerHostType()
	{
		// A stored host type is returned as is, and any failure while fetching the base directory
		// gives null.
		if (hostType != null)
		{
			return hostType;
		}
		
		try
		{
			return detectHostType(getBaseDir());
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static String detectHostType (String sBaseDir)
	{
		if (sBaseDir == null)
		{
			throw new IllegalArgumentException("[MariaDBBackupMgr.getHostType] sBaseDir cannot be NULL.");
		}
		
		// The lowercased base directory is searched for the AMAZON prefix; every other directory
		// is SELF_HOSTED, and a null one throws.
		if (sBaseDir.toLowerCase().contains(SqlHostType.AMAZON.getPrefix()))
		{
			return SqlHostType.AMAZON.name();
		}
		
		return SqlHostType.SELF_HOSTED.name();
	}
	
	@Override
	public boolean updateHostType(BackupSet backupSet)
	{
		try
		{
			return applyHostType(backupSet, getBaseDir());
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	public static boolean applyHostType (BackupSet backupSet, String sBaseDir)
	{
		String sHostType = detectHostType(sBaseDir);
		SqlHostType hostType = SqlHostType.fromName(sHostType);
		// Of the two names detectHostType returns, only AMAZON takes this branch and leaves the
		// backup set untouched. SELF_HOSTED is stored and reported as a change even when it was
		// already set.
		if (SqlHostType.AZURE.equals(hostType) || SqlHostType.AMAZON.equals(hostType))
		{
			return false;
		}
		
		backupSet.setMariaDBHostType(sHostType);
		return true;
	}
	
	@Override
	protected synchronized boolean connect(String sHostName, String sPort, String sAgentType, String sInstanceName) throws DbConnectException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		if (connection != null)
			return false;
		
		connection = openConnection2(sHostName, sPort, sAgentType, sInstanceName, jobInfo.getLocale());
		
		return true;
	}
	
	/**
	 * Return the Connection object. Must close the connection after finish using it.
	 */
	public static Connection openConnection2(String sHostName, String sPort, String sAgentType, String sInstanceName, Locale locale) throws DbConnectException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		try
		{
			String sURL = "jdbc:mariadb://" + sHostName + ("".equals(sPort) ? "" : (":" + sPort)) + "/" + buildUrlParams(false, true, true);
			
			Class dbDriverClass = Class.forName("org.mariadb.jdbc.Driver");
			dbDriverClass.newInstance();

			// DriverManager's login timeout is static, so this 10-second limit also applies to
			// other connections opened in the same JVM.
			DriverManager.setLoginTimeout(10);

			return DriverManager.getConnection(sURL, sAgentType, sInstanceName);
		}
		catch (SQLException e)
		{
			String sSQLExceptionMessage = e.getMessage();
			// Only the first line of the driver message is kept, so "Connection refused" plus a
			// stack of detail lines becomes "Connection refused" inside the localized
			// DbConnectException text.
			int iIndex = sSQLExceptionMessage.indexOf(System.getProperty("line.separator"));
			if(iIndex != -1)
			{
				sSQLExceptionMessage = sSQLExceptionMessage.substring(0, iIndex);
			}
			String sMessage = Messages2.INSTANCE.getMessage("BS_MARIADB_NOT_STARTED", locale) +
				" " + Messages2.INSTANCE.getMessage("ERROR", locale)+" = \"" + sSQLExceptionMessage + "\""; 
			throw new DbConnectException(sMessage);
		}
	}
	
    /**
	 * Builds the JDBC URL parameters based on SSL and certificate trust settings.
	 *
	 * @param useSSL                    Whether to enable SSL.
	 * @param trustServerCertificate    Whether to trust the server's SSL certificate without verifying it.
	 * @param allowPublicKeyRetrieval   Whether to allow public key retrieval from the server.
	 * @return A string containing the JDBC URL parameters.
	 */
	private static String buildUrlParams(boolean useSSL, boolean trustServerCertificate, boolean allowPublicKeyRetrieval)
	{
		return "?useSSL="+(useSSL ? "true" : "false")
		      +"&trustServerCertificate="+(trustServerCertificate ? "true" : "false")
		      +"&allowPublicKeyRetrieval="+(allowPublicKeyRetrieval ? "true" : "false");
	}
}
