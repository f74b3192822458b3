/*
 * Shared behaviour of the database backup set types. CDP uses DatabaseCDPSettings, the source kind
 * is "database", and a schedule reset sets the duration to -1. The backup type is either fixed on
 * the schedule when the set offers exactly one, or offered as a field when it offers several.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;

import java.util.ArrayList;

abstract class DatabaseBackupSetType extends BackupSetType {
	DatabaseBackupSetType(BackupSet backupSet) {
		super(backupSet);
	}

	@Override
	protected void setCdpSettings(BackupSet backupSet) throws Exception {
		if (backupSet == null) {
			throw new IllegalArgumentException("BackupSet is NULL");
		}
		backupSet.setCdpSettings(new DatabaseCDPSettings());
	}

	@Override
	protected String getSourceKind() {
		return "database";
	}

	@Override
	protected void resetSchedule(AbstractSchedule schedule) {
		if (schedule != null) {
			schedule.setDuration(-1);
		}
	}

	@Override
	protected void setScheduleBackupType(AbstractSchedule schedule) {
		// With exactly one option it is written straight to the schedule. With none or several the
		// schedule is left alone, since several are then chosen through the field from
		// createScheduleItems.
		OptionItem[] options = getBackupTypes();
		if (options != null && options.length == 1) {
			schedule.setBackupType(options[0].getValue());
		}
	}

	@Override
	protected ArrayList<ConsoleField> createScheduleItems(ProjectInfo projectInfo, boolean visible, boolean offline,
														  boolean writable) {
		ArrayList<ConsoleField> fields = new ArrayList<ConsoleField>();
		OptionItem[] options = getBackupTypes();
		// For example, two options with visible false, offline true and writable false give b1 =
		// true and b2 = true.
		if (options != null && options.length > 1) {
			boolean b1 = visible || offline;
			boolean b2 = !visible && !writable;
			fields.add(new StringField("backup-type", "Backup type", b1, b2, new String[] { "Type of backup" }, options));
		}
		return fields;
	}

}
