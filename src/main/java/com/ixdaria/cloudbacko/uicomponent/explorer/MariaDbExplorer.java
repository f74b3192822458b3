package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

/**
 * Restore explorer of a MariaDB backup set (JFileRestorerMainPanel's JMariaDBRestorer). MariaDB
 * backs up MySQL-format dumps, so the tree, the database-node selection rules and the
 * one-database-at-a-time rule of an alternate restore are the MySQL restorer's; the wizard tells
 * the two apart by class to show the MariaDB server page.
 */
public class MariaDbExplorer extends JMySQLRestorer
{
	public MariaDbExplorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
	}
}
