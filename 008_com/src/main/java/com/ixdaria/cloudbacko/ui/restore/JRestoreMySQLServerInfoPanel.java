package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.DbRestoreHandler;
import com.ixdaria.cloudbacko.MariaDBRestoreLocation;
import com.ixdaria.cloudbacko.MySQLRestoreLocation;
import com.ixdaria.cloudbacko.uicomponent.JMariaDBDumpPathItem;
import com.ixdaria.cloudbacko.uicomponent.JMySQLDumpPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSQLDumpPathItem;

/**
 * <p>This is the my sql server info panel</p>
 */
public class JRestoreMySQLServerInfoPanel extends JRestoreSQLDumpServerInfoPanel
{
	/**
	 * <p>Construct a server info panel for current restore option.</p>
	 *
	 * @param restoreOption RestoreOption used for display.
	 */
	public JRestoreMySQLServerInfoPanel(RestoreOption restoreOption)
	{
		super(restoreOption);
	}

	/**
	 *
	 * @return DumpPathItem used for navigating DB dump file.
	 */
	@Override
	protected JSQLDumpPathItem createDumpPathItem()
	{
		String type = restoreOption.getBackupSet().getType();

		JMySQLDumpPathItem sqlDumpPath;

		if ("MariaDB".equals(type))
		{
			sqlDumpPath = new JMariaDBDumpPathItem();
		}
		else if ("MySQL".equals(type))
		{
			sqlDumpPath = new JMySQLDumpPathItem();
		}
		else
		{
			throw new RuntimeException("[JRestoreMySQLServerInfoPanel.getSQLDumpPathItem] Unsupported backup set type: " + type);
		}

		return sqlDumpPath;
	}

	/**
	 *
	 * @return Restore location matching the backup set type.
	 */
	protected MySQLRestoreLocation createRestoreLocation()
	{
		String type = restoreOption.getBackupSet().getType();

		MySQLRestoreLocation restoreLocation;

		if ("MariaDB".equals(type))
		{
			restoreLocation = new MariaDBRestoreLocation();
		}
		else if ("MySQL".equals(type))
		{
			restoreLocation = new MySQLRestoreLocation();
		}
		else
		{
			throw new RuntimeException("[JRestoreMySQLServerInfoPanel.getRestoreLocation] Unsupported backup set type: " + type);
		}

		return restoreLocation;
	}

	@Override
	protected DbRestoreHandler getRestoreLocation(){
		return createRestoreLocation();
	}
}
