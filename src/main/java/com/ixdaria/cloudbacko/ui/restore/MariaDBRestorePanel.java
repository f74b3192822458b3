/*
 * Adapts the MySQL restore panel to MariaDB backup sets. It keeps the same selection check, which
 * uses the MySQL tree restorer, but asks for a MariaDBRestoreLocation config and the
 * "RestoreLocation.MariaDB" type name.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMySQLTreeRestorer;
import com.ixdaria.backup.cmd.MariaDBRestoreLocation;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.file.BackupFileException3;

public class MariaDBRestorePanel extends MySQLRestorePanel
{
	public MariaDBRestorePanel(RestoreOption base, MainController mainController, Color titleColor) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		super(base, mainController, titleColor);
	}

	@Override
	protected boolean acceptFile(RestoreFile source)
	{
		try
		{
			JMySQLTreeRestorer.checkRestoreSelection(restoreOption, source); // MariaDBExplorerUtil.checkRestoreFile = the MySQL tree restorer's selection check (throws on a non-database entry; MariaDB dumps are mysqldump)
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	protected Class getRequiredClass()
	{
		// MariaDBRestoreLocation is a MySQLRestoreLocation subtype, as the assignment in
		// MySQLServerInfoPanel shows.
		return MariaDBRestoreLocation.class;
	}

	@Override
	protected String getRequiredTypeName()
	{
		return "RestoreLocation.MariaDB";
	}
}
