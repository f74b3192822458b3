/*
 * Builds and drives the restore wizard step where the user chooses where restored data goes: the
 * original location, an alternate location (network path, local disk, mailbox user or cloud
 * folder) or raw files. It also shows per-type options such as file permissions, Run Direct,
 * cluster resources, Notes options and checksum verification. The constructor lays out every
 * widget once. setDirectRestore then runs updateTypeVisibility, validateRestoreType and updateAll,
 * in that order, to shape the panel for the backup set held by the shared RestoreOption. The radio
 * listeners call updateAll again, which writes the chosen location type back into the
 * RestoreOption and notifies StateListeners; the `updating` flag mutes those listeners while code
 * changes selections itself. The wizard reads the result through getters such as getDestPath,
 * getRestoreOptions and getOffice365Option, and subclasses supply applyRestoreValidation.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.sharepoint.NixBareMetalSystemProperties; // NixBareMetalFlags = built NixBareMetalSystemProperties (bare-metal restore flow: restoreNixBareMetalOnly)
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.uicomponent.CloudDestinationPanel;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.NetworkSourcePanel;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileTreeExplorer; // ExplorerRoots.getRoots = JFileTreeExplorer.getRootFiles (the file tree roots; 007 twin getLocalDrives)
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.AbstractDatabaseRename; // AlternateRestoreConfig -> built AbstractDatabaseRename (the alternate-server location config: target connection + database rename map)
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.backup.cmd.CheckBox;
import com.ixdaria.cbs.CloudFileBackupMgr; // CloudFileBackupManager = built cbs.CloudFileBackupMgr (the Cloud File set's manager)
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.HyperVRestoreConfig; // HyperVRestoreLocation -> the built HyperVRestoreConfig (one class, one role)
import com.ixdaria.backup.cmd.MAPIExchangeBackupHandler;
import com.ixdaria.backup.cmd.ObcFlags;
import com.ixdaria.backup.cmd.OracleRestoreConfig;
import com.ixdaria.backup.cmd.OracleRestoreDefaults;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink; // QuickDownloadButton = the built text link (setLinkText/setTextColor, onClick hook)
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.backup.cmd.TiberoRestoreState;
import com.ixdaria.backup.cmd.VMwareUtils;
import com.ixdaria.backup.cmd.VmwareRestoreConfig;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings; // the A$X enum the reference names
import com.ixdaria.obx.util.netshare.NetShareOptions; // NetShareMountConfig = built NetShareOptions (the NetShareAccessMode callers pass to new NetShareMountControl)
import com.ixdaria.obx.util.netshare.NetShareMountControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Abstract base of the location step, and the BackupSetAware panel the wizard embeds. Subclasses
 * only have to react to the Dropbox business-scope flag through applyRestoreValidation; everything
 * else is driven from the RestoreOption passed in.
 */
public abstract class RestoreSelectLocationPanel extends JPanel implements BackupSetAware
{
	/**
	 * Gate for the three destination radio listeners: while false, their item events are ignored.
	 * updateLocationOptions clears it before changing radio selections and restores it in a
	 * finally block, so programmatic selection does not re-enter updateAll halfway through a
	 * layout change.
	 */
	protected boolean updating = true;

	private MainController owner;

	/**
	 * The initial value is replaced in the constructor. setTextColor replaces it again later, and
	 * the current value is handed to account panels created lazily in ensureAccountPanel, so those
	 * pick up the latest colour.
	 */
	private Color foregroundColor = defaultForeground;
	/**
	 * Shared restore state. It is read for the backup set type, restore set and location config,
	 * and receives the chosen location type in updateLocationType. The constructor rejects null.
	 */
	private RestoreOption restoreOption;
	/**
	 * Set only through setDirectRestore. While true, the delete-extra option is hidden in
	 * updateOptionStates and forced off in getRestoreOptions.
	 */
	private boolean directRestore = false;

	/**
	 * Flipped by onAdvancedToggle. It decides both the advanced panel's visibility and whether the
	 * toggle reads "show" or "hide" (updateTexts uses it too).
	 */
	private boolean advancedShown = false;

	/**
	 * Fan-out to StateListeners registered with setSelectionListener. updateSelectionHandler fires
	 * it with true only for an alternate choice inside the raw/host layout.
	 */
	private RestoreEventNotifier selectionHandler = new RestoreEventNotifier();
	/**
	 * Combo item arrays keyed by backup type string, filled by getLocalDiskItems and getMapiUsers.
	 * Drive enumeration and the MAPI user lookup therefore run at most once per panel for a
	 * successful result.
	 */
	private Hashtable<String, OptionItem[]> destCache = new Hashtable<String, OptionItem[]>();

	/**
	 * Rebuilt on every updateTexts call, so the combo labels follow the current message bundle.
	 */
	private OptionItem[] modeItems;
	/**
	 * Created lazily by ensureAccountPanel for Office 365 Exchange Online sets; stays null for any
	 * other type.
	 */
	private Office365RestorePanel office365Panel = null;
	/**
	 * Created lazily by ensureAccountPanel for MAPI sets in EWS mode; stays null otherwise.
	 */
	private ExchangeServerRestorePanel mapiPanel = null;
	/**
	 * When true, canRestore returns true for any EWS-compatible source regardless of the
	 * access-token and single-user settings.
	 */
	private boolean validationSkipped = false;

	/**
	 * Last verdict of validateRestoreType for the original radio. setPanelEnabled(true) restores
	 * this instead of a blanket true, so a radio disabled by validation stays disabled after the
	 * panel is re-enabled.
	 */
	private boolean originalEnabled = true;
	/**
	 * Same as originalEnabled, but for the alternate radio.
	 */
	private boolean alternateEnabled = true;
	/**
	 * Consulted only when the location config is an AbstractDatabaseRename; false then disables
	 * the alternate radio at the next validateRestoreType.
	 */
	private boolean alternateAllowed = true;

	/**
	 * Fields are assigned before the null check and before initialize, because initComponents and
	 * initState read owner, foregroundColor and restoreOption. A null option is rejected here;
	 * otherwise it would only fail inside initialize, whose catch prints the exception and leaves
	 * the panel half built.
	 */
	public RestoreSelectLocationPanel(MainController owner, Color foregroundColor, RestoreOption restoreOption)
	{
		this.owner = owner;
		this.foregroundColor = foregroundColor;
		this.restoreOption = restoreOption;
		if (restoreOption == null)
		{
			throw new RuntimeException("[JRestoreSelectLocationPanel] RestoreOption cannot be null.");
		}

		initialize();
	}

