/*
 * Builds a restore panel that shows where a Run Direct virtual machine's backup comes from. For a
 * VMware session it also shows the destination VM's inventory location, host or cluster, resource
 * pool and storage, with a Browse button to pick new storage. The constructor validates its
 * inputs, builds the Swing tree and creates the running indicator; for VMware only, it also
 * creates a SourceExplorer that holds the storage selection, and then sets localised texts.
 * refreshDisplay resolves the destination VM into a VmLocationHolder and seeds that explorer with
 * its storage item. Browse opens a location dialog on a new thread that shares the explorer, and
 * saveToSettings writes the explorer's selection into the session.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vmware.VmInfo;
import com.ixdaria.afc.vmware.VmLocationItem;
import com.ixdaria.cloudbacko.HyperVRestoreOptions;
import com.ixdaria.cloudbacko.RestoreSession;
import com.ixdaria.cloudbacko.StandardRestoreSession;
import com.ixdaria.cloudbacko.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.VersionText;
import com.ixdaria.cloudbacko.VmLocationHolder;
import com.ixdaria.cloudbacko.VmResolver;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.cloudbacko.uicomponent.explorer.SourceExplorer;
import com.ixdaria.obx.core.restore.vmware.rundirect.VMwareRunDirectRestore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Panel that displays the VMware inventory location, host or cluster, 
 * resource pool and storage used by the source Virtual Machine
 * and allows the user to choose a new location to start the migration process
 */

public class JRunDirectSelectVMMigrateLocationPanel extends JPanel implements RestorePanel
{
	// UI Variables
	MessageDialog uiContext = null;
	/**
	 * Running indicator, created in initPanels from the dialog's parent frame; startLocationLoad
	 * turns it on while the browse dialog is built and shown, and also hands it to that dialog.
	 */
	JRunningPanel runningPanel = null;
	
	// Data Variables
	private RestoreOption restoreOption = null;		// Provide access to source information object
	/**
	 * Either a VMwareRunDirectRestore or a StandardRestoreSession; instanceof checks on this field
	 * select the VMware or Hyper-V branch in each method below.
	 */
	private RestoreSession session = null;
	/**
	 * Required only for VMware sessions, where it supplies the server version text, the selected
	 * VM used when browsing, and the host passed to the destination VM resolver; it may be null
	 * for other sessions.
	 */
	private VmHost vmHost = null;
	
	// Migration Handling
	SourceExplorer migrationHandler = null;					
	/**
	 * Host or cluster item taken from the resolved VmLocationHolder in refreshDisplay; it stays
	 * null until a resolve succeeds and is then handed to the browse dialog together with
	 * migrationHandler.
	 */
	VmLocationItem migrationSetting = null;
	
	/**
	 * Colour for the section titles; setSectionColor replaces it, and startLocationLoad passes the
	 * current value to the browse dialog so both use the same colour.
	 */
	Color sectionColor = JRunDirectSelectVMMigrateLocationPanel.RESTORE_SECTION_COLOR;		// Current section colour

	/**
	 * Creates the panel for the given restore option, session and VM host
	 */
	public JRunDirectSelectVMMigrateLocationPanel(MessageDialog uiContext, RestoreOption restoreOption, RestoreSession session, VmHost vmHost)
	{
		// restoreOption and session are needed for every session type, because refreshDisplay and
		// saveToSettings dereference both without further checks.
		if (restoreOption == null)
		{
			throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel] RestoreOption cannot be null.");
		}
		
