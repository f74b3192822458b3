/*
 * Fills in the database restore panel for MySQL: it accepts only selections that pass the MySQL
 * tree restorer's check, and names MySQLRestoreLocation and "RestoreLocation.MySQL" as the
 * required config class and type name.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMySQLTreeRestorer;
import com.ixdaria.backup.cmd.MySQLRestoreLocation;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.file.BackupFileException3;

public class MySQLRestorePanel extends DbRestorePanel
{
	public MySQLRestorePanel(RestoreOption base, MainController mainController, Color titleColor) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		super(base, mainController, titleColor);
	}

	@Override
	protected boolean acceptFile(RestoreFile source)
	{
		try
		{
			JMySQLTreeRestorer.checkRestoreSelection(restoreOption, source); // MySQLExplorerUtil.checkRestoreFile = the MySQL tree restorer's selection check (throws on a non-database entry; MariaDB dumps are mysqldump)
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
		return MySQLRestoreLocation.class;
	}

	@Override
	protected String getRequiredTypeName()
	{
		return "RestoreLocation.MySQL";
	}
}
