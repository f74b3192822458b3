/*
 * File backup set behaviour for the console: file CDP settings, the "files" source kind, and two
 * privilege-gated options for upload permissions and following links. It also supplies a path
 * field with a platform example, a duration field for schedules and, on Windows, a page of
 * shortcut sources. Schedule reset and backup type do nothing for files. Online, every gated field
 * gets a first flag of true and a second of false; offline, the privilege helpers decide both.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

class FileBackupSetType extends BackupSetType {
	FileBackupSetType(BackupSet backupSet) {
		super(backupSet);
	}

	@Override
	protected String getLabel() {
		return "File";
	}

	@Override
	protected void setCdpSettings(BackupSet backupSet) {
		if (backupSet == null) {
			throw new IllegalArgumentException("BackupSet is NULL");
		}
		backupSet.setCdpSettings(new FileCDPSettings());
	}

	/**
	 * Needs both the Others tab and the file permissions privilege.
	 */
	private boolean hasFilePermissionsAccess() {
		return PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.OthersTab.getID())
				&& PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID());
	}

	private boolean hasFilePermissionsAccessReadOnly() {
		return PrivilegeChecker
				.isRestricted(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID());
	}

	private boolean hasFollowLinkAccess() {
		return PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.OthersTab.getID())
				&& PrivilegeChecker
						.hasAccess(PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID());
	}

	private boolean hasFollowLinkAccessReadOnly() {
		return PrivilegeChecker
				.isRestricted(PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID());
	}

	@Override
	protected ArrayList<ConsoleField> createItems(ProjectInfo projectInfo) {
		ArrayList<ConsoleField> list = new ArrayList<ConsoleField>();
		{
			// For example, offline with access where isRestricted returns true, the flags are true
			// and false; online they are true and false whatever the privileges.
			BooleanSettingItem b = new BooleanSettingItem("bset-upload-permission", "Upload files permission", (!projectInfo.isOfflineMode()) || hasFilePermissionsAccess(), (projectInfo.isOfflineMode()) && !hasFilePermissionsAccessReadOnly(), new String[] { Messages.bundle.getMessage("BACKUP_FILES_PERMISSIONS") });
			list.add(b);
		}
		{
			BooleanSettingItem b = new BooleanSettingItem("follow-link", "Follow links", (!projectInfo.isOfflineMode()) || hasFollowLinkAccess(), (projectInfo.isOfflineMode()) && !hasFollowLinkAccessReadOnly(), new String[] { Messages.bundle.getMessage("FOLLOW_LINK_OF_BACKUP_FILES") });
			list.add(b);
		}
		return list;
	}

	// Shortcut sources are only offered on Windows
	protected SettingsConsoleItem createShortcutSourcePage() {
		// Off Windows this returns null, so no extra page is added. Online the page is visible and
		// read-only; offline, visibility needs both the Source tab and the backup source
		// privilege.
		return SystemInfo.IS_WINDOWS ? new SettingsConsoleItem() {
			@Override
			protected String title() {
				return "File Settings";
			}

			@Override
			protected String productName() {
				return FileBackupSetType.this.getLabel();
			}

			@Override
			protected String description() {
				return "Settings for shortcut backup source";
			}

			@Override
			protected String settingsClassName() {
				return "com.ixdaria.obx.cxp.cloud.FileSettings";
			}

			@Override
			protected String privilegeId() {
				return null;
			}

			@Override
			protected boolean isVisible() {
				return (!project.isOfflineMode()) || (PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.SourceTab.getID()) && PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID()));
			}

			@Override
			protected boolean isReadOnly() {
				return (!project.isOfflineMode()) || PrivilegeChecker.isRestricted(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
			}

			@Override
			protected void addFields(KeyTemplate g) {
				// These keys match the FileSettings flags that validateBackupSet accepts as
				// sources. Outlook Express and Mail are exclusive through the else-if, and Live
				// Mail depends only on the supported-version check.
				g.addField(new BooleanSettingItem("windows-desktop", "Windows Desktop", true, false, new String[] { "Windows Desktop shortcut" }));
				g.addField(new BooleanSettingItem("windows-my-documents", "Windows My Documents", true, false, new String[] { "Windows My Documents shortcut" }));
				g.addField(new BooleanSettingItem("windows-favourites", "Windows Favourites", true, false, new String[] { "Windows Favourites shortcut" }));
				g.addField(new BooleanSettingItem("windows-outlook", "Windows Outlook", true, false, new String[] { "Windows Outlook shortcut" }));
				if (BackupSrcShortCutManagerWindows.isLegacyWindows()) {
					g.addField(new BooleanSettingItem("windows-outlook-express", "Windows Outlook Express", true, false, new String[] { "Windows Outlook Express shortcut" }));
				} else if (BackupSrcShortCutManagerWindows.isModernWindows()) {
					g.addField(new BooleanSettingItem("windows-mail", "Windows Mail", true, false, new String[] { "Windows Mail shortcut" }));
				}

				if (BackupSrcShortCutManagerWindows.isWindowsVersionSupported()) {
					g.addField(new BooleanSettingItem("windows-live-mail", "Windows Live Mail", true, false, new String[] { "Windows Live Mail shortcut" }));
				}
			}
		}
				: null;
	}

	@Override
	protected StringField createPathField(boolean defaultMode, boolean isVisible, boolean isReadOnly, BackupSetSettingsState defaultPage) {
		// The example in the prompt follows the platform, for example C:\Documents and Settings on
		// Windows.
		String msg = "Please enter your file path, e.g. ";
		if (SystemInfo.IS_WINDOWS) {
			msg += "C:\\Documents and Settings";
		} else {
			msg += "/root/Documents";
		}

		// Shown in default mode or when visible; the second flag is true only outside default mode
		// when not read-only.
		boolean b1 = defaultMode || isVisible;
		boolean b2 = !defaultMode && !isReadOnly;
		StringField f = new FileSettingItem("path", "Path", b1, b2, new String[] { msg }, true);
		return f;
	}

	@Override
	protected String getSourceKind() {
		return "files";
	}

	@Override
	protected void resetSchedule(AbstractSchedule backupSchedule) {
	}

	@Override
	protected void setScheduleBackupType(AbstractSchedule backupSchedule) {
	}

	@Override
	protected ArrayList<ConsoleField> createScheduleItems(ProjectInfo projectInfo, boolean isVisible, boolean isOfflineMode, boolean isReadOnly) {
		ArrayList<ConsoleField> list = new ArrayList<ConsoleField>();
		boolean b1 = isVisible || isOfflineMode;
		boolean b2 = !isVisible && !isReadOnly;
		// Duration is in hours; validate below accepts 1 or more, or -1.
		IntegerField f = new IntegerField("duration", "Duration", b1, b2, new String[] { "Duration of this backup in hours" }, null, new String[] { "1, 2, 3...", "A value of -1 means run until job finish" }) {
			@Override
			protected void validate(Value value) throws Exception {
				if (!(value instanceof IntegerValue)) {
					throw new IllegalArgumentException("Value not an integer");
				}

				// The value must be at least 1 with no upper bound given. For example, 3 passes,
				// -1 is caught and accepted, and 0 or -2 rethrow the range error.
				int position = ((IntegerValue) value).getInteger();
				try {
					checkRange(position, 1, null);
				} catch (Exception e) {
					// -1 (run until the job finishes) is allowed outside the range
					if (position != -1) {
						throw e;
					}
				}
			}
		};

		list.add(f);
		return list;
	}

	@Override
	protected SettingsPageBase createExtraSettingsPage() {
		// Only the Windows shortcut page counts as extra; it may be null.
		return createShortcutSourcePage();
	}
}
