/*
 * Builds and runs the restore-destination step: a Swing panel where the user picks the original
 * location, an alternate path, drive or mail user, or a raw alternate path, plus Run Direct and
 * advanced file or Lotus options. The constructor assembles one fixed component tree.
 * update(boolean) then reads the backup set type from the shared RestoreOption and decides which
 * parts are visible, enabled and selected. It ends with updateControls, which writes the chosen
 * location type back into that RestoreOption. The static on... methods, given the panel, re-run
 * updateControls or updateVMwareOptions after user input; listenersEnabled mutes the radio
 * handlers while update changes selections itself. Results are read through getDestinationPath,
 * getRestoreOptions and the is... getters, which consult widget visibility and selection rather
 * than stored fields.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.MAPIExchangeApplicationManager;
import com.ixdaria.cloudbacko.SystemBackupApplicationManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreFileOptions;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.FileRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.OracleRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocation2;
import com.ixdaria.cloudbacko.core.rset.file.RunDirectRestoreLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileTreeExplorer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import com.ixdaria.cloudbacko.uicomponent.explorer.FileTreeNode;

/**
 * Implements RestorePanel around one RestoreOption that it keeps for its whole life; update reads
 * from that option and updateControls writes to it.
 */
public class JRestoreSelectLocationPanel extends JPanel implements RestorePanel 
{
	/**
	 * False only while update sets radio selections, so the original and alternate item handlers
	 * ignore those events; a finally block turns it back on even when update throws partway.
	 */
	private boolean listenersEnabled = true;
	
	/**
	 * Assigned once in the constructor and never null afterwards; the caller holds the same
	 * object, so setLocationType calls made here are visible to the caller.
	 */
	private RestoreOption restoreOption;
	/**
	 * Last value passed to update. In restricted mode the delete-extra-files box is hidden, and
	 * deleteExtraFiles is forced off in getRestoreOptions; the flag itself is also passed into
	 * RestoreFileOptions.
	 */
	private boolean restrictedMode = false;
	/**
	 * Starts false, so the file and Lotus advanced panels begin hidden; only
	 * onAdvanceOptionLinkClicked flips it, and it swaps the link text at the same time.
	 */
	private boolean advanceOptionShown = false;
	
	/**
	 * Receives the node from setSelectedNode. updateControls enables its alternate handling only
	 * when the raw alternate panel is shown and the alternate radio is selected.
	 */
	private NodeSelectionHelper treeSelectionHelper = new NodeSelectionHelper();
	
	/**
	 * Caches combo contents per key so they are built once per panel. The local drive list is
	 * cached even when it holds only the placeholder item, while the MAPI user list is cached only
	 * when real users were found.
	 */
	private Hashtable<String, ComboItem[]> comboItemCache = new Hashtable<String, ComboItem[]>();

