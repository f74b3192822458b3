package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr.HostType;
import com.ixdaria.obx.core.backup.file.BackupFileException3;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;

public class MariaDbBackupMgr extends MySqlBackupMgr {

	@Override
	protected String getDriverName() {
		return "BS_MARIADB_BASEDIR_NOT_FOUND";
	}

    /* (non-Javadoc)
     * @see com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr#getServerHostType()
     */
    @Override
    public String getServerHostType()
    {
        if (hostType != null)
        {
            return hostType;
        }

        try
        {
            return MariaDbBackupMgr.detectHostType(getBaseDir());
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Determines, based on available information, whether the given MariaDB server is self hosted or managed by Amazon.
     * <p/>
     * The host is recognised by searching for a portion of its name in the basedir.
     *
     * @param basedir string obtained by running SHOW VARIABLES LIKE 'basedir'
     *
     * @return AMAZON if basedir contains the Amazon identifier, otherwise SELF_HOSTED
     * @throws IllegalArgumentException basedir is null
     */
    public static String detectHostType(String basedir)
    {
        if (basedir == null)
        {
            throw new IllegalArgumentException("[MariaDBBackupMgr.getHostType] sBaseDir cannot be NULL.");
        }

        if (basedir.toLowerCase().contains(HostType.AMAZON.getIdentifier()))
        {
            return HostType.AMAZON.name();
        }

        return HostType.SELF_HOSTED.name();
    }

    @Override
    public boolean updateHostType(BackupSet backupSet) {
        try
        {
            return MariaDbBackupMgr.updateHostType(backupSet, getBaseDir());
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Saves the host type into the BackupSet object, for consumption by the UI when listing the backup set.
     * <p/>
     *
     * @param backupSet
     * @return true if the BackupSet was updated with the location/mode, false if updating the BackupSet is not
     *         required
     */
    public static boolean updateHostType(BackupSet backupSet, String basedir)
    {
        String sHostType = MariaDbBackupMgr.detectHostType(basedir);
        HostType ht = HostType.getInstance(sHostType);
        if (HostType.AZURE.equals(ht) || HostType.AMAZON.equals(ht))
        {
            return false; // Since HostType is already AZURE or AMAZON, no need to updateWithConnection.
        }
        backupSet.setMariaDBHostType(sHostType);

        return true;
    }

	@Override
	protected synchronized boolean connect(String host, String port, String username, String password) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		// has a connection already been established? If yes, return.
		if (connection != null)
			return false;

		connection = openConnection2(host, port, username, password, backupProfile.getLocale());
		return true;
	}

	public static Connection openConnection2(String host, String port, String username, String password, Locale locale) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		try {
            String connectString = "jdbc:mariadb://" + host + ("".equals(port) ? "" : ":" + port) + "/" +
            buildConnectionOptions(false, true, true);
            String driverName = "org.mariadb.jdbc.Driver";
			Class.forName(driverName).getDeclaredConstructor().newInstance();
			DriverManager.setLoginTimeout(10);

			return DriverManager.getConnection(connectString, username, password);
		}
		catch (SQLException e) {
			String msg = e.getMessage();
			int pos = msg.indexOf(System.getProperty("line.separator"));
			if (pos != -1)
				msg = msg.substring(0, pos);

			// "Failed to connect database."
			msg = ObxResources.resources.getMessage("BS_MARIADB_NOT_STARTED", locale) + " " + ObxResources.resources.getMessage("ERROR", locale) + " = \"" + msg + "\"";
			throw new BackupFileException3(msg);
		}
	}

	private static String buildConnectionOptions(boolean bUseSSL, boolean bVerifyServerCertificate, boolean bAllowPublicKeyRetrieval)
	{
		return "?" + "useSSL=" + (bUseSSL ? "true" : "false") + "&" + "trustServerCertificate=" + (bVerifyServerCertificate ? "true" : "false") + "&" + "allowPublicKeyRetrieval=" + (bAllowPublicKeyRetrieval ? "true" : "false");

	}
}