		if (session == null)
		{
			throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel] Session cannot be null.");
		}
		
		// A VMware session needs a host and a VMware restore location, and checking them here lets
		// refreshDisplay and saveToSettings cast and use them directly. Hyper-V sessions get no
		// matching check on their restore location type.
		if(session instanceof VMwareRunDirectRestore)
		{
			if(vmHost==null)
			{
				throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel] VmHost cannot be null.");
			}
			
			if(!(restoreOption.getRestoreLocation() instanceof VMwareRestoreLocation))
			{
				throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel] RestoreLocation.VMware is required for VMware.");
			}
		}

		this.uiContext = uiContext;
		this.restoreOption = restoreOption;
		this.session = session;
		this.vmHost = vmHost;

		// The fields are assigned before init because its steps read uiContext and session.
		init();
	}

	/**
	 * Order matters: createComponents builds the widgets that initPanels and setTexts touch, and
	 * initPanels creates runningPanel before setTexts calls runningPanel.setTexts. An exception in
	 * any step is printed and the later steps are skipped, so the panel stays as far as it got.
	 */
	private void init()
	{
		try
		{
			createComponents();
			
			initPanels();			
						
			setTexts();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initPanels()
	{
		// Gives the viewport a white background behind the scrollable content; the scroll pane
		// must already exist from createComponents.
		this.scrollPane.getViewport().setBackground(Color.WHITE);		
		
		// Running Panel
		runningPanel = new JRunningPanel(this.uiContext.getParentFrame());
		
		// Only VMware sessions get an explorer; for any other session migrationHandler stays null,
		// and only the VMware branches below use it.
		if(session instanceof VMwareRunDirectRestore)
		{
			this.migrationHandler = new SourceExplorer(new MigrateLocationExplorerListener(this));
		}
	}	

	/**
	 * Replaces the English placeholders set in createComponents with bundle messages; init calls
	 * it once the components and runningPanel exist.
	 */
	public void setTexts()
	{
		this.sectionTitleLabel.setText(Messages.bundle.getMessage("RUN_DIRECT_VM"));
		
		this.backupSetLabel.setText(Messages.bundle.getMessage("BACKUP_SET"));
		this.destinationLabel.setText(Messages.bundle.getMessage("DESTINATION"));
		this.backupJobLabel.setText(Messages.bundle.getMessage("JOB"));
		this.sourceLabel.setText(Messages.bundle.getMessage("FROM"));
		this.timeLabel.setText(Messages.bundle.getMessage("CREATION_TIME"));
		this.statusLabel.setText(Messages.bundle.getMessage("STATUS"));
		this.migrationInfoTitle.setText(Messages.bundle.getMessage("VMWARE_MIGRATION_INFORMATION"));
		this.nameLabel.setText(Messages.bundle.getMessage("NAME"));
		
		// The four location captions come from JRestoreVMwareAlternateLocationPanel's static
		// getters, so both panels show the same wording.
		this.inventoryLocationLabel.setText(JRestoreVMwareAlternateLocationPanel.getInventoryLocationText());
		this.hostClusterLabel.setText(JRestoreVMwareAlternateLocationPanel.getHostClusterText());
		this.resourcePoolLabel.setText(JRestoreVMwareAlternateLocationPanel.getResourcePoolText());
		this.storageLabel.setText(JRestoreVMwareAlternateLocationPanel.getStorageText());
		this.browseButton.setButtonText(Messages.bundle.getMessage("BROWSE"));
		
		// Needs runningPanel, which initPanels creates, so this method must not run before
		// initPanels.
		this.runningPanel.setTexts();
	}

	/**
	 * Rebuilds every label and field from the current restore option and session. The first block
	 * resets the migration fields to empty and disabled, so any early return below leaves no stale
	 * values and no clickable Browse button.
	 */
	public void refreshDisplay()
	{
		// Show defaults before user select
		nameField.setFieldText((String) null);
		nameField.setEnabled(false);
		inventoryLocationField.setFieldText((String) null);
		inventoryLocationField.setEnabled(false);
		hostClusterField.setFieldText((String) null);
		hostClusterField.setEnabled(false);
		resourcePoolField.setFieldText((String) null);
		resourcePoolField.setEnabled(false);
		storageField.setFieldText((String) null);
		storageField.setEnabled(false);
		browseButton.setEnabled(false);
		
		// Backup set
		String name = restoreOption.getBackupSet().getName();
		// Each info row follows one rule: a null or empty value hides both the caption and the
		// value label, and the value label text is blanked; otherwise both are shown with the
		// value.
		boolean visible = (name != null && !"".equals(name));
		backupSetValueLabel.setText(visible ? name : "");
		backupSetLabel.setVisible(visible);
		backupSetValueLabel.setVisible(visible);

		// Destination
		name = restoreOption.getDestination().getName();
		visible = (name != null && !"".equals(name));
		destinationValueLabel.setText(visible ? name : "");
		destinationLabel.setVisible(visible);
		destinationValueLabel.setVisible(visible);

		// Backup job
		String backupJob = restoreOption.restoreSelection.getBackupJob();
		// A job name ending in this suffix is shown with the LATEST message instead of its own
		// text; a null job skips this check and hides the row.
		if (backupJob != null && backupJob.endsWith("24-00-00"))
		{
			backupJob = Messages.bundle.getMessage("LATEST");
		}
		visible = (backupJob != null && !"".equals(backupJob));
		backupJobValueLabel.setText(visible ? backupJob : "");
		backupJobLabel.setVisible(visible);
		backupJobValueLabel.setVisible(visible);

		// Creation time
		String s = session.getCreationTime();
		// Unlike the rows above, creation time and status come from the session. For Hyper-V
		// sessions these two rows are hidden again further down, whatever their values.
		visible = (s != null && !"".equals(s));
		timeValueLabel.setText(visible ? s : "");
		timeLabel.setVisible(visible);
		timeValueLabel.setVisible(visible);

		// Status
		s = session.getStatus();
		visible = (s != null && !"".equals(s));
		statusValueLabel.setText(visible ? s : "");
		statusLabel.setVisible(visible);
		statusValueLabel.setVisible(visible);

		// Source information
		if (session instanceof VMwareRunDirectRestore)
		{
			// The constructor already guarantees a VMwareRestoreLocation for VMware sessions, so
			// this check passes whenever the outer one does.
			if (restoreOption.getRestoreLocation() instanceof VMwareRestoreLocation)
			{
				VMwareRunDirectRestore vmwareSession = (VMwareRunDirectRestore) session;
				s = vmwareSession.getSource();
				visible = (s != null && !"".equals(s));
				sourceValueLabel.setText(visible ? s : "");
				sourceLabel.setVisible(visible);
				sourceValueLabel.setVisible(visible);
				
				// The version shown here is the VMware host's, while the Hyper-V branch uses
				// VersionText instead.
				serverVersionLabel.setText(vmHost.getVersion());			
				
				// hide the location fields until the user has selected
				boolean showExpanded = false;
				// Only the inventory location, host/cluster and resource pool rows are hidden; the
				// storage row and Browse button stay visible but disabled until a resolve succeeds
				// below.
				inventoryLocationLabel.setVisible(showExpanded);
				inventoryLocationField.setVisible(showExpanded);
				hostClusterLabel.setVisible(showExpanded);
				hostClusterField.setVisible(showExpanded);
				resourcePoolLabel.setVisible(showExpanded);
				resourcePoolField.setVisible(showExpanded);											
				
				// Name Field
				nameField.setFieldText(vmwareSession.getVmName());
				
				// Stop if the session is not valid
				if(!session.isValid() )
				{
					// For an invalid session only the name field is filled: the location fields
					// stay empty and Browse stays disabled, and saveToSettings throws for the same
					// session.
					return;
				}
				
				// VM Info holder
				VmLocationHolder vmHolder = new VmLocationHolder();
				// Get Destination Vm Info
				VmInfo vmInfo = VmResolver.getInstance(restoreOption.projectManager.getProjectInfo()).resolveDestinationVm(vmwareSession, vmHost, vmHolder);
				// resolveDestinationVm fills vmHolder as a side effect; a null result ends here,
				// so the holder is never read and Browse remains disabled.
				if(vmInfo==null)
				{
					return;
				}
				
				// Retrieve Location Items from the Vm Holder
				VmLocationItem inventoryLocationItem = vmHolder.getInventoryLocation();
				// Kept in a field rather than a local because startLocationLoad later hands this
				// item to the browse dialog.
				migrationSetting = vmHolder.getHostCluster();
				VmLocationItem resourceItem = vmHolder.getResourcePool();
				VmLocationItem storageItem = vmHolder.getStorage();
				
				// The fields show display names only. The host/cluster item is kept in
				// migrationSetting and the storage item is passed to the explorer; the inventory
				// and resource pool items are not kept.
				inventoryLocationField.setFieldText(inventoryLocationItem.getDisplayName());
				hostClusterField.setFieldText(migrationSetting.getDisplayName());
				resourcePoolField.setFieldText(resourceItem.getDisplayName());
				storageField.setFieldText(storageItem.getDisplayName());
				
				// Assign Storage Preferences to migration handler
				migrationHandler.setStorage(storageItem, vmInfo);
				
				// Storage browse button show
				storageField.setEnabled(true);
				// storageField is enabled but stays non-editable (see createComponents), so it
				// cannot be typed into; a different storage is chosen through Browse.
				browseButton.setEnabled(true);
			}
		}
		else if (session instanceof StandardRestoreSession)
		{
			// For standard sessions only HyperVRestoreOptions locations are handled; any other
			// location type keeps the reset defaults from the top of this method.
			StandardRestoreSession standardSession = (StandardRestoreSession) session;
			if (restoreOption.getRestoreLocation() instanceof HyperVRestoreOptions)
			{
				// HyperV
				serverVersionLabel.setText(VersionText.getServerVersion());
				
				// Name Field
				nameField.setFieldText(standardSession.getVmName());				
				
				// Hide unrelated fields for HyperV
				statusLabel.setVisible(false);
				// Hyper-V shows at most the backup set, destination, backup job, server version
				// and name; status, source, time and all location rows are hidden even when the
				// session has values for them.
				statusValueLabel.setVisible(false);
				sourceLabel.setVisible(false);
				sourceValueLabel.setVisible(false);
				timeLabel.setVisible(false);
				timeValueLabel.setVisible(false);
				inventoryLocationLabel.setVisible(false);
				inventoryLocationField.setVisible(false);
				hostClusterLabel.setVisible(false);
				hostClusterField.setVisible(false);
				resourcePoolLabel.setVisible(false);
				resourcePoolField.setVisible(false);
				storageLabel.setVisible(false);
				storageField.setVisible(false);
				browseButton.setVisible(false);
			}
		}
	}

	/**
	 * Returns the same session instance that was given to the constructor.
	 */
	public RestoreSession getSession()
	{
		return this.session;
	}
	
	/**
	 * Does nothing unless the session is VMware and the host has a selected VM. The VM comes from
	 * vmHost.getSelectedVm(), not from the VM resolved in refreshDisplay. The dialog is built on a
	 * new thread so the click handler returns at once.
	 */
	protected void startLocationLoad()
	{
		// Get the selected VM
		VmInfo vmInfo = vmHost != null ? vmHost.getSelectedVm() : null;
		
		// Check if session is a VMware and vm is not null
		if(session instanceof VMwareRunDirectRestore && vmInfo != null )
		{
			// Start a new Job to Browse
			Thread thread = new Thread()
			{
				@Override
				public void run()
				{
					// The indicator goes on before the dialog is built, and the finally block
					// turns it off whether showPanel returns or throws.
					runningPanel.startRunning();
					try
					{
						// Dialog for browsing through Hosts/Cluster resource
						// Passes in source location holder for setting to be edited for migration
						JRunDirectVMwareVMMigrateLocationSourcePanel dlg = new JRunDirectVMwareVMMigrateLocationSourcePanel(uiContext, runningPanel, vmInfo, migrationHandler, migrationSetting);
						// The dialog receives the colour that is current at click time.
						dlg.setSectionColor(sectionColor);
						dlg.showPanel();						
					}
					catch(Exception e)
					{
						// Any failure while building or showing the dialog is reported through
						// uiContext with the exception's message.
						uiContext.showMessage(0, e.getMessage());
					}
					finally
					{
						// Hide the running indicator
						runningPanel.stopRunning();
					}
				}
			};
			
			// Start job
			thread.start();
		}
	}
	
	/**
	 * Requires a valid session, otherwise it throws RuntimeException before writing anything. A
	 * VMware session gets the explorer's storage selection and is then attached to its
	 * VMwareRestoreLocation; a standard session is attached to its HyperVRestoreOptions.
	 */
	public void saveToSettings()
	{
		if (!session.isValid())
		{
			throw new RuntimeException("[JRunDirectSelectVMMigrateLocationPanel.saveToSettings] Invalid session");
		}

		if (session instanceof VMwareRunDirectRestore)
		{
			VMwareRunDirectRestore vmSession = (VMwareRunDirectRestore) session;
			// This cast is backed by the constructor's check for VMware sessions.
			VMwareRestoreLocation vmRestoreLocation = (VMwareRestoreLocation) restoreOption.getRestoreLocation();
						
			// Reads whatever selection the shared explorer holds after refreshDisplay's setStorage
			// call and any browse dialog that used the same explorer.
			vmSession.setMigrateStorage(migrationHandler.getSelection().getValue());
			vmRestoreLocation.setSession(vmSession);
		}
		else if (session instanceof StandardRestoreSession)
		{
			StandardRestoreSession standardSession = (StandardRestoreSession) session;
			// Precondition: a standard session's restore location must be HyperVRestoreOptions,
			// otherwise this cast throws ClassCastException.
			HyperVRestoreOptions hyperVRestoreOptions = (HyperVRestoreOptions) restoreOption.getRestoreLocation();
			hyperVRestoreOptions.setSession(standardSession);
		}
	}
	
	/**
	 * A null colour is ignored and the previous one is kept. Otherwise the three titles are
	 * recoloured and the colour is stored for the next browse dialog.
	 */
	public void setSectionColor(Color color)
	{
		if (color == null)
		{
			return;
		}
		sectionColor = color;
		sectionTitleLabel.setForeground(color);
		sourceInfoTitle.setForeground(color);
		migrationInfoTitle.setForeground(color);
	}
	
	/**
	 * Builds the widget tree with placeholder texts; setTexts and refreshDisplay overwrite most of
	 * them, so the literals here mainly show before those run.
	 */
	private void createComponents() 
	{
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		contentPanel = new JFixedWidthPanel();
		sourceInfoTitle = new JSubTitleLabel();
		jPublishInfoPanel = new JPanel();
		jPublishInfoTitlePanel = new JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		destinationLabel = new JIxdariaTextLabel();
		backupJobLabel = new JIxdariaTextLabel();
		sourceLabel = new JIxdariaTextLabel();
		timeLabel = new JIxdariaTextLabel();
		statusLabel = new JIxdariaTextLabel();
		jPublishInfoContentPanel = new JPanel();
		backupSetValueLabel = new JIxdariaTextLabel();
		destinationValueLabel = new JIxdariaTextLabel();
		backupJobValueLabel = new JIxdariaTextLabel();
		sourceValueLabel = new JIxdariaTextLabel();
		timeValueLabel = new JIxdariaTextLabel();
		statusValueLabel = new JIxdariaTextLabel();
		migrationInfoTitle = new JSubTitleLabel();
		jVMwareNamePanel = new JPanel();
		nameField = new JIxdariaTextField(true);
		nameLabel = new JIxdariaTextLabel();
		serverVersionLabel = new JBoldTextLabel();
		jVMwareInventoryLocationPanel = new JPanel();
		inventoryLocationLabel = new JIxdariaTextLabel();
		inventoryLocationField = new JIxdariaTextField(true);
		jVMwareHostClusterPanel = new JPanel();
		hostClusterLabel = new JIxdariaTextLabel();
		hostClusterField = new JIxdariaTextField(true);
		jVMwareResourcePoolPanel = new JPanel();
		resourcePoolLabel = new JIxdariaTextLabel();
		resourcePoolField = new JIxdariaTextField(true);
		jVMwareStoragePanel = new JPanel();
		storageLabel = new JIxdariaTextLabel();
		jVMwareStorageItemPanel = new JPanel();
		storageField = new JIxdariaTextField(true);
		// Anonymous subclass whose click handler calls startLocationLoad, which ignores the click
		// for non-VMware sessions or when no VM is selected.
		browseButton = new JIxdariaButton()
		{
			@Override
			protected void onMouseClicked(MouseEvent e) 
			{
				startLocationLoad();
			};
		};

		//======== this ========
		setOpaque(false);
		// NORTH holds the section title, and CENTER holds the scroll pane added at the end of this
		// method.
		setLayout(new BorderLayout());

		//---- sectionTitleLabel ----
		sectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Run Direct Virtual Machine");
		add(sectionTitleLabel, BorderLayout.NORTH);

		//======== scrollPane ========
		{
			// An empty 49-pixel top border spaces the scrolled content below the title.
			scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
			// Horizontal scrolling is off, so the content must fit the viewport width;
			// contentPanel is a JFixedWidthPanel.
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			//======== scrollablePanel ========
			{
				scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
				scrollablePanel.setLayout(new GridBagLayout());

				//======== contentPanel ========
				{
					contentPanel.setLayout(new GridBagLayout());

					//---- sourceInfoTitle ----
					sourceInfoTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
					sourceInfoTitle.setForeground(RESTORE_SECTION_COLOR);
					sourceInfoTitle.setText("Source information");
					// contentPanel rows: 0 source title, 1 source info, 2 migration title, 3 name,
					// 4 inventory location, 5 host/cluster, 6 resource pool, 7 storage.
					contentPanel.add(sourceInfoTitle, new GridBagConstraints(
						0, 0,
						1, 1,
						0, 0,
						GridBagConstraints.FIRST_LINE_START,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						0, 0));

					//======== jPublishInfoPanel ========
					{
						// Two columns laid out WEST and EAST: captions on the left, values on the
						// right, each a GridBag with rows 0 to 5 in the same order.
						jPublishInfoPanel.setOpaque(false);
						jPublishInfoPanel.setLayout(new BorderLayout());

						//======== jPublishInfoTitlePanel ========
						{
							jPublishInfoTitlePanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 10));
							jPublishInfoTitlePanel.setOpaque(false);
							jPublishInfoTitlePanel.setLayout(new GridBagLayout());

							//---- backupSetLabel ----
							backupSetLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							backupSetLabel.setText("Backup Set");
							// Every caption and value label gets the same 9-pixel top border, so
							// each caption lines up with its value across the two columns.
							jPublishInfoTitlePanel.add(backupSetLabel, new GridBagConstraints(
								0, 0,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- destinationLabel ----
							destinationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							destinationLabel.setText("Destination");
							jPublishInfoTitlePanel.add(destinationLabel, new GridBagConstraints(
								0, 1,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- backupJobLabel ----
							backupJobLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							backupJobLabel.setText("Backup Job");
							jPublishInfoTitlePanel.add(backupJobLabel, new GridBagConstraints(
								0, 2,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- sourceLabel ----
							sourceLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							sourceLabel.setText("Source");
							jPublishInfoTitlePanel.add(sourceLabel, new GridBagConstraints(
								0, 3,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- timeLabel ----
							timeLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							timeLabel.setText("Time");
							jPublishInfoTitlePanel.add(timeLabel, new GridBagConstraints(
								0, 4,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- statusLabel ----
							statusLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							statusLabel.setText("Status");
							jPublishInfoTitlePanel.add(statusLabel, new GridBagConstraints(
								0, 5,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));
						}
						jPublishInfoPanel.add(jPublishInfoTitlePanel, BorderLayout.WEST);

						//======== jPublishInfoContentPanel ========
						{
							jPublishInfoContentPanel.setOpaque(false);
							jPublishInfoContentPanel.setLayout(new GridBagLayout());

							//---- backupSetValueLabel ----
							backupSetValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							backupSetValueLabel.setText("BSet");
							// With both coordinates RELATIVE and nothing added before it, this
							// label takes the first cell, matching row 0 of the caption column.
							jPublishInfoContentPanel.add(backupSetValueLabel, new GridBagConstraints(
								GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- destinationValueLabel ----
							destinationValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							destinationValueLabel.setText("Dest");
							jPublishInfoContentPanel.add(destinationValueLabel, new GridBagConstraints(
								0, 1,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- backupJobValueLabel ----
							backupJobValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							backupJobValueLabel.setText("Job");
							jPublishInfoContentPanel.add(backupJobValueLabel, new GridBagConstraints(
								0, 2,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- sourceValueLabel ----
							sourceValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							sourceValueLabel.setText("PSource");
							jPublishInfoContentPanel.add(sourceValueLabel, new GridBagConstraints(
								0, 3,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- timeValueLabel ----
							timeValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							timeValueLabel.setText("PTime");
							jPublishInfoContentPanel.add(timeValueLabel, new GridBagConstraints(
								0, 4,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));

							//---- statusValueLabel ----
							statusValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							statusValueLabel.setText("PStatus");
							jPublishInfoContentPanel.add(statusValueLabel, new GridBagConstraints(
								0, 5,
								1, 1,
								0, 0,
								GridBagConstraints.FIRST_LINE_START,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0, 0));
						}
						jPublishInfoPanel.add(jPublishInfoContentPanel, BorderLayout.EAST);
					}
					contentPanel.add(jPublishInfoPanel, new GridBagConstraints(
						0, 1,
						1, 1,
						0, 0,
						GridBagConstraints.FIRST_LINE_START,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						0, 0));

					//---- migrationInfoTitle ----
					migrationInfoTitle.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
					migrationInfoTitle.setForeground(RESTORE_SECTION_COLOR);
					migrationInfoTitle.setText("Migration information");
					contentPanel.add(migrationInfoTitle, new GridBagConstraints(
						0, 2,
						1, 1,
						0, 0,
						GridBagConstraints.FIRST_LINE_START,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						0, 0));

					//======== jVMwareNamePanel ========
					{
						jVMwareNamePanel.setOpaque(false);
						jVMwareNamePanel.setLayout(new BorderLayout());
						// Inside the name panel the server version sits at the top, the Name
						// caption in the middle and the field at the bottom.
						jVMwareNamePanel.add(nameField, BorderLayout.PAGE_END);

						//---- nameLabel ----
						nameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
						nameLabel.setText("Name");
						jVMwareNamePanel.add(nameLabel, BorderLayout.CENTER);

						//---- serverVersionLabel ----
						serverVersionLabel.setText("Server Version");
						jVMwareNamePanel.add(serverVersionLabel, BorderLayout.NORTH);
					}
					contentPanel.add(jVMwareNamePanel, new GridBagConstraints(
						0, 3,
						1, 1,
						0, 0,
						GridBagConstraints.FIRST_LINE_START,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						0, 0));

					//======== jVMwareInventoryLocationPanel ========
					{
						jVMwareInventoryLocationPanel.setOpaque(false);
						jVMwareInventoryLocationPanel.setLayout(new BorderLayout());

						//---- inventoryLocationLabel ----
						inventoryLocationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
						inventoryLocationLabel.setText("Inventory Location");
						jVMwareInventoryLocationPanel.add(inventoryLocationLabel, BorderLayout.NORTH);

						//---- inventoryLocationField ----
						inventoryLocationField.setFieldEditable(false);
						jVMwareInventoryLocationPanel.add(inventoryLocationField, BorderLayout.CENTER);
					}
					contentPanel.add(jVMwareInventoryLocationPanel, new GridBagConstraints(
						0, 4,
						1, 1,
						0, 0,
						GridBagConstraints.FIRST_LINE_START,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						0, 0));

					//======== jVMwareHostClusterPanel ========
					{
						jVMwareHostClusterPanel.setOpaque(false);
						jVMwareHostClusterPanel.setLayout(new BorderLayout());

						//---- hostClusterLabel ----
						hostClusterLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
						hostClusterLabel.setText("Host/Cluster");
						jVMwareHostClusterPanel.add(hostClusterLabel, BorderLayout.NORTH);

						//---- hostClusterField ----
						hostClusterField.setFieldEditable(false);
						jVMwareHostClusterPanel.add(hostClusterField, BorderLayout.CENTER);
					}
					contentPanel.add(jVMwareHostClusterPanel, new GridBagConstraints(
						0, 5,
						1, 1,
						0, 0,
						GridBagConstraints.FIRST_LINE_START,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						0, 0));

					//======== jVMwareResourcePoolPanel ========
					{
						jVMwareResourcePoolPanel.setOpaque(false);
						jVMwareResourcePoolPanel.setLayout(new BorderLayout());

						//---- resourcePoolLabel ----
						resourcePoolLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
						resourcePoolLabel.setText("Resource Pool");
						jVMwareResourcePoolPanel.add(resourcePoolLabel, BorderLayout.NORTH);

						//---- resourcePoolField ----
						resourcePoolField.setFieldEditable(false);
						jVMwareResourcePoolPanel.add(resourcePoolField, BorderLayout.CENTER);
					}
					contentPanel.add(jVMwareResourcePoolPanel, new GridBagConstraints(
						0, 6,
						1, 1,
						0, 0,
						GridBagConstraints.FIRST_LINE_START,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						0, 0));

					//======== jVMwareStoragePanel ========
					{
						jVMwareStoragePanel.setOpaque(false);
						jVMwareStoragePanel.setLayout(new BorderLayout());

						//---- storageLabel ----
						storageLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
						storageLabel.setText("Storage");
						jVMwareStoragePanel.add(storageLabel, BorderLayout.NORTH);

						//======== jVMwareStorageItemPanel ========
						{
							jVMwareStorageItemPanel.setOpaque(false);
							// The 5-pixel horizontal gap separates the storage field from the
							// Browse button.
							jVMwareStorageItemPanel.setLayout(new BorderLayout(5, 0));

							//---- storageField ----
							storageField.setFieldEditable(false);
							jVMwareStorageItemPanel.add(storageField, BorderLayout.CENTER);

							//---- browseButton ----
							browseButton.setButtonText("Browse");
							jVMwareStorageItemPanel.add(browseButton, BorderLayout.EAST);
						}
						jVMwareStoragePanel.add(jVMwareStorageItemPanel, BorderLayout.SOUTH);
					}
					contentPanel.add(jVMwareStoragePanel, new GridBagConstraints(
						0, 7,
						1, 1,
						0, 0,
						GridBagConstraints.FIRST_LINE_START,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						0, 0));
				}
				// Weight 1,1 with VERTICAL fill and CENTER anchor keeps contentPanel horizontally
				// centred in the scrollable panel while it stretches vertically.
				scrollablePanel.add(contentPanel, new GridBagConstraints(
					0, 1,
					1, 1,
					1, 1,
					GridBagConstraints.CENTER,
					GridBagConstraints.VERTICAL,
					new Insets(0, 0, 0, 0),
					0, 0));
			}
			scrollPane.setViewportView(scrollablePanel);
		}
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Widgets created by createComponents; they are null until init runs, so every method that
	 * touches them relies on the constructor having finished.
	 */
	private JSectionTitleLabel sectionTitleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel contentPanel;
	protected JSubTitleLabel sourceInfoTitle;
	private JPanel jPublishInfoPanel;
	private JPanel jPublishInfoTitlePanel;
	private JIxdariaTextLabel backupSetLabel;
	private JIxdariaTextLabel destinationLabel;
	private JIxdariaTextLabel backupJobLabel;
	private JIxdariaTextLabel sourceLabel;
	private JIxdariaTextLabel timeLabel;
	private JIxdariaTextLabel statusLabel;
	private JPanel jPublishInfoContentPanel;
	private JIxdariaTextLabel backupSetValueLabel;
	private JIxdariaTextLabel destinationValueLabel;
	private JIxdariaTextLabel backupJobValueLabel;
	private JIxdariaTextLabel sourceValueLabel;
	private JIxdariaTextLabel timeValueLabel;
	private JIxdariaTextLabel statusValueLabel;
	protected JSubTitleLabel migrationInfoTitle;
	private JPanel jVMwareNamePanel;
	private JIxdariaTextField nameField;
	private JIxdariaTextLabel nameLabel;
	private JBoldTextLabel serverVersionLabel;
	private JPanel jVMwareInventoryLocationPanel;
	private JIxdariaTextField inventoryLocationField;
	private JIxdariaTextLabel inventoryLocationLabel;
	private JPanel jVMwareHostClusterPanel;
	private JIxdariaTextField hostClusterField;
	private JIxdariaTextLabel hostClusterLabel;
	private JPanel jVMwareResourcePoolPanel;
	private JIxdariaTextField resourcePoolField;
	private JIxdariaTextLabel resourcePoolLabel;
	private JPanel jVMwareStoragePanel;
	private JPanel jVMwareStorageItemPanel;
	private JIxdariaButton browseButton;
	/**
	 * Unlike its neighbours this field has package access; refreshDisplay enables it only after a
	 * successful destination resolve.
	 */
	JIxdariaTextField storageField;
	private JIxdariaTextLabel storageLabel;
}
