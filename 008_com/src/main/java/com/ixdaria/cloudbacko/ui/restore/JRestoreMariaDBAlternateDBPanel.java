package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.MariaDBRestoreLocation;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMariaDBTreeRestorer;
import com.ixdaria.obx.core.backup.file.BackupFileException;

import java.awt.Color;
import java.sql.SQLException;

/**
 * MariaDB alternate db panel implementation
 */
public class JRestoreMariaDBAlternateDBPanel extends JRestoreMySQLAlternateDBPanel
{
	public JRestoreMariaDBAlternateDBPanel(RestoreOption restoreOption, MainController mainController, Color titleColor) throws BackupFileException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {
		super(restoreOption, mainController, titleColor);
	}

	/**
	 * Try to validate restore file for current restore option.
	 *
	 * @param file RestoreFile to be tested.
	 * @return true if the restorer accepts this RestoreFile.
	 */
	@Override
	protected boolean isSelectable(RestoreFile file)
	{
		try
		{
			JMariaDBTreeRestorer.validateSelection2(restoreOption, file);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 *
	 * @return DB restore location class used for the DB instance.
	 */
	@Override
	protected Class getRequiredClass()
	{
		return MariaDBRestoreLocation.class;
	}

	/**
	 *
	 * @return Raw name of DB restore location type.
	 */
	@Override
	protected String getTypeName()
	{
		return "RestoreLocation.MariaDB";
	}
}