	/**
	 * The order is required: widgets must exist before initState and updateTexts touch them. Any
	 * exception is printed and swallowed, so the constructor returns even when a step fails part
	 * way.
	 */
	private void initialize()
	{
		try
		{
			initComponents();
			initState();
			updateTexts();
			afterInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Applies the starting visibility that depends only on the restore set: permissions checkbox,
	 * checksum default, the advanced panel, the account radio block and the network path chooser.
	 */
	private void initState()
	{
		// When permissions are restored unconditionally, the checkbox is taken out of its panel;
		// isRestorePermissions still reports true through the same flag.
		if (SystemInfo.restorePermissionsAlways)
		{
			filePermissionsPanel.remove(filePermissionsCheck);
		}
		// Checksum verification starts ticked and shown; the user can untick it under the advanced
		// options.
		verifyChecksumCheck.setVisible(true);
		verifyChecksumCheck.setSelected(true);

		advancedPanel.setVisible(advancedShown);

		CloudRestoreSet cloudRestoreSet = restoreOption.getRestoreSet();
		office365Container.setVisible(office365Radio.isSelected());
		String sourceId = cloudRestoreSet.getSourceId();
		String sourceVersion = cloudRestoreSet.getExchangeMailMode(); // getSourceVersion -> getExchangeMailMode: isEwsCompatible/canRestore read it as the auth mode ("EWS"), as the wizard reads rs.getExchangeMailMode()
		// The account radio block appears only for EWS-compatible sources. The Exchange mail mode
		// is what isEwsCompatible and canRestore take as their second argument.
		office365AccountPanel.setVisible(restoreOption.isEwsCompatible(sourceId, sourceVersion));
		// When canRestore allows the account route, the plain alternate panel is hidden so the two
		// alternate choices are not offered side by side. updateLocationOptions applies the same
		// rule through avoidDupeRestoreLocations.
		alternatePanel.setVisible(!canRestore(sourceId, sourceVersion));
		// Configures the network path chooser for an alternate restore of this source, with its
		// type selector shown.
		netSharePanel.setup(owner, sourceId, NetShareConstants$BSetSettings.RestoreAlternate, true); // applyRestoreSettings = NetworkSourcePanel.setup (owner, set type, share mode, showType)
		netSharePanel.setHighlightColor(foregroundColor);
	}

	/**
	 * Reloads every text from the message bundles, including the title, radio labels, checkbox
	 * labels and the mode combo. Replacing the combo model resets its selection to the first item
	 * (overwrite), because DefaultComboBoxModel built from an array selects its first entry.
	 */
	public void updateTexts()
	{
		String value;
		// In bare-metal-only mode the step asks what to restore rather than where, so the title
		// does not use the location label.
		if (NixBareMetalSystemProperties.restoreNixBareMetalOnly)
		{
			value = MessageBundle.resources.getMessage("SELECT_WHAT_TO_RESTORE");
		}
		else
		{
			value = MessageBundle.resources.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE", getLocationLabel(true));
		}
		titleLabel.setText(value);

		// With the plain label style, getLocationLabel is asked for the singular form (multiItems
		// false); otherwise the plural form is used.
		value = MessageBundle.resources.getMessage("RESTORE_TO", getLocationLabel(!MessageBundle.isPlainLabelStyle()));
		restoreToLabel.setText(value);

		originalRadio.setText(MessageBundle.resources.getMessage("ORIGINAL_LOCATION"));
		alternateRadio.setText(MessageBundle.resources.getMessage("ALTERNATE_LOCATION"));
		String type = restoreOption.getBackupSet().getType();
		// For Office 365 Exchange Online the alternate target is an account; every other type
		// names a lowercase host.
		String target = "Office 365 Exchange Online".equals(type) ? ObxResources.resources.getMessage("OFFICE365_ACCOUNT") : ObxResources.resources.getMessage("HOST").toLowerCase();
		office365Radio.setText(ObxResources.resources.getMessage("ALTERNATE_ITEM", target));

		filePermissionsCheck.setText(MessageBundle.resources.getMessage("RESTORE_FILE_PERMISSIONS"));
		deleteExtraCheck.setText(MessageBundle.resources.getMessage("RESTORE_DELETE_EXTRA_FILES"));
		notesIniCheck.setText(MessageBundle.resources.getMessage("RESTORE_NOTES_INI"));
		replicaIdCheck.setText(MessageBundle.resources.getMessage("RESTORE_REPLICA_ID"));
		clusterCheck.setText(MessageBundle.resources.getMessage("RESTORE_CLUSTER_RESOURCES"));

		value = advancedShown ? MessageBundle.resources.getMessage("HIDE_ADVANCED_OPTION") : MessageBundle.resources.getMessage("SHOW_ADVANCED_OPTION");
		advancedToggle.setText(value);

		netSharePanel.setDefaultLabels(); // resetLabels = PathChooserPanel.setDefaultLabels (reloads the chooser texts)
		netSharePanel.setHelpPage(alternateRadio.getText());
		rawDestPanel.setDefaultLabels();
		cloudDestPanel.refreshLabels();
		runDirectCheck.setText(MessageBundle.resources.getMessage("RUN_DIRECT"));
		autoMigrateCheck.setText(MessageBundle.resources.getMessage("RUN_DIRECT_WITH_MIGRATE"));
		vmPowerOnCheck.setText(MessageBundle.resources.getMessage("RUN_DIRECT_WITH_POWER_ON"));
		vMotionCheck.setText(ObxResources.resources.getMessage("VMWARE_USE_VSPHERE_VMOTION_TO_MIGRATE"));
		proxmoxPowerOnCheck.setText(MessageBundle.resources.getMessage("RUN_DIRECT_WITH_POWER_ON"));
		verifyChecksumCheck.setText(MessageBundle.resources.getMessage("RESTORE_VERIFY_DELTA_FILE_CHECKSUM"));

		modeLabel.setText(ObxResources.resources.getMessage("MODE"));
		// Values are the enum names MERGE_IF_EXIST and SKIP_IF_EXIST; labels are the overwrite and
		// skip messages.
		modeItems = new OptionItem[]{
			new OptionItem(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST.name(), ObxResources.resources.getMessage("OVERWRITE_WHEN_EXIST")),
			new OptionItem(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_IF_EXIST.name(), ObxResources.resources.getMessage("SKIP_WHEN_EXIST"))
		};
		modeCombo.setModel(new DefaultComboBoxModel(modeItems));

		autoRelabelCheck.setText(MessageBundle.resources.getMessage("AUTO_RELABEL"));
		// The type-specific overrides run last so they replace the generic radio labels set above.
		// Linux bare metal relabels both radios as disk structures; Tibero relabels only the
		// alternate one.
		if ("Linux Bare Metal".equals(type))
		{
			originalRadio.setText(MessageBundle.resources.getMessage("ORIGINAL_DISK_STRUCTURE"));
			alternateRadio.setText(MessageBundle.resources.getMessage("SINGLE_DISK_STRUCTURE"));
		}
		else if ("Tibero Database Server".equals(type))
		{
			alternateRadio.setText(MessageBundle.resources.getMessage("TIBERO_ALTERNATE_DATABASE_PORT"));
		}
	}

	private void afterInit()
	{
	}

	/**
	 * Raw restores are labelled as files whatever the set type. For example, a MySQL set restored
	 * raw gets the FILE label from SelectSourcePanel.
	 */
	private String getLocationLabel(boolean multiItems)
	{
		String type = restoreOption.getBackupSet().getType();
		if (restoreOption.isRawLocation())
		{
			type = "FILE";
		}
		return SelectSourcePanel.getItemLabel(type, multiItems);
	}

	/**
	 * Update option items and default selection based on basic backup set type
	 */
	private void updateTypeVisibility()
	{
		// Shapes the location options and the type-specific option panels for the set type, then
		// decides whether Run Direct is offered. It must run before validateRestoreType, which
		// reads the visibility set here.
		BackupSet backupSet = restoreOption.getBackupSet();
		String type = backupSet.getType();
		String version = backupSet.getApplicationVersion();
		// The Exchange mail mode is passed only for MAPI sets and is null for any other type, so
		// the EWS branch in updateLocationOptions can fire only for MAPI.
		updateLocationOptions(type, version, "Microsoft Exchange Mail (MAPI)".equals(type) ? backupSet.getExchangeServerMailMode() : null);
		filePermissionsPanel.setVisible("FILE".equals(type));
		notesReplicaPanel.setVisible(("Lotus Domino".equals(type) || "Lotus Notes".equals(type)) && !isRawRestore());
		// The mode combo appears only for an Office 365 Exchange Online restore whose source type
		// is SITE_COLLECTIONS and only when not restoring raw.
		modeContainer.setVisible("Office 365 Exchange Online".equals(type) && restoreOption.restoreSet.getSourceType() == RestoreSet$SourceType.SITE_COLLECTIONS && !isRawRestore());
		boolean handleCluster = false;
		// Cluster resources appear only for Hyper-V sets that MSHyperVMgr reports as cluster sets,
		// and not for raw restores.
		if ("Microsoft Windows Virtualization".equals(type))
		{
			handleCluster = MSHyperVMgr.isClusterBackupSet(version);
			if (handleCluster)
			{
				handleCluster = !isRawRestore();
			}
		}
		clusterResourcesPanel.setVisible(handleCluster);

		boolean showRunDirect = false;
		boolean hasError;
		try
		{
			CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
			String userHome = restoreSet.getRestorePath();
			RestoreFile file = null;
			// For multiple-host sets, the first restore file whose ext type is a VM (Vm, VddkVm or
			// "VM_TYPE") is the one checked. Other sets, or a multi-host selection with no VM
			// entry, pass null to the helper.
			if (restoreSet.getBackupSet().isMultipleHostBackupSet())
			{
				if (!restoreSet.getRestoreFiles().isEmpty())
				{
					for (RestoreFile rf : restoreSet.getRestoreFiles())
					{
						String extType = rf.getExtType();
						if (IConstants.Type.Vm.toString().equals(extType) || IConstants.Type.VddkVm.toString().equals(extType) || "VM_TYPE".equals(extType))
						{
							file = rf;
							break;
						}
					}
				}
			}
			// hasError is the inverse of the helper's restorability check against the restore
			// path; it blocks Run Direct below.
			hasError = !(restoreOption.getRestoreSet().getRestoreHelper().isRestorable(file, userHome, true));
		}
		catch (Exception ex)
		{
			// A failing check counts as no error, so Run Direct may still be offered when the
			// restorability test itself throws.
			hasError = false;
		}

		// Run Direct
		if (restoreOption.getLocationConfig() instanceof HyperVRestoreConfig)
		{
			// Hyper-V: Run Direct needs an original or alternate choice, virtualization support
			// and no restorability error. In raw-only mode the radios are hidden, so both
			// selection checks fail and Run Direct stays off.
			showRunDirect = (isOriginalDestSelected() || isAlternateDestSelected()) && SystemInfo.virtualizationSupported && !hasError;
		}
		// These instanceof checks are separate ifs; a config matching none of them leaves
		// showRunDirect false.
		if (restoreOption.getLocationConfig() instanceof VmwareRestoreConfig)
		{
			// VMware adds the VMwareUtils.isVMware test on top of the Hyper-V rule.
			showRunDirect = (isOriginalDestSelected() || isAlternateDestSelected()) && SystemInfo.virtualizationSupported &&
							VMwareUtils.isVMware(backupSet) && !hasError;

			if (showRunDirect)
			{
				// use vMotion by default if supported
				if (VMHost.isVMotionVersion(backupSet.getApplicationVersion()))
				{
					vMotionCheck.setSelected(true);
				}
				else
				{
					vMotionCheck.setSelected(false);
				}
			}
		}

		if (restoreOption.getLocationConfig() instanceof OracleRestoreDefaults)
		{
			// Oracle defaults use the same rule as Hyper-V.
			showRunDirect = (isOriginalDestSelected() || isAlternateDestSelected()) && SystemInfo.virtualizationSupported && !hasError;
		}

		runDirectOptionsPanel.setVisible(showRunDirect);
		// Run Direct starts unticked whenever it is offered, so a tick from an earlier shaping
		// does not carry over.
		if (showRunDirect)
		{
			runDirectCheck.setSelected(false);
		}

		// For Linux bare metal the destination widgets are hidden. The alternate radio is moved
		// from WEST to NORTH of its panel so it sits on its own row like the original one.
		relabelPanel.setVisible("Linux Bare Metal".equals(type));
		if ("Linux Bare Metal".equals(type))
		{
			destPanel.setVisible(false);
			alternatePanel.remove(alternateRadio);
			alternatePanel.add(alternateRadio, BorderLayout.NORTH);
		}
	}

	/**
	 * Decides which of the original and alternate radios may be enabled and moves the selection
	 * off a disabled one. Raw restores return at once and leave the previous flags. Both start
	 * from current visibility and are narrowed by the location config. For example, an Oracle
	 * config with isValid false and isReady true enables only the alternate radio, and a selected
	 * original radio jumps to the alternate (or account) radio.
	 */
	private void validateRestoreType()
	{
		if (isRawRestore())
		{
			return;
		}

		boolean getOriginalOk = originalRadio.isVisible();
		boolean getAlternateOk = alternatePanel.isVisible();
		RestoreLocation locationConfig = restoreOption.getLocationConfig();
		if (locationConfig instanceof OracleRestoreConfig)
		{
			OracleRestoreConfig config = (OracleRestoreConfig) locationConfig;
			getOriginalOk = getOriginalOk && config.isValid();
			getAlternateOk = getAlternateOk && config.isReady();
		}
		else if (locationConfig instanceof TiberoRestoreState)
		{
			TiberoRestoreState config = (TiberoRestoreState) locationConfig;
			getOriginalOk = getOriginalOk && config.isFullRestorable();
			getAlternateOk = getAlternateOk && config.isPartialRestorable();
		}
		else if (locationConfig instanceof AbstractDatabaseRename)
		{
			getAlternateOk = getAlternateOk && alternateAllowed;
		}

		// A failing prepareRestore rules out the original location only.
		try
		{
			restoreOption.prepareRestore();
		}
		catch (Exception ex)
		{
			getOriginalOk = false;
		}

		// A failing finishRestore rules out the alternate location only.
		try
		{
			restoreOption.finishRestore();
		}
		catch (Exception ex)
		{
			getAlternateOk = false;
		}

		// With neither route left, the selection can only be restored as raw files. The exception
		// reaches setDirectRestore's caller before updateAll runs.
		if (!getOriginalOk && !getAlternateOk)
		{
			throw new RuntimeException("[JRestoreSelectLocationPanel.validRestoreTypeSelection] Selected data only can restore as raw files.");
		}

		// Saved so setPanelEnabled can restore these states after the whole panel is disabled and
		// re-enabled.
		originalEnabled = getOriginalOk;
		alternateEnabled = getAlternateOk;

		originalRadio.setEnabled(getOriginalOk);
		alternateRadio.setEnabled(getAlternateOk);

		// The replacement follows the same choice as updateLocationOptions: the account radio when
		// the option reports itself enabled, otherwise the plain alternate radio.
		if (getOriginalOk == false && originalRadio.isSelected())
		{
			if (restoreOption.isEnabled())
			{
				office365Radio.setSelected(true);
			}
			else
			{
				alternateRadio.setSelected(true);
			}
		}
		// Reached only when the original radio is enabled; both disabled was rejected above.
		if (getAlternateOk == false && alternateRadio.isSelected())
		{
			originalRadio.setSelected(true);
		}
	}

	/**
	 * Relies entirely on RestoreOption.equals; any option that compares unequal counts as changed.
	 */
	public boolean isOptionChanged(RestoreOption option)
	{
		return !this.restoreOption.equals(option);
	}

	/**
	 * Reshapes the whole panel. Visibility comes first because validateRestoreType reads isVisible
	 * on the radios and alternate panel. Validation then fixes enabled states, and updateAll
	 * pushes the resulting location type into the RestoreOption. Migrate sub-options are refreshed
	 * only when Run Direct is offered. An exception from validation skips all later steps.
	 */
	public void setDirectRestore(boolean flag)
	{
		this.directRestore = flag;
		updateTypeVisibility();
		validateRestoreType();
		updateAll();
		if (runDirectOptionsPanel.isVisible())
		{
			updateMigrateOptions();
		}
	}

	/**
	 * Enable/Disable options based on current restore destination type
	 */
	private void updateOptionStates()
	{
		// Returns early when the options panel is hidden. The rest reads
		// restoreOption.isOriginalLocation, which updateLocationType sets just before calling
		// here.
		if (!optionsPanel.isVisible())
		{
			return;
		}

		String type = restoreOption.getBackupSet().getType();
		if ("Lotus Domino".equals(type) || "Lotus Notes".equals(type))
		{
			// notes.ini can be restored only to the original location; replica ID renewal is
			// offered only for Domino and never for raw restores.
			setNotesIniEnabled(isOriginalDestSelected());
			setReplicaIdVisible(!isRawRestore() && "Lotus Domino".equals(type));
		}
		else if ("FILE".equals(type))
		{
			// Delete extra files is only offered for a non-direct restore to the original location
			boolean originalLocation = restoreOption.isOriginalLocation();
			boolean enabled = !directRestore && originalLocation;
			deleteExtraCheck.setVisible(enabled);
			// Clearing matters because getRestoreOptions reads the checkbox without checking
			// visibility; a hidden tick would otherwise still request deletion.
			if (!enabled)
			{
				deleteExtraCheck.setSelected(false);
			}
		}
		else if ("Linux Bare Metal".equals(type))
		{
			// Each call forces relabelling visible and ticked again, undoing any untick by the
			// user.
			relabelPanel.setVisible(true);
			autoRelabelCheck.setSelected(true);
		}
	}

	/**
	 * Cluster resources can be restored only to the original location. Each call sets both enabled
	 * and selected to that verdict, so the box is re-ticked whenever the original location is
	 * chosen again.
	 */
	private void updateClusterState()
	{
		if (!clusterResourcesPanel.isVisible())
		{
			return;
		}

		boolean enabled = false;
		if (restoreOption.isOriginalLocation())
		{
			enabled = true;
		}
		clusterCheck.setEnabled(enabled);
		clusterCheck.setSelected(enabled);
	}

	/**
	 * Clearing on disable keeps isNotesIniSelected false, because that getter does not check the
	 * enabled state.
	 */
	private void setNotesIniEnabled(boolean enabled)
	{
		notesIniCheck.setEnabled(enabled);
		if (!enabled)
		{
			notesIniCheck.setSelected(false);
		}
	}

	/**
	 * Same reasoning as setNotesIniEnabled: a hidden replica ID box is cleared so
	 * isReplicaIdSelected reads false.
	 */
	private void setReplicaIdVisible(boolean visible)
	{
		replicaIdCheck.setVisible(visible);
		if (!visible)
		{
			replicaIdCheck.setSelected(false);
		}
	}

	public boolean isRawPanelVisible()
	{
		return rawPanel.isVisible();
	}

	/**
	 * Reads the button group's action command. When the raw panel is shown, the radio must also be
	 * visible, because raw-only layouts hide the radios while the group can keep an old selection.
	 * With no selection it returns false.
	 */
	public boolean isOriginalDestSelected()
	{
		ButtonModel model = destGroup.getSelection();
		if (model == null)
		{
			return false;
		}

		if (isRawPanelVisible())
		{
			return originalRadio.isVisible() && "ORIGINAL_DEST".equals(model.getActionCommand());
		}
		else
		{
			return "ORIGINAL_DEST".equals(model.getActionCommand());
		}
	}

	/**
	 * The account radio also carries ALTERNATE_DEST, so choosing it counts as alternate here. In
	 * the raw layout the plain alternate radio's visibility is what is checked.
	 */
	public boolean isAlternateDestSelected()
	{
		ButtonModel model = destGroup.getSelection();
		if (model == null)
		{
			return false;
		}

		if (isRawPanelVisible())
		{
			return alternateRadio.isVisible() && "ALTERNATE_DEST".equals(model.getActionCommand());
		}
		else
		{
			return "ALTERNATE_DEST".equals(model.getActionCommand());
		}
	}

	/**
	 * Raw means both the raw panel and its path chooser are visible. The raw panel with a hidden
	 * chooser is the host layout, where the radios decide the location instead.
	 */
	public boolean isRawRestore()
	{
		if (isRawPanelVisible())
		{
			return rawDestPanel.isVisible();
		}
		return false;
	}

	public boolean isOffice365Selected()
	{
		return office365Radio.isSelected();
	}

	/**
	 * VM conversion of the restored machine (VDDK, Hyper-V and convertible sets). The wizard reads
	 * these when it builds the location config; this location step shows no conversion controls,
	 * so conversion stays off (the plain restore) unless a caller turns it on with a target folder.
	 */
	private boolean conversionEnabled = false;
	private String conversionPath = "";

	public boolean isConversionEnabled()
	{
		return conversionEnabled;
	}

	public String getConversionPath()
	{
		return conversionPath;
	}

	/**
	 * A null path is stored as "" so getConversionPath never returns null.
	 */
	public void setConversion(boolean enabled, String path)
	{
		this.conversionEnabled = enabled;
		this.conversionPath = (path == null) ? "" : path;
	}

	/**
	 * The rest of the conversion settings the wizard hands to VddkConversionSettings and
	 * VmConversionSettings: the transfer bandwidth cap (0 = no limit), the disk format written
	 * ("" = the converter's own default) and the password of the converted files ("" = none). Like
	 * the conversion switch they keep these defaults unless a caller sets them.
	 */
	private long conversionBandwidthLimit = 0L;
	private String conversionFormat = "";
	private String conversionPassword = "";

	public long getBandwidthLimit()
	{
		return conversionBandwidthLimit;
	}

	public String getConversionFormat()
	{
		return conversionFormat;
	}

	public String getConversionPassword()
	{
		return conversionPassword;
	}

	/**
	 * Negative limits clamp to 0, which means no limit; for example, -5 becomes 0. Null strings
	 * are stored as "".
	 */
	public void setConversionOptions(long bandwidthLimit, String format, String password)
	{
		this.conversionBandwidthLimit = Math.max(0L, bandwidthLimit);
		this.conversionFormat = (format == null) ? "" : format;
		this.conversionPassword = (password == null) ? "" : password;
	}

	/**
	 * Lotus Notes target server and database. This step has no fields for them, so they are the
	 * values the set's LotusNotesRestoreConfig already holds (the wizard then takes the database
	 * from the mailbox step); null when the location is no Lotus Notes one.
	 */
	public String getTargetServer()
	{
		// Reads straight from the location config, so it reflects whatever the config holds at
		// call time.
		RestoreLocation location = restoreOption.getLocationConfig();
		return (location instanceof com.ixdaria.backup.cmd.LotusNotesRestoreConfig)
				? ((com.ixdaria.backup.cmd.LotusNotesRestoreConfig) location).getTargetServer() : null;
	}

	public String getTargetDatabase()
	{
		RestoreLocation location = restoreOption.getLocationConfig();
		return (location instanceof com.ixdaria.backup.cmd.LotusNotesRestoreConfig)
				? ((com.ixdaria.backup.cmd.LotusNotesRestoreConfig) location).getTargetDatabase() : null;
	}

	/**
	 * The Domino restore options chosen on this step, by option name (the resource keys of their
	 * check boxes): restore notes.ini and renew the replica ID of the recovered databases.
	 */
	public java.util.Map<String, String> getDominoOptions()
	{
		// LinkedHashMap keeps the insertion order. Values are the strings "true" or "false" from
		// the checkboxes as they stand, including any clearing done by setNotesIniEnabled and
		// setReplicaIdVisible.
		java.util.Map<String, String> options = new java.util.LinkedHashMap<String, String>();
		options.put("RESTORE_NOTES_INI", String.valueOf(isNotesIniSelected()));
		options.put("RESTORE_REPLICA_ID", String.valueOf(isReplicaIdSelected()));
		return options;
	}

	/**
	 * Whether this step offers an alternate destination path for the set type (the alternate path
	 * panel is shown); the wizard then goes on from the chosen original / alternate / raw location.
	 */
	public boolean hasAlternatePath()
	{
		return alternatePanel.isVisible();
	}

	public boolean isRestorePermissions()
	{
		// True whenever the always flag is set, even though initState removed the checkbox in that
		// case.
		return SystemInfo.restorePermissionsAlways || filePermissionsCheck.isSelected();
	}

	public boolean isNotesIniSelected()
	{
		return notesIniCheck.isSelected();
	}

	public boolean isReplicaIdSelected()
	{
		return replicaIdCheck.isSelected();
	}

	public boolean isRunDirectSelected()
	{
		// A tick only counts while the Run Direct panel is shown, so a leftover tick from another
		// set type is ignored.
		return (runDirectOptionsPanel.isVisible() && runDirectCheck.isSelected());
	}

	public boolean isAutoMigrateSelected()
	{
		return autoMigrateCheck.isSelected();
	}

	public boolean isProxmoxPowerOnSelected()
	{
		return proxmoxPowerOnCheck.isSelected();
	}

	public boolean isVmPowerOnSelected()
	{
		return vmPowerOnCheck.isSelected();
	}

	/**
	 * How the restored VM is started, by option name (the resource keys of this step's check
	 * boxes): run direct, and power on once run direct is running. The wizard hands them to the
	 * Hyper-V location config (HyperVRestoreConfig.setStartupOptions).
	 */
	public java.util.Map<String, String> getVmStartupOptions()
	{
		java.util.Map<String, String> options = new java.util.LinkedHashMap<String, String>();
		options.put("RUN_DIRECT", String.valueOf(isRunDirectSelected()));
		// Power-on is reported true only together with Run Direct; a ticked power-on box alone
		// gives "false".
		options.put("RUN_DIRECT_WITH_POWER_ON", String.valueOf(isRunDirectSelected() && isVmPowerOnSelected()));
		return options;
	}

	public boolean isVMotionSelected()
	{
		return vMotionCheck.isSelected();
	}

	public boolean isClusterResourcesSelected()
	{
		// Same visibility guard as Run Direct, since updateClusterState may leave the box ticked
		// while its panel is hidden.
		return (clusterResourcesPanel.isVisible() && clusterCheck.isSelected());
	}

	public boolean isAutoRelabelSelected()
	{
		return (relabelPanel.isVisible() && autoRelabelCheck.isSelected());

	}

	/**
	 * Shows the Run Direct sub-options that match the set type. Auto migrate follows the Run
	 * Direct tick for every type. The VM power-on box lives inside the vMotion panel, so it
	 * appears only for VMware; Proxmox has its own power-on box. Other types hide both sub-panels.
	 */
	private void updateMigrateOptions()
	{
		String type = restoreOption.getBackupSet().getType();
		boolean selected = isRunDirectSelected();
		autoMigrateCheck.setVisible(selected);
		if ("VMware Virtualization".equals(type))
		{
			vMotionPanel.setVisible(selected);
		}
		else
		{
			vMotionPanel.setVisible(false);
		}

		if ("ProxmoxVE".equals(type))
		{
			proxmoxPanel.setVisible(selected);
		}
		else
		{
			proxmoxPanel.setVisible(false);
		}
	}

	/**
	 * True only when the network path chooser is shown inside a visible destination panel;
	 * updateLocationOptions uses it to align the alternate radio.
	 */
	public boolean isNetSharePanelVisible()
	{
		if (destPanel.isVisible() && netSharePanel.isVisible())
		{
			return true;
		}
		return false;
	}

	/**
	 * getDestPath runs first, so an empty or invalid destination throws before any mount. The
	 * not-found message embeds the path, and the mount uses fresh NetShareOptions with the
	 * application's validate mode.
	 */
	public void checkPathExists()
	throws Exception
	{
		String destPath = getDestPath();
		String errMsg = MessageBundle.resources.getMessage("PATH_DOES_NOT_EXIST_MSG", destPath);
		NetShareMountControl mountControl = new NetShareMountControl(new NetShareOptions(), AppSettings.getInstance().getValidateMode()); // getNetShareSettings = the project's getValidateMode (UserScheduler mounts with the same pair)
		netSharePanel.mountNetShare(errMsg, mountControl);
	}

	/**
	 * Picks the path from whichever destination widget is showing. The raw chooser comes first,
	 * then network path, disk or user combo, and cloud folder. A hidden destination panel returns
	 * "" without error. The cloud branch returns directly after its existence check, so it skips
	 * the empty-path check at the end.
	 */
	public String getDestPath()
	throws Exception
	{
		String path = "";
		if (isRawPanelVisible())
		{
			path = rawDestPanel.getPath().trim();
		}
		else
		{
			if (!destPanel.isVisible())
			{
				return "";
			}
			if (netSharePanel.isVisible())
			{
				path = netSharePanel.getPath().trim();
			}
			else if (destCombo.isVisible())
			{
				Object selectedItem = destCombo.getSelectedItem();
				// A selection that is not an OptionItem leaves the path empty, which ends in the
				// empty-destination error below.
				if (selectedItem != null && selectedItem instanceof OptionItem)
				{
					OptionItem optItem = (OptionItem) selectedItem;
					path = optItem.getValue();
				}
				// "NO_ALTERNATE_DEST_FOUND" is the value of the placeholder entry added by
				// getLocalDiskItems and getMapiUsers when nothing real was found.
				if ("NO_ALTERNATE_DEST_FOUND".equals(path))
				{
					throw new Exception(MessageBundle.resources.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
				}
			}
			else if (cloudDestPanel.isVisible())
			{
				path = cloudDestPanel.getDestinationPath().trim();
				if (path != null)
				{
					// The cloud existence check needs the set's manager to be a
					// CloudFileBackupMgr; any other manager type raises a RuntimeException instead
					// of a user message.
					Object manager = BackupSetFactory.getBackupManager(restoreOption.getBackupSet());
					CloudFileBackupMgr cloudFileBackupManager;
					if (manager instanceof CloudFileBackupMgr)
					{
						cloudFileBackupManager = (CloudFileBackupMgr) manager;
					}
					else
					{
						throw new RuntimeException("[JRestoreSelectLocationPanel.getDestPath] Cloud file backup manager is not available.");
					}

					if (!cloudFileBackupManager.getCloudMgr().exists(path, null))
					{
						throw new Exception(MessageBundle.resources.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
					}
				}
				return path;
			}
		}
		if (path == null || "".equals(path))
		{
			throw new Exception(MessageBundle.resources.getMessage("DESTINATION_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
		}
		return path;
	}

	public ProfileOptions getRestoreOptions()
	{
		// Deletion of extra files is dropped under direct restore, even if the box is still
		// ticked.
		boolean deleteExtra = (deleteExtraCheck.isSelected()) && (!directRestore);
		BackupSet backupSet = restoreOption.getBackupSet();
		boolean verify = verifyChecksumCheck.isSelected();
		ProfileOptions options = buildRestoreOptions(backupSet, directRestore, isAlternateDestSelected(), deleteExtra, verify);
		return options;
	}

	/**
	 * Static so the options can be built without a panel. The ProfileOptions argument order is
	 * deleteExtra, vmRestore, useVMotion, directRestore, verify.
	 */
	public static ProfileOptions buildRestoreOptions(BackupSet backupSet, boolean directRestore, boolean useAlternate, boolean deleteExtra, boolean verify)
	{
		boolean vmRestore = VMwareUtils.isVMware(backupSet);
		// vMotion is always off here
		boolean useVMotion = false;
		useVMotion = useAlternate && vmRestore && useVMotion;
		return new ProfileOptions(deleteExtra, vmRestore, useVMotion, directRestore, verify);
	}

	/**
	 * Update location type and enable/disable field based on selected destination type.
	 */
	private void updateAll()
	{
		// The order matters. updateLocationType must run before the option and cluster refresh it
		// triggers, since those read the location type it sets. updateBusinessScope and
		// updateOffice365Panel also read the alternate state just chosen.
		updateEnabledState();
		updateSelectionHandler();
		updateLocationType();
		updateBusinessScope();
		updateOffice365Panel();
	}

	/**
	 * Reports true to the subclass only for an alternate-location restore whose Dropbox source
	 * scope is a business one. Every other case, including a null scope, reports false, and the
	 * call is made on every updateAll.
	 */
	private void updateBusinessScope()
	{
		boolean isBusiness = false;
		if (restoreOption.isAlternateLocation())
		{
			IDropboxConstants.Scope dropboxSourceScope = restoreOption.backupSet.getDropboxSourceScope();
			if (dropboxSourceScope != null && dropboxSourceScope.isBusiness())
			{
				isBusiness = true;
			}
		}
		applyRestoreValidation(isBusiness);
	}

	/**
	 * Only acts when the account radio block is shown. With that radio selected, the matching
	 * panel is created if needed and its flag is set to true. resetToSaved runs only when that
	 * flag actually changes, so edits survive repeated updates. With another radio selected, the
	 * flags are set to false without a reset, and the container's visibility follows the radio.
	 */
	private void updateOffice365Panel()
	{
		// Ensure retained settings are set up using either the Office 365 panel or the MAPI one depending on the backup set type.
		if (office365AccountPanel.isVisible())
		{

			if (office365Radio.isSelected())
			{
				ensureAccountPanel(true);

				if (office365Panel != null)
				{
					boolean useCached = isOffice365Selected();
					if (office365Panel.useCachedConnection != useCached)
					{
						office365Panel.setUseCachedConnection(useCached);
						office365Panel.resetToSaved();
					}
				}
				else if (mapiPanel != null)
				{
					boolean suppress = isOffice365Selected();
					if (mapiPanel.suppressUpdates != suppress)
					{
						mapiPanel.setSuppressUpdates(suppress);
						mapiPanel.resetToSaved();
					}
				}
			}
			else
			{
				if (office365Panel != null)
				{
					office365Panel.setUseCachedConnection(isOffice365Selected());
				}
				if (mapiPanel != null)
				{
					mapiPanel.setSuppressUpdates(isOffice365Selected());
				}
			}

			office365Container.setVisible(office365Radio.isSelected());
		}

	}

	/**
	 * Works on a clone of the backup set, so edits made in the account panels land on the copy.
	 * Office 365 sets get one panel for the life of this step; MAPI sets get one only in EWS mode.
	 */
	private void ensureAccountPanel(boolean rebuild)
	{
		BackupSet backupSet = restoreOption.getBackupSet().clone();
		String type = backupSet.getType();

		if ("Office 365 Exchange Online".equals(type))
		{
			if (office365Panel == null)
			{
				office365Panel = new AUClosure(this, owner, foregroundColor, new com.ixdaria.cloudbacko.BackupSetWrapper(), backupSet, restoreOption.getDestinationId(), isOffice365Selected()); // FilterCallback -> a fresh set wrapper, as twin JRestoreSelectLocationPanel
				office365Container.add(office365Panel, BorderLayout.CENTER);
			}
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			// The EWS check reads the set held by the option, while the new panel is built on the
			// clone.
			if ("EWS".equals(restoreOption.getBackupSet().getExchangeServerMailMode()) && mapiPanel == null)
			{

				AbstractApplicationSettings appSetting = backupSet.getApplicationSettings();
				// Settings of any other class on the clone are replaced by fresh
				// MSExMailboxSettings so the cast below cannot fail.
				if (!(appSetting instanceof MSExMailboxSettings))
				{
					appSetting = new MSExMailboxSettings();
					backupSet.setApplicationSettings(appSetting);
				}

				MSExMailboxSettings setting = (MSExMailboxSettings) appSetting;
				mapiPanel = new AUClosure2(this, owner, foregroundColor, new com.ixdaria.cloudbacko.BackupSetWrapper(), backupSet, restoreOption.getDestinationId(), setting, isOffice365Selected());
				office365Container.add(mapiPanel, BorderLayout.CENTER);
			}
		}
	}

	/**
	 * Alternate inputs are enabled only while an alternate choice (plain or account radio) is
	 * selected, and the raw chooser only for raw restores.
	 */
	private void updateEnabledState()
	{
		netSharePanel.setEnabled(isAlternateDestSelected());
		destCombo.setEnabled(isAlternateDestSelected());
		cloudDestPanel.setEnabled(isAlternateDestSelected());
		rawDestPanel.setEnabled(isRawRestore());
		// For VMware Run Direct to the original location on a host without vMotion support,
		// vMotion is disabled and cleared; in all other cases it is re-enabled with its tick kept.
		if (restoreOption.getLocationConfig() instanceof VmwareRestoreConfig && runDirectOptionsPanel.isVisible())
		{
			boolean canUseVMotion = VMHost.isVMotionVersion(restoreOption.getBackupSet().getApplicationVersion());
			if (isOriginalDestSelected() && !canUseVMotion)
			{
				vMotionCheck.setEnabled(false);
				vMotionCheck.setSelected(false);
			}
			else
			{
				vMotionCheck.setEnabled(true);
			}
		}
	}

	private void updateSelectionHandler()
	{
		// Listeners get true only for the host layout with the alternate radio chosen; everything
		// else notifies false.
		selectionHandler.notifyListeners(isRawPanelVisible() && isAlternateDestSelected());
	}

	protected void updateLocationType()
	{
		// Precedence is alternate, then raw, then original. For example, a raw-only layout with
		// hidden radios gives false for alternate and true for raw, so RAW is stored.
		restoreOption.setLocationType(isAlternateDestSelected() ? RestoreLocation.TYPE.ALTERNATE : (isRawRestore() ? RestoreLocation.TYPE.RAW : RestoreLocation.TYPE.ORIGINAL));
		updateOptionStates();
		updateClusterState();
	}

	/**
	 * Display restore location options based on backup type and Restore scope
	 *
	 * @param backupType        Backup type of the current selection
	 * @param backupVersion     Application version of the backup set
	 * @param mailServerCfgType Exchange mail mode of a MAPI backup set, otherwise null
	 */
	protected void updateLocationOptions(String backupType, String backupVersion, String mailServerCfgType)
	{
		// locationType starts at FILE_TYPE and is only ever changed to USER_TYPE. USER_TYPE hides
		// the original radio. option picks the destination widget: FILE is a path chooser, DISK or
		// MAIL is a combo, and HOST or CLOUD is the raw/radio layout. USER_TYPE and MAIL_TYPE
		// share the value 2 but feed different variables.
		final int FILE_TYPE = 0;
		final int DISK_TYPE = 1;
		final int USER_TYPE = 2;
		final int MAIL_TYPE = 2;
		final int HOST_TYPE = 4;
		final int CLOUD_TYPE = 5;

		int locationType = FILE_TYPE;
		int option = FILE_TYPE;
		// FILE sets skip the chain and keep FILE_TYPE for both, which gives the network path
		// chooser.
		if (!"FILE".equals(backupType))
		{
			// Cloud File: raw gives the host layout. Alternate and original both keep FILE_TYPE,
			// which gives the cloud or network path.
			if ("Cloud File".equals(backupType))
			{
				if (restoreOption.isRawLocation())
				{
					option = HOST_TYPE;
				}
				else if (restoreOption.isAlternateLocation())
				{
					option = FILE_TYPE;
				}
			}
			else if ("Office 365 Exchange Online".equals(backupType))
			{
				option = CLOUD_TYPE;
			}
			else if ("ShadowProtect Bare Metal".equals(backupType))
			{
				// ShadowProtect offers a local disk combo unless restoring raw.
				option = restoreOption.isRawLocation() ? HOST_TYPE : DISK_TYPE;
			}
			else if ("MySQL".equals(backupType) || "MariaDB".equals(backupType) || "Oracle Database Server".equals(backupType) || "PostgreSQL".equals(backupType) || "Tibero Database Server".equals(backupType) || "Lotus Domino".equals(backupType) || "Lotus Notes".equals(backupType))
			{
				option = CLOUD_TYPE;
			}
			else if ("Microsoft Exchange Server".equals(backupType))
			{
				option = CLOUD_TYPE;
			}
			else if ("Microsoft Exchange Mail".equals(backupType))
			{
				option = MAIL_TYPE;
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(backupType))
			{
				// MAPI backup should be treated the same as Exchange Server backup while in EWS mode.
				option = "EWS".equals(mailServerCfgType) ? CLOUD_TYPE : MAIL_TYPE;
			}
			else if ("Microsoft Windows System Backup".equals(backupType))
			{
				// Windows System Backup hides the original radio and offers a local disk combo.
				locationType = USER_TYPE;
				option = DISK_TYPE;
			}
			else if ("System State".equals(backupType))
			{
				locationType = USER_TYPE;
				// System State hides the original radio. It offers the disk combo only when
				// Windows system backup is supported; otherwise it keeps the FILE path chooser.
				if (SystemInfo.isWindowsSystemBackupSupported())
				{
					option = DISK_TYPE;
				}
			}
			else if ("VMware Virtualization".equals(backupType))
			{
				// VMware and the other VM types hide the original radio when only raw restore is
				// allowed. VMware uses the host layout only for versions VMHost reports as
				// raw-restore versions, and otherwise keeps the path chooser.
				if (ObcFlags.rawRestoreOnly)
				{
					locationType = USER_TYPE;
				}
				if (VMHost.isRawRestoreVersion(backupVersion)) // isAlternateHostVersion -> isRawRestoreVersion (007 twin JRestoreSelectLocationPanel picks the alternate VMware destination by it)
				{
					option = HOST_TYPE;
				}
			}
			else if ("Microsoft Windows Virtualization".equals(backupType))
			{
				if (ObcFlags.rawRestoreOnly)
				{
					locationType = USER_TYPE;
				}

				option = HOST_TYPE;
			}
			else if ("Microsoft SQL Server".equals(backupType))
			{
				option = CLOUD_TYPE;
			}
			else if ("ProxmoxVE".equals(backupType))
			{
				if (ObcFlags.rawRestoreOnly)
				{
					locationType = USER_TYPE;
				}

				option = HOST_TYPE;
			}
		}

		// showOrg is false for USER_TYPE; showOther is false only for DISK_TYPE. With both false
		// the whole restore-files block is hidden.
		boolean showOrg = locationType != USER_TYPE;
		boolean showOther = locationType != DISK_TYPE;
		if (!showOrg && !showOther)
		{
			restoreFilesPanel.setVisible(false);
			return;
		}

		updating = false;
		try
		{
			// The original radio's selection mirrors the option before any other change, while
			// listeners are muted.
			originalRadio.setSelected(restoreOption.isOriginalLocation());
			originalRadio.setVisible(showOrg);

			// Same rule as in initState: when the account route is available, the plain alternate
			// panel is hidden to avoid two alternate choices.
			boolean avoidDupeRestoreLocations = canRestore(backupType, mailServerCfgType);

			alternatePanel.setVisible(showOther && !avoidDupeRestoreLocations);

			if (!showOther)
			{
				rawPanel.setVisible(false);
				return;
			}

			// Without an original radio, or when the option already says alternate, the alternate
			// side is selected: the account radio if the option reports itself enabled, otherwise
			// the plain alternate radio.
			if (!showOrg || restoreOption.isAlternateLocation())
			{
				if (restoreOption.isEnabled())
				{
					office365Radio.setSelected(true);
				}
				else
				{
					alternateRadio.setSelected(true);
				}
			}

			// The alternate radio shows when the original does, or for the host layout outside
			// raw-only mode.
			alternateRadio.setVisible(showOrg || (option == HOST_TYPE && locationType != USER_TYPE));
			if (option == FILE_TYPE)
			{
				destinationOptionsPanel.setVisible(true);
				destPanel.setVisible(true);
				if ("Cloud File".equals(restoreOption.backupSet.getType()))
				{
					IDropboxConstants.Scope dropboxSourceScope = restoreOption.backupSet.getDropboxSourceScope();
					// A null scope counts as personal and gets the cloud folder picker; business
					// scopes hide both the cloud picker and the network path.
					cloudDestPanel.setVisible(dropboxSourceScope == null || !dropboxSourceScope.isBusiness()); // isPersonal = !Scope.isBusiness (PERSONAL is the one non-business scope)
					netSharePanel.setVisible(false);
				}
				else
				{
					netSharePanel.setVisible(true);
					cloudDestPanel.setVisible(false);
				}
				destCombo.setVisible(false);
				rawPanel.setVisible(false);
			}
			else if (option == DISK_TYPE || option == MAIL_TYPE)
			{
				destinationOptionsPanel.setVisible(true);
				destPanel.setVisible(true);
				netSharePanel.setVisible(false);
				cloudDestPanel.setVisible(false);
				destCombo.setVisible(true);
				rawPanel.setVisible(false);

				OptionItem[] model;
				// DISK lists local drives and MAIL lists MAPI users, both cached. The new model
				// selects its first entry, which is the placeholder when nothing was found.
				if (option == DISK_TYPE)
				{
					model = getLocalDiskItems();
				}
				else
				{
					model = getMapiUsers();
				}
				destCombo.setModel(new DefaultComboBoxModel(model));
			}
			else
			{
				// HOST_TYPE and CLOUD_TYPE both land here. Raw-only (USER type or a raw location)
				// shows just the raw path chooser, so isRawRestore is true. Otherwise the radios
				// show and the chooser is hidden, so the location comes from the radios.
				destPanel.setVisible(false);
				rawPanel.setVisible(true);
				if (locationType == USER_TYPE || restoreOption.isRawLocation())
				{
					destinationOptionsPanel.setVisible(false);
					originalRadio.setVisible(false);
					alternateRadio.setVisible(false);
					rawDestPanel.setVisible(true);
				}
				else
				{
					destinationOptionsPanel.setVisible(true);
					originalRadio.setVisible(true);
					alternateRadio.setVisible(true);
					rawDestPanel.setVisible(false);
				}

			}

			// With the network path chooser beside it, the alternate radio is top-aligned with 6
			// pixels of top padding so it lines up with the path field.
			if (isNetSharePanelVisible())
			{
				alternateRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(6, 0, 0, 0));
				alternateRadio.setVerticalAlignment(javax.swing.SwingConstants.TOP);
			}
		}
		finally
		{
			// Restored in finally so the listeners wake up again even when an early return above
			// leaves the try block.
			updating = true;
		}
	}

	/**
	 * Lists the filesystem roots as value (path) and display name pairs. When none survive
	 * FileIcons.filterFiles, a single "NO_ALTERNATE_DEST_FOUND" placeholder is returned, which
	 * getDestPath rejects. The placeholder is cached too, so drives are not enumerated again for
	 * this panel.
	 */
	protected OptionItem[] getLocalDiskItems()
	{
		final String itemId = "Microsoft Windows System Backup";

		OptionItem[] items = destCache.get(itemId);
		if (items != null)
		{
			return items;
		}

		File[] roots = FileIcons.filterFiles(JFileTreeExplorer.getRootFiles());
		ArrayList<OptionItem> optionItemList = new ArrayList<OptionItem>();

		if (roots != null && roots.length > 0)
		{
			for (int i = 0; i < roots.length; i++)
			{
				optionItemList.add(new OptionItem(roots[i].getPath(), FileIcons.getDisplayName(roots[i])));
			}
			int size = optionItemList.size();
			if (size > 0)
			{
				items = optionItemList.toArray(new OptionItem[size]);
			}
		}
		if (items == null)
		{
			items = new OptionItem[1];
			items[0] = new OptionItem("NO_ALTERNATE_DEST_FOUND", MessageBundle.resources.getMessage("NO_LOCAL_DISK_DRIVE_FOUND"));
		}
		destCache.put(itemId, items);
		return items;
	}

	protected OptionItem[] getMapiUsers()
	{
		final String itemId = "Microsoft Exchange Mail (MAPI)";

		// Real user lists are cached per panel; any failure to read users is printed and falls
		// back to the placeholder entry.
		OptionItem[] items = destCache.get(itemId);
		if (items != null)
		{
			return items;
		}

		try
		{
			Object manager = BackupSetFactory.getBackupManager(restoreOption.getBackupSet());
			// The manager is cast to MAPIExchangeBackupHandler; a manager of another type throws
			// here, and the catch below turns that into the placeholder.
			MAPIExMessageBackupManager mapi = ((MAPIExchangeBackupHandler) manager).getMapiBackupManager(); // getMapiManager = inherited MapiBackupBase.getMapiBackupManager (the handler's MAPI manager; 007 twin factory.getManager)
			if (mapi != null)
			{
				ArrayList users = mapi.getActiveUsers();
				int size = users.size();
				if (size > 0)
				{
					// An empty active-user list also leaves items null and yields the placeholder.
					items = (OptionItem[]) users.toArray(new OptionItem[size]);
				}
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		if (items == null)
		{
			items = new OptionItem[1];
			items[0] = new OptionItem("NO_ALTERNATE_DEST_FOUND", MessageBundle.resources.getMessage("NO_USER_FOUND"));
		}
		else
		{
			// Only real user lists are sorted and cached; the placeholder is not, so the lookup is retried.
			Arrays.sort(items);
			destCache.put(itemId, items);
		}
		return items;
	}

	/**
	 * Each click flips the flag and updates the toggle text and the advanced panel together,
	 * keeping them in step with updateTexts.
	 */
	void onAdvancedToggle(MouseEvent evt) // package access: AUClosure3 calls it
	{
		advancedShown = !advancedShown;
		String value = advancedShown ?
					   MessageBundle.resources.getMessage("HIDE_ADVANCED_OPTION") :
					   MessageBundle.resources.getMessage("SHOW_ADVANCED_OPTION");
		advancedToggle.setText(value);
		advancedPanel.setVisible(advancedShown);
	}

	/**
	 * A null colour is ignored. The stored colour is reused for account panels created later,
	 * while the title, toggle and cloud picker are recoloured now.
	 */
	public void setTextColor(Color color)
	{
		if (color == null)
		{
			return;
		}
		this.foregroundColor = color;
		titleLabel.setForeground(color);
		advancedToggle.setTextColor(color);
		cloudDestPanel.setTextColor(color);
	}

	/**
	 * Returns the Office 365 account choice, or null when there is no such panel or its save
	 * reports that the user must still act. When the account radio is not selected, the panel
	 * first reverts to its saved state. The panel is disabled during the save and re-enabled in
	 * finally, even if the save throws.
	 */
	public Office365RestoreAccessor getOffice365Option()
	throws Exception
	{
		ensureAccountPanel(false);
		if (office365Panel != null)
		{
			office365Panel.setUseCachedConnection(isOffice365Selected());
			if (!office365Radio.isSelected())
			{
				office365Panel.resetToSaved();
			}

			office365Panel.setEnabled(false);
			try
			{
				if (!office365Panel.saveSettings()) // isValidSelection: the base's validate-and-build (false = user must still act)
				{
					return null;
				}

				return new Office365RestoreAccessor(office365Panel);
			}
			finally
			{
				office365Panel.setEnabled(true);
			}
		}
		return null;
	}

	/**
	 * Same flow as getOffice365Option for the MAPI EWS panel, except that no suppress flag is
	 * synced before the save.
	 */
	public ExchangeSourceAccessor getMapiOption()
	throws Exception
	{
		ensureAccountPanel(false);
		if (mapiPanel != null)
		{
			if (!office365Radio.isSelected())
			{
				mapiPanel.resetToSaved();
			}

			mapiPanel.setEnabled(false);
			try
			{
				if (!mapiPanel.saveSettings()) // isValidSelection -> the base check-and-save saveSettings (as for the Office 365 panel)
				{
					return null;
				}

				return new ExchangeSourceAccessor(mapiPanel);
			}
			finally
			{
				mapiPanel.setEnabled(true);
			}
		}
		return null;
	}

	public boolean isValidationSkipped()
	{
		return validationSkipped;
	}

	public void setValidationSkipped(boolean skipped)
	{
		this.validationSkipped = skipped;
	}

	/**
	 * True only for EWS-compatible sources, and then only when the project neither uses an access
	 * token nor runs single-user, or when validation is skipped. For example, with an access token
	 * in use and validation not skipped, it gives false and the plain alternate panel is shown.
	 */
	public boolean canRestore(String backupType, String serverMode)
	{
		if (restoreOption.isEwsCompatible(backupType, serverMode))
		{
			ProjectInfo info = AppSettings.getInstance();
			return (!info.isUseAccessToken() && !info.isSingleUser()) || isValidationSkipped(); // isAccessTokenUsed = built isUseAccessToken (project opened with the user's access token)
		}
		return false;
	}

	/**
	 * Receives the business-scope verdict from updateBusinessScope on every updateAll: true only
	 * for an alternate restore of a Dropbox business source.
	 */
	protected abstract void applyRestoreValidation(boolean state);

	/**
	 * Whether the explorer's selection is whole mailboxes (the wizard sets it from the Exchange
	 * restorers' isMailboxSelected, false for other explorers). Off by default, which keeps every
	 * existing check as it is.
	 */
	private boolean mailboxMode = false;

	/**
	 * Stores the flag for readers of isMailboxMode; setting it does not reshape the panel.
	 */
	public void setMailboxMode(boolean mailboxMode)
	{
		this.mailboxMode = mailboxMode;
	}

	public boolean isMailboxMode()
	{
		return mailboxMode;
	}

	/**
	 * Takes effect only at the next validateRestoreType, and only for AbstractDatabaseRename
	 * configs.
	 */
	public void setAlternateAllowed(boolean alternateAllowed)
	{
		this.alternateAllowed = alternateAllowed;
	}

	protected void disablePanel()
	{
		setEnabled(false);
	}

	protected void enablePanel()
	{
		setEnabled(true);
	}

	/**
	 * Disabling the panel itself does not disable its children in Swing, so the override also
	 * pushes the state to the child controls.
	 */
	@Override
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		setPanelEnabled(b);
	}

	/**
	 * Enabling restores the radios to the states validation allowed rather than to true. Disabling
	 * turns everything off, including any account panel that exists.
	 */
	protected void setPanelEnabled(boolean b)
	{
		if (b)
		{
			originalRadio.setEnabled(originalEnabled);
			alternateRadio.setEnabled(alternateEnabled);
		}
		else
		{
			originalRadio.setEnabled(b);
			alternateRadio.setEnabled(b);
		}

		office365Radio.setEnabled(b);
		modeCombo.setEnabled(b);
		verifyChecksumCheck.setEnabled(b);
		advancedToggle.setEnabled(b);
		if (office365Panel != null)
		{
			office365Panel.setEnabled(b);
		}
		if (mapiPanel != null)
		{
			mapiPanel.setEnabled(b);
		}
	}

	/**
	 * Creates the child components and builds the panel layout.
	 */
	private void initComponents()
	{
		// Every widget is created before any layout call because the layout code wires them into
		// each other. CloudDestinationPanel is built from owner, foregroundColor and
		// restoreOption, so those fields must already be set when initialize runs.
		destGroup = new javax.swing.ButtonGroup();
		titleLabel = new TitleLabel();
		scrollPane = new ScrollPane();
		scrollContent = new ContentPanel();
		contentWrapper = new FixedWidthPanel();
		restoreFilesPanel = new javax.swing.JPanel();
		restoreToLabel = new TextLabel();
		restoreToBody = new javax.swing.JPanel();
		destinationOptionsPanel = new javax.swing.JPanel();
		originalRadio = new JIxdariaRadioButton();
		alternatePanel = new javax.swing.JPanel();
		alternateRadio = new JIxdariaRadioButton();
		destPanel = new javax.swing.JPanel();
		netSharePanel = new NetworkSourcePanel();
		cloudDestPanel = new CloudDestinationPanel(owner, foregroundColor, restoreOption, restoreOption.restoreSet);
		destCombo = new ComboField();
		office365AccountPanel = new javax.swing.JPanel();
		office365Radio = new JIxdariaRadioButton();
		office365Container = new javax.swing.JPanel();
		rawPanel = new javax.swing.JPanel();
		rawDestPanel = new PathChooserPanel();
		restoreOptionsContainer = new javax.swing.JPanel();
		restoreExtrasPanel = new javax.swing.JPanel();
		clusterResourcesPanel = new javax.swing.JPanel();
		clusterCheck = new CheckBox();
		runDirectOptionsPanel = new javax.swing.JPanel();
		runDirectCheck = new CheckBox();
		autoMigrateCheck = new CheckBox();
		migrateOptionsPanel = new javax.swing.JPanel();
		vMotionPanel = new javax.swing.JPanel();
		vmPowerOnCheck = new CheckBox();
		vMotionCheck = new CheckBox();
		proxmoxPanel = new javax.swing.JPanel();
		proxmoxPowerOnCheck = new CheckBox();
		modeContainer = new javax.swing.JPanel();
		modePanel = new javax.swing.JPanel();
		modeLabel = new TextLabel();
		modeCombo = new ComboField();
		optionsPanel = new javax.swing.JPanel();
		advancedPanel = new javax.swing.JPanel();
		restoreOptionsPanel = new javax.swing.JPanel();
		filePermissionsPanel = new javax.swing.JPanel();
		filePermissionsCheck = new CheckBox();
		deleteExtraPanel = new javax.swing.JPanel();
		deleteExtraCheck = new CheckBox();
		notesReplicaPanel = new javax.swing.JPanel();
		notesIniCheck = new CheckBox();
		replicaIdCheck = new CheckBox();
		relabelPanel = new javax.swing.JPanel();
		autoRelabelCheck = new CheckBox();
		verifyChecksumCheck = new CheckBox();
		advancedToggle = new AUClosure3(this);

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(foregroundColor);
		titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		titleLabel.setText("Choose Where The Files To Be Restored");
		add(titleLabel, BorderLayout.NORTH);

		scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollContent.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 15, 0));
		scrollContent.setLayout(new java.awt.GridBagLayout());

		contentWrapper.setLayout(new BorderLayout());

		restoreFilesPanel.setOpaque(false);
		restoreFilesPanel.setLayout(new BorderLayout());

		restoreToLabel.setText("Restore files to");
		restoreFilesPanel.add(restoreToLabel, BorderLayout.NORTH);

		restoreToBody.setOpaque(false);
		restoreToBody.setLayout(new BorderLayout());

		destinationOptionsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		destinationOptionsPanel.setOpaque(false);
		destinationOptionsPanel.setLayout(new BorderLayout());

		// The three destination radios share one ButtonGroup, so selecting one deselects the
		// others. The account radio reuses the ALTERNATE_DEST command below.
		destGroup.add(originalRadio);
		originalRadio.setText("Original location");
		originalRadio.setActionCommand("ORIGINAL_DEST");
		originalRadio.addItemListener(new AUClosure4(this));
		destinationOptionsPanel.add(originalRadio, BorderLayout.NORTH);

		alternatePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		alternatePanel.setOpaque(false);
		alternatePanel.setLayout(new BorderLayout(5, 0));

		destGroup.add(alternateRadio);
		alternateRadio.setText("Alternate location");
		alternateRadio.setActionCommand("ALTERNATE_DEST");
		alternateRadio.addItemListener(new AUClosure5(this));
		alternatePanel.add(alternateRadio, BorderLayout.WEST);

		destPanel.setOpaque(false);
		destPanel.setLayout(new BorderLayout());
		// The three alternate inputs share one panel; updateLocationOptions makes one of them
		// visible at a time.
		destPanel.add(netSharePanel, BorderLayout.NORTH);
		destPanel.add(cloudDestPanel, BorderLayout.CENTER);
		destPanel.add(destCombo, BorderLayout.SOUTH);

		alternatePanel.add(destPanel, BorderLayout.CENTER);

		destinationOptionsPanel.add(alternatePanel, BorderLayout.CENTER);

		office365AccountPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		office365AccountPanel.setOpaque(false);
		office365AccountPanel.setLayout(new BorderLayout(5, 0));

		destGroup.add(office365Radio);
		office365Radio.setText("Alternate Office 365 account");
		// Sharing ALTERNATE_DEST makes the account choice count as alternate in
		// isAlternateDestSelected and updateLocationType.
		office365Radio.setActionCommand("ALTERNATE_DEST");
		office365Radio.addItemListener(new AUClosure6(this));
		office365AccountPanel.add(office365Radio, BorderLayout.NORTH);

		office365Container.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 23, 0, 0));
		office365Container.setOpaque(false);
		office365Container.setLayout(new BorderLayout());
		office365AccountPanel.add(office365Container, BorderLayout.CENTER);

		destinationOptionsPanel.add(office365AccountPanel, BorderLayout.SOUTH);

		restoreToBody.add(destinationOptionsPanel, BorderLayout.CENTER);

		rawPanel.setOpaque(false);
		rawPanel.setLayout(new BorderLayout());

		rawDestPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		rawPanel.add(rawDestPanel, BorderLayout.CENTER);

		restoreToBody.add(rawPanel, BorderLayout.SOUTH);

		restoreFilesPanel.add(restoreToBody, BorderLayout.CENTER);

		restoreOptionsContainer.setOpaque(false);
		restoreOptionsContainer.setLayout(new BorderLayout(0, 3));

		restoreExtrasPanel.setOpaque(false);
		restoreExtrasPanel.setLayout(new BorderLayout());

		clusterResourcesPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		clusterResourcesPanel.setOpaque(false);
		clusterResourcesPanel.setLayout(new BorderLayout());

		clusterCheck.setText("Restore Cluster Resources");
		clusterResourcesPanel.add(clusterCheck, BorderLayout.PAGE_END);

		restoreExtrasPanel.add(clusterResourcesPanel, BorderLayout.NORTH);

		runDirectOptionsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		runDirectOptionsPanel.setOpaque(false);
		runDirectOptionsPanel.setLayout(new BorderLayout(0, 3));

		// Run Direct starts unticked; updateTypeVisibility clears it again whenever the option is
		// offered.
		runDirectCheck.setSelected(false);
		runDirectCheck.setText("Run Direct");
		runDirectCheck.addItemListener(new AUClosure7(this));
		runDirectOptionsPanel.add(runDirectCheck, BorderLayout.NORTH);

		// Auto migrate starts ticked and is only shown while Run Direct is ticked.
		autoMigrateCheck.setSelected(true);
		autoMigrateCheck.setText("Auto migrate after Run Direct is running");
		runDirectOptionsPanel.add(autoMigrateCheck, BorderLayout.CENTER);

		migrateOptionsPanel.setOpaque(false);
		migrateOptionsPanel.setLayout(new BorderLayout());

		vMotionPanel.setOpaque(false);
		vMotionPanel.setLayout(new BorderLayout(0, 3));

		// The VM power-on box sits inside the vMotion panel, so it is visible only when that panel
		// is, which updateMigrateOptions limits to VMware.
		vmPowerOnCheck.setText("Auto power on after Run Direct is running");
		vMotionPanel.add(vmPowerOnCheck, BorderLayout.CENTER);

		vMotionCheck.setText("Use vMotion for migration");
		vMotionPanel.add(vMotionCheck, BorderLayout.SOUTH);

		migrateOptionsPanel.add(vMotionPanel, BorderLayout.NORTH);

		proxmoxPanel.setOpaque(false);
		proxmoxPanel.setLayout(new BorderLayout(0, 3));

		proxmoxPowerOnCheck.setText("Auto power on after Run Direct is running");
		proxmoxPanel.add(proxmoxPowerOnCheck, BorderLayout.CENTER);

		migrateOptionsPanel.add(proxmoxPanel, BorderLayout.CENTER);

		runDirectOptionsPanel.add(migrateOptionsPanel, BorderLayout.SOUTH);

		restoreExtrasPanel.add(runDirectOptionsPanel, BorderLayout.CENTER);

		modeContainer.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		modeContainer.setOpaque(false);
		modeContainer.setLayout(new BorderLayout(0, 14));

		modePanel.setOpaque(false);
		modePanel.setLayout(new BorderLayout(0, 3));

		modeLabel.setText("Mode");
		modePanel.add(modeLabel, BorderLayout.NORTH);

		modePanel.add(modeCombo, BorderLayout.CENTER);

		modeContainer.add(modePanel, BorderLayout.CENTER);

		restoreExtrasPanel.add(modeContainer, BorderLayout.SOUTH);

		restoreOptionsContainer.add(restoreExtrasPanel, BorderLayout.CENTER);

		optionsPanel.setOpaque(false);
		optionsPanel.setLayout(new BorderLayout());

		advancedPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		advancedPanel.setOpaque(false);
		advancedPanel.setLayout(new BorderLayout(0, 3));

		restoreOptionsPanel.setOpaque(false);
		restoreOptionsPanel.setLayout(new BorderLayout());

		filePermissionsPanel.setOpaque(false);
		filePermissionsPanel.setLayout(new BorderLayout(0, 3));

		filePermissionsCheck.setText("Restore file permissions");
		filePermissionsPanel.add(filePermissionsCheck, BorderLayout.NORTH);

		deleteExtraPanel.setOpaque(false);
		deleteExtraPanel.setLayout(new BorderLayout(0, 3));

		deleteExtraCheck.setText("Delete extra files");
		deleteExtraPanel.add(deleteExtraCheck, BorderLayout.NORTH);

		filePermissionsPanel.add(deleteExtraPanel, BorderLayout.CENTER);

		restoreOptionsPanel.add(filePermissionsPanel, BorderLayout.CENTER);

		notesReplicaPanel.setOpaque(false);
		notesReplicaPanel.setLayout(new BorderLayout(0, 3));

		notesIniCheck.setText("Restore notes.ini");
		notesReplicaPanel.add(notesIniCheck, BorderLayout.NORTH);

		replicaIdCheck.setText("Renew replica ID for recovered databases");
		notesReplicaPanel.add(replicaIdCheck, BorderLayout.CENTER);

		restoreOptionsPanel.add(notesReplicaPanel, BorderLayout.SOUTH);

		relabelPanel.setOpaque(false);
		relabelPanel.setLayout(new BorderLayout(0, 3));

		autoRelabelCheck.setText("Auto Relabel");
		relabelPanel.add(autoRelabelCheck, BorderLayout.NORTH);

		// Relabelling sits above the permissions and Notes groups; only one of these groups is
		// normally visible for a given set type.
		restoreOptionsPanel.add(relabelPanel, BorderLayout.NORTH);

		advancedPanel.add(restoreOptionsPanel, BorderLayout.CENTER);

		verifyChecksumCheck.setText("Verify checksum of in-file delta files during restore");
		advancedPanel.add(verifyChecksumCheck, BorderLayout.SOUTH);

		optionsPanel.add(advancedPanel, BorderLayout.PAGE_START);

		advancedToggle.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		advancedToggle.setText("Show advanced option");
		advancedToggle.setTextColor(foregroundColor);
		optionsPanel.add(advancedToggle, BorderLayout.SOUTH);

		restoreOptionsContainer.add(optionsPanel, BorderLayout.SOUTH);

		restoreFilesPanel.add(restoreOptionsContainer, BorderLayout.SOUTH);

		contentWrapper.add(restoreFilesPanel, BorderLayout.NORTH);

		// Vertical fill with both weights at 1 keeps the fixed-width content centred horizontally
		// while it grows to the scroll area's height.
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollContent.add(contentWrapper, gridBagConstraints);

		scrollPane.setViewportView(scrollContent);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Guarded by `updating` so programmatic selection is ignored. Only SELECTED events trigger
	 * updateAll, so the deselection event of the previous radio in the group does not run it a
	 * second time.
	 */
	void onOriginalItemStateChanged(java.awt.event.ItemEvent evt) // package access: AUClosure4
	{
		if (evt == null || updating == false)
		{
			return;
		}

		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			updateAll();
		}
	}

	/**
	 * Same guard and SELECTED-only rule as the original radio listener.
	 */
	void onAlternateItemStateChanged(java.awt.event.ItemEvent evt) // AUClosure5
	{
		if (evt == null || updating == false)
		{
			return;
		}

		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			updateAll();
		}
	}

	/**
	 * Same guard and SELECTED-only rule; updateAll also shows or hides the account container.
	 */
	void onOffice365ItemStateChanged(java.awt.event.ItemEvent evt) // AUClosure6
	{
		if (evt == null || updating == false)
		{
			return;
		}

		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			updateAll();
		}
	}

