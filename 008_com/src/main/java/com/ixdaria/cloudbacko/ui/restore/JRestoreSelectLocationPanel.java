/*
 * Builds the Swing step where the user chooses a restore destination (original, alternate path or
 * account, or raw files) plus the type-specific restore options, and turns that choice into a
 * destination path, credentials and a RestoreProfile. The constructor lays out the component tree
 * once. setRawMode then runs the main cycle: updateOptionPanels asks configureDestination which
 * destination controls fit the backup set type, validateRestoreType enables only the allowed
 * radios, and refreshControls writes the chosen location type into the shared RestoreOption and
 * updates the options that depend on it. The radio handlers re-run refreshControls unless the
 * updating flag is false, which configureDestination sets while it changes selections itself.
 * Subclasses implement onOptionsChanged and read results through getDestPath, getCredentials,
 * getRestoreOptions and the account-profile getters.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.ui.FileUtil2;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.BackupSetChecker;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.CloudFileBackupManager;
import com.ixdaria.cloudbacko.CloudRestoreLocation;
import com.ixdaria.cloudbacko.FileHandlerFactory;
import com.ixdaria.cloudbacko.MapiFileHandler;
import com.ixdaria.cloudbacko.MSVMRestoreLocation;
import com.ixdaria.cloudbacko.OracleRestoreLocation;
import com.ixdaria.cloudbacko.RestoreLocation2;
import com.ixdaria.cloudbacko.TiberoRestoreLocation;
import com.ixdaria.cloudbacko.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalRestore;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;
import com.ixdaria.cloudbacko.uicomponent.JRestoreAlternatePathItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileTreeExplorer;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.file.BackupFileHandler;
import com.ixdaria.obx.core.profile.RestoreProfile;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public abstract class JRestoreSelectLocationPanel extends JPanel implements RestorePanel
{
	/**
	 * Gate for the three destination radio handlers: while it is false they ignore item events.
	 * configureDestination clears it around its own setSelected calls and restores it in a finally
	 * block, so it is true at every other time.
	 */
	protected boolean updating = true;

    private MainController mainController;
    
    /**
     * Placeholder only; the constructor overwrites it, setSectionColor changes it later, and it is
     * passed to alternatePathItem and the account panels when they are built.
     */
    private Color sectionColor = RESTORE_SECTION_COLOR;
    /**
     * Shared restore state: read for the backup set type and restore set, and written by
     * applyRestoreLocation. The constructor rejects null because nearly every method dereferences
     * it.
     */
    private RestoreOption restoreOption;
    /**
     * Set only by setRawMode; while true, delete-extra-files is hidden and cleared, and the value
     * is passed as the raw flag of the restore profile.
     */
    private boolean raw = false;
    /**
     * Flipped by toggleAdvanceOptions; controls whether jAdvanceOptionCPanel is shown and which
     * link text updateTexts uses.
     */
    private boolean advanceOptionsShown = false;
    /**
     * Holds whether a raw alternate destination is in effect, as set by updateRawAlternate, for
     * the listener given to setRestoreStatusListener.
     */
    private RestoreStatus restoreStatus = new RestoreStatus();
    /**
     * Destination lists keyed by backup set type string, so the drive scan and the user query run
     * at most once per panel when they succeed; both keys used are string constants, as a
     * Hashtable rejects null keys and values.
     */
    private Hashtable<String, BackupSetTypeOption[]> destCache = new Hashtable<String, BackupSetTypeOption[]>();
    /**
     * Rebuilt on every updateTexts call so the labels follow the current message bundle.
     */
    private BackupSetTypeOption[] modeItems;
    /**
     * Created lazily by createAccountPanel and kept for the panel's life; for a given backup set
     * type at most one of office365Panel and mailPanel is ever built.
     */
    private JOffice365InputPanel office365Panel = null;
    private JMSExchangeServerMailInputPanel mailPanel = null;
    /**
     * When true, canRestoreToAlternate allows an alternate account for Office 365 restores even on
     * OBM or CBP projects.
     */
    private boolean skipInputValidation = false;

    /**
     * Last results of validateRestoreType. applyEnabledState restores the radios to these, so
     * re-enabling the panel does not re-enable a radio that validation turned off. All start true,
     * so a panel that was never validated enables both radios.
     */
    private boolean originalAllowed = true;
	private boolean alternateAllowed = true;
	/**
	 * Changed only through setRawAllowed; for a CloudRestoreLocation it also limits the alternate
	 * radio in validateRestoreType.
	 */
	private boolean rawAllowed = true;

    /**
     * Fields are assigned before the null check, then the UI is built. initialize needs
     * restoreOption: createComponents passes it and its restore set to alternatePathItem, and
     * updateVisibility reads its restore set.
     */
    public JRestoreSelectLocationPanel(MainController mainController, Color sectionColor, RestoreOption option)
    {
        this.mainController = mainController;
        this.sectionColor = sectionColor;
    	this.restoreOption = option;
    	if (option == null)
    	{
    		throw new RuntimeException("[JRestoreSelectLocationPanel] RestoreOption cannot be null.");
    	}
        initialize();
    }

	/**
	 * Steps run in a fixed order, because components must exist before visibility and texts touch
	 * them. Any exception is printed and swallowed, so a failure skips the remaining steps while
	 * the constructor still returns normally.
	 */
	private void initialize()
	{
        try
        {
            createComponents();
        	updateVisibility();
        	updateTexts();
        	afterInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
	}

	/**
	 * Sets up the visibility that does not depend on the chosen destination. On macOS the
	 * file-permissions box is removed from its panel, which is why isFilePermissionsRestore
	 * returns true there instead of reading the box. Checksum verification starts shown and ticked
	 * on every platform.
	 */
	private void updateVisibility()
	{
		if (SystemInfo.isMac)
		{
			jFileAdvanceOptionPanel.remove(filePermissionsCheck);
		}

		verifyChecksumCheck.setVisible(true);
		verifyChecksumCheck.setSelected(true);

		jAdvanceOptionCPanel.setVisible(advanceOptionsShown);
    	
    	// hide the alternate account selection for backup sets that do not support it
    	RestoreSet restoreSet = restoreOption.getRestoreSet();
    	
        // At construction nothing in the button group is selected yet, so this hides the account
        // input area until office365Radio is chosen.
        jAlternateOffice365DestInputPanel.setVisible(office365Radio.isSelected());

    	String type = restoreSet.getType();
    	String exchangeServerMailMode = restoreSet.getExchangeServerMailMode();
    	boolean isOffice365 = restoreOption.isOffice365Restore(type, exchangeServerMailMode);
		jAlternateOffice365DestPanel.setVisible(isOffice365);
		// The plain alternate row and the account row exclude each other: when
		// canRestoreToAlternate returns true, jAlternateDestPanel is hidden. Example: an Office
		// 365 restore on a project that is neither OBM nor CBP gives true, so only the account
		// radio remains on the alternate side.
		jAlternateDestPanel.setVisible(!canRestoreToAlternate(type, exchangeServerMailMode));

		// Without local features the network path can be displayed but not typed or browsed.
		if (!SystemInfo.localFeaturesEnabled)
		{
			networkPathItem.setPathEditable(false);
			networkPathItem.setButtonVisible(false);
		}
	}

    /**
     * Sets every user-visible string from the message bundles and rebuilds the mode combo model.
     * The type checks at the end overwrite the generic radio labels set just before, so they must
     * stay after them.
     */
    public void updateTexts()
	{
    	// In select-only bare-metal mode the title asks what to restore rather than where;
    	// otherwise it names the long source-type label.
    	String title = BareMetalRestore.selectOnly ? Messages.messages.getMessage("SELECT_WHAT_TO_RESTORE") :
    											     Messages.messages.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE", getSourceTypeLabel(true));

    	sectionTitle.setText(title);
    	// getSourceTypeLabel receives the negation of Messages.isLongLabels(), so the short type
    	// label is used when the bundle has long labels and the long one otherwise.
    	String label2D = Messages.messages.getMessage("RESTORE_TO", getSourceTypeLabel(!Messages.isLongLabels()));
    	restoreToLabel.setText(label2D);
    	originalRadio.setText(Messages.messages.getMessage("ORIGINAL_LOCATION"));
    	alternateRadio.setText(Messages.messages.getMessage("ALTERNATE_LOCATION"));
    	String bSType = restoreOption.getBackupSet().getType();
    	// The account radio names an Office 365 account for that backup set type and uses the
    	// lowercase host word for every other type.
    	String itemName =   "Office 365 Exchange Online".equals(bSType) ?
    					  CoreMessages.Messages.getMessage("OFFICE365_ACCOUNT") :
    					  CoreMessages.Messages.getMessage("HOST").toLowerCase();
    	office365Radio.setText(CoreMessages.Messages.getMessage("ALTERNATE_ITEM", itemName));

    	filePermissionsCheck.setText(Messages.messages.getMessage("RESTORE_FILE_PERMISSIONS"));
    	deleteExtraCheck.setText(Messages.messages.getMessage("RESTORE_DELETE_EXTRA_FILES"));
    	notesIniCheck.setText(Messages.messages.getMessage("RESTORE_NOTES_INI"));
    	replicaIdCheck.setText(Messages.messages.getMessage("RESTORE_REPLICA_ID"));
        clusterResourcesCheck.setText(Messages.messages.getMessage("RESTORE_CLUSTER_RESOURCES"));
        String advanceOption = advanceOptionsShown ? Messages.messages.getMessage("HIDE_ADVANCED_OPTION") : Messages.messages.getMessage("SHOW_ADVANCED_OPTION");
    	advanceLink.setText2(advanceOption);
    	
	    networkPathItem.updateTexts();
	    filePathItem.setDefaultLabels();
	    alternatePathItem.updateTexts();

	    runDirectCheck.setText(Messages.messages.getMessage("RUN_DIRECT"));
	    autoMigrateCheck.setText(Messages.messages.getMessage("RUN_DIRECT_WITH_MIGRATE"));
	    powerOnCheck.setText(Messages.messages.getMessage("RUN_DIRECT_WITH_POWER_ON"));
	    vMotionCheck.setText(CoreMessages.Messages.getMessage("VMWARE_USE_VSPHERE_VMOTION_TO_MIGRATE"));
	    verifyChecksumCheck.setText(Messages.messages.getMessage("RESTORE_VERIFY_DELTA_FILE_CHECKSUM"));

	    modeLabel.setText(CoreMessages.Messages.getMessage("MODE"));
	    // Each option's value is a Mode enum name, MERGE_IF_EXIST or SKIP_IF_EXIST. A
	    // DefaultComboBoxModel built from an array selects its first element, so every call to
	    // updateTexts resets the mode to the overwrite option.
	    modeItems = new BackupSetTypeOption[] {new BackupSetTypeOption(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST.name(), CoreMessages.Messages.getMessage("OVERWRITE_WHEN_EXIST")),
	    									   new BackupSetTypeOption(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_IF_EXIST.name(), CoreMessages.Messages.getMessage("SKIP_WHEN_EXIST"))};
	    modeCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(modeItems));
	    autoRelabelCheck.setText(Messages.messages.getMessage("AUTO_RELABEL"));

	    // For the bare-metal type the two radios stand for keeping the original disk structure or
	    // using a single disk.
	    if ("Linux Bare Metal".equals(bSType))
	    {
	        originalRadio.setText(Messages.messages.getMessage("ORIGINAL_DISK_STRUCTURE"));
	        alternateRadio.setText(Messages.messages.getMessage("SINGLE_DISK_STRUCTURE"));
	    }
	    else if ("Tibero Database Server".equals(bSType))
	    {
	    	alternateRadio.setText(Messages.messages.getMessage("TIBERO_ALTERNATE_DATABASE_PORT"));
	    }
	}

    private void afterInit() {
    }

	/**
	 * A raw restore is labelled as the FILE type whatever the backup set type is; other restores
	 * use their own type string.
	 */
	private String getSourceTypeLabel(boolean longLabel)
	{
		String bSType = restoreOption.getBackupSet().getType();
		if (restoreOption.isRawRestore())
		{
			bSType = "FILE";
		}

		return JRestoreSelectSourcePanel.getTypeLabel(bSType, longLabel);
	}

	/**
	 * Recomputes which option panels apply to the current type and destination.
	 * configureDestination must run first, because the later isRawDestActive checks read the
	 * visibility it sets on filePathItem and jRestoreRawAlternatePanel.
	 */
	private void updateOptionPanels()
	{
        BackupSet bSet = restoreOption.getBackupSet();
        String bSetType = bSet.getType();
        String applicationVersion = bSet.getApplicationVersion();
        // Only the MAPI mail type passes its mail mode; configureDestination uses it to choose
        // between the account-style and the user-list destination, and every other type passes
        // null.
        configureDestination(bSetType, applicationVersion, "Microsoft Exchange Mail (MAPI)".equals(bSetType) ? bSet.getExchangeServerMailMode() : null);

        jFileAdvanceOptionPanel.setVisible("FILE".equals(bSetType));
        // Notes-type options and the jSharePointOptionPanel mode option are hidden while the raw
        // destination is active; the latter also needs the Office 365 type with a SITE_COLLECTIONS
        // source.
        jLotusAdvanceOptionPanel.setVisible(("Lotus Domino".equals(bSetType) || "Lotus Notes".equals(bSetType)) && !isRawDestActive());
        jSharePointOptionPanel.setVisible("Office 365 Exchange Online".equals(bSetType) &&
        								  restoreOption.restoreSet.getSourceType() == RestoreSet$SourceType.SITE_COLLECTIONS && !isRawDestActive());

        boolean showCluster = false;
        // Cluster resources appear only for sets that MSHyperVMgr.isClusterBackupSet accepts from
        // the application version, and not for raw destinations.
        if ("Microsoft Windows Virtualization".equals(bSetType) &&
            MSHyperVMgr.isClusterBackupSet(applicationVersion))
        {
        	showCluster = !isRawDestActive();
        }

        jHyperVOptionPanel.setVisible(showCluster);
        
        // Run Direct is only offered when the access check on the source host does not fail
        boolean showRunDirect = false;
        boolean accessCheckFailed;
        try
        {
            RestoreSet restoreSet = restoreOption.getRestoreSet();
            String backupJob = restoreSet.getBackupJob();

        	RestoreFile selectSourceHost = null;
            // For multi-host sets the access check is narrowed to the first selected source whose
            // ext type is one of the three VM type strings; in every other case selectSourceHost
            // stays null and is passed as such.
            if(restoreSet.getBackupSet().isMultipleHostBackupSet() && !restoreSet.getSelectedSrc().isEmpty())
            {
        		for (RestoreFile sourceHost : restoreSet.getSelectedSrc())
        		{
        			String sourceHostExtType = sourceHost.getExtType();
        			if ( IConstants.Type.Vm.toString().equals(sourceHostExtType) ||
        				 IConstants.Type.VddkVm.toString().equals(sourceHostExtType) ||
        				 "VM_TYPE".equals(sourceHostExtType) )
        			{
        				selectSourceHost = sourceHost;
        				break;
        			}
        		}
            }
			// checkAccess returning false sets accessCheckFailed, which hides Run Direct below.
			accessCheckFailed = !restoreOption.getRestoreSet().getCloudBasic().checkAccess(selectSourceHost, backupJob, true);
        }
        catch (Exception e)
        {
			// An exception in the check counts as not failed, so an error alone does not hide Run
			// Direct.
			accessCheckFailed = false;
        }

        // For any location that is neither MSVMRestoreLocation nor VMwareRestoreLocation,
        // showRunDirect stays false and the Run Direct panel is hidden.
        if(restoreOption.getRestoreLocation() instanceof MSVMRestoreLocation)
        {
        	showRunDirect = (isOriginalDestSelected() ||
        					  isAlternateDestSelected()) &&
        					 SystemInfo.localFeaturesEnabled &&
        					 !accessCheckFailed;
        }

        if(restoreOption.getRestoreLocation() instanceof VMwareRestoreLocation)
        {
        	// The VMware location adds one more condition to the MSVM rule above:
        	// BackupSetChecker.isSupported must accept the set.
        	showRunDirect = (isOriginalDestSelected() ||
        					  isAlternateDestSelected()) &&
        					 SystemInfo.localFeaturesEnabled &&
        					 BackupSetChecker.isSupported(bSet) &&
        					 !accessCheckFailed;
        	if(showRunDirect)
        	{
				// vMotion is preselected only when VMHost supports it for the set's application
				// version and cleared otherwise; updateRunDirectEnabled may still disable it for
				// the original destination.
				if ( VMHost.isVMotionSupported(bSet.getApplicationVersion()) )
				{
					vMotionCheck.setSelected(true);
				}
				else
				{
					vMotionCheck.setSelected(false);
				}
			}
        }

        jRunDirectOptionPanel.setVisible(showRunDirect);

        jLinuxBareMetalAdvanceOptionPanel.setVisible("Linux Bare Metal".equals(bSetType));
        // Bare-metal sets offer no alternate path input; alternateRadio is removed and re-added at
        // NORTH instead of its WEST slot from createComponents, so it sits above the hidden input.
        if ("Linux Bare Metal".equals(bSetType))
        {
            jAlternateDestInputPanel.setVisible(false);

            jAlternateDestPanel.remove(alternateRadio);
        	jAlternateDestPanel.add(alternateRadio, BorderLayout.NORTH);
        }
	}

	/**
	 * Works out which of original and alternate may be chosen and moves the selection off a
	 * disallowed radio. Visibility set by configureDestination is the starting point;
	 * location-specific support flags and the RestoreOption validators can only narrow it. Raw
	 * destinations skip all of this and leave the stored flags untouched.
	 */
	private void validateRestoreType()
	{
		if(isRawDestActive())
		{
			return;
		}

		// These locals shadow the fields of the same name and are copied into them only after the
		// both-disallowed check passes, so a throw leaves the previous flags in place.
		boolean originalAllowed = originalRadio.isVisible();
		boolean alternateAllowed = jAlternateDestPanel.isVisible();

		RestoreLocation2 rl = restoreOption.getRestoreLocation();
		if(rl instanceof OracleRestoreLocation)
		{
			originalAllowed &= ((OracleRestoreLocation)rl).isOriginalSupported();
			alternateAllowed &= ((OracleRestoreLocation)rl).isAlternateSupported();
		}
		else if(rl instanceof TiberoRestoreLocation)
		{
			originalAllowed &= ((TiberoRestoreLocation)rl).isOriginalSupported();
			alternateAllowed &= ((TiberoRestoreLocation)rl).isAlternateSupported();
		}
		else if(rl instanceof CloudRestoreLocation)
		{
			alternateAllowed &= rawAllowed;
		}

		try
		{
			// A validator that throws disables its radio; the exception text is dropped.
			restoreOption.validateOriginal();
		}
		catch (Exception e)
		{
    		originalAllowed = false;
		}

		try
		{
			restoreOption.validateAlternate();
		}
		catch (Exception e)
		{
			alternateAllowed = false;
		}

		// The exception propagates out of setRawMode, so refreshControls and the Run Direct update
		// do not run and the radios keep their earlier enabled state.
		if(!originalAllowed && !alternateAllowed)
		{
			// selected data only can restore as raw files
			throw new RuntimeException("[JRestoreSelectLocationPanel.validRestoreTypeSelection] Selected data only can restore as raw files.");
		}

		this.originalAllowed = originalAllowed;
		this.alternateAllowed = alternateAllowed;
        originalRadio.setEnabled(originalAllowed);
        alternateRadio.setEnabled(alternateAllowed);

        // Past the check above both flags cannot be false, so a disallowed original means
        // alternate is allowed. The fallback picks the account radio when the option defaults to
        // Office 365 and alternateRadio otherwise.
        if (!originalAllowed && originalRadio.isSelected())
        {
        	if (restoreOption.isOffice365Default())
        	{
        		office365Radio.setSelected(true);
        	}
        	else
        	{
        		alternateRadio.setSelected(true);
        	}
        }
        // Likewise a disallowed alternate implies original is allowed, so the switch lands on an
        // enabled radio.
        if (!alternateAllowed && alternateRadio.isSelected())
        {
            originalRadio.setSelected(true);
        }
	}

	/**
	 * Relies on RestoreOption.equals; true means the given option differs from the one this panel
	 * was built with.
	 */
	public boolean isOptionChanged(RestoreOption restoreOption) {
		return !this.restoreOption.equals(restoreOption);
	}

	/**
	 * Main refresh entry, in a required order: panels and destination visibility first, validation
	 * against that visibility next, then refreshControls writes the location type and dependent
	 * options, and last the Run Direct sub-options if that panel ended up visible.
	 */
	public void setRawMode(boolean rawMode)
	{
		this.raw = rawMode;

		updateOptionPanels();

		validateRestoreType();

        refreshControls();

        if (jRunDirectOptionPanel.isVisible())
        {
            updateRunDirectOptions();
        }
	}

	/**
	 * Adjusts the type-specific advanced checkboxes to the current destination. It runs from
	 * applyRestoreLocation after the location type is set, so isOriginalLocation reflects the
	 * radio just chosen. It returns early only when the outer jAdvanceOptionPanel is hidden; the
	 * link hides the inner jAdvanceOptionCPanel, so this still runs while the options are
	 * collapsed.
	 */
	private void updateAdvanceOptions()
	{
		if(!jAdvanceOptionPanel.isVisible())
		{
			return;
		}

		String bSetType = restoreOption.getBackupSet().getType();
		// notes.ini is offered only for an original-location restore and cleared otherwise; the
		// replica ID box shows only when the destination is not raw and the type is the first of
		// the two compared strings.
		if ("Lotus Domino".equals(bSetType) || "Lotus Notes".equals(bSetType))
		{
			setNotesIniEnabled(isOriginalDestSelected());
			setReplicaIdVisible(!isRawDestActive() && "Lotus Domino".equals(bSetType));
		}
		else if("FILE".equals(bSetType)) // FILE backup set type.
		{
			// Delete extra files is offered only outside raw mode when the option's location is
			// original, and is cleared whenever hidden, so getRestoreOptions cannot pick up a tick
			// the user can no longer see.
			boolean fileAlternate = restoreOption.isOriginalLocation();
			boolean deleteExtraFileVisible = !raw && fileAlternate;
			deleteExtraCheck.setVisible(deleteExtraFileVisible);
			if (!deleteExtraFileVisible)
			{
				deleteExtraCheck.setSelected(false);
			}
		}
		else if ("Linux Bare Metal".equals(bSetType))
		{
		    // Re-shows the panel and re-ticks auto relabel on every destination change, so a
		    // user's untick does not survive switching radios.
		    jLinuxBareMetalAdvanceOptionPanel.setVisible(true);
		    autoRelabelCheck.setSelected(true);
		}
	}

	/**
	 * Cluster resources are enabled and ticked for an original-location restore and disabled and
	 * cleared otherwise; switching back to original ticks the box again. Nothing happens while the
	 * cluster panel is hidden.
	 */
	private void updateHyperVOptions()
	{
		if (!jHyperVOptionPanel.isVisible())
		{
			return;
		}

		boolean clusterVisible = false;
        if (restoreOption.isOriginalLocation())
        {
        	clusterVisible = true;
        }

		clusterResourcesCheck.setEnabled(clusterVisible);
		clusterResourcesCheck.setSelected(clusterVisible);
	}

	/**
	 * Disabling also clears the tick, so isNotesIniSelected never reports a value the user cannot
	 * change.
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
	 * Hiding also clears the tick, so isReplicaIdSelected never reports a hidden choice.
	 */
	private void setReplicaIdVisible(boolean visible)
	{
		replicaIdCheck.setVisible(visible);
		if (!visible)
		{
			replicaIdCheck.setSelected(false);
		}
	}

	public boolean isRawAlternateShown()
	{
		return jRestoreRawAlternatePanel.isVisible();
	}

	/**
	 * Reads the button group's selected model by action command. While the raw panel is shown the
	 * radio must also be visible, because configureDestination can hide both radios in raw-only
	 * mode while a selection remains in the group.
	 */
	public boolean isOriginalDestSelected()
	{
		ButtonModel bm = restoreDestButtonGroup.getSelection();
		if (bm == null) return false; // Nothing selected

		if (isRawAlternateShown())
		{
			return originalRadio.isVisible() &&
				   "ORIGINAL_DEST".equals(bm.getActionCommand());
		}
		else
		{
			return "ORIGINAL_DEST".equals(bm.getActionCommand());
		}
	}

	/**
	 * office365Radio carries the same ALTERNATE_DEST command, so selecting the account radio also
	 * counts as alternate when the raw panel is hidden. With the raw panel shown, a hidden
	 * alternateRadio makes this false whichever radio holds that command.
	 */
	public boolean isAlternateDestSelected()
	{
		ButtonModel bm = restoreDestButtonGroup.getSelection();
		if (bm == null) return false; // Nothing selected

		if (isRawAlternateShown())
		{
			return alternateRadio.isVisible() &&
				   "ALTERNATE_DEST".equals(bm.getActionCommand());
		}
		else
		{
			return "ALTERNATE_DEST".equals(bm.getActionCommand());
		}
	}

	// raw destination is active when filePathItem is visible
	public boolean isRawDestActive()
	{
		// Both the raw panel and filePathItem must be visible; configureDestination shows
		// filePathItem only for alternate-only sets and raw restores.
		return isRawAlternateShown() ? filePathItem.isVisible() : false;
	}

	public boolean isOffice365Selected()
	{
		return office365Radio.isSelected();
	}

	/**
	 * On macOS the box was removed in updateVisibility, so permissions are always restored there.
	 */
	public boolean isFilePermissionsRestore()
	{
		return SystemInfo.isMac ? true : filePermissionsCheck.isSelected();
	}

	public boolean isNotesIniSelected()
	{
		return notesIniCheck.isSelected();
	}

	public boolean isReplicaIdSelected()
	{
		return replicaIdCheck.isSelected();
	}

	/**
	 * A ticked box in a hidden Run Direct panel reports false; isClusterResourcesSelected and
	 * isAutoRelabelSelected below follow the same pattern.
	 */
	public boolean isRunDirectSelected()
	{
		return jRunDirectOptionPanel.isVisible() && runDirectCheck.isSelected();

	}

    /**
     * These three read their checkbox regardless of panel visibility; autoMigrateCheck starts
     * ticked and the other two start unticked.
     */
    public boolean isAutoMigrateSelected()
    {
        return autoMigrateCheck.isSelected();
    }

    public boolean isPowerOnSelected()
    {
        return powerOnCheck.isSelected();
    }

    public boolean isVMotionSelected()
    {
        return vMotionCheck.isSelected();
    }

    public boolean isClusterResourcesSelected()
    {
    	return jHyperVOptionPanel.isVisible() && clusterResourcesCheck.isSelected();
    }

    public boolean isAutoRelabelSelected()
    {
    	return jLinuxBareMetalAdvanceOptionPanel.isVisible() && autoRelabelCheck.isSelected();
    }

	/**
	 * Auto-migrate follows the Run Direct tick for every type, while the power-on and vMotion
	 * sub-panel is shown only for the VMware type string and hidden for all others.
	 */
	private void updateRunDirectOptions()
	{
		String bSetType = restoreOption.getBackupSet().getType();
		boolean runDirectSelected = isRunDirectSelected();

		autoMigrateCheck.setVisible(runDirectSelected);
		if("VMware Virtualization".equals(bSetType))
		{
			jVMwareRunDirectOptionCPanel.setVisible(runDirectSelected);
		}
		else
		{
			jVMwareRunDirectOptionCPanel.setVisible(false);
		}
	}

	/**
	 * True only when the network path is the alternate input in use, which is the one case where
	 * getCredentials returns credentials.
	 */
	public boolean isAlternateInputVisible()
	{
		if(jAlternateDestInputPanel.isVisible() && networkPathItem.isVisible())
		{
			return true;
		}

		return false;
	}

	/**
	 * Returns null when the credential option is off or the network path input is not showing.
	 * Otherwise a blank username or password throws with a localized message; for example a filled
	 * username with an empty password fails at the password check. The returned Credentials carry
	 * the server part of uncPath from NetworkSourceSettings.getUNCServerPath.
	 */
	public Credentials getCredentials(String uncPath) throws Exception
	{
		if(networkPathItem.isUseCredential() && isAlternateInputVisible()) // usesCredentials -> isUseCredential (the credential option is on)
        {
        	String username = networkPathItem.getUserName();
        	String password = networkPathItem.getPassword();
        	if(networkPathItem.isUseCredential()) // requiresCredentials -> isUseCredential (as JBSetDestinationItemPanel isCredentialRequired)
        	{
                if(username.isEmpty())
                {
                    throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.messages.getMessage("USERNAME")));
                }

                if(password.isEmpty())
                {
                    throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.messages.getMessage("PASSWORD")));
                }

            	return new Credentials(NetworkSourceSettings.getUNCServerPath(uncPath), username, password);
        	}
	    	else
	    	{
	    		return new Credentials();
	    	}
        }
		else
		{
        	return null;
        }
	}

	/**
	 * Takes the path from whichever destination input is showing, in priority order: raw file
	 * path, network path, drop-down list, cloud path. A hidden alternate input panel means no path
	 * is needed and yields an empty string without error. Every branch except the cloud path falls
	 * through to the empty check at the end and throws when nothing usable was entered.
	 */
	public String getDestPath() throws Exception
	{
		String destPath = "";

    	if(isRawAlternateShown())
    	{
    		destPath = filePathItem.getPath().trim();
    	}
    	else
    	{
    		if(!jAlternateDestInputPanel.isVisible())
    		{
    			return "";
    		}
    		else if(networkPathItem.isVisible())
    		{
    			destPath = networkPathItem.getPath().trim();
    		}
    		else if(alternateCombo.isVisible())
    		{
    			// The option's value, not its label, is the path; a selection that is not a
    			// BackupSetTypeOption leaves destPath empty, which the final check rejects.
    			Object selectedObj = alternateCombo.getSelectedItem();
        		if(selectedObj != null && selectedObj instanceof BackupSetTypeOption)
        		{
        			BackupSetTypeOption bsto = (BackupSetTypeOption)selectedObj;
        			destPath = bsto.getValue();
        		}

        		// The sentinel value that getWindowsBackupDestinations and getMapiUserDestinations
        		// return when nothing was found.
        		if("NO_ALTERNATE_DEST_FOUND".equals(destPath)) // No alternate destination found
        		{
        			throw new Exception(Messages.messages.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
        		}
    		}
    		else if(alternatePathItem.isVisible())
    		{
    			// The trimmed cloud path is checked with the cloud manager's isValidPath and
    			// returned directly, so it does not pass the empty-path check below; a file
    			// handler that is not a CloudFileBackupManager raises a RuntimeException instead
    			// of a checked exception.
    			String path = alternatePathItem.getSelectedPath().trim();

    			if (path != null)
    			{
    				BackupFileHandler bsHandler = FileHandlerFactory.getHandler(restoreOption.getBackupSet());

    		        if(bsHandler instanceof CloudFileBackupManager)
    		        {
             			if (!((CloudFileBackupManager)bsHandler).getCloudManager().isValidPath(path, null))
	             		{
		                	throw new Exception(Messages.messages.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
	             		}
    		        }
    		        else
    		        {
		                throw new RuntimeException("[JRestoreSelectLocationPanel.getDestPath] Cloud file backup manager is not available.");
    		        }
    			}

				return path;
    		}
    	}

    	if(destPath == null || "".equals(destPath))
    	{
    		throw new Exception(Messages.messages.getMessage("DESTINATION_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
    	}

    	return destPath;
	}

	public RestoreProfile getRestoreOptions()
	{
		// Delete extra files is forced off in raw mode even if its box is still ticked.
		boolean delExtraFile = deleteExtraCheck.isSelected() &&
		  					   !raw; // no delete extra file for raw destination
		BackupSet bSet = restoreOption.getBackupSet();

		boolean isVerifyChecksum = verifyChecksumCheck.isSelected();

		// The alternate flag comes from isAlternateDestSelected, so the account radio counts as
		// alternate too.
		return createProfileOptions(bSet, raw, isAlternateDestSelected(), delExtraFile, isVerifyChecksum);
	}

	/**
	 * Static, so a profile can be built from plain flags without a panel;
	 * BackupSetChecker.isSupported is evaluated once and passed as its own argument.
	 */
	public static RestoreProfile createProfileOptions(BackupSet bSet, boolean rawDest, boolean alternatePath, boolean delExtraFile, boolean isVerifyChecksum)
	{
		boolean bsSupported = BackupSetChecker.isSupported(bSet);
        return new RestoreProfile(delExtraFile,
        						  bsSupported,
        						  alternatePath && bsSupported && false,
        						  rawDest,
        						  isVerifyChecksum);
	}

	/**
	 * Runs after every destination change, in this order: enable the inputs for the chosen radio,
	 * publish the raw state, write the location type that the advanced and cluster options then
	 * read, report the Dropbox scope to the subclass, and sync the account panels.
	 */
	private void refreshControls()
	{
    	updateRunDirectEnabled();
    	updateRawAlternate();
    	applyRestoreLocation();
        updateDropboxScope();
    	updateOffice365Panel();
	}

    /**
     * Notifies subclasses whether the Dropbox source scope is a business scope.
     */
	private void updateDropboxScope()
	{
		// True only for a cloud source whose Dropbox scope is business; a null scope or a
		// non-cloud source passes false. onOptionsChanged is called on every refresh, not only
		// when the value changes.
		boolean b = false;
		if (restoreOption.isCloudSource())
		{
			IDropboxConstants.Scope scope = restoreOption.backupSet.getDropboxSourceScope();
			if (scope != null && scope.isBusiness())
			{
				b = true;
			}
		}
		
		onOptionsChanged(b);
	}

	// Keep the alternate account panel in line with the selected destination
	private void updateOffice365Panel()
	{
		// Acts only while the account row is visible. With the account radio selected,
		// isOffice365Selected() is also true, so a panel whose restoreMode or skipServerList is
		// not already true is relabelled and rebuilt; initComponents runs only on such a change.
		// The mail panel is handled in this branch only when no Office 365 panel exists.
		if(jAlternateOffice365DestPanel.isVisible())
		{
			if(office365Radio.isSelected())
	    	{
	    		createAccountPanel(true);
	    		if (office365Panel != null)
	    		{
	    			boolean isSharepoint = isOffice365Selected();
	    			if (office365Panel.restoreMode != isSharepoint)
	    			{
		    			office365Panel.updateAzureAuthLabel(isSharepoint);
		    			office365Panel.initComponents();
	    			}
	    		}
	    		else if (mailPanel != null)
	    		{
	    			boolean isSharepoint = isOffice365Selected();
	    			if (mailPanel.skipServerList != isSharepoint)
	    			{
	    				mailPanel.setPanelsVisible(isSharepoint);
	    				mailPanel.initComponents();
	    			}
	    		}
		    }
			else
			{
				// With another radio selected, isOffice365Selected() is false, so any existing
				// panel is switched to the non-account state without rebuilding its components.
				if (office365Panel != null)
	    		{
					office365Panel.updateAzureAuthLabel(isOffice365Selected());
	    		}

	    		if (mailPanel != null)
	    		{
	    			mailPanel.setPanelsVisible(isOffice365Selected());
	    		}
			}

			jAlternateOffice365DestInputPanel.setVisible(office365Radio.isSelected());
		}
	}

	/**
	 * Lazily builds the account input panel that matches the backup set type and adds it to
	 * jAlternateOffice365DestInputPanel; later calls find the field already set and add nothing.
	 * Each panel receives the result of BackupSet.clone() and a new BackupSetWrapper rather than
	 * the option's own set.
	 */
	private void createAccountPanel(boolean loadData)
	{
		// Clone backup set as new backup set
    	BackupSet bs = restoreOption.getBackupSet().clone();
    	String bsType = bs.getType();

    	if ("Office 365 Exchange Online".equals(bsType))
    	{
    		if(office365Panel == null)
    		{
    			office365Panel = new JRestoreSelectLocationPanelClosure(this, mainController, sectionColor, new BackupSetWrapper(), bs, restoreOption.getSourceLocation(), isOffice365Selected());
    			jAlternateOffice365DestInputPanel.add(office365Panel, BorderLayout.CENTER);
    		}
    	}
    	else if ("Microsoft Exchange Mail (MAPI)".equals(bsType) && "EWS".equals(restoreOption.getBackupSet().getExchangeServerMailMode()))
    	{
    		if (mailPanel == null)
    		{
        		// When the clone's settings are not MSExMailboxSettings, a new instance replaces
        		// them, so the cast below cannot fail and the mail panel always gets that settings
        		// type.
        		AbstractApplicationSettings appSettings = bs.getApplicationSettings();
        		if (!(appSettings instanceof MSExMailboxSettings))
        		{
        			appSettings = new MSExMailboxSettings();
 	         		bs.setApplicationSettings(appSettings);
        		}
        		MSExMailboxSettings mSExMailSettings = (MSExMailboxSettings)appSettings;
    			mailPanel = new JRestoreSelectLocationPanelClosure2(this, mainController, sectionColor, new BackupSetWrapper(), bs, restoreOption.getSourceLocation(), mSExMailSettings, isOffice365Selected());
    			jAlternateOffice365DestInputPanel.add(mailPanel, BorderLayout.CENTER);
    		}
    	}
	}

	private void updateRunDirectEnabled()
	{
		// Alternate inputs are enabled only while the alternate destination (or the account radio
		// sharing its command) is selected, and the raw file path only while the raw destination
		// is active.
		networkPathItem.setEnabled(isAlternateDestSelected());
		alternateCombo.setEnabled(isAlternateDestSelected());
		alternatePathItem.setEnabled(isAlternateDestSelected());
		filePathItem.setEnabled(isRawDestActive());

		if ((restoreOption.getRestoreLocation() instanceof VMwareRestoreLocation) &&
			jRunDirectOptionPanel.isVisible() )
		{
			boolean isSupportvMotion = VMHost.isVMotionSupported(restoreOption.getBackupSet().getApplicationVersion());

			// vMotion cannot be used when restoring to the original host without vMotion support
			if (isOriginalDestSelected() && !isSupportvMotion)
			{
				// Clearing as well as disabling keeps isVMotionSelected false in this case.
				vMotionCheck.setEnabled(false);
				vMotionCheck.setSelected(false);
			}
			else
			{
				vMotionCheck.setEnabled(true);
			}
		}
	}

	private void updateRawAlternate()
	{
		// Raw alternate is in effect only when the raw panel is shown and the alternate radio is
		// selected, as in the both-radios raw layout of configureDestination.
		restoreStatus.setRawEnabled(isRawAlternateShown() && isAlternateDestSelected());
	}

    /**
     * Applies the selected location type to the restore option and
     * refreshes the options that depend on it.
     */
	protected void applyRestoreLocation()
	{
		// update location type
		restoreOption.setLocationType(isAlternateDestSelected() ? RestoreLocation.TYPE.ALTERNATE :
			(isRawDestActive() ? RestoreLocation.TYPE.RAW : RestoreLocation.TYPE.ORIGINAL));

		// updateAdvanceOptions and updateHyperVOptions read isOriginalLocation, so they must
		// follow setLocationType. Alternate wins over raw and raw over original: in raw-only mode
		// both radios are hidden, isAlternateDestSelected is false and filePathItem is visible, so
		// the type becomes RAW.
		updateAdvanceOptions();
    	updateHyperVOptions();
	}

	/**
     * Initialize destination panel controls according to the selected backup set type.
     *
     * @param bSetType
     * @param bSetApplicationVer
     * @param exchangeServerMailMode
     */
	protected void configureDestination(String bSetType, String bSetApplicationVer, String exchangeServerMailMode)
	{
        // restoreState says which of original and alternate may show; dynamicDest says which
        // alternate input is used. RESTORE_PATH shows a typed or picked path, the two WINDOWS
        // codes a drop-down list, and RAW_DEST and APPLICATION_DEST both fall to the final branch,
        // which hides the alternate inputs and shows the raw panel.
        final int RESTORED_ALL = 0;
        final int ORIGINAL_ONLY = 1;
        final int ALTERNATE_ONLY = 2;
        final int RESTORE_PATH = 0;
        final int WINDOWS_BACKUP_DEST = 1;
        final int WINDOWS_USER_DEST = 2;
        final int RAW_DEST = 4;
        final int APPLICATION_DEST = 5;
        int restoreState = RESTORED_ALL;
        int dynamicDest = RESTORE_PATH;
        boolean originalDestVisible = true;
        boolean alternateDestVisible = true;

        // FILE sets keep the defaults: both sides allowed and a typed network path.
        if ("FILE".equals(bSetType))
    	{
    		// nothing to change for file backup sets
    	}
    	else if ("Cloud File".equals(bSetType))
	    {
    		// A raw restore of the cloud type uses the raw file path; a cloud source keeps the
    		// path input, which later shows the cloud path picker.
    		if(restoreOption.isRawRestore())
    		{
    			dynamicDest = RAW_DEST;
    		}
    		else if(restoreOption.isCloudSource())
    		{
    			dynamicDest = RESTORE_PATH;
    		}
	    }
    	else if ("Office 365 Exchange Online".equals(bSetType))
    	{
    		dynamicDest = APPLICATION_DEST;
    	}
        else if ("ShadowProtect Bare Metal".equals(bSetType))
        {
            // For this bare-metal type a raw restore uses the raw file path, otherwise the
            // local-drive list.
            dynamicDest = restoreOption.isRawRestore() ? RAW_DEST : WINDOWS_BACKUP_DEST;
        }
        else if ("MySQL".equals(bSetType) || "MariaDB".equals(bSetType)
           || "Oracle Database Server".equals(bSetType) || "PostgreSQL".equals(bSetType) || "Tibero Database Server".equals(bSetType)
           || "Lotus Domino".equals(bSetType) || "Lotus Notes".equals(bSetType))
    	{
    		dynamicDest = APPLICATION_DEST;
    	}
    	else if ("Microsoft Exchange Server".equals(bSetType))
    	{
    		dynamicDest = APPLICATION_DEST;
    	}
		else if("Microsoft Exchange Mail".equals(bSetType))
    	{
    		dynamicDest = WINDOWS_USER_DEST;
	    }
		else if("Microsoft Exchange Mail (MAPI)".equals(bSetType))
		{
			// EWS mail mode treats the set like an application destination; any other mode lists
			// users from the message manager.
			dynamicDest = "EWS".equals(exchangeServerMailMode) ? APPLICATION_DEST : WINDOWS_USER_DEST;
		}
    	else if ("Microsoft Windows System Backup".equals(bSetType))
    	{
     		// The Windows system backup type can only be restored to an alternate location chosen
     		// from the local drive list.
     		restoreState = ALTERNATE_ONLY;
    		dynamicDest = WINDOWS_BACKUP_DEST;
    	}
    	else if ("System State".equals(bSetType))
    	{
     		restoreState = ALTERNATE_ONLY;
     		// When Windows system backup is not supported, dynamicDest stays RESTORE_PATH, so a
     		// typed path is shown instead of the drive list.
     		if(SystemInfo.isWindowsSystemBackupSupported())
     		{
    			dynamicDest = WINDOWS_BACKUP_DEST;
     		}
    	}
		else if("VMware Virtualization".equals(bSetType))
		{
			// AppFlags.alternateRestoreOnly forces alternate-only for both virtualization types;
			// this one uses the raw destination only when VMHost reports raw support for the
			// version, while the next type always uses it.
			if (AppFlags.alternateRestoreOnly)
			{
				restoreState = ALTERNATE_ONLY;
			}
			if (VMHost.isRawDestSupported(bSetApplicationVer))
			{
				dynamicDest = RAW_DEST;
			}
		}
        else if("Microsoft Windows Virtualization".equals(bSetType))
        {
			if (AppFlags.alternateRestoreOnly)
			{
				restoreState = ALTERNATE_ONLY;
			}
        	dynamicDest = RAW_DEST;
        }
        else if ("Microsoft SQL Server".equals(bSetType))
        {
        	dynamicDest = APPLICATION_DEST;
        }

    	// ORIGINAL_ONLY hides the alternate side, ALTERNATE_ONLY hides the original side, and
    	// RESTORED_ALL shows both.
    	originalDestVisible = (restoreState == ALTERNATE_ONLY) ? false : true;
    	alternateDestVisible = (restoreState == ORIGINAL_ONLY) ? false : true;

     	// With both sides hidden the whole destination region is hidden and the method returns
     	// before touching updating or any radio.
     	if (!originalDestVisible && !alternateDestVisible)
     	{
     		jRestorePanel.setVisible(false); // hide everything in destination region
     		return;
     	}

        // From here to the finally block radio changes are programmatic; clearing updating makes
        // the radio handlers return at once instead of re-running refreshControls in the middle of
        // the layout change.
        updating = false;
		try
		{
			// The original radio starts from the option's stored location; the steps below may
			// then move the selection.
			originalRadio.setSelected(restoreOption.isOriginalLocation());
			originalRadio.setVisible(originalDestVisible);

			// The alternate row shows only when the alternate side is allowed and no alternate
			// account applies.
			jAlternateDestPanel.setVisible(alternateDestVisible && !canRestoreToAlternate(bSetType, exchangeServerMailMode));

			// The finally block still restores updating after this early return.
			if(!alternateDestVisible)
			{
				jRestoreRawAlternatePanel.setVisible(false); // hide raw path selection button
				return;
			}

			// implicit resort to default if major destination selection is invisible
			if (!originalDestVisible || restoreOption.isCloudSource())
			{
				if (restoreOption.isOffice365Default())
				{
					office365Radio.setSelected(true);
				}
				else
				{
					alternateRadio.setSelected(true);
				}
			}
			// With ALTERNATE_ONLY this hides the radio; otherwise it shows it. The raw branch
			// below can override this again.
			alternateRadio.setVisible(originalDestVisible || ((dynamicDest == RAW_DEST) && (restoreState != ALTERNATE_ONLY))); // amend alternateRadio as visible when raw (files) destination forcing


			if(dynamicDest == RESTORE_PATH)
			{
				// enable button for selecting remote restore dir
		        jRestoreDestPanel.setVisible(true);
		        jAlternateDestInputPanel.setVisible(true);
		        // For the cloud type a personal Dropbox scope, or none, shows the cloud path
		        // picker. A business scope hides it, leaving no alternate input visible, and
		        // getDestPath then finds an empty path and throws.
		        if("Cloud File".equals(restoreOption.backupSet.getType()))
		        {
		        	IDropboxConstants.Scope sourceType = restoreOption.backupSet.getDropboxSourceScope();
			        alternatePathItem.setVisible(sourceType == null ? true : sourceType.isPersonal());
			        networkPathItem.setVisible(false);
		        }
		        else
		        {
			        networkPathItem.setVisible(true);
			        alternatePathItem.setVisible(false);
		        }
		        alternateCombo.setVisible(false);

		        jRestoreRawAlternatePanel.setVisible(false);
			}
			else if(dynamicDest == WINDOWS_BACKUP_DEST || dynamicDest == WINDOWS_USER_DEST)
			{
				jRestoreDestPanel.setVisible(true);
		        jAlternateDestInputPanel.setVisible(true);
				networkPathItem.setVisible(false);
		        alternatePathItem.setVisible(false);
		        alternateCombo.setVisible(true);

		        jRestoreRawAlternatePanel.setVisible(false);

		        // load default items
		        BackupSetTypeOption[] items = null;
				// WINDOWS_BACKUP_DEST lists local drive roots and WINDOWS_USER_DEST lists mail
				// users; both lists are cached.
				if(dynamicDest == WINDOWS_BACKUP_DEST)
				{
					items = getWindowsBackupDestinations();
				}
				else
				{
					items = getMapiUserDestinations();
				}

				alternateCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(items));
			}
			else
			{
		        // hide all alternate destination panels
		        jAlternateDestInputPanel.setVisible(false);
		        // show raw dest panel
				jRestoreRawAlternatePanel.setVisible(true);

				// Alternate-only sets and raw restores hide the radio row and show only the file
				// path, which makes isRawDestActive true. Otherwise both radios show with the file
				// path hidden, and selecting alternate makes updateRawAlternate report raw as
				// enabled.
				if(restoreState == ALTERNATE_ONLY || restoreOption.isRawRestore()) // only alternate selected or it's raw restore
				{
			        jRestoreDestPanel.setVisible(false);
					originalRadio.setVisible(false);

					alternateRadio.setVisible(false);
					filePathItem.setVisible(true);
				}
				else // the dest can be alternate and original
				{
			        jRestoreDestPanel.setVisible(true);
					originalRadio.setVisible(true);

					alternateRadio.setVisible(true);
					filePathItem.setVisible(false);
				}
			}

			// Only the network path input gets the top alignment, since isAlternateInputVisible
			// checks for it alone.
			if (isAlternateInputVisible()) // align the alternate radio button with the top of the input
			{
				alternateRadio.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
				alternateRadio.setVerticalAlignment(javax.swing.SwingConstants.TOP);
			}
		}
		finally
		{
			// Restored on every exit, including the early return above and any exception.
			updating = true;
		}
	}

	/**
	 * Lists the local drive roots kept by FileUtil2.filterRoots as options whose value is the root
	 * path and whose label is its display name. The result is cached even when it is only the
	 * sentinel, so drives that appear later show up only in a new panel.
	 */
	protected BackupSetTypeOption[] getWindowsBackupDestinations()
	{
		String destKey = "Microsoft Windows System Backup";
		BackupSetTypeOption [] targets = destCache.get(destKey);
		if(targets != null)
		{
			return targets;
		}

		// Load disk drives
      	File[] volumes = JFileTreeExplorer.getRootFiles(); // getAvailableRoots -> getRootFiles (the drive roots)
      	volumes = FileUtil2.filterRoots(volumes);
        ArrayList<BackupSetTypeOption> alts = new ArrayList<BackupSetTypeOption>();
        // A null or empty result from filterRoots leaves targets null and leads to the sentinel
        // below.
        if(volumes != null && volumes.length > 0)
        {
        	for(int i = 0; i < volumes.length; i++)
	     	{
        		alts.add(new BackupSetTypeOption(
						volumes[i].getPath(), FileUtil2.getDisplayName(volumes[i])));
	     	}

    		int cnt = alts.size();
    		if(cnt > 0)
    		{
    			targets = alts.toArray(new BackupSetTypeOption[cnt]);
    		}
        }

    	if(targets == null)
    	{
    		targets = new BackupSetTypeOption[1];
    		// getDestPath recognises the NO_ALTERNATE_DEST_FOUND value and rejects it with an
    		// invalid-location message.
    		targets[0] = new BackupSetTypeOption("NO_ALTERNATE_DEST_FOUND",
    											  Messages.messages.getMessage("NO_LOCAL_DISK_DRIVE_FOUND"));
    	}

    	destCache.put(destKey, targets);

    	return targets;
	}

	/**
	 * Asks the message manager of the set's file handler for its active users. Any Throwable,
	 * including a handler of another class failing the MapiFileHandler cast, is printed and ends
	 * in the sentinel option. Only a real list is cached; the sentinel is not, so the next call
	 * queries again.
	 */
	protected BackupSetTypeOption[] getMapiUserDestinations()
	{
		String destKey = "Microsoft Exchange Mail (MAPI)";
		BackupSetTypeOption [] targets = destCache.get(destKey);
		if(targets != null)
		{
			return targets;
		}

		try
		{
			MAPIExMessageBackupManager backupMgr = ((MapiFileHandler)FileHandlerFactory.getHandler(restoreOption.getBackupSet())).getMessageManager();

			if (backupMgr != null)
			{
				ArrayList alts = backupMgr.getActiveUsers();
				int itemCnt = alts.size();
				if(itemCnt > 0)
				{
					// toArray into a BackupSetTypeOption array throws ArrayStoreException for an
					// element of another type, which the catch turns into the sentinel.
					targets = (BackupSetTypeOption[]) alts.toArray(new BackupSetTypeOption[itemCnt]);
				}
			}
		}
		catch (Throwable tw) { tw.printStackTrace(); }

		if(targets == null)
    	{
    		targets = new BackupSetTypeOption[1];
    		targets[0] = new BackupSetTypeOption("NO_ALTERNATE_DEST_FOUND",
    											  Messages.messages.getMessage("NO_USER_FOUND"));
    	}
		else
		{
			// Sorted by BackupSetTypeOption's natural order before caching, so the cached list is
			// already in display order.
			Arrays.sort(targets);
	    	destCache.put(destKey, targets);
		}

    	return targets;
	}

	/**
	 * Flips the collapsed state and updates the link text and inner panel together, so updateTexts
	 * later picks the matching label.
	 */
	private void toggleAdvanceOptions(MouseEvent e)
	{
		advanceOptionsShown = !advanceOptionsShown;
		String label = advanceOptionsShown ? Messages.messages.getMessage("HIDE_ADVANCED_OPTION") : Messages.messages.getMessage("SHOW_ADVANCED_OPTION");
		advanceLink.setText2(label);
		jAdvanceOptionCPanel.setVisible(advanceOptionsShown);
	}

	/**
	 * A null colour is ignored. Account panels that already exist keep the colour they were built
	 * with.
	 */
	public void setSectionColor(Color color)
	{
		if (color ==  null) return;

		this.sectionColor = color;
		sectionTitle.setForeground(color);
		advanceLink.setTextColor(color);
		alternatePathItem.setSectionColor(color);
	}
	
	/**
	 * Builds the account panel if needed, even when the account radio was never chosen, and calls
	 * initComponents when that radio is not selected. The panel is disabled while checkInput runs
	 * and re-enabled in finally, also on an exception. Returns null when the type has no Office
	 * 365 panel or the input check fails.
	 */
	public Office365Result getOffice365Profile() throws Exception
	{
		createAccountPanel(false);
		
		Office365Result result = null;
		
		if(office365Panel != null)
		{
            office365Panel.updateAzureAuthLabel(isOffice365Selected());
            if (!office365Radio.isSelected())
            {
            	office365Panel.initComponents();
            }

    		office365Panel.setEnabled(false);
	        try
	        {
		    	if(office365Panel.checkInput())
		    	{
		    		result = new Office365Result(office365Panel);
		    	}
	        }
	        finally
	        {
	        	office365Panel.setEnabled(true);
	        }
		}
		
		return result;
	}
	
	/**
	 * Same flow as getOffice365Profile for the mail panel, without the auth label update; returns
	 * null when no mail panel exists for the type or checkInput fails.
	 */
	public MailboxResult getMailboxProfile() throws Exception
	{
		createAccountPanel(false);
		
		MailboxResult result = null;
		
		if(mailPanel != null)
		{
			if (!office365Radio.isSelected())
			{
				mailPanel.initComponents();
			}
			
			mailPanel.setEnabled(false);
			try
			{
		    	if(mailPanel.checkInput())
		    	{
		    		result = new MailboxResult(mailPanel);
		    	}
			}
			finally
			{
	    		mailPanel.setEnabled(true);
			}
		}
		
		return result;
	}
	
	public boolean isSkipInputValidation()
	{
		return this.skipInputValidation;
	}
	
	public void setSkipInputValidation(boolean skipInputValidation)
	{
		this.skipInputValidation = skipInputValidation;
	}

	/**
	 * Whether the backup set may be restored to an alternate account.
	 * @param bSetType
	 * @param bSetMailMode
	 * @return
	 */
	public boolean canRestoreToAlternate(String bSetType, String bSetMailMode)
	{
		// && binds tighter than ||, so the result is true when the project is neither OBM nor CBP,
		// or when input validation is skipped. Example: an OBM project gives false unless
		// setSkipInputValidation(true) was called; non-Office 365 restores always give false.
		if (restoreOption.isOffice365Restore(bSetType, bSetMailMode))
		{
			ProjectInfo prj = AppContext.getProjectInfo();
			return !prj.isOBM() && !prj.isCBP() || isSkipInputValidation();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Takes effect at the next validateRestoreType, which setRawMode runs.
	 */
	public void setRawAllowed(boolean allowed)
	{
		this.rawAllowed = allowed;
	}

    /**
     * Both go through the overridden setEnabled, so on enable the radios return to their validated
     * state.
     */
    protected void disableControls()
    {
        this.setEnabled(false);
    }

    protected void enableControls()
    {
        this.setEnabled(true);
    }

    /**
     * Receives true only for a cloud source with a business Dropbox scope, and is called on every
     * refreshControls run.
     */
    protected abstract void onOptionsChanged(boolean allowPerUserBackup);

    @Override
	public void setEnabled(boolean enabled)
	{
		// Component.setEnabled does not cascade to child components, so applyEnabledState pushes
		// the state to the controls explicitly.
		super.setEnabled(enabled);
		applyEnabledState(enabled);
	}

	/**
	 * Only the controls listed here follow; path inputs and the other option checkboxes keep their
	 * own state. On enable, original and alternate radios return to the flags from
	 * validateRestoreType, while office365Radio is enabled unconditionally.
	 */
	protected void applyEnabledState(boolean enabled)
	{
		if (enabled)
		{
			originalRadio.setEnabled(originalAllowed);
			alternateRadio.setEnabled(alternateAllowed);
		}
		else
		{
			originalRadio.setEnabled(enabled);
			alternateRadio.setEnabled(enabled);
		}
		office365Radio.setEnabled(enabled);

		modeCombo.setEnabled(enabled);
		verifyChecksumCheck.setEnabled(enabled);

		advanceLink.setEnabled(enabled);

		if (office365Panel != null)
		{
			office365Panel.setEnabled(enabled);
		}
		if (mailPanel != null)
		{
			mailPanel.setEnabled(enabled);
		}
   	}

  //<editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void createComponents()
    {
        // Builds the nested layout once; placeholder texts set here are replaced by updateTexts.
        // The three radios share restoreDestButtonGroup, so at most one is selected, and their
        // action commands are what isOriginalDestSelected and isAlternateDestSelected compare.
        java.awt.GridBagConstraints gridBagConstraints;

        restoreDestButtonGroup = new javax.swing.ButtonGroup();
        sectionTitle = new JSectionTitleLabel();
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();
        jRestorePanel = new javax.swing.JPanel();
        restoreToLabel = new JIxdariaTextLabel();
        jRestoreLocationPanel = new javax.swing.JPanel();
        jRestoreDestPanel = new javax.swing.JPanel();
        originalRadio = new JIxdariaRadioButton();
        jAlternateDestPanel = new javax.swing.JPanel();
        alternateRadio = new JIxdariaRadioButton();
        jAlternateDestInputPanel = new javax.swing.JPanel();
        networkPathItem = new JNetworkAddressPathItem();
        // Needs restoreOption and its restore set, which is why the constructor rejects a null
        // option before initialize.
        alternatePathItem = new JRestoreAlternatePathItem(mainController, sectionColor, restoreOption, restoreOption.restoreSet);
        alternateCombo = new JIxdariaComboBox();
        jAlternateOffice365DestPanel = new javax.swing.JPanel();
        office365Radio = new JIxdariaRadioButton();
        jAlternateOffice365DestInputPanel = new javax.swing.JPanel();
        jRestoreRawAlternatePanel = new javax.swing.JPanel();
        filePathItem = new JFilePathItem();
        jOptionPanel = new javax.swing.JPanel();
        jBackupSetTypeOptionPanel = new javax.swing.JPanel();
        jHyperVOptionPanel = new javax.swing.JPanel();
        clusterResourcesCheck = new JIxdariaCheckBox();
        jRunDirectOptionPanel = new javax.swing.JPanel();
        runDirectCheck = new JIxdariaCheckBox();
        autoMigrateCheck = new JIxdariaCheckBox();
        jVMwareRunDirectOptionCPanel = new javax.swing.JPanel();
        powerOnCheck = new JIxdariaCheckBox();
        vMotionCheck = new JIxdariaCheckBox();
        jSharePointOptionPanel = new javax.swing.JPanel();
        jSharePointModePanel = new javax.swing.JPanel();
        modeLabel = new JIxdariaTextLabel();
        modeCombo = new JIxdariaComboBox();
        jAdvanceOptionPanel = new javax.swing.JPanel();
        jAdvanceOptionCPanel = new javax.swing.JPanel();
        jBackupSetTypeAdvanceOptionPanel = new javax.swing.JPanel();
        jFileAdvanceOptionPanel = new javax.swing.JPanel();
        filePermissionsCheck = new JIxdariaCheckBox();
        jFileAdvanceOptionCPanel = new javax.swing.JPanel();
        deleteExtraCheck = new JIxdariaCheckBox();
        jLotusAdvanceOptionPanel = new javax.swing.JPanel();
        notesIniCheck = new JIxdariaCheckBox();
        replicaIdCheck = new JIxdariaCheckBox();
        jLinuxBareMetalAdvanceOptionPanel = new javax.swing.JPanel();
        autoRelabelCheck = new JIxdariaCheckBox();
        verifyChecksumCheck = new JIxdariaCheckBox();
        advanceLink = new JRestoreSelectLocationPanelClosure3(this);

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        sectionTitle.setForeground(sectionColor);
        sectionTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sectionTitle.setText("Choose Where The Files To Be Restored");
        add(sectionTitle, java.awt.BorderLayout.NORTH);

        scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(49, 0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 15, 0));
        scrollablePanel.setLayout(new java.awt.GridBagLayout());

        fixedWidthPanel.setLayout(new java.awt.BorderLayout());

        jRestorePanel.setOpaque(false);
        jRestorePanel.setLayout(new java.awt.BorderLayout());

        restoreToLabel.setText("Restore files to");
        jRestorePanel.add(restoreToLabel, java.awt.BorderLayout.NORTH);

        jRestoreLocationPanel.setOpaque(false);
        jRestoreLocationPanel.setLayout(new java.awt.BorderLayout());

        jRestoreDestPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jRestoreDestPanel.setOpaque(false);
        jRestoreDestPanel.setLayout(new java.awt.BorderLayout());

        restoreDestButtonGroup.add(originalRadio);
        originalRadio.setText("Original location");
        originalRadio.setActionCommand("ORIGINAL_DEST");
        originalRadio.addItemListener(new JRestoreSelectLocationPanelClosure4(this));

        jRestoreDestPanel.add(originalRadio, java.awt.BorderLayout.NORTH);

        jAlternateDestPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jAlternateDestPanel.setOpaque(false);
        jAlternateDestPanel.setLayout(new java.awt.BorderLayout(5, 0));

        restoreDestButtonGroup.add(alternateRadio);
        alternateRadio.setText("Alternate location");
        alternateRadio.setActionCommand("ALTERNATE_DEST");
        alternateRadio.addItemListener(new JRestoreSelectLocationPanelClosure5(this));

        // Placed WEST so the alternate input sits beside it; updateOptionPanels moves it to NORTH
        // for the bare-metal type.
        jAlternateDestPanel.add(alternateRadio, java.awt.BorderLayout.WEST);

        jAlternateDestInputPanel.setOpaque(false);
        jAlternateDestInputPanel.setLayout(new java.awt.BorderLayout());
        jAlternateDestInputPanel.add(networkPathItem, java.awt.BorderLayout.NORTH);
        jAlternateDestInputPanel.add(alternatePathItem, java.awt.BorderLayout.CENTER);
        jAlternateDestInputPanel.add(alternateCombo, java.awt.BorderLayout.SOUTH);

        jAlternateDestPanel.add(jAlternateDestInputPanel, java.awt.BorderLayout.CENTER);

        jRestoreDestPanel.add(jAlternateDestPanel, java.awt.BorderLayout.CENTER);

        jAlternateOffice365DestPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jAlternateOffice365DestPanel.setOpaque(false);
        jAlternateOffice365DestPanel.setLayout(new java.awt.BorderLayout(5, 0));

        restoreDestButtonGroup.add(office365Radio);
        office365Radio.setText("Alternate Office 365 account");
        // Shares ALTERNATE_DEST with alternateRadio, so the account radio is reported as an
        // alternate destination.
        office365Radio.setActionCommand("ALTERNATE_DEST");
        office365Radio.addItemListener(new JRestoreSelectLocationPanelClosure6(this));

        jAlternateOffice365DestPanel.add(office365Radio, java.awt.BorderLayout.NORTH);

        jAlternateOffice365DestInputPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 23, 0, 0));
        jAlternateOffice365DestInputPanel.setOpaque(false);
        jAlternateOffice365DestInputPanel.setLayout(new java.awt.BorderLayout());
        jAlternateOffice365DestPanel.add(jAlternateOffice365DestInputPanel, java.awt.BorderLayout.CENTER);

        jRestoreDestPanel.add(jAlternateOffice365DestPanel, java.awt.BorderLayout.SOUTH);

        jRestoreLocationPanel.add(jRestoreDestPanel, java.awt.BorderLayout.CENTER);

        jRestoreRawAlternatePanel.setOpaque(false);
        jRestoreRawAlternatePanel.setLayout(new java.awt.BorderLayout());

        filePathItem.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jRestoreRawAlternatePanel.add(filePathItem, java.awt.BorderLayout.CENTER);

        jRestoreLocationPanel.add(jRestoreRawAlternatePanel, java.awt.BorderLayout.SOUTH);

        jRestorePanel.add(jRestoreLocationPanel, java.awt.BorderLayout.CENTER);

        jOptionPanel.setOpaque(false);
        jOptionPanel.setLayout(new java.awt.BorderLayout(0, 3));

        jBackupSetTypeOptionPanel.setOpaque(false);
        jBackupSetTypeOptionPanel.setLayout(new java.awt.BorderLayout());

        jHyperVOptionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jHyperVOptionPanel.setOpaque(false);
        jHyperVOptionPanel.setLayout(new java.awt.BorderLayout());

        clusterResourcesCheck.setText("Restore Cluster Resources");
        jHyperVOptionPanel.add(clusterResourcesCheck, java.awt.BorderLayout.PAGE_END);

        jBackupSetTypeOptionPanel.add(jHyperVOptionPanel, java.awt.BorderLayout.NORTH);

        jRunDirectOptionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jRunDirectOptionPanel.setOpaque(false);
        jRunDirectOptionPanel.setLayout(new java.awt.BorderLayout(0, 3));

        // Run Direct starts unticked while auto-migrate starts ticked, so ticking Run Direct
        // reveals auto-migrate already on.
        runDirectCheck.setSelected(false);
        runDirectCheck.setText("Run Direct");
        runDirectCheck.addItemListener(new JRestoreSelectLocationPanelClosure7(this));
        jRunDirectOptionPanel.add(runDirectCheck, java.awt.BorderLayout.NORTH);

        autoMigrateCheck.setSelected(true);
        autoMigrateCheck.setText("Auto migrate after Run Direct is running");
        jRunDirectOptionPanel.add(autoMigrateCheck, java.awt.BorderLayout.CENTER);

        jVMwareRunDirectOptionCPanel.setOpaque(false);
        jVMwareRunDirectOptionCPanel.setLayout(new java.awt.BorderLayout(0, 3));

        powerOnCheck.setText("Auto power on after Run Direct is running");
        jVMwareRunDirectOptionCPanel.add(powerOnCheck, java.awt.BorderLayout.CENTER);

        vMotionCheck.setText("Use vMotion for migration");
        jVMwareRunDirectOptionCPanel.add(vMotionCheck, java.awt.BorderLayout.SOUTH);

        jRunDirectOptionPanel.add(jVMwareRunDirectOptionCPanel, java.awt.BorderLayout.SOUTH);

        jBackupSetTypeOptionPanel.add(jRunDirectOptionPanel, java.awt.BorderLayout.CENTER);

        jSharePointOptionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jSharePointOptionPanel.setOpaque(false);
        jSharePointOptionPanel.setLayout(new java.awt.BorderLayout(0, 14));

        jSharePointModePanel.setOpaque(false);
        jSharePointModePanel.setLayout(new java.awt.BorderLayout(0, 3));

        modeLabel.setText("Mode");
        jSharePointModePanel.add(modeLabel, java.awt.BorderLayout.NORTH);
        jSharePointModePanel.add(modeCombo, java.awt.BorderLayout.CENTER);

        jSharePointOptionPanel.add(jSharePointModePanel, java.awt.BorderLayout.CENTER);

        jBackupSetTypeOptionPanel.add(jSharePointOptionPanel, java.awt.BorderLayout.SOUTH);

        jOptionPanel.add(jBackupSetTypeOptionPanel, java.awt.BorderLayout.CENTER);

        jAdvanceOptionPanel.setOpaque(false);
        jAdvanceOptionPanel.setLayout(new java.awt.BorderLayout());

        jAdvanceOptionCPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jAdvanceOptionCPanel.setOpaque(false);
        jAdvanceOptionCPanel.setLayout(new java.awt.BorderLayout(0, 3));

        jBackupSetTypeAdvanceOptionPanel.setOpaque(false);
        jBackupSetTypeAdvanceOptionPanel.setLayout(new java.awt.BorderLayout());

        jFileAdvanceOptionPanel.setOpaque(false);
        jFileAdvanceOptionPanel.setLayout(new java.awt.BorderLayout(0, 3));

        filePermissionsCheck.setText("Restore file permissions");
        jFileAdvanceOptionPanel.add(filePermissionsCheck, java.awt.BorderLayout.NORTH);

        jFileAdvanceOptionCPanel.setOpaque(false);
        jFileAdvanceOptionCPanel.setLayout(new java.awt.BorderLayout(0, 3));

        deleteExtraCheck.setText("Delete extra files");
        jFileAdvanceOptionCPanel.add(deleteExtraCheck, java.awt.BorderLayout.NORTH);

        jFileAdvanceOptionPanel.add(jFileAdvanceOptionCPanel, java.awt.BorderLayout.CENTER);

        jBackupSetTypeAdvanceOptionPanel.add(jFileAdvanceOptionPanel, java.awt.BorderLayout.CENTER);

        jLotusAdvanceOptionPanel.setOpaque(false);
        jLotusAdvanceOptionPanel.setLayout(new java.awt.BorderLayout(0, 3));

        notesIniCheck.setText("Restore notes.ini");
        jLotusAdvanceOptionPanel.add(notesIniCheck, java.awt.BorderLayout.NORTH);

        replicaIdCheck.setText("Renew replica ID for recovered databases");
        jLotusAdvanceOptionPanel.add(replicaIdCheck, java.awt.BorderLayout.CENTER);

        jBackupSetTypeAdvanceOptionPanel.add(jLotusAdvanceOptionPanel, java.awt.BorderLayout.SOUTH);

        jLinuxBareMetalAdvanceOptionPanel.setOpaque(false);
        jLinuxBareMetalAdvanceOptionPanel.setLayout(new java.awt.BorderLayout(0, 3));

        autoRelabelCheck.setText("Auto Relabel");
        jLinuxBareMetalAdvanceOptionPanel.add(autoRelabelCheck, java.awt.BorderLayout.NORTH);

        jBackupSetTypeAdvanceOptionPanel.add(jLinuxBareMetalAdvanceOptionPanel, java.awt.BorderLayout.NORTH);

        jAdvanceOptionCPanel.add(jBackupSetTypeAdvanceOptionPanel, java.awt.BorderLayout.CENTER);

        verifyChecksumCheck.setText("Verify checksum of in-file delta files during restore");
        jAdvanceOptionCPanel.add(verifyChecksumCheck, java.awt.BorderLayout.SOUTH);

        jAdvanceOptionPanel.add(jAdvanceOptionCPanel, java.awt.BorderLayout.PAGE_START);

        advanceLink.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
        advanceLink.setText2("Show advanced option");
        advanceLink.setTextColor(sectionColor);
        jAdvanceOptionPanel.add(advanceLink, java.awt.BorderLayout.SOUTH);

        jOptionPanel.add(jAdvanceOptionPanel, java.awt.BorderLayout.SOUTH);

        jRestorePanel.add(jOptionPanel, java.awt.BorderLayout.SOUTH);

        fixedWidthPanel.add(jRestorePanel, java.awt.BorderLayout.NORTH);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // VERTICAL fill with both weights at 1 keeps fixedWidthPanel at its own width, centred
        // horizontally, while it stretches vertically.
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, java.awt.BorderLayout.CENTER);

    }// </editor-fold>

	private void onOriginalDestChanged(java.awt.event.ItemEvent evt) {
		// Null events and events while updating is false are ignored. Only the SELECTED half of a
		// radio switch refreshes, so the deselect event of the previous radio does not cause a
		// second refresh.
		if(evt == null || !updating) return;

		if(evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
		{
			refreshControls();
		}
	}

	private void onAlternateDestChanged(java.awt.event.ItemEvent evt) {
		// Same rule as the original-destination handler.
		if(evt == null || !updating) return;

		if(evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
		{
			refreshControls();
		}
	}

	private void onOffice365DestChanged(java.awt.event.ItemEvent evt) {
		// Same rule as the original-destination handler; office365Radio shares the alternate
		// action command, so the refresh treats it as an alternate selection.
		if(evt == null || !updating) return;

		if(evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
		{
			refreshControls();
		}
	}

	private void onRunDirectItemChanged(java.awt.event.ItemEvent evt) {
		// Runs on both tick and untick and does not check updating, unlike the destination
		// handlers.
		updateRunDirectOptions();
	}

	public void setRestoreStatusListener(RestoreStatusListener listener)
	{
		// The listener receives the raw-enabled state that updateRawAlternate stores on each
		// refresh.
		restoreStatus.setListener(listener);
	}

	// Accessors used by the link and listener classes of this panel
	static void access$300(JRestoreSelectLocationPanel panel, MouseEvent event)
	{
		panel.toggleAdvanceOptions(event);
	}

	static void access$400(JRestoreSelectLocationPanel panel, ItemEvent event)
	{
		panel.onOriginalDestChanged(event);
	}

	static void access$500(JRestoreSelectLocationPanel panel, ItemEvent event)
	{
		panel.onAlternateDestChanged(event);
	}

	static void access$700(JRestoreSelectLocationPanel panel, ItemEvent event)
	{
		panel.onOffice365DestChanged(event);
	}

	static void access$800(JRestoreSelectLocationPanel panel, ItemEvent event)
	{
		panel.onRunDirectItemChanged(event);
	}

	//<editor-fold defaultstate="collapsed" desc=" Components ">
    private JIxdariaTextLink advanceLink;
    private JIxdariaComboBox alternateCombo;
    private JPanel jAlternateDestInputPanel;
    private JNetworkAddressPathItem networkPathItem;
    private JPanel jAlternateDestPanel;
    private JIxdariaRadioButton alternateRadio;
    private JPanel jAlternateOffice365DestInputPanel;
    private JPanel jAlternateOffice365DestPanel;
    /**
     * Package-private, unlike the other components, so classes in this package can reach it
     * directly.
     */
    JIxdariaRadioButton office365Radio;
    private JRestoreAlternatePathItem alternatePathItem;
    private JPanel jBackupSetTypeAdvanceOptionPanel;
    private JPanel jBackupSetTypeOptionPanel;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaScrollPane scrollPane;
    private JFixedWidthPanel fixedWidthPanel;
    private JIxdariaCheckBox deleteExtraCheck;
    private JPanel jFileAdvanceOptionCPanel;
    private JPanel jFileAdvanceOptionPanel;
    private JPanel jHyperVOptionPanel;
    private JPanel jLinuxBareMetalAdvanceOptionPanel;
    private JIxdariaCheckBox autoRelabelCheck;
    private JPanel jLotusAdvanceOptionPanel;
    private JPanel jOptionPanel;
    private JIxdariaRadioButton originalRadio;
    private JIxdariaCheckBox filePermissionsCheck;
    private JFilePathItem filePathItem;
    private JIxdariaCheckBox replicaIdCheck;
    private JIxdariaCheckBox clusterResourcesCheck;
    private JPanel jRestoreDestPanel;
    private JIxdariaCheckBox notesIniCheck;
    private JIxdariaTextLabel restoreToLabel;
    private JPanel jRestoreLocationPanel;
    private JPanel jRestorePanel;
    private JPanel jRestoreRawAlternatePanel;
    private JIxdariaCheckBox runDirectCheck;
    private JPanel jRunDirectOptionPanel;
    private JIxdariaCheckBox autoMigrateCheck;
    private JSectionTitleLabel sectionTitle;
    private JIxdariaComboBox modeCombo;
    private JIxdariaTextLabel modeLabel;
    private JPanel jSharePointModePanel;
    private JPanel jSharePointOptionPanel;
    private JPanel jVMwareRunDirectOptionCPanel;
    private JIxdariaCheckBox powerOnCheck;
    private JIxdariaCheckBox vMotionCheck;
    /**
     * Holds originalRadio, alternateRadio and office365Radio; its selected model is the one place
     * that records which destination is chosen.
     */
    private javax.swing.ButtonGroup restoreDestButtonGroup;
    private JIxdariaCheckBox verifyChecksumCheck;
    private JPanel jAdvanceOptionCPanel;
    private JPanel jAdvanceOptionPanel;
    //</editor-fold>
}
