/*
 * Specialises the SQL dump alternate database panel for PostgreSQL by supplying the required
 * restore location class, its type name and the rule for which backed-up files can be picked.
 * Everything else comes from the superclass.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.PostgreSQLRestoreLocation;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JPostgreSQLTreeRestorer;
import com.ixdaria.obx.core.backup.file.BackupFileException;

import java.awt.Color;
import java.sql.SQLException;

/**
 * <p>
 * Alternate database panel for restoring PostgreSQL databases.
 * </p>
 * 
 */
public class JRestorePostgreSQLAlternateDBPanel extends JRestoreSQLDumpAlternateDBPanel
{
	public JRestorePostgreSQLAlternateDBPanel(RestoreOption restoreOption, MainController host, Color inactiveTextColour)
		throws BackupFileException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
	{
		super(restoreOption, host, inactiveTextColour);
	}

	/**
	 * A file is selectable exactly when validateRestoreSelection returns without throwing for the
	 * current restore option; any exception means not selectable, and its reason is discarded.
	 */
	@Override
	protected boolean isSelectable(RestoreFile file)
	{
		try
		{
			JPostgreSQLTreeRestorer.validateRestoreSelection(restoreOption, file);
			return true;
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * The PostgreSQL location class that the superclass receives from this method.
	 */
	@Override
	protected Class getRequiredClass()
	{
		return PostgreSQLRestoreLocation.class;
	}

	/**
	 * Type name string paired with the required class above.
	 */
	@Override
	protected String getTypeName()
	{
		return "RestoreLocation.PostgreSQL";
	}
}