	/**
	 * No `updating` guard and no state filter: both ticking and unticking refresh the migrate
	 * sub-options.
	 */
	void onRunDirectItemStateChanged(java.awt.event.ItemEvent evt) // AUClosure7
	{
		updateMigrateOptions();
	}

	private JIxdariaRadioButton alternateRadio;
	private javax.swing.JPanel alternatePanel;
	private CheckBox autoMigrateCheck;
	private CloudDestinationPanel cloudDestPanel;
	private CheckBox clusterCheck;
	private javax.swing.JPanel clusterResourcesPanel;
	private FixedWidthPanel contentWrapper;
	private ComboField destCombo;
	private javax.swing.JPanel destPanel;
	private CheckBox deleteExtraCheck;
	private javax.swing.JPanel deleteExtraPanel;
	private javax.swing.ButtonGroup destGroup;
	private javax.swing.JPanel destinationOptionsPanel;
	private javax.swing.JPanel filePermissionsPanel;
	private CheckBox notesIniCheck;
	private javax.swing.JPanel notesReplicaPanel;
	private javax.swing.JPanel modePanel;
	private javax.swing.JPanel modeContainer;
	private TextLabel modeLabel;
	private ComboField modeCombo;
	private javax.swing.JPanel migrateOptionsPanel;
	private CheckBox filePermissionsCheck;
	private CheckBox replicaIdCheck;
	private JIxdariaTextLink advancedToggle;
	private javax.swing.JPanel advancedPanel;
	private CheckBox verifyChecksumCheck;
	private NetworkSourcePanel netSharePanel;
	private CheckBox autoRelabelCheck;
	private javax.swing.JPanel relabelPanel;
	private javax.swing.JPanel office365AccountPanel;
	JIxdariaRadioButton office365Radio;
	private javax.swing.JPanel office365Container;
	private javax.swing.JPanel optionsPanel;
	private JIxdariaRadioButton originalRadio;
	private javax.swing.JPanel proxmoxPanel;
	private CheckBox proxmoxPowerOnCheck;
	private javax.swing.JPanel rawPanel;
	private PathChooserPanel rawDestPanel;
	private javax.swing.JPanel restoreFilesPanel;
	private javax.swing.JPanel restoreExtrasPanel;
	private javax.swing.JPanel restoreOptionsContainer;
	private javax.swing.JPanel restoreOptionsPanel;
	private TextLabel restoreToLabel;
	private javax.swing.JPanel restoreToBody;
	private CheckBox runDirectCheck;
	private javax.swing.JPanel runDirectOptionsPanel;
	private ContentPanel scrollContent;
	private ScrollPane scrollPane;
	private TitleLabel titleLabel;
	private CheckBox vMotionCheck;
	private javax.swing.JPanel vMotionPanel;
	private CheckBox vmPowerOnCheck;

	/**
	 * Listeners are added, never replaced; each one receives every notification from
	 * updateSelectionHandler.
	 */
	public void setSelectionListener(StateListener listener)
	{
		selectionHandler.addListener(listener);
	}

	/**
	 * The Domino servers the restore covers (the wizard passes DominoExplorer.getServerList for a
	 * Domino set); kept for the page, empty until set.
	 */
	protected java.util.List<String> serverList = new java.util.ArrayList<String>();

	/**
	 * Stores a copy, so later changes to the caller's list are not seen; null becomes an empty
	 * list. getServerList returns the stored list itself.
	 */
	public void setServerList(java.util.List<String> servers)
	{
		this.serverList = servers == null ? new java.util.ArrayList<String>() : new java.util.ArrayList<String>(servers);
	}

	public java.util.List<String> getServerList()
	{
		return serverList;
	}
}
