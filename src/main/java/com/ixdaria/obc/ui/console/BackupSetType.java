package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.util.ArrayList;

/**
 * Wraps a backup set and gives the console its fields and defaults for that set's type.
 */
public abstract class BackupSetType {
	private final BackupSet backupSet;

	/**
	 * Builds a fresh backup set of the given type; unknown types throw IllegalArgumentException.
	 */
	public static BackupSetType createForType(ProjectInfo projectInfo, String type) {
		BackupSet bset = new BackupSet(projectInfo);
		bset.setType(type);
		return forBackupSet(bset);
	}

	private static BackupSetType forBackupSet(BackupSet bset) {
		// A null set maps to an empty type, which falls to the unsupported-type error.
		String type = "";
		if(bset != null) {
			type = bset.getType();
		}
		// Type names must match exactly, case included.
		if ("FILE".equals(type)) {
			return new FileBackupSetType(bset);
		} else if ("Linux Bare Metal".equals(type)) {
			return new LinuxVolumeGroupConsoleItem(bset);
		} else if ("Lotus Notes".equals(type)) {
			return new LotusNotesConsoleItem(bset);
		} else if ("Lotus Domino".equals(type)) {
			return new LotusDominoConsoleItem(bset);
		} else if ("MySQL".equals(type)) {
			return new MySqlConsoleItem(bset);
		} else if("MariaDB".equals(type)) {
			return new MariaDbConsoleItem(bset);
		} else if ("Oracle Database Server".equals(type)) {
			return new OracleConsoleItem(bset);
		} else if ("PostgreSQL".equals(type)) {
			return new PostgreSqlHandler(bset);
		} else if ("Tibero Database Server".equals(type))
		{
			return new TiberoHandler(bset);
		}
		else {
			throw new IllegalArgumentException("BackupSet type \"" + type + "\" is not supported");
		}
	}

	/**
	 * A null set is rejected here, so getBackupSet never returns null.
	 */
	BackupSetType(BackupSet backupSet) {
		if (backupSet == null) {
			throw new IllegalArgumentException("BackupSet cannot be null!");
		}
		this.backupSet = backupSet;
	}

	protected BackupSet getBackupSet() {
		return backupSet;
	}

	public String getType() {
		return backupSet.getType();
	}
	
	protected OptionItem[] getBackupTypes()
	{
		return backupSet.getBackupTypes();
	}

	@Override
	public String toString() {
		return getLabel();
	}

	protected abstract String getLabel();

	protected abstract void setCdpSettings(BackupSet backupSet) throws Exception;

	protected abstract ArrayList<ConsoleField> createItems(ProjectInfo projectInfo);

	protected abstract SettingsPageBase createExtraSettingsPage();

	protected abstract StringField createPathField(boolean defaultMode, boolean isVisible, boolean isReadOnly,
			BackupSetSettingsState backupSetSettingsState);

	protected abstract String getSourceKind();

	protected abstract void resetSchedule(AbstractSchedule defaultSchedule);

	protected abstract void setScheduleBackupType(AbstractSchedule defaultSchedule);

	protected abstract ArrayList<ConsoleField> createScheduleItems(ProjectInfo projectInfo, boolean isVisible,
			boolean isOfflineMode, boolean isReadOnly);

	/**
	 * Last check of an edited schedule, after the page's own checks; a type that cannot run the
	 * schedule rejects it by throwing. No type rejects any by default.
	 */
	protected void checkSchedule(AbstractSchedule schedule) throws Exception
	{
	}

	/**
	 * Last check of an edited backup set (after the settings page's own checks): a type rejects a
	 * set it cannot back up or restore by throwing, or warns and asks (the Oracle and Tibero types
	 * about tablespaces left out of the selection). None is rejected by default.
	 */
	protected void validateBackupSet(BackupSet backupSet) throws Exception
	{
	}
}