	private ButtonGroup restoreDestButtonGroup;
	private JPanel jAdvanceOptionCPanel;
	private JPanel jAdvanceOptionPanel;
	private JIxdariaTextLink advanceOptionLink;
	private JIxdariaComboBox alternateDestCombo;
	private JPanel jAlternateDestInputPanel;
	private JFilePathItem alternateDestPathItem;
	private JPanel jAlternateDestPanel;
	private JIxdariaRadioButton alternateDestRadio;
	private JIxdariaScrollablePanel contentPanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	private JIxdariaCheckBox deleteExtraFilesCheckBox;
	private JPanel jFileAdvanceOptionCPanel;
	private JPanel jFileAdvanceOptionPanel;
	private JIxdariaCheckBox followLinkCheckBox;
	private JPanel jLotusAdvanceOptionPanel;
	private JPanel jOptionPanel;
	private JIxdariaRadioButton originalDestRadio;
	private JIxdariaCheckBox restorePermissionsCheckBox;
	private JFilePathItem rawAlternatePathItem;
	private JIxdariaCheckBox renewReplicaCheckBox;
	private JIxdariaCheckBox resolveLinkCheckBox;
	private JPanel jRestoreDestPanel;
	private JIxdariaCheckBox restoreNotesIniCheckBox;
	private JIxdariaTextLabel restoreToLabel;
	private JPanel jRestoreLocationPanel;
	private JPanel jRestorePanel;
	private JPanel jRestoreRawAlternatePanel;
	private JIxdariaCheckBox runDirectCheckBox;
	private JPanel jRunDirectOptionPanel;
	private JIxdariaCheckBox autoMigrateCheckBox;
	private JSectionTitleLabel titleLabel;
	private JPanel jVMwareRunDirectOptionCPanel;
	private JIxdariaCheckBox autoPowerOnCheckBox;
	private JIxdariaCheckBox workDirCheckBox;
	/**
	 * Initialize the form
	 */
	public JRestoreSelectLocationPanel(UiContext uiContext, RestoreOption restoreOption) 
	{
		// The null check comes before the try block, so a null option throws to the caller instead
		// of being printed by the catch below.
		this.restoreOption = restoreOption;
		if(restoreOption == null) {
			throw new RuntimeException("[JRestoreSelectLocationPanel] RestoreOption cannot be null.");
		}
		
		try
		{	
			restoreDestButtonGroup = new ButtonGroup();
			titleLabel = new JSectionTitleLabel();
			scrollPane = new JIxdariaScrollPane();
			contentPanel = new JIxdariaScrollablePanel();
			fixedWidthPanel = new JFixedWidthPanel();
			jRestorePanel = new JPanel();
			restoreToLabel = new JIxdariaTextLabel();
			jRestoreLocationPanel = new JPanel();
			jRestoreDestPanel = new JPanel();
			originalDestRadio = new JIxdariaRadioButton();
			jAlternateDestPanel = new JPanel();
			alternateDestRadio = new JIxdariaRadioButton();
			jAlternateDestInputPanel = new JPanel();
			alternateDestPathItem = new JFilePathItem();
			alternateDestCombo = new JIxdariaComboBox();
			jRestoreRawAlternatePanel = new JPanel();
			rawAlternatePathItem = new JFilePathItem();
			jOptionPanel = new JPanel();
			jRunDirectOptionPanel = new JPanel();
			runDirectCheckBox = new JIxdariaCheckBox();
			autoMigrateCheckBox = new JIxdariaCheckBox();
			jVMwareRunDirectOptionCPanel = new JPanel();
			autoPowerOnCheckBox = new JIxdariaCheckBox();
			workDirCheckBox = new JIxdariaCheckBox();
			jAdvanceOptionPanel = new JPanel();
			jAdvanceOptionCPanel = new JPanel();
			jFileAdvanceOptionPanel = new JPanel();
			restorePermissionsCheckBox = new JIxdariaCheckBox();
			jFileAdvanceOptionCPanel = new JPanel();
			deleteExtraFilesCheckBox = new JIxdariaCheckBox();
			followLinkCheckBox = new JIxdariaCheckBox();
			resolveLinkCheckBox = new JIxdariaCheckBox();
			jLotusAdvanceOptionPanel = new JPanel();
			restoreNotesIniCheckBox = new JIxdariaCheckBox();
			renewReplicaCheckBox = new JIxdariaCheckBox();
			advanceOptionLink = new JRestoreSelectLocationPanelClosure2(this);
			
			setOpaque(false);
			setLayout(new BorderLayout());
			
			titleLabel.setForeground(RESTORE_SECTION_COLOR);
			titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			// This English text, like the other literal texts below, is overwritten later in this
			// constructor by texts from the message bundle.
			titleLabel.setText("Choose Where The Files To Be Restored");
			add(titleLabel, BorderLayout.NORTH);
			
			scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			
			contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
			contentPanel.setLayout(new GridBagLayout());
			
			fixedWidthPanel.setLayout(new BorderLayout());
			
			jRestorePanel.setOpaque(false);
			jRestorePanel.setLayout(new BorderLayout());
			
			restoreToLabel.setText("Restore files to");
			jRestorePanel.add(restoreToLabel, BorderLayout.NORTH);
			
			jRestoreLocationPanel.setOpaque(false);
			jRestoreLocationPanel.setLayout(new BorderLayout());
			
			jRestoreDestPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
			jRestoreDestPanel.setOpaque(false);
			jRestoreDestPanel.setLayout(new BorderLayout());
			
			// Both radios share restoreDestButtonGroup, so selecting one deselects the other.
			// isOriginalSelected and isAlternateSelected compare the group's selected action
			// command with these command strings.
			restoreDestButtonGroup.add(originalDestRadio);
			originalDestRadio.setText("Original location");
			originalDestRadio.setActionCommand("ORIGINAL_DEST");
			originalDestRadio.addItemListener(new JRestoreSelectLocationPanelClosure3(this));
			jRestoreDestPanel.add(originalDestRadio, BorderLayout.NORTH);

			jAlternateDestPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			jAlternateDestPanel.setOpaque(false);
			jAlternateDestPanel.setLayout(new BorderLayout(5, 0));
			
			restoreDestButtonGroup.add(alternateDestRadio);
			alternateDestRadio.setText("Alternate location");
			alternateDestRadio.setActionCommand("ALTERNATE_DEST");
			alternateDestRadio.addItemListener(new JRestoreSelectLocationPanelClosure4(this));
			jAlternateDestPanel.add(alternateDestRadio, BorderLayout.WEST);
			
			jAlternateDestInputPanel.setOpaque(false);
			jAlternateDestInputPanel.setLayout(new BorderLayout());

			// The path field and the combo share one input panel; update shows exactly one of them
			// depending on alternateMode, and getDestinationPath reads whichever one is visible.
			jAlternateDestInputPanel.add(alternateDestPathItem, BorderLayout.NORTH);
			
			jAlternateDestInputPanel.add(alternateDestCombo, BorderLayout.CENTER);
			
			jAlternateDestPanel.add(jAlternateDestInputPanel, BorderLayout.CENTER);
			
			jRestoreDestPanel.add(jAlternateDestPanel, BorderLayout.CENTER);
			
			jRestoreLocationPanel.add(jRestoreDestPanel, BorderLayout.CENTER);
			
			jRestoreRawAlternatePanel.setOpaque(false);
			jRestoreRawAlternatePanel.setLayout(new BorderLayout());
			
			// The raw alternate path lives in its own panel below the radios; update shows that
			// panel for alternate modes 3 and 4.
			rawAlternatePathItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			
			jRestoreRawAlternatePanel.add(rawAlternatePathItem, BorderLayout.CENTER);
			
			jRestoreLocationPanel.add(jRestoreRawAlternatePanel, BorderLayout.SOUTH);
			
			jRestorePanel.add(jRestoreLocationPanel, BorderLayout.CENTER);
			
			jOptionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jOptionPanel.setOpaque(false);
			jOptionPanel.setLayout(new BorderLayout(0, 3));
			
			jRunDirectOptionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jRunDirectOptionPanel.setOpaque(false);
			jRunDirectOptionPanel.setLayout(new BorderLayout(0, 3));
			
			// Starts checked, but isRunDirect also requires the Run Direct panel to be visible, so
			// this checked state alone does not turn Run Direct on.
			runDirectCheckBox.setSelected(true);
			runDirectCheckBox.setText("Run Direct");
			runDirectCheckBox.addItemListener(new JRestoreSelectLocationPanelClosure5(this));
			jRunDirectOptionPanel.add(runDirectCheckBox, BorderLayout.NORTH);
			
			autoMigrateCheckBox.setSelected(true);
			autoMigrateCheckBox.setText("Auto migrate after Run Direct is running");
			jRunDirectOptionPanel.add(autoMigrateCheckBox, BorderLayout.CENTER);
			
			jVMwareRunDirectOptionCPanel.setOpaque(false);
			jVMwareRunDirectOptionCPanel.setLayout(new BorderLayout(0, 3));
			
			autoPowerOnCheckBox.setText("Auto power on after Run Direct is running");
			jVMwareRunDirectOptionCPanel.add(autoPowerOnCheckBox, BorderLayout.CENTER);
			
			workDirCheckBox.setText("Use existing storage as VM working directory to improve performance");
			jVMwareRunDirectOptionCPanel.add(workDirCheckBox, BorderLayout.SOUTH);
			
			// The VMware-only power-on and working-directory boxes sit in their own sub-panel, so
			// updateVMwareOptions can hide both at once for other backup set types.
			jRunDirectOptionPanel.add(jVMwareRunDirectOptionCPanel, BorderLayout.SOUTH);
			
			jOptionPanel.add(jRunDirectOptionPanel, BorderLayout.NORTH);
			
			jAdvanceOptionPanel.setOpaque(false);
			jAdvanceOptionPanel.setLayout(new BorderLayout());
			
			jAdvanceOptionCPanel.setOpaque(false);
			jAdvanceOptionCPanel.setLayout(new BorderLayout());
			
			jFileAdvanceOptionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jFileAdvanceOptionPanel.setOpaque(false);
			jFileAdvanceOptionPanel.setLayout(new BorderLayout(0, 3));
			
			restorePermissionsCheckBox.setText("Restore file permissions");
			jFileAdvanceOptionPanel.add(restorePermissionsCheckBox, BorderLayout.NORTH);
			
			jFileAdvanceOptionCPanel.setOpaque(false);
			jFileAdvanceOptionCPanel.setLayout(new BorderLayout(0, 3));
			
			deleteExtraFilesCheckBox.setText("Delete extra files");
			jFileAdvanceOptionCPanel.add(deleteExtraFilesCheckBox, BorderLayout.NORTH);
			
			// Follow link starts checked, so the resolve-link box begins enabled until
			// updateControls or the follow-link handler changes it.
			followLinkCheckBox.setSelected(true);
			followLinkCheckBox.setText("Follow link");
			jFileAdvanceOptionCPanel.add(followLinkCheckBox, BorderLayout.CENTER);
			
			resolveLinkCheckBox.setText("Resolve link");
			jFileAdvanceOptionCPanel.add(resolveLinkCheckBox, BorderLayout.SOUTH);
			
			jFileAdvanceOptionPanel.add(jFileAdvanceOptionCPanel, BorderLayout.CENTER);
			
			jAdvanceOptionCPanel.add(jFileAdvanceOptionPanel, BorderLayout.CENTER);
			
			jLotusAdvanceOptionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jLotusAdvanceOptionPanel.setOpaque(false);
			jLotusAdvanceOptionPanel.setLayout(new BorderLayout(0, 3));
			
			restoreNotesIniCheckBox.setText("Restore notes.ini");
			jLotusAdvanceOptionPanel.add(restoreNotesIniCheckBox, BorderLayout.NORTH);
			
			renewReplicaCheckBox.setText("Renew replica ID for recovered databases");
			jLotusAdvanceOptionPanel.add(renewReplicaCheckBox, BorderLayout.CENTER);
			
			jAdvanceOptionCPanel.add(jLotusAdvanceOptionPanel, BorderLayout.SOUTH); 
			
			jAdvanceOptionPanel.add(jAdvanceOptionCPanel, BorderLayout.PAGE_START);
			
			advanceOptionLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
			advanceOptionLink.setText2("Show advanced option");
			advanceOptionLink.setTextColor(RESTORE_SECTION_COLOR);
			
			jAdvanceOptionPanel.add(advanceOptionLink, BorderLayout.SOUTH);
			
			jOptionPanel.add(jAdvanceOptionPanel, BorderLayout.SOUTH);
			
			jRestorePanel.add(jOptionPanel, BorderLayout.SOUTH);
			
			fixedWidthPanel.add(jRestorePanel, BorderLayout.NORTH);
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			contentPanel.add(fixedWidthPanel, gridBagConstraints1);
			
			scrollPane.setViewportView(contentPanel);
			
			add(scrollPane, BorderLayout.CENTER);
			
			if(AppConfig.forceRestorePermissions) {
				// permissions are always restored, so the option is not offered
				jFileAdvanceOptionPanel.remove(restorePermissionsCheckBox);
			}
			
			// Only the inner file and Lotus panels start hidden here; jAdvanceOptionPanel, which
			// also holds the link, is shown or hidden separately by update.
			jFileAdvanceOptionPanel.setVisible(advanceOptionShown);
			jLotusAdvanceOptionPanel.setVisible(advanceOptionShown);
			
			// apply text based on data type
			
			String typeTitle = getTypeTitle(true);
			titleLabel.setText(Messages.bundle.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE", typeTitle));
			
			typeTitle = getTypeTitle(false);
			restoreToLabel.setText(Messages.bundle.getMessage("RESTORE_TO", typeTitle));
			
			originalDestRadio.setText(Messages.bundle.getMessage("ORIGINAL_LOCATION"));
			alternateDestRadio.setText(Messages.bundle.getMessage("ALTERNATE_LOCATION"));
			restorePermissionsCheckBox.setText(Messages.bundle.getMessage("RESTORE_FILE_PERMISSIONS"));
			deleteExtraFilesCheckBox.setText(Messages.bundle.getMessage("RESTORE_DELETE_EXTRA_FILES"));
			followLinkCheckBox.setText(Messages.bundle.getMessage("RESTORE_FOLLOW_LINK"));
			resolveLinkCheckBox.setText(Messages.bundle.getMessage("RESTORE_RESOLVE_TARGET"));
			restoreNotesIniCheckBox.setText(Messages.bundle.getMessage("RESTORE_NOTES_INI"));
			renewReplicaCheckBox.setText(Messages.bundle.getMessage("RESTORE_REPLICA_ID"));
			
			String text = advanceOptionShown ? Messages.bundle.getMessage("HIDE_ADVANCED_OPTION") : Messages.bundle.getMessage("SHOW_ADVANCED_OPTION");
			advanceOptionLink.setText2(text);
			
			alternateDestPathItem.setDefaultText();
			rawAlternatePathItem.setDefaultText();

			runDirectCheckBox.setText(Messages.bundle.getMessage("RUN_DIRECT"));
			autoMigrateCheckBox.setText(Messages.bundle.getMessage("RUN_DIRECT_WITH_MIGRATE"));
			autoPowerOnCheckBox.setText(Messages.bundle.getMessage("RUN_DIRECT_WITH_POWER_ON"));
			workDirCheckBox.setText(Messages.bundle.getMessage("RUN_DIRECT_WITH_WORK_DIR"));

			// The follow-link listener is attached only after the box was set to checked above, so
			// that initial selection fires no event.
			followLinkCheckBox.addItemListener(new JRestoreSelectLocationPanelClosure(this));
		}
		catch (Exception e)
		{
			// Any exception while building is printed and the constructor still returns, leaving
			// the panel with whatever components were built up to that point.
			e.printStackTrace();
		}
	}

	/**
	 * Delegates to JRestoreSelectSourcePanel, so this panel and the source panel word the data
	 * type the same way; the flag chooses the capitalized form.
	 */
	private String getTypeTitle(boolean capitalizeFirstLetter)
	{
		BackupSet backupSet = restoreOption.getBackupSet();
		String type = backupSet.getType();
		
		return JRestoreSelectSourcePanel.getTypeTitle(type, capitalizeFirstLetter);
	}

	/**
	 * True when the given option is not equal, by RestoreOption.equals, to the option this panel
	 * was built for.
	 */
	public final boolean isDifferentOption(RestoreOption restoreOption2) 
	{
		if(!restoreOption.equals(restoreOption2))
		{
			return true;
		}
		
		return false;
	}
	/**
	 * Recomputes the panel from the backup set type. It picks locationMode and alternateMode, sets
	 * visibility and selection of the destination widgets with listeners muted, then narrows the
	 * enabled radios using the option's own checks, and finally refreshes dependent controls.
	 * Throws RuntimeException when the raw path is not the only choice and neither original nor
	 * alternate passes its checks.
	 */
	public final void update(boolean restrictedMode)
	{
		this.restrictedMode = restrictedMode;
		
		BackupSet backupSet = restoreOption.getBackupSet();
		String backupSetType = backupSet.getType();
		String applicationVersion = backupSet.getApplicationVersion();
		
		// 0: original and alternate, 1: original only, 2: no original location
		int locationMode = 0;
		// 0: path input, 1: local drive list, 2: mail user list, 3 and 4: raw alternate path
		int alternateMode = 0;
		
		// FILE keeps both modes at 0: both radios are offered and the alternate destination is a
		// free path input.
		if("FILE".equals(backupSetType))
		{
		}
		else if("ShadowProtect Bare Metal".equals(backupSetType))
		{
			// Raw-only selections get the raw alternate path (3); otherwise the alternate target
			// is a local drive picked from the combo (1).
			alternateMode = restoreOption.isRawOnly() ? 3 : 1;
		}
		else if("MySQL".equals(backupSetType) || "Oracle Database Server".equals(backupSetType) || "Lotus Domino".equals(backupSetType) || "Lotus Notes".equals(backupSetType))
		{
			// Mode 4, like mode 3, shows the raw alternate panel; the two differ only in the
			// alternate-radio visibility test further down.
			alternateMode = 4;
		}
		else if("Microsoft Exchange Server".equals(backupSetType))
		{
			alternateMode = 4;
		}
		else if("Microsoft Exchange Mail".equals(backupSetType) || "Microsoft Exchange Mail (MAPI)".equals(backupSetType))
		{
			// Both Exchange mail types pick the alternate target from the list of MAPI users.
			alternateMode = 2;
		}
		else if("Microsoft Windows System Backup".equals(backupSetType))
		{
			// No original location is offered; the alternate target is a local drive chosen from
			// the combo.
			locationMode = 2;
			alternateMode = 1;
		}
		else if("System State".equals(backupSetType))
		{
			// No original location is offered; without alternate support alternateMode stays 0, so
			// a free path input is shown instead of the drive list.
			locationMode = 2;
			
			if(SystemBackupApplicationManager.hasAlternateSupport())
			{
				alternateMode = 1;
			}
		}
		else if("VMware Virtualization".equals(backupSetType))
		{
			// In a restricted build the original location is hidden for this type.
			if(BuildFlags.isRestrictedBuild)
			{
				locationMode = 2;
			}
		
			// Unsupported versions keep alternateMode 0, which gives a plain path input instead of
			// the raw alternate panel.
			if(VMHost.isVersionSupported(applicationVersion))
			{
				alternateMode = 3;
			}			
		}
		else if("Microsoft Windows Virtualization".equals(backupSetType))
		{
			if(BuildFlags.isRestrictedBuild)
			{
				locationMode = 2;
			}
		
			alternateMode = 3;
		}
		else if("Microsoft SQL Server".equals(backupSetType))
		{
			alternateMode = 4;
		}
		
		// Example: locationMode 2 gives enableOriginal false and enableAlternate true, while
		// locationMode 0 makes both true.
		boolean enableOriginal = locationMode != 2;
		boolean enableAlternate = locationMode != 1;
		
		if(enableOriginal || enableAlternate) // normal case
		{
			// Muted so that the setSelected calls below do not run updateControls before the
			// layout is complete; updateControls runs once at the end of update instead.
			listenersEnabled = false;
			try
			{
				originalDestRadio.setSelected(restoreOption.isOriginalLocation());
				originalDestRadio.setVisible(enableOriginal);
				
				jAlternateDestPanel.setVisible(enableAlternate);
				if(enableAlternate)
				{
					// Alternate is selected when the original is not offered or when the option
					// already asks for the alternate location.
					if(!enableOriginal || restoreOption.isAlternateLocation())
					{
						alternateDestRadio.setSelected(true);
					}
					
					// Example: the Windows virtualization type in a restricted build has
					// locationMode 2 and alternateMode 3, so this radio is hidden; without the
					// restricted build locationMode is 0 and it is shown.
					alternateDestRadio.setVisible(enableOriginal || (alternateMode == 3 && locationMode != 2));
					
					if(alternateMode == 0) 
					{
						jRestoreDestPanel.setVisible(true);
						jAlternateDestInputPanel.setVisible(true);
						
						alternateDestPathItem.setVisible(true);
						alternateDestCombo.setVisible(false);
						
						jRestoreRawAlternatePanel.setVisible(false);
					}
					else if(alternateMode == 1 || alternateMode == 2)
					{
						jRestoreDestPanel.setVisible(true);
						jAlternateDestInputPanel.setVisible(true);
						
						alternateDestPathItem.setVisible(false);
						alternateDestCombo.setVisible(true);

						jRestoreRawAlternatePanel.setVisible(false);

						// Mode 2 takes the MAPI user list; mode 1 takes the local drive list,
						// built on first use and then cached.
						ComboItem[] comboItems = null;
						
						if(alternateMode == 2)
						{
							comboItems = getMapiUsers();
						}
						else
						{
							// Every mode-1 type uses this one cache key, so the drive list is
							// built once and reused whatever the backup set type is.
							String key = "Microsoft Windows System Backup";
							comboItems = comboItemCache.get(key);
							if(comboItems == null)
							{
								int iCount = 0;
								// Root files are narrowed to drive roots. Each becomes a ComboItem
								// whose value is the drive path and whose label is its display
								// name.
								File[] drives = JFileTreeExplorer.getRootFiles();
								//filter drives
								drives = FileChooserUtil.filterDriveRoots(drives);
								
								ArrayList list = new ArrayList();
								
								if((drives != null) && (drives.length > 0))
								{
									for(int i = 0; i < drives.length; i++)
							        {
							            ComboItem item = new ComboItem(drives[i].getPath(), FileChooserUtil.getDisplayName(drives[i]));
							            list.add(item);
						            }
									
									int listSize = list.size();
									if(listSize > 0)
									{
										comboItems = new ComboItem[listSize];
										comboItems = (ComboItem[]) list.toArray(comboItems);
									}
								}
								
					        	// With no drives found, a single placeholder item with value
					        	// NO_ALTERNATE_DEST_FOUND is used instead; getDestinationPath
					        	// rejects that value when it is submitted.
					        	if(comboItems == null)
					        	{
					        		comboItems = new ComboItem[1];
					        		comboItems[iCount++] = new ComboItem("NO_ALTERNATE_DEST_FOUND", Messages.bundle.getMessage("NO_LOCAL_DISK_DRIVE_FOUND")); 
					        	}
	
					        	comboItemCache.put(key, comboItems);
							}
						}
						
						// A fresh model is installed on each update, which discards any earlier
						// combo selection.
						alternateDestCombo.setModel(new DefaultComboBoxModel(comboItems));
					}
					else
					{
						// Modes 3 and 4 hide the path and combo inputs and show the raw alternate
						// panel.
						jAlternateDestInputPanel.setVisible(false);
						jRestoreRawAlternatePanel.setVisible(true);
						
						// The radios stay offered unless the original location is barred or the
						// option is raw-only. In that case the radios are hidden and only the raw
						// path field remains, which is the state isRawAlternateSelected reports.
						if(locationMode != 2 && !restoreOption.isRawOnly())
						{
							jRestoreDestPanel.setVisible(true);
							originalDestRadio.setVisible(true);
							alternateDestRadio.setVisible(true);
							rawAlternatePathItem.setVisible(false);
						}
						else
						{
							jRestoreDestPanel.setVisible(false);
							originalDestRadio.setVisible(false);
							alternateDestRadio.setVisible(false);
							rawAlternatePathItem.setVisible(true);
						}
					}
				} // end of if(enableAlternate)
			} // end of try
			finally
			{
				// Runs even if an exception is thrown above, so the radio handlers never stay
				// muted after update.
				listenersEnabled = true;
			}
		}
		else 
		{ 
			// neither original nor alternate location allowed
			jRestorePanel.setVisible(false);
		}
	
		// The advanced link and options apply to FILE sets always, and to Lotus sets only when the
		// raw path is not the sole choice.
		boolean showAdvanceOption_optionPanel = "FILE".equals(backupSetType);
		
		if("Lotus Domino".equals(backupSetType) || "Lotus Notes".equals(backupSetType))
		{
			// Relies on the visibility set above, so this has to come after the destination block.
			showAdvanceOption_optionPanel = !isRawAlternateSelected();
		}
		
		boolean showRunDirectOption = false;
		
		RestoreLocation restoreLocation = restoreOption.getRestoreSource();
		if((restoreLocation instanceof RunDirectRestoreLocation) || restoreLocation instanceof FileRestoreLocation)
		{
			// Run Direct is offered only for these source kinds, only when a radio is selected,
			// and only when the backup set enables it for the destination chosen by the option's
			// destination type.
			showRunDirectOption = (isOriginalSelected() || isAlternateSelected()) && backupSet.isRunDirectEnabled(backupSet.getDestination(restoreOption.getDestinationType()));
		}
		
		jRunDirectOptionPanel.setVisible(showRunDirectOption);
		jAdvanceOptionPanel.setVisible(showAdvanceOption_optionPanel);
		
		// Radio enabling applies only when the raw path is not the only choice. Each radio starts
		// from its current visibility and is then limited by Oracle source rules and by the
		// option's check methods, which report unavailability by throwing.
		if(!isRawAlternateSelected())
		{
			boolean enableOriginal2 = originalDestRadio.isVisible();
			boolean enableAlternate2 = jAlternateDestPanel.isVisible();
			RestoreLocation rl = restoreOption.getRestoreSource();
			if(rl instanceof OracleRestoreLocation)
			{
				OracleRestoreLocation orl = (OracleRestoreLocation)rl; 
				enableOriginal2 &= orl.isOriginalAllowed();
				enableAlternate2 &= orl.isAlternateAllowed();
			}
			
			try 
			{
				restoreOption.checkOriginalLocation();
			}
			catch (Exception e) 
			{
				// disable
				enableOriginal2 = false;
			}
			
			try 
			{
				restoreOption.checkAlternateLocation();
			}
			catch (Exception e) 
			{
				// disable
				enableAlternate2 = false;
			}

			// Example: an Oracle source allowing neither kind leaves both flags false and this
			// throws; listeners are already back on, but updateControls does not run.
			if(!enableOriginal2 && !enableAlternate2) // can't restore either
			{
				throw new RuntimeException("[JRestoreSelectLocationPanel.validRestoreTypeSelection] Selected data only can restore as raw files.");
			}

			originalDestRadio.setEnabled(enableOriginal2);
			alternateDestRadio.setEnabled(enableAlternate2);

			// keep the selection on an enabled option
			if(!enableOriginal2 && originalDestRadio.isSelected())
			{
				alternateDestRadio.setSelected(true);
			}
			if(!enableAlternate2 && alternateDestRadio.isSelected())
			{
				originalDestRadio.setSelected(true);
			}
		}
		
		// Always runs, so enabled states and the option's location type match the final radio
		// selection.
		updateControls();
		
		// The VMware sub-options are refreshed only while Run Direct is offered; otherwise they
		// keep their last visibility.
		if(jRunDirectOptionPanel.isVisible())
		{
			updateVMwareOptions();
		}
	}

	/**
	 * Resolve link depends on follow link. Turning follow link off disables the resolve box and
	 * also clears it, so resolve link is never left checked while follow link is off through this
	 * path.
	 */
	private void setResolveLinkEnabled(boolean followLinkOn)
	{
		resolveLinkCheckBox.setEnabled(followLinkOn);
		
		if(!followLinkOn)
		{
			resolveLinkCheckBox.setSelected(false);
		}
	}
	
	/**
	 * True after update for alternate modes 3 and 4; it decides which field getDestinationPath
	 * reads.
	 */
	public final boolean isRawAlternateShown()
	{
		return jRestoreRawAlternatePanel.isVisible();
	}
	/**
	 * While the raw panel is shown, the radio must also be visible, because a hidden radio can
	 * still hold the group selection made earlier in update.
	 */
	private boolean isOriginalSelected()
	{
		ButtonModel buttonModel = restoreDestButtonGroup.getSelection();
		if(buttonModel == null)
		{
			return false;
		}
		
		if(isRawAlternateShown())
		{
			if(originalDestRadio.isVisible() && "ORIGINAL_DEST".equals(buttonModel.getActionCommand()))
			{
				return true;
			}
			return false;
		}
		
		return "ORIGINAL_DEST".equals(buttonModel.getActionCommand());
	}
	/**
	 * Same rule as isOriginalSelected: with the raw panel shown, a hidden alternate radio does not
	 * count even when the group selection points at it.
	 */
	public final boolean isAlternateSelected()
	{
		ButtonModel buttonModel = restoreDestButtonGroup.getSelection();
		if(buttonModel == null)
		{
			return false;
		}
		
		if(isRawAlternateShown())
		{
			if(alternateDestRadio.isVisible() && "ALTERNATE_DEST".equals(buttonModel.getActionCommand()))
			{
				return true;
			}
			return false;
		}
		
		return "ALTERNATE_DEST".equals(buttonModel.getActionCommand());
	}

	/**
	 * The raw path counts as selected only when the raw panel is shown and its path field is
	 * visible, which is the raw-only or no-original branch of update.
	 */
	public final boolean isRawAlternateSelected()
	{
		return isRawAlternateShown() ? rawAlternatePathItem.isVisible() : false;
	}
	
	/**
	 * A forced configuration reports true even though the check box was removed from the panel in
	 * the constructor.
	 */
	public final boolean isRestorePermissions()
	{
		return AppConfig.forceRestorePermissions || restorePermissionsCheckBox.isSelected();
	}

	public final boolean isRestoreNotesIni()
	{
		return restoreNotesIniCheckBox.isSelected();
	}
	public final boolean isRenewReplicaId()
	{
		return renewReplicaCheckBox.isSelected();
	}
	
	/**
	 * Both conditions are needed because the check box starts checked even for backup sets where
	 * Run Direct is not offered.
	 */
	public final boolean isRunDirect()
	{
		return jRunDirectOptionPanel.isVisible() && runDirectCheckBox.isSelected();
	}
	
	/**
	 * These read the boxes directly without consulting isRunDirect, so auto migrate reads true by
	 * default even when Run Direct is not offered.
	 */
	public final boolean isAutoMigrate()
	{
		return autoMigrateCheckBox.isSelected();
	}
	
	public final boolean isAutoPowerOn()
	{
		return autoPowerOnCheckBox.isSelected();
	}
	
	public final boolean isUseWorkDir()
	{
		return workDirCheckBox.isSelected();
	}
	
	/**
	 * Auto migrate is shown for any type offering Run Direct, the power-on and working-directory
	 * boxes only for VMware, and all of them only while isRunDirect is true.
	 */
	private void updateVMwareOptions()
	{
		String backupSetType = restoreOption.getBackupSet().getType();
		
		boolean isRunDirectSelected = isRunDirect();
		autoMigrateCheckBox.setVisible(isRunDirectSelected);
		
		if("VMware Virtualization".equals(backupSetType))
		{
			jVMwareRunDirectOptionCPanel.setVisible(isRunDirectSelected);
		}
		else
		{
			jVMwareRunDirectOptionCPanel.setVisible(false);
		}
	}


	/**
	 * Reads the field that update made visible, checking the raw panel first, then the alternate
	 * path field, then the combo. Example: a combo showing the no-drive or no-user placeholder
	 * throws INVALID_ALTERNATE_LOCATION_MSG before the empty check is reached. A path that is
	 * blank after trimming, or no visible input at all, throws the empty-destination message.
	 */
	public final String getDestinationPath() throws Exception
	{
		String destPath = "";
		if(isRawAlternateShown())
		{
			destPath = rawAlternatePathItem.getPath().trim();
		}
		else if(alternateDestPathItem.isVisible())
		{
			destPath = alternateDestPathItem.getPath().trim();
	    }
		else if(alternateDestCombo.isVisible())
		{
			Object object = alternateDestCombo.getSelectedItem();
		    if((object != null) && (object instanceof ComboItem))
		    {
		    	ComboItem comboItem = (ComboItem)object;
		        destPath = comboItem.getValue();
		    }
		    
		    if("NO_ALTERNATE_DEST_FOUND".equals(destPath))
		    {
				throw new Exception(Messages.bundle.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
		    }
		}
		
		if((destPath == null) || "".equals(destPath))
		{
		    throw new Exception(Messages.bundle.getMessage("DESTINATION_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
		}
		
		return destPath;
	}
	
	/**
	 * deleteExtraFiles is forced off in restricted mode. Resolve link is passed on only through
	 * preferTempDestFileOnConflict, which is true only when alternate is selected and both link
	 * boxes are checked; original location with both boxes checked gives false.
	 */
	public final RestoreFileOptions getRestoreOptions()
	{	
		boolean deleteExtraFiles = deleteExtraFilesCheckBox.isSelected() && !restrictedMode;
		boolean followLink = followLinkCheckBox.isSelected();
		boolean resolveLink = resolveLinkCheckBox.isSelected();
		boolean preferTempDestFileOnConflict = isAlternateSelected() && followLink && resolveLink;
		
		return new RestoreFileOptions(deleteExtraFiles, followLink, preferTempDestFileOnConflict, restrictedMode);
	}
	/**
	 * Syncs enabled states with the current selection and writes the location type into
	 * restoreOption. Alternate takes precedence over raw, and original is the fallback whenever
	 * neither is selected, including when no radio is selected at all.
	 */
	private void updateControls()
	{
		alternateDestPathItem.setEnabled(isAlternateSelected());
		alternateDestCombo.setEnabled(isAlternateSelected());
		
		rawAlternatePathItem.setEnabled(isRawAlternateSelected());
		treeSelectionHelper.setAlternateEnabled(isRawAlternateShown() && isAlternateSelected());
		
		// Example: raw-only mode hides both radios, so isAlternateSelected is false,
		// isRawAlternateSelected is true, and the location type becomes RAW.
		RestoreLocation2 locationType = isAlternateSelected() ? RestoreLocation2.ALTERNATE : (isRawAlternateSelected() ? RestoreLocation2.RAW : RestoreLocation2.ORIGINAL);
		restoreOption.setLocationType(locationType);
		
		// The advanced check boxes are adjusted only while the advanced panel is visible;
		// otherwise they keep their earlier states.
		if(jAdvanceOptionPanel.isVisible())
		{
			String backupSetType = restoreOption.getBackupSet().getType();
			if("Lotus Domino".equals(backupSetType) || "Lotus Notes".equals(backupSetType))
			{
				// notes.ini can only be restored to the original location, so the box is cleared
				// and disabled for any other choice.
				boolean originalEnabled = isOriginalSelected();
				
				restoreNotesIniCheckBox.setEnabled(originalEnabled);
				if(!originalEnabled)
				{
					restoreNotesIniCheckBox.setSelected(false);
				}
				
				// Renewing replica IDs is offered only for Domino and not for a raw restore;
				// hiding the box also clears it so a stale choice cannot be read.
				boolean showRenewCheckBox = !isRawAlternateSelected() && "Lotus Domino".equals(backupSetType);
				renewReplicaCheckBox.setVisible(showRenewCheckBox);
				if(!showRenewCheckBox)
				{
					renewReplicaCheckBox.setSelected(false);
				}
			}
			else if("FILE".equals(backupSetType))
			{
				// Reads the location from the option that was just updated, not from the radio
				// itself.
				boolean isOriginalLocation = restoreOption.isOriginalLocation();
				boolean followLink = followLinkCheckBox.isSelected();
				
				deleteExtraFilesCheckBox.setVisible(!restrictedMode);
				
				// Resolve link is hidden for the original location and otherwise follows the
				// follow-link state.
				resolveLinkCheckBox.setVisible(!isOriginalLocation);
				if(!isOriginalLocation)
				{
					setResolveLinkEnabled(followLink);
				}
			}
		}
	}

	/**
	 * Real user lists are cached. The placeholder is not cached, so a failed lookup is retried on
	 * the next update. Any error while querying users is printed and yields the placeholder. Real users are sorted by
	 * ComboItem's natural order.
	 */
	private ComboItem[] getMapiUsers()
	{
		ComboItem[] comboItems = null;

		String key = "Microsoft Exchange Mail (MAPI)";
		
		comboItems = comboItemCache.get(key);
		if(comboItems != null)
		{
			return comboItems;
		}
		
		try
		{
			BackupSet backupSet = restoreOption.getBackupSet();
			// The cast expects a MAPI manager; any failure here, including a failed cast, is
			// caught as Throwable below and yields the placeholder.
			MAPIExchangeApplicationManager mapiEx = (MAPIExchangeApplicationManager)ThemeColors.getApplicationManager(backupSet);
			
			MAPIExMessageBackupManager mapiManager = mapiEx.getMapiManager();
			if(mapiManager != null)
			{
				// The manager returns an untyped list that is copied into a ComboItem array; an
				// empty list leaves comboItems null so the placeholder is used.
				ArrayList comboList = mapiManager.getActiveUsers();
				int arraySize = comboList.size();
				
				if (arraySize > 0)
				{
					comboItems = new ComboItem[arraySize];
					comboItems = (ComboItem[]) comboList.toArray(comboItems);
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		
		if(comboItems == null)
		{
			comboItems = new ComboItem[1];
    		comboItems[0] = new ComboItem("NO_ALTERNATE_DEST_FOUND", Messages.bundle.getMessage("NO_USER_FOUND")); 
		}
		else
		{
			Arrays.sort(comboItems);
			comboItemCache.put(key, comboItems);
		}
		
		return comboItems;
	}
	
	/**
	 * A null color is ignored; otherwise the title and the advanced-option link are recolored
	 * together.
	 */
	public final void setTitleColor(Color titleColor)
	{
		if(titleColor == null)
		{
			return;
		}
		
		titleLabel.setForeground(titleColor);
		advanceOptionLink.setTextColor(titleColor);
	}
	
	/**
	 * Forwards the node to the selection helper, which updateControls also configures.
	 */
	public final void setSelectedNode(FileTreeNode fileTreeNode) 
	{
		treeSelectionHelper.setSelectedNode(fileTreeNode);
	}

	/**
	 * Package-level static accessors take the panel explicitly, which lets other code in this
	 * package reach the private check box and helper.
	 */
	static JIxdariaCheckBox getResolveLinkCheckBox(JRestoreSelectLocationPanel panel)
	{
		return panel.resolveLinkCheckBox;
	}

	static void applyResolveLinkEnabled(JRestoreSelectLocationPanel panel, boolean enabled)
	{
		panel.setResolveLinkEnabled(enabled);
	}

	/**
	 * Flips the shown flag and the link text, then shows or hides only the panel that matches the
	 * backup set type; other types' advanced panels stay hidden.
	 */
	static void onAdvanceOptionLinkClicked(JRestoreSelectLocationPanel panel, MouseEvent e)
	{
		panel.advanceOptionShown = !panel.advanceOptionShown;
		String text = panel.advanceOptionShown ? Messages.bundle.getMessage("HIDE_ADVANCED_OPTION") : Messages.bundle.getMessage("SHOW_ADVANCED_OPTION");
		panel.advanceOptionLink.setText2(text);
		String backupSetType = panel.restoreOption.getBackupSet().getType();
		if("Lotus Domino".equals(backupSetType) || "Lotus Notes".equals(backupSetType))
		{
			panel.jLotusAdvanceOptionPanel.setVisible(panel.advanceOptionShown);
		}
		else if("FILE".equals(backupSetType))
		{
			panel.jFileAdvanceOptionPanel.setVisible(panel.advanceOptionShown);
		}
	}

	/**
	 * Only SELECTED events act. Switching radios also fires a deselect event on the other radio,
	 * and ignoring that event means one switch runs updateControls only once.
	 */
	static void onOriginalItemChanged(JRestoreSelectLocationPanel panel, ItemEvent e)
	{
		if(e != null && panel.listenersEnabled)
		{
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				panel.updateControls();
			}
		}
	}

	/**
	 * Mirrors onOriginalItemChanged for the alternate radio, with the same muting by
	 * listenersEnabled.
	 */
	static void onAlternateItemChanged(JRestoreSelectLocationPanel panel, ItemEvent e)
	{
		if(e != null && panel.listenersEnabled)
		{
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				panel.updateControls();
			}
		}
	}

	/**
	 * Runs on both check and uncheck, unlike the radio handlers, so the dependent Run Direct
	 * options hide as soon as the box is cleared.
	 */
	static void onRunDirectItemChanged(JRestoreSelectLocationPanel panel, ItemEvent e)
	{
		panel.updateVMwareOptions();
	}
}
