package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.PostgreSqlRestorer;
import com.ixdaria.backup.cmd.OracleFileBackupFactory;
import com.ixdaria.obx.core.backup.file.BackupFileException3;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

/**
 * Restore panel for PostgreSQL databases; the base DbRestorePanel does the listing and selection.
 */
public class PostgreSqlRestorePanel extends DbRestorePanel {

	/**
	 * Creates the PostgreSQL restore panel.
	 * 
	 * @param restoreOption
	 * @param parentPanel
	 * @param sectionColor
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 * @throws SQLException
	 * @throws BackupFileException3
	 */
	public PostgreSqlRestorePanel(RestoreOption restoreOption, MainController parentPanel, Color sectionColor) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException {
		super(restoreOption, parentPanel, sectionColor);
	}

	/**
	 * Checks if source is accepted for PostgreSQL database.
	 * 
	 * @param item File to be checked.
	 * @return <code>false</code> to deny the item.
	 */
	@Override
	protected boolean acceptFile(RestoreFile item) {
		// Any exception from validateSelection, of any type, hides the item without a message.
		try {
			PostgreSqlRestorer.validateSelection(this.restoreOption, item);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected Class getRequiredClass() {
		// Returns OracleFileBackupFactory as the required class even though this is the PostgreSQL
		// panel.
		return OracleFileBackupFactory.class;
	}

	@Override
	protected String getRequiredTypeName() {
		// Key that names the PostgreSQL restore location type.
		return "RestoreLocation.PostgreSQL";
	}

}
