/*
 * Builds the console settings page for one backup set and checks an edited set before it is
 * accepted. createGroup returns a template whose child-change hook passes each new BackupSet
 * through validateBackupSet. That check rejects duplicate names, strips empty source keys,
 * requires a source, settles ownership by asking the user, and then hands over to profileType.
 * addFields adds the common fields and the type's own fields, gated by privileges in offline mode.
 * addExtraFields nests sub-pages: the type's optional extra page, the selected and deselected
 * sources, the schedule, the destination and deduplication.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetOtherPanel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BackupSetSettingsState extends SettingsPageBase {

	protected void validateBackupSet(BackupSet bset) throws Exception {
		// check duplicated
		String name = bset.getName();
		// A null names collection skips the duplicate check; a match throws before the source
		// lists are touched, so a rejected set keeps its empty keys.
		UpdateTarget target = getUpdateTarget();
		if (target.names != null && target.names.contains(name)) {
			throw new Exception("Backup set of same name '" + name + "' already exist");
		}

		// Empty entries are removed and the cleaned lists written back before the no-source check
		// below reads the set.
		List selectedSourceKeys = bset.getSelectedSourceKeyList();
		SelectedSource.removeEmpty(selectedSourceKeys);
		bset.setSelectedSourceKeyList(selectedSourceKeys);

		List deselectedSourceKeys = bset.getDeselectedSourceKeyList();
		DeselectedSource.removeEmpty(deselectedSourceKeys);
		bset.setDeselectedSourceKeyList(deselectedSourceKeys);

		// check if there are no selected sources in backup set
		boolean isShortcutEnabled = false;

		// Only file settings carry the Windows shortcut flags, and any one of them counts as a
		// source. For example, a set with no paths but the Desktop shortcut on passes, while a
		// database set with no paths fails.
		if (bset.getApplicationSettings() instanceof FileSettings fs) {
			isShortcutEnabled = fs.isWindowsDesktop() || fs.isWindowsFavourites() || fs.isWindowsLiveMail()
					|| fs.isWindowsMail() || fs.isWindowsMyDocuments() || fs.isWindowsOutlook()
					|| fs.isWindowsOutlookExpress();
		}

		if (bset.isNoSrcSelected() && !isShortcutEnabled) {
			throw new Exception("No backup source selected! Please input at least one selected source");
		}

		// Check Ownership
		// Case 1: we don't know who owns this backup set
		if (bset.isOwnerNotDefined()) {
			// Answering no here leaves the owner undefined but does not reject the set.
			if (ConsoleState.promptYesNo("The backup set \"" + bset.getName()
					+ "\" is not owned by this computer, do you want to take the ownership?")) {
				bset.takeOwnership();
			}
		}

		// Case 2: we know this backup set is owned by someone else
		else if (bset.isRunScheduleOnThisComputer() || bset.isRunCdpOnThisComputer()) {
			if (!bset.isOwnedByThisComputer()) {
				if (!ConsoleState.promptYesNo("The backup set \"" + bset.getName() + "\" is owned by \"" + bset.getDisplayOwner()
						+ "\", do you want to take the ownership?")) {
					throw new Exception("The backup set \"" + bset.getName()
							+ "\" is not owned by this computer (" + SystemInfo.getLocalhostName() + ").");
				} else {
					bset.takeOwnership();
				}
			}
		}

		// Type checks run last, after the generic and ownership checks, and setCdpSettings then
		// gives the set a new CDP settings object from its type.
		profileType.validateBackupSet(bset);

		profileType.setCdpSettings(bset);
	}

	@Override
	protected KeyTemplate createGroup() {
		// The template is visible and writable according to isVisible and isReadOnly; each change
		// to a child key goes through the override below.
		KeyTemplate g = new KeyTemplate("com.ixdaria.obx.cxp.cloud.BackupSet", "Backup Set Setting", isVisible(), !isReadOnly(), new String[] { "This is the backup set setting" }, null) {
			@Override
			protected void applyChildChanges(IKey currentChild, IKey newChild, boolean isModification) throws Exception {
				// A key of any other class is rejected before the base handling runs; validation
				// then runs on the new child, so a validation failure surfaces from this hook.
				if (!(newChild instanceof BackupSet)) {
					throw new RuntimeException("This key is not a backup set!");
				}

				super.applyChildChanges(currentChild, newChild, isModification);

				validateBackupSet((BackupSet)newChild);
			}
		};
		return g;
	}

	@Override
	protected boolean isVisible() {
		return true;
	}

	@Override
	protected boolean isReadOnly() {
		return true;
	}

	/**
	 * Both the General tab and the name privilege are needed.
	 */
	protected boolean hasGeneralTabAccess() {
		return PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.GeneralTab.getID())
				&& PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.GeneralSettingsName.getID());
	}

	protected boolean hasGeneralSettingsNameAccess() {
		return PrivilegeChecker
				.isRestricted(PrivilegeConstant$Privilege.GeneralSettingsName.getID());
	}

	protected boolean hasTempDirAccess() {
		return PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.OthersTab.getID())
				&& PrivilegeChecker
						.hasAccess(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID());
	}

	protected boolean hasTempDirAccessReadOnly() {
		return PrivilegeChecker
				.isRestricted(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID());
	}

	protected boolean hasCompressionAccess() {
		return PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.OthersTab.getID())
				&& PrivilegeChecker
						.hasAccess(PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
	}

	protected boolean hasCompressionAccessReadOnly() {
		return PrivilegeChecker
				.isRestricted(PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
	}

	@Override
	protected void addFields(KeyTemplate g) {
		g.addField(createIdItem("Backup set ID"));
		g.addField(new ReadOnlyField("type", "Type", "Backup set type"));
		// The first flag is true online, in default mode, or with general access. The second is
		// true only offline, outside default mode, when hasGeneralSettingsNameAccess is false.
		g.addField(new StringField("name", "Name", (!project.isOfflineMode()) || defaultMode || hasGeneralTabAccess(), (project.isOfflineMode()) && !defaultMode && !hasGeneralSettingsNameAccess(), new String[] { "Backup set name" }));
		g.addField(
				new FileSettingItem("working-dir", "Temporary Working Directory", (!project.isOfflineMode()) || hasTempDirAccess(), (project.isOfflineMode()) && !hasTempDirAccessReadOnly(), new String[] { Messages.bundle.getMessage("TEMP_DIR_FOR_STORING_BACKUP_FILES") }, false));
		g
				.addField(
						new BooleanSettingItem("delete-temp-file", "Delete temporary files after backup", (!project.isOfflineMode()) || hasTempDirAccess(), (project.isOfflineMode()) && !hasTempDirAccessReadOnly(), new String[] { Messages.bundle.getMessage("REMOVE_TEMPORARY_FILES_AFTER_BACKUP") }));

		// The type's own set decides below whether the compression field also takes the second
		// flag when OpenDirect is enabled.
		BackupSet bset = profileType.getBackupSet();
		{
			// Besides the offline privilege case, the second flag is set whenever the page is not
			// in default mode and the set has OpenDirect enabled, online or offline.
			StringField sf = new StringField("compress-type", "Compression Type", (!project.isOfflineMode()) || hasCompressionAccess(), (project.isOfflineMode()) && !hasCompressionAccessReadOnly() || (!defaultMode && bset.isOpenDirectEnabled()), new String[] { Messages.bundle.getMessage("SELECT_COMPRESSION_TYPE") }, JBSetOtherPanel.buildCompressTypeOptions(), new String[] { "Leave the field blank for no compression" }, true);
			g.addField(sf);
		}
		{
			// Type-specific fields, such as the file permission and follow-link options, follow
			// the common ones in the order returned.
			ArrayList fs = profileType.createItems(project);
			for (Iterator it = fs.iterator(); it.hasNext();) {
				ConsoleField f = (ConsoleField)it.next();
				g.addField(f);
			}
		}
	}

	@Override
	protected void addExtraFields(KeyTemplate g) {
		SettingsPageBase extraPage = profileType.createExtraSettingsPage();
		// The extra page is optional; the file type returns null off Windows, and then no page is
		// added.
		if (extraPage != null) {
			KeyTemplate back = buildFromPage(extraPage);
			g.addField(back);
		}

		KeyTemplate back = null;

		// Both source pages take their path field and source name from the type, so file sets read
		// "files" and database sets "database"; a null path field leaves the page without one.
		back = buildFromPage(new SelectedSourceSettings() {
			@Override
			protected void addFields(KeyTemplate g) {
				StringField f = BackupSetSettingsState.this.profileType.createPathField(defaultMode, isVisible(), isReadOnly(),
						BackupSetSettingsState.this);
				if (f != null) {
					g.addField(f);
				}
			}

			@Override
			protected String getSourceName() {
				return BackupSetSettingsState.this.profileType.getSourceKind();
			}
		});
		g.addField(back);

		back = buildFromPage(new DeselectedSourceSettings() {
			@Override
			protected void addFields(KeyTemplate g) {
				StringField f = BackupSetSettingsState.this.profileType.createPathField(defaultMode, isVisible(), isReadOnly(),
						BackupSetSettingsState.this);
				if (f != null) {
					g.addField(f);
				}
			}

			@Override
			protected String getSourceName() {
				return BackupSetSettingsState.this.profileType.getSourceKind();
			}
		});
		g.addField(back);

		// The schedule, destination and deduplication pages follow in this fixed order after the
		// source pages.
		back = buildFromPage(new ScheduleSettingsMenu());
		g.addField(back);

		back = buildFromPage(new DestinationSettingsPage());
		g.addField(back);

		back = buildFromPage(new DeduplicationSettingsPage());
		g.addField(back);
	}
}
