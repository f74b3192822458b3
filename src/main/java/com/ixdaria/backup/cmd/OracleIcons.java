/*
 * Holds three class-path images, loaded when the class is initialized, and hands out one of them
 * for a node in the database tree.
 */
package com.ixdaria.backup.cmd;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OracleIcons
{
	protected static final Icon databaseIcon = new ImageIcon(OracleIcons.class.getResource("/images/system/node_oracle_database.gif"));
	protected static final Icon pluggableDatabaseIcon = new ImageIcon(OracleIcons.class.getResource("/images/system/node_oracle_pluggableDatabase.gif"));
	protected static final Icon tablespaceIcon = new ImageIcon(OracleIcons.class.getResource("/images/system/node_oracle_tablespace.gif"));
	
	/**
	 * The database flag wins over the pluggable flag; when neither is set, the tablespace icon is
	 * returned.
	 */
	public static Icon selectIcon(boolean isDatabase, boolean isPluggableDatabase)
	{
		if (isDatabase)
		{
			return databaseIcon;
		}
		
		if (isPluggableDatabase)
		{
			return pluggableDatabaseIcon;
		}
		
		return tablespaceIcon;
	}
}
