package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;

/**
 * Backup source explorer of a MariaDB backup set (JBSetMariaDBBuSrcPanel). MariaDB is backed up
 * with MySQL-format dumps, so the tree, the database listing and the schema selection rules are the
 * MySQL explorer's; only the server root, which is also the stored source path prefix
 * ("MariaDB/sales"), is named for MariaDB (the set type name, as MariaDbExplorer does on restore).
 */
public class JMariaDBTreeExplorer extends JMySQLTreeExplorer
{
	public JMariaDBTreeExplorer(MainController mainController)
	{
		super(mainController);
	}

	@Override
	protected String getServerName()
	{
		return "MariaDB";
	}
}
