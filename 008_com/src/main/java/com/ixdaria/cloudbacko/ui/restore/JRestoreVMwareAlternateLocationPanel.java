/*
 * Presents a Swing form for picking an alternate vSphere target for restoring backed-up VMs: a
 * name, an inventory location, a host or cluster, a resource pool and storage. The constructor
 * checks the restore option and builds the layout. refreshFields clears the form, loads the
 * backed-up VM's config into a vSphere entity, and initializes the shared locationSelector on a
 * background thread while a running mask shows. Each browse button opens a dialog that receives
 * that same locationSelector, and createRestoreLocation later reads the four choices back from it.
 * validateTarget checks those choices and the VM name against the host and reports problems as
 * dialogs, while saveToSettings writes them into the option's VMwareRestoreLocation. The name row
 * is shown only when exactly one source is selected, and that visibility decides whether a name is
 * read and checked.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VSphereHost;
import com.ixdaria.afc.vmware.VmRestoreTargetChecker;
import com.ixdaria.afc.vmware.VSphereEntity;
import com.ixdaria.afc.vmware.VSphereItem;
import com.ixdaria.afc.vmware.attrib.VmConfigAttribute;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.VmBackupPathResolver;
import com.ixdaria.cloudbacko.VmConfigReader;
import com.ixdaria.cloudbacko.VmConfigAttributeReader;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.cloudbacko.uicomponent.explorer.VSphereSelectedLocation;
import com.ixdaria.obx.core.restore.vmware.RestoreVSphereEntityUtils;
import com.ixdaria.obx.core.restore.vmware.VmRestoreProperty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreVMwareAlternateLocationPanel extends JPanel implements RestorePanel
{
	// ui shared component
	protected MessageDisplay ownerPanel;
	/**
	 * Host passed to the constructor, which rejects null; its server version is shown above the
	 * name field.
	 */
	protected VSphereHost vmHost;
	/**
	 * Restore option whose VMwareRestoreLocation saveToSettings updates in place; the constructor
	 * requires a restore set and a VMware location on it.
	 */
	protected RestoreOption restoreOption;
	/**
	 * Mask shown while the background threads in refreshFields and browseLocation run; it is
	 * created only in initState, which is why refreshLabels checks it for null.
	 */
	protected JRunningPanel runningPanel;
	
	// ui component
	protected VSphereSelectedLocation locationSelector = null;
	/**
	 * Colour handed to each browse dialog; it starts as RESTORE_SECTION_COLOR and is replaced only
	 * by a non-null setSectionColor argument.
	 */
	protected Color sectionColor = RESTORE_SECTION_COLOR;
	
	
	/**
	 * Sources from the restore set, non-empty after construction; the list size decides whether
	 * the name row is shown, and refreshFields checks only the type of the first entry.
	 */
	private ArrayList<RestoreFile> selectedFiles;
	private JSectionTitleLabel sectionTitleLabel;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	/**
	 * Package-private, like the other host/cluster, resource pool and storage fields and buttons,
	 * so other classes in this package can reach them directly.
	 */
	JIxdariaButton hostClusterBrowseButton;
	private JPanel jVMwareHostClusterItemPanel;
	private JPanel jVMwareHostClusterPanel;
	JIxdariaTextField hostClusterField;
	private JIxdariaTextLabel hostClusterLabel;
	private JBoldTextLabel serverVersionLabel;
	private JIxdariaButton inventoryLocationBrowseButton;
	private JPanel jVMwareInventoryLocationItemPanel;
	private JPanel jVMwareInventoryLocationPanel;
	JIxdariaTextField inventoryLocationField;
	private JIxdariaTextLabel inventoryLocationLabel;
	private JPanel jVMwareNamePanel;
	private JIxdariaTextField nameField;
	private JIxdariaTextLabel nameLabel;
	JIxdariaButton resourcePoolBrowseButton;
	private JPanel jVMwareResourcePoolItemPanel;
	private JPanel jVMwareResourcePoolPanel;
	JIxdariaTextField resourcePoolField;
	private JIxdariaTextLabel resourcePoolLabel;
	JIxdariaButton storageBrowseButton;
	private JPanel jVMwareStorageItemPanel;
	private JPanel jVMwareStoragePanel;
	JIxdariaTextField storageField;
	private JIxdariaTextLabel storageLabel;
	
	/**
	 * Checks run in order: null option, null restore set, empty selection, null host, then a
	 * location that is not a VMwareRestoreLocation; the first failure throws before any component
	 * is built.
	 */
	public JRestoreVMwareAlternateLocationPanel(MessageDisplay ownerPanel, RestoreOption ro, VSphereHost vmHost)
	{
		this.ownerPanel = ownerPanel;
		
		restoreOption = ro;
		if(ro == null)
		{
			throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] RestoreOption cannot be null.");
		}
		
		RestoreSet rset = ro.getRestoreSet();
		if(rset == null)
		{
			throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] RestoreSet cannot be null.");
		}
		
		selectedFiles = rset.getSelectedSrc();
		if(selectedFiles.isEmpty())
		{
			throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] Selected source cannot be empty");
		}
		
		if(vmHost == null)
		{
			throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] VmHost cannot be null.");
		}
		this.vmHost = vmHost;
		
		// instanceof is false for null, so a missing restore location is also rejected here.
		if(!(ro.getRestoreLocation() instanceof VMwareRestoreLocation))
		{
			throw new IllegalArgumentException("[JRestoreVMwareAlternateLocationPanel] RestoreLocation.VMware is required for VMware.");
		}
		init();
	}
	
	private void init()
	{
		// Order matters: initState needs scrollPane and jVMwareNamePanel from buildUi, and
		// refreshLabels then finds runningPanel set. Any exception is only printed, so
		// construction succeeds even with a partly built panel.
		try
		{
			buildUi();
			initState();
			refreshLabels();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void initState()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
		runningPanel = new JRunningPanel(ownerPanel.getMainController());
		locationSelector = new VSphereSelectedLocation(new LocationSelectionHandler(this));
		// With two or more sources the name row is hidden; createRestoreLocation and
		// validateTarget test that visibility to decide whether to read and check a name.
		boolean hasMultiSelection = (selectedFiles.size() > 1);
		jVMwareNamePanel.setVisible(!hasMultiSelection);
	}
	
	/**
	 * Static, so the titles need no instance; the same texts label the rows and fill the blank and
	 * invalid messages in createRestoreLocation.
	 */
	public static String getInventoryLocationTitle()
	{
		return Messages.bundle.getMessage("INVENTORY_LOCATION");
	}
	
	public static String getHostClusterTitle()
	{
		// Joins two bundle entries with a slash; if they read Host and Cluster, the title is
		// Host/Cluster.
		return Messages.bundle.getMessage("HOST") + "/" + Messages.bundle.getMessage("CLUSTER");
	}
	
	public static String getResourcePoolTitle()
	{
		return Messages.bundle.getMessage("RESOURCE_POOL");
	}
	
	public static String getStorageTitle()
	{
		return Messages.bundle.getMessage("STORAGE");
	}
	
	/**
	 * Overwrites every placeholder English text set in buildUi with bundle text, so it must run
	 * after buildUi; calling it again re-reads the bundle.
	 */
	public void refreshLabels()
	{
		sectionTitleLabel.setText( Messages.bundle.getMessage("ALTERNATE_LOCATION"));
		
		serverVersionLabel.setVisible(true);
		serverVersionLabel.setText(vmHost.getServerVersion());
		
		nameLabel.setText(Messages.bundle.getMessage("NAME"));
		
		inventoryLocationLabel.setText(getInventoryLocationTitle());
		hostClusterLabel.setText(getHostClusterTitle());
		resourcePoolLabel.setText(getResourcePoolTitle());
		storageLabel.setText(getStorageTitle());
		
		hostClusterBrowseButton.setButtonText(Messages.bundle.getMessage("BROWSE"));
		inventoryLocationBrowseButton.setButtonText(Messages.bundle.getMessage("BROWSE"));
		resourcePoolBrowseButton.setButtonText(Messages.bundle.getMessage("BROWSE"));
		storageBrowseButton.setButtonText(Messages.bundle.getMessage("BROWSE"));
		
		if (runningPanel != null)
		{
			runningPanel.resetMessage();
		}
	}
	
	/**
	 * Resets every row to blank and disabled first, so a non-VM selection or a null entity leaves
	 * the whole form disabled. Only the inventory location row is re-enabled here; the other three
	 * rows stay disabled when this method ends.
	 */
	public void refreshFields()
	{
		
		nameField.setText3((String) null);
		nameField.setEnabled(false);
		
		inventoryLocationField.setText3((String) null);
		inventoryLocationField.setEnabled(false);
		inventoryLocationBrowseButton.setEnabled(false);
		
		hostClusterField.setText3((String) null);
		hostClusterField.setEnabled(false);
		hostClusterBrowseButton.setEnabled(false);
		
		resourcePoolField.setText3((String) null);
		resourcePoolField.setEnabled(false);
		resourcePoolBrowseButton.setEnabled(false);
		
		storageField.setText3((String) null);
		storageField.setEnabled(false);
		storageBrowseButton.setEnabled(false);
		
		// Only the first source is inspected, and its type must be Vm or VddkVm for the form to be
		// filled.
		RestoreFile sel = selectedFiles.get(0);
		if(!IConstants.Type.Vm.toString().equals(sel.getExtType()) 
			&& !IConstants.Type.VddkVm.toString().equals(sel.getExtType()))
		{
			return;
		}
		
		// Obtained from the host on each call rather than cached in a field.
		VSphereEntity entity = getVSphereEntity();
		if(entity != null)
		{
			if (jVMwareNamePanel.isVisible())
			{
				nameField.setText3(entity.getName());
				nameField.setEnabled(true);
			}

			// Get VM Metadata
			final String backupPath = VmBackupPathResolver.resolve(sel);
			if(VmConfigAttributeReader.exists(backupPath))
			{
				String backupMetadataString = VmConfigAttributeReader.read(backupPath);
				// A null read, or a parse that returns null, leaves the entity with an empty
				// config string rather than null.
				VmConfigAttribute bInfo = (backupMetadataString != null)? VmConfigAttribute.parse(backupMetadataString): null;
				entity.setVmConfig((bInfo != null)? bInfo.getConfig(): "");
			}
			else if(VmConfigReader.exists(backupPath))
			{
				String backupMetadataString = VmConfigReader.read(backupPath);
				entity.setVmConfig(backupMetadataString);
			}
			
			inventoryLocationField.setEnabled(true);
			inventoryLocationBrowseButton.setEnabled(true);
			
			// Initialization runs on a new thread while the mask shows; finally hides the mask
			// even if initialize throws, and such an exception ends that thread without reaching
			// the caller.
			new Thread()
			{
				@Override
				public void run()
				{
					runningPanel.showWithDefaultMessage();
					try
					{
						locationSelector.initialize(entity.getLocation(), entity);
					}
					finally
					{
						runningPanel.hideMask();
					}
				}
			}.start();
		}
	}
	
	protected VSphereHost getVmHost()
	{
		return vmHost;
	}
	
	protected VSphereEntity getVSphereEntity()
	{
		// Combines the host with the application's current locale; browseLocation also calls this,
		// each time it opens a dialog.
		return RestoreVSphereEntityUtils.toVSphereEntity(getVmHost(), AppContext.getInstance().getLocale());
	}
	
	/**
	 * resType is one of the four keys the browse buttons pass: INVENTORY_LOCATION, HOST_CLUSTER,
	 * RESOURCE_POOL or STORAGE. The dialog gets the shared locationSelector, where
	 * createRestoreLocation later reads the choices. Any exception, including one from opening the
	 * popup, is shown as an error message, and the mask is hidden in every case.
	 */
	protected void browseLocation(String resType)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				runningPanel.showWithDefaultMessage();
				try
				{
					JRestoreVMwareAlternateLocationSourcePanel locSelectDialog = new JRestoreVMwareAlternateLocationSourcePanel(ownerPanel, runningPanel, resType, getVSphereEntity(), locationSelector);
					locSelectDialog.setSectionColor(sectionColor);
					locSelectDialog.openPopup();
				}
				catch (Exception ex)
				{
					ownerPanel.showMessage(JOptionPane.ERROR_MESSAGE, ex.getMessage());
				}
				finally 
				{
					runningPanel.hideMask();
				}
			}
		}.start();
	}
	
	/**
	 * Returns silently for a null or blank name. The location detail is added only when the entry,
	 * the title and the entry's display name are all present. For example, name web01, title
	 * Storage and display name ds1 give the exists text, then " (Storage: ds1)", then a space and
	 * the enter-new-name text.
	 */
	protected void showVmNameExistsMessage(String vmName, VSphereItem vmEntry, String locationTypeTitle)
	{
		if (vmName == null || "".equals(vmName.trim()))
		{
			return;
		}
		
		String msg = Messages.bundle.getMessage("VMWARE_VM_NAME_EXISTS_MSG", vmName);
		if (vmEntry != null && locationTypeTitle != null && !"".equals(locationTypeTitle))
		{
			String vmEntryName = vmEntry.getDisplayName();
			if (vmEntryName != null && !"".equals(vmEntryName))
			{
				msg += " (" + locationTypeTitle + ": " + vmEntryName + ")";
			}
		}
		msg += (" " + Messages.bundle.getMessage("VMWARE_ENTER_NEW_VM_NAME_MSG"));
		ownerPanel.showMessage(JOptionPane.ERROR_MESSAGE, msg);
	}
	
	protected void showNameTooLongMessage()
	{
		// The fixed value 80 is passed as the message's only parameter.
		String msg = Messages.bundle.getMessage("VMWARE_VM_NAME_TOOLONG_MSG", 80);
		ownerPanel.showMessage(JOptionPane.ERROR_MESSAGE, msg);
	}
	
	protected void showInvalidNameMessage()
	{
		// Appends every character of VSphereHost.INVALID_NAME_CHARS, joined with no separator,
		// after the localized message.
		String msg = Messages.bundle.getMessage("VMWARE_VM_NAME_INVALID_MSG") + ": " + StringUtil.merge(VSphereHost.INVALID_NAME_CHARS, "");	
		ownerPanel.showMessage(JOptionPane.ERROR_MESSAGE, msg);
	}
	
	protected void showUnknownErrorMessage(IConstants.CheckVmRestoreTargetStatus status)
	{
		// Fallback for statuses validateTarget does not map; the text does not come from the
		// bundle and shows the status's string form.
		String msg = "Unknown Error (Status = " + status + ")";	
		ownerPanel.showMessage(JOptionPane.ERROR_MESSAGE, msg);
	}
	
	/**
	 * Rebuilds the target from the current selections and copies its five parts onto the option's
	 * existing location object. A missing or invalid selection changes nothing, because the
	 * failure is rethrown as a RuntimeException that carries only the message. validateTarget runs
	 * the same checks but reports them as dialogs.
	 */
	public void saveToSettings()
	{
		// set VM info
		VMwareRestoreLocation recoverLocation = (VMwareRestoreLocation) restoreOption.getRestoreLocation();

		VMwareRestoreLocation newLocation;
		try
		{
			newLocation = createRestoreLocation();
		}
		catch(Exception ex)
		{
			throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel.saveToSettings] " + ex.getMessage());
		}
		
		recoverLocation.setTarget(newLocation.getVmName(), newLocation.getInventoryLocation(),
				newLocation.getHostCluster(), newLocation.getResourcePool(), newLocation.getStorage());
	}
	
	/**
	 * Blank checks come first for all four items, then validity checks, each in the order
	 * inventory location, host/cluster, resource pool, storage. The first failure throws with a
	 * localized message naming that item. For example, a missing resource pool together with an
	 * invalid inventory location reports the missing pool.
	 */
	private VMwareRestoreLocation createRestoreLocation() throws Exception
	{
		VSphereItem inventoryLocationEntry = locationSelector.getInventoryLocation();
		VSphereItem hostClusterEntry = locationSelector.getHostCluster();
		VSphereItem resourcePoolEntry = locationSelector.getResourcePool();
		VSphereItem storageEntry = locationSelector.getStorage();
		
		if (inventoryLocationEntry == null)
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getInventoryLocationTitle()));
		}
		if (hostClusterEntry == null)
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getHostClusterTitle()));
		}
		if (resourcePoolEntry == null)
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getResourcePoolTitle()));
		}
		if (storageEntry == null)
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getStorageTitle()));
		}
		
		if (!inventoryLocationEntry.isValid())
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_ITEM_MSG", getInventoryLocationTitle()));
		}
		if (!hostClusterEntry.isValid())
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_ITEM_MSG", getHostClusterTitle()));
		}
		if (!resourcePoolEntry.isValid())
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_ITEM_MSG", getResourcePoolTitle()));
		}
		if (!storageEntry.isValid())
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_ITEM_MSG", getStorageTitle()));
		}
		
		VMwareRestoreLocation recoverLocation = new VMwareRestoreLocation();
		for (RestoreFile sel : selectedFiles)
		{
			String vmName = null;
			// The name is read only while the name row shows, that is with exactly one source;
			// otherwise it stays null.
			if (jVMwareNamePanel.isVisible())
			{
				vmName = nameField.getText3().trim();
			}
			recoverLocation.setTarget(vmName, inventoryLocationEntry, hostClusterEntry, resourcePoolEntry, storageEntry);
		}
		
		return(recoverLocation);
	}
	
	/**
	 * Returns true without any checks when getVmHost yields null. A location error shows one error
	 * message and returns false. For a single source, an empty name or a failed target check does
	 * the same. With several sources only the location checks apply.
	 */
	public boolean validateTarget()
	{
		VSphereHost vmHost = getVmHost();
		if (vmHost != null)
		{
			VMwareRestoreLocation recoverLocation;
			try
			{
				recoverLocation = createRestoreLocation();
			}
			catch(Exception ex)
			{
				ownerPanel.showMessage(JOptionPane.ERROR_MESSAGE, ex.getMessage());
				return(false);
			}
			
			VmRestoreProperty vmProperty = recoverLocation.getVmProperty();
			
			// A null property gives a null name, which the empty-name check below catches before
			// vmProperty is dereferenced.
			String destVmName = (vmProperty != null)? vmProperty.getVmName(): null;
			if (jVMwareNamePanel.isVisible())
			{
				if (destVmName == null || "".equals(destVmName))
				{
					ownerPanel.showMessage(JOptionPane.ERROR_MESSAGE, Messages.bundle.getMessage("VM_NAME_CANNOT_BE_EMPTY_MSG"));
					return(false);
				}
				VMwareRestoreLocation loc = (VMwareRestoreLocation)restoreOption.restoreLocation;
				// The checker receives the host, the destination name, the ids of the four chosen
				// items and a false flag; its status selects the message shown below.
				IConstants.CheckVmRestoreTargetStatus status = new VmRestoreTargetChecker(vmHost, destVmName, vmProperty.getInventoryLocation().getId(), vmProperty.getHostCluster().getId(), vmProperty.getResourcePool().getId(), vmProperty.getStorage().getId(), false).check();
				if (!IConstants.CheckVmRestoreTargetStatus.NoError.equals(status))
				{
					//Show status message
					if (IConstants.CheckVmRestoreTargetStatus.InValidNameLen.equals(status))
					{
						showNameTooLongMessage();
					}
					else if (IConstants.CheckVmRestoreTargetStatus.InValidNameChar.equals(status))
					{
						showInvalidNameMessage();
					}
					else if (IConstants.CheckVmRestoreTargetStatus.VmExistsInLocation.equals(status))
					{
						// Each exists status names the item where the clash was found, using that
						// item's display name and matching title.
						showVmNameExistsMessage(recoverLocation.getVmName(), recoverLocation.getInventoryLocation(), Messages.bundle.getMessage("INVENTORY_LOCATION"));
					}
					else if (IConstants.CheckVmRestoreTargetStatus.VmExistsInResPool.equals(status))
					{
						showVmNameExistsMessage(recoverLocation.getVmName(), recoverLocation.getResourcePool(), Messages.bundle.getMessage("RESOURCE_POOL"));
					}
					else if (IConstants.CheckVmRestoreTargetStatus.VmExistsInDatastore.equals(status))
					{
						showVmNameExistsMessage(recoverLocation.getVmName(), recoverLocation.getStorage(), Messages.bundle.getMessage("STORAGE"));
					}
					else
					{
						
						// Any other non-NoError status ends here, still returning false.
						showUnknownErrorMessage(status);
					}
					return(false);
				}
			}
		}
		return(true);
	}
	
	@Override
	public void setSectionColor(Color color)
	{
		// A null colour is ignored and the previous one is kept; otherwise browse dialogs opened
		// later receive the new colour too.
		if (color == null)
		{
			return;
		}
		this.sectionColor = color;
		sectionTitleLabel.setForeground(color);
	}
	
	/**
	 * Only creates and lays out components. The texts set here are placeholders that refreshLabels
	 * overwrites, and field contents and enabled states come from refreshFields.
	 */
	private void buildUi()
	{
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jVMwareNamePanel = new JPanel();
		nameField = new JIxdariaTextField(true);
		nameLabel = new JIxdariaTextLabel();
		serverVersionLabel = new JBoldTextLabel();
		jVMwareInventoryLocationPanel = new JPanel();
		inventoryLocationLabel = new JIxdariaTextLabel();
		jVMwareInventoryLocationItemPanel = new JPanel();
		inventoryLocationField = new JIxdariaTextField(true);
		// Each browse button's click passes its own row's key to browseLocation, which opens the
		// dialog on a separate thread.
		inventoryLocationBrowseButton = new JIxdariaButton()
		{
			@Override
			protected void onClick(MouseEvent evt)
			{
				browseLocation("INVENTORY_LOCATION");
			}
		};
		jVMwareHostClusterPanel = new JPanel();
		hostClusterLabel = new JIxdariaTextLabel();
		jVMwareHostClusterItemPanel = new JPanel();
		hostClusterField = new JIxdariaTextField(true);
		hostClusterBrowseButton = new JIxdariaButton()
		{
			@Override
			protected void onClick(MouseEvent evt)
			{
				browseLocation("HOST_CLUSTER");
			}
		};
		jVMwareResourcePoolPanel = new JPanel();
		resourcePoolLabel = new JIxdariaTextLabel();
		jVMwareResourcePoolItemPanel = new JPanel();
		resourcePoolField = new JIxdariaTextField(true);
		resourcePoolBrowseButton = new JIxdariaButton()
		{
			@Override
			protected void onClick(MouseEvent evt)
			{
				browseLocation("RESOURCE_POOL");
			}
		};
		jVMwareStoragePanel = new JPanel();
		storageLabel = new JIxdariaTextLabel();
		jVMwareStorageItemPanel = new JPanel();
		storageField = new JIxdariaTextField(true);
		storageBrowseButton = new JIxdariaButton()
		{
			@Override
			protected void onClick(MouseEvent evt)
			{
				browseLocation("STORAGE");
			}
		};
		
		setOpaque(false);
		setLayout(new BorderLayout());
		
		sectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Alternate Location"); // NOI18N
		add(sectionTitleLabel, BorderLayout.NORTH);
		
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		// Only vertical scrolling is possible in this pane.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		scrollablePanel.setLayout(new GridBagLayout());
		
		fixedWidthPanel.setLayout(new GridBagLayout());
		
		jVMwareNamePanel.setOpaque(false);
		jVMwareNamePanel.setLayout(new BorderLayout());
		// The name row stacks, top to bottom, the server version, the name label and the name
		// field.
		jVMwareNamePanel.add(nameField, BorderLayout.PAGE_END);
		
		nameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		nameLabel.setText("Name"); // NOI18N
		jVMwareNamePanel.add(nameLabel, BorderLayout.CENTER);
		
		serverVersionLabel.setText("Server Version"); // NOI18N
		jVMwareNamePanel.add(serverVersionLabel, BorderLayout.NORTH);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Rows occupy grid rows 0 to 4 in this order: name, inventory location, host/cluster,
		// resource pool, storage; each is anchored to the top-left.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareNamePanel, gridBagConstraints);
		
		jVMwareInventoryLocationPanel.setOpaque(false);
		jVMwareInventoryLocationPanel.setLayout(new BorderLayout());
		
		inventoryLocationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		inventoryLocationLabel.setText("Inventory Location"); // NOI18N
		jVMwareInventoryLocationPanel.add(inventoryLocationLabel, BorderLayout.NORTH);
		
		jVMwareInventoryLocationItemPanel.setOpaque(false);
		jVMwareInventoryLocationItemPanel.setLayout(new BorderLayout(5, 0));
		
		// setEditable2(false) is applied to each of the four location fields but not to the name
		// field.
		inventoryLocationField.setEditable2(false);
		jVMwareInventoryLocationItemPanel.add(inventoryLocationField, BorderLayout.CENTER);
		
		inventoryLocationBrowseButton.setButtonText("Browse"); // NOI18N
		jVMwareInventoryLocationItemPanel.add(inventoryLocationBrowseButton, BorderLayout.EAST);
		
		jVMwareInventoryLocationPanel.add(jVMwareInventoryLocationItemPanel, BorderLayout.SOUTH);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareInventoryLocationPanel, gridBagConstraints);
		
		jVMwareHostClusterPanel.setOpaque(false);
		jVMwareHostClusterPanel.setLayout(new BorderLayout());
		
		hostClusterLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		hostClusterLabel.setText("Host/Cluster"); // NOI18N
		jVMwareHostClusterPanel.add(hostClusterLabel, BorderLayout.NORTH);
		
		jVMwareHostClusterItemPanel.setOpaque(false);
		jVMwareHostClusterItemPanel.setLayout(new BorderLayout(5, 0));
		
		hostClusterField.setEditable2(false);
		jVMwareHostClusterItemPanel.add(hostClusterField, BorderLayout.CENTER);
		
		hostClusterBrowseButton.setButtonText("Browse"); // NOI18N
		jVMwareHostClusterItemPanel.add(hostClusterBrowseButton, BorderLayout.EAST);
		
		jVMwareHostClusterPanel.add(jVMwareHostClusterItemPanel, BorderLayout.SOUTH);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareHostClusterPanel, gridBagConstraints);
		
		jVMwareResourcePoolPanel.setOpaque(false);
		jVMwareResourcePoolPanel.setLayout(new BorderLayout());
		
		resourcePoolLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		resourcePoolLabel.setText("Resource Pool"); // NOI18N
		jVMwareResourcePoolPanel.add(resourcePoolLabel, BorderLayout.NORTH);
		
		jVMwareResourcePoolItemPanel.setOpaque(false);
		jVMwareResourcePoolItemPanel.setLayout(new BorderLayout(5, 0));
		
		resourcePoolField.setEditable2(false);
		jVMwareResourcePoolItemPanel.add(resourcePoolField, BorderLayout.CENTER);
		
		resourcePoolBrowseButton.setButtonText("Browse"); // NOI18N
		jVMwareResourcePoolItemPanel.add(resourcePoolBrowseButton, BorderLayout.EAST);
		
		jVMwareResourcePoolPanel.add(jVMwareResourcePoolItemPanel, BorderLayout.SOUTH);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareResourcePoolPanel, gridBagConstraints);
		
		jVMwareStoragePanel.setOpaque(false);
		jVMwareStoragePanel.setLayout(new BorderLayout());
		
		storageLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		storageLabel.setText("Storage"); // NOI18N
		jVMwareStoragePanel.add(storageLabel, BorderLayout.NORTH);
		
		jVMwareStorageItemPanel.setOpaque(false);
		jVMwareStorageItemPanel.setLayout(new BorderLayout(5, 0));
		
		storageField.setEditable2(false);
		jVMwareStorageItemPanel.add(storageField, BorderLayout.CENTER);
		
		storageBrowseButton.setButtonText("Browse"); // NOI18N
		jVMwareStorageItemPanel.add(storageBrowseButton, BorderLayout.EAST);
		
		jVMwareStoragePanel.add(jVMwareStorageItemPanel, BorderLayout.SOUTH);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareStoragePanel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		// The column is placed with both weights at 1.0 and vertical fill only, so it gets the
		// spare space and stretches vertically but not horizontally.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);
		
		scrollPane.setViewportView(scrollablePanel);
		
		add(scrollPane, BorderLayout.CENTER);
	}
	
}
