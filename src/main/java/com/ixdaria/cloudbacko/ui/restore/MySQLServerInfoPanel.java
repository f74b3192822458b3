/*
 * Picks the dump-path chooser and the restore location object for the SQL-dump server info page
 * from the backup set type. "MariaDB" gets the MariaDB variants and "MySQL" the MySQL ones; any
 * other type throws a RuntimeException.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.MariaDBDumpPathChooser;
import com.ixdaria.cloudbacko.uicomponent.MySQLDumpPathChooser;
import com.ixdaria.cloudbacko.uicomponent.SqlDumpPathChooser;
import com.ixdaria.backup.cmd.AbstractDatabaseRename;
import com.ixdaria.backup.cmd.MariaDBRestoreLocation;
import com.ixdaria.backup.cmd.MySQLRestoreLocation;

@SuppressWarnings("serial")
public class MySQLServerInfoPanel extends SQLDumpServerInfoPanel
{

	public MySQLServerInfoPanel(RestoreOption base)
	{
		super(base);
	}

	@Override
    protected SqlDumpPathChooser createPathSelector()
    {
    	String type = restoreOption.getBackupSet().getType();
    	MySQLDumpPathChooser sqlDumpPathItem;
        
    	// The type match is exact and case-sensitive. MariaDBDumpPathChooser fits the
    	// MySQLDumpPathChooser variable, so it is a subtype.
    	if ("MariaDB".equals(type))
    	{
    		sqlDumpPathItem = new MariaDBDumpPathChooser();
    	}
    	else if ("MySQL".equals(type))
    	{
    		sqlDumpPathItem = new MySQLDumpPathChooser();
    	}
    	else
    	{
    		throw new RuntimeException("[JRestoreMySQLServerInfoPanel.getSQLDumpPathItem] Unsupported backup set type: " + type);
    	}
    	
    	return sqlDumpPathItem;
    }

	/**
	 * Returns a new, empty location object on each call, matched to the backup set type in the
	 * same way as createPathSelector.
	 */
	protected MySQLRestoreLocation init()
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
	protected AbstractDatabaseRename createRestoreLocation()
	{
		// Delegates to init, so each call builds a new location object.
		return init();
	}
}
