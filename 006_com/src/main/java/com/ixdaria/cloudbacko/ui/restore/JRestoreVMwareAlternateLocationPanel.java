/*
 * Builds and drives the Swing form for restoring a VMware virtual machine to another place: a VM
 * name plus inventory location, host/cluster, resource pool and storage. The constructor lays out
 * the widgets, fills in localized labels and creates one SelectionHandler, which the browse popups
 * and createRestoreLocation share. disableFields seeds that handler on a background thread, but
 * only when the restore set holds a single Vm or VddkVm source. validateSettings and saveSettings
 * both turn the handler's four selections and the typed name into a VMwareRestoreLocation.
 * Validation also asks the VmHost whether the target is acceptable and reports any rejection,
 * while saving copies the result into the restore option's existing location object.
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
import com.ixdaria.afc.vmware.IConstants.CheckVmRestoreTargetStatus;
import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vmware.VmInventoryItem;
import com.ixdaria.afc.vmware.VmLocation;
import com.ixdaria.cloudbacko.BackupSetTypeChecker;
import com.ixdaria.cloudbacko.VmRegistry;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.cloudbacko.uicomponent.explorer.SelectionHandler;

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
	/**
	 * Window host used as the parent of the wait mask and as the channel for every error dialog
	 * this panel shows.
	 */
	protected MessageDisplay owner;
	/**
	 * Holds the restore set read by disableFields and the location object that saveSettings
	 * updates in place.
	 */
	private RestoreOption restoreOption;
	/**
	 * Never null after construction; it supplies the server version label, the inventory lookup
	 * and the restore-target check.
	 */
	private VmHost vmHost;
	/**
	 * Created in the constructor and passed to every source popup; createRestoreLocation reads its
	 * four selections from here, so browsing and saving share this one object.
	 */
	protected SelectionHandler targetSelector = null;
	/**
	 * Current title colour, forwarded to each popup opened by openSourcePanel.
	 */
	protected Color sectionColor = RESTORE_SECTION_COLOR;
	/**
	 * Wait mask shown while background threads seed or browse the selection; each such thread
	 * removes it in a finally block.
	 */
	protected JRunningPanel runningPanel;
	
	public JRestoreVMwareAlternateLocationPanel(MessageDisplay owner, RestoreOption restoreOption, VmHost vmHost)
	{
		this.owner = owner;
		this.restoreOption = restoreOption;
		if (restoreOption == null) 
			throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] RestoreOption cannot be null.");
		
		if (vmHost == null) 
			throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] VmHost cannot be null.");
		this.vmHost = vmHost;
		
		// This check is what the cast in saveSettings relies on for the location present at
		// construction.
		if (!(restoreOption.getRestoreLocation() instanceof VMwareRestoreLocation))
			throw new IllegalArgumentException("[JRestoreVMwareAlternateLocationPanel] RestoreLocation.VMware is required for VMware.");
		
		try
		{
			// Must run first: every widget used below stays null until initComponents creates it.
			initComponents();
			
			scrollPane.getViewport().setBackground(Color.WHITE);
			
			runningPanel = new JRunningPanel(owner.getWindow());
			targetSelector = new SelectionHandler(new RestoreFileTreeNode(this));
			
			// restore locale text
	    	sectionTitleLabel.setText(Messages.messages.getMessage("ALTERNATE_LOCATION"));
	    	// These localized strings replace the English placeholders set in initComponents, so
	    	// label text has to be kept consistent in both places.
	    	serverVersionLabel.setVisible(true);
	    	serverVersionLabel.setText(vmHost.getServerVersion());
	    	nameLabel.setText(Messages.messages.getMessage("NAME"));
	    	inventoryLocationLabel.setText(getInventoryLocationText());
	    	hostClusterLabel.setText(getHostClusterText());
	    	resourcePoolLabel.setText(getResourcePoolText());
	    	storageLabel.setText(getStorageText());
	    	hostClusterBrowseButton.setButtonText(Messages.messages.getMessage("BROWSE"));
	    	inventoryBrowseButton.setButtonText(Messages.messages.getMessage("BROWSE"));
	    	resourcePoolBrowseButton.setButtonText(Messages.messages.getMessage("BROWSE"));
	    	storageBrowseButton.setButtonText(Messages.messages.getMessage("BROWSE"));
	    	
	    	if (runningPanel != null)
	    		runningPanel.updateMessage();
		}
		catch(Exception e)
		{
			// A failure during setup is only printed, so construction still returns, possibly with
			// some labels left at their English defaults.
			e.printStackTrace();
		}
	}
	
	public static String getInventoryLocationText()
    {
		return Messages.messages.getMessage("INVENTORY_LOCATION");
    }
    
    /**
     * Joins two message strings with a slash: if HOST gives Host and CLUSTER gives Cluster, the
     * result is Host/Cluster. The blank and invalid error messages also use it.
     */
    public static String getHostClusterText()
    {
    	StringBuffer text = new StringBuffer();
    	
    	text.append(Messages.messages.getMessage("HOST"));
    	text.append("/");
    	text.append(Messages.messages.getMessage("CLUSTER"));
    		
    	return text.toString();
    }
    
    public static String getResourcePoolText()
    {
    	return Messages.messages.getMessage("RESOURCE_POOL");
    }
    
    public static String getStorageText()
    {
    	return Messages.messages.getMessage("STORAGE");
    }
    
    /**
     * Clears all five fields and disables every control, then re-enables only the name and
     * inventory controls, and only when one VM source is selected. The host/cluster, resource pool
     * and storage controls stay disabled on every path through this method.
     */
    public final void disableFields()
	{
		nameField.setFieldText((String)null);
		nameField.setEnabled(false);
		inventoryLocationField.setFieldText((String)null);
		inventoryLocationField.setEnabled(false);
		inventoryBrowseButton.setEnabled(false);
		hostClusterField.setFieldText((String)null);
		hostClusterField.setEnabled(false);
		hostClusterBrowseButton.setEnabled(false);
		resourcePoolField.setFieldText((String)null);
		resourcePoolField.setEnabled(false);
		resourcePoolBrowseButton.setEnabled(false);
		storageField.setFieldText((String)null);
		storageField.setEnabled(false);
		storageBrowseButton.setEnabled(false);
		
		// initialize the default target selection according to the restore selected source
		RestoreSet set = restoreOption.getRestoreSet();
	    // With no restore set, the form stays cleared and disabled.
	    if (set == null) return;
	    ArrayList selectedSrc = set.getSelectedSrc();
	    // Zero or several selected sources, for example two VMs picked, leave everything cleared,
	    // because no single default target exists.
	    if (selectedSrc.size() != 1) return;
	    
	    RestoreFile source = (RestoreFile)selectedSrc.get(0);
	    // Only Vm and VddkVm sources seed a default; any other extension type returns here with
	    // the form disabled.
	    if (!IConstants.Type.Vm.toString().equals(source.getExtType()) &&
	    	!IConstants.Type.VddkVm.toString().equals(source.getExtType())) 
	    	return;
	    
	    VmInventoryItem inventoryItem = getVmHostContext();
	    if (inventoryItem == null) return;
	    
	    String vmName = source.getDisplayName();
	    // The backed-up VM's display name becomes the suggested name for the restored VM.
	    nameField.setFieldText(vmName);
    	nameField.setEnabled(true);
		
		// The inventory item is tagged with the source's type before it is handed to the selector
		// below.
		inventoryItem.setType(BackupSetTypeChecker.getType(source));
		inventoryLocationField.setEnabled(true);
		inventoryBrowseButton.setEnabled(true);
		
	    // Selection runs on a new thread behind the wait mask. The finally block clears the mask
	    // even if select throws, but the exception itself is not caught here.
	    new Thread()
    	{
    		public final void run()
    		{
    			runningPanel.showWaitMessage();
    			try
    			{
	    	    	targetSelector.select(inventoryItem.getPath(), inventoryItem);
    			}
    			finally
    			{
    				runningPanel.removeMask();
    			}
    		}
    	}.start();
	}
    
    /**
	 * Return the VmInventoryItem of the VM host
	 * @return VmInventoryItem of the VM host, or null if there is no host
	 */
	protected final VmInventoryItem getVmHostContext()
	{
		if (vmHost != null)
	    {
	    	// Looked up through VmRegistry on every call rather than stored in a field.
	    	return VmRegistry.getInventory(vmHost);
	    }
		return null;
	}
	
	/**
	 * Open the JRestoreVMwareAlternateLocationSourcePanel
	 * @param subTitle the title of the location to browse
	 */
	protected final void openSourcePanel(final String subTitle)
	{
		// The popup is built and opened on a new thread behind the wait mask. Any exception
		// becomes an error dialog showing its message, and the mask is removed in finally either
		// way.
		new Thread()
    	{
    		public final void run()
    		{
    			runningPanel.showWaitMessage();
    			try
    			{
	    			// The popup receives the same runningPanel and targetSelector, so it works on
	    			// the selection state that createRestoreLocation later reads.
	    			JRestoreVMwareAlternateLocationSourcePanel panel = new JRestoreVMwareAlternateLocationSourcePanel(owner, runningPanel, subTitle, getVmHostContext(), targetSelector);
	    			panel.setSectionColor(sectionColor);
	    			panel.openPopup();
    			}
		    	catch(Exception e)
		    	{
		    		owner.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		    	}
    			finally
    			{
    				runningPanel.removeMask();
    			}
    		}
    	}.start();
	}
	
	/**
	 * Builds a three-part error. For name web01, type Inventory Location and display path DC/vm,
	 * it gives the exists-message for web01, then " (Inventory Location: DC/vm)", then the
	 * enter-new-name prompt.
	 */
	private void showVmExistsMessage(String vmName, VmLocation location, String locationType)
	{
		// A null, empty or whitespace-only name shows no dialog at all.
		if (vmName == null || "".equals(vmName.trim()))
			return;
		
    	String msg = Messages.messages.getMessage("VMWARE_VM_NAME_EXISTS_MSG", vmName);
    	
    	// The bracketed part is dropped when the location, its type or its display path is missing
    	// or empty.
    	if (location != null && locationType != null && !"".equals(locationType))
    	{
    		String path = location.getDisplayPath();
    		if (path != null && !"".equals(path))
    			msg = msg + " (" + locationType + ": " + path + ")";
    	}
    	
    	msg = msg + " " + Messages.messages.getMessage("VMWARE_ENTER_NEW_VM_NAME_MSG");
    	
    	owner.showMessage(JOptionPane.ERROR_MESSAGE, msg);
	}
	
	/**
	 * Reads the four selections from targetSelector and throws with a localized message naming the
	 * first problem. All null checks run before any validity check: with a valid inventory, an
	 * invalid host/cluster and no storage, the blank-storage message is the one reported.
	 */
	private VMwareRestoreLocation createRestoreLocation() throws Exception
	{
		VmLocation inventoryLocation = targetSelector.getSelectedInventory();
		VmLocation hostCluster = targetSelector.getSelectedHostCluster();
		VmLocation resourcePool = targetSelector.getSelectedResourcePool();
		VmLocation storage = targetSelector.getSelectedStorage();
		
		if (inventoryLocation == null)
			throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getInventoryLocationText()));
		if (hostCluster == null)
			throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getHostClusterText()));
		if (resourcePool == null)
			throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getResourcePoolText()));
		if (storage == null)
			throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getStorageText()));
		
		if (!inventoryLocation.isValid())
			throw new Exception(Messages.messages.getMessage("INVALID_ITEM_MSG", getInventoryLocationText()));
		if (!hostCluster.isValid())
			throw new Exception(Messages.messages.getMessage("INVALID_ITEM_MSG", getHostClusterText()));
		if (!resourcePool.isValid())
			throw new Exception(Messages.messages.getMessage("INVALID_ITEM_MSG", getResourcePoolText()));
		if (!storage.isValid())
			throw new Exception(Messages.messages.getMessage("INVALID_ITEM_MSG", getStorageText()));
		
		VMwareRestoreLocation rs = new VMwareRestoreLocation();
		// The name is trimmed here, so " vm1 " is stored as "vm1", and a name of only spaces
		// becomes empty, which validateSettings then rejects.
		rs.set(nameField.getFieldText().trim(), inventoryLocation, hostCluster, resourcePool, storage);
		
		return rs;
	}

	/**
	 * Writes the form into the restore option's existing VMwareRestoreLocation instead of
	 * replacing it, so anything holding that object sees the new values.
	 */
	public final void saveSettings()
	{
		VMwareRestoreLocation oldRestoreLoc = (VMwareRestoreLocation)restoreOption.getRestoreLocation();
		
		VMwareRestoreLocation rs;
		try
		{
			rs = createRestoreLocation();
		}
		catch(Exception e)
        {
			// A problem surfaces as a RuntimeException whose message is the localized text after a
			// fixed prefix. No dialog is shown here, unlike validateSettings.
			throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel.saveToSettings] "+e.getMessage());
        }
		
		oldRestoreLoc.set(rs.getVmName(), rs.getInventoryLocation(),
							rs.getHostCluster(), rs.getResourcePool(),
							rs.getStorage());
	}
	
	/**
	 * Returns true only when the selections are complete and valid, the trimmed name is non-empty
	 * and the host reports NoError. Every other outcome shows one error dialog and returns false.
	 */
	public final boolean validateSettings()
	{
		if (vmHost != null)
		{
			VMwareRestoreLocation rs;
			try
			{
				rs = createRestoreLocation();
			}
			catch(Exception e)
        	{
				owner.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
				return false;
        	}
			
			String vmName = rs.getVmName();
			// The name has already been trimmed in createRestoreLocation, so a name of only spaces
			// is caught here.
			if (vmName == null || "".equals(vmName))
			{
				owner.showMessage(JOptionPane.ERROR_MESSAGE, Messages.messages.getMessage("VM_NAME_CANNOT_BE_EMPTY_MSG"));
				return false;
			}
			
			// Each stored location is resolved against this host before the check; the last
			// argument is passed as false.
			CheckVmRestoreTargetStatus status = vmHost.checkRestoreTarget(vmName, rs.resolveInventory(vmHost), 
				rs.resolveHostCluster(vmHost), rs.resolveResourcePool(vmHost), rs.resolveStorage(vmHost), false);
			
			// Each remaining status maps to one message, and the three exists cases name the
			// location where the VM name clashes.
			if (CheckVmRestoreTargetStatus.NoError.equals(status))
				return true;
			else if (CheckVmRestoreTargetStatus.InValidNameLen.equals(status))
			{
				String msg = Messages.messages.getMessage("VMWARE_VM_NAME_TOOLONG_MSG", new Integer(80));
				owner.showMessage(JOptionPane.ERROR_MESSAGE, msg);
			}
			else if (CheckVmRestoreTargetStatus.InValidNameChar.equals(status))
			{
				// Appends the host's invalid characters, joined with no separator, after the
				// message.
				String msg = Messages.messages.getMessage("VMWARE_VM_NAME_INVALID_MSG") + ": " + StringUtil.join((Object[])VmHost.invalidNameChars, "");
				owner.showMessage(JOptionPane.ERROR_MESSAGE, msg);
			}
			else if (CheckVmRestoreTargetStatus.VmExistsInLocation.equals(status))
			{
				showVmExistsMessage(rs.getVmName(), rs.getInventoryLocation(), Messages.messages.getMessage("INVENTORY_LOCATION"));
			}
			else if (CheckVmRestoreTargetStatus.VmExistsInResPool.equals(status))
			{
				showVmExistsMessage(rs.getVmName(), rs.getResourcePool(), Messages.messages.getMessage("RESOURCE_POOL"));
			}
			else if (CheckVmRestoreTargetStatus.VmExistsInDatastore.equals(status))
			{
				showVmExistsMessage(rs.getVmName(), rs.getStorage(), Messages.messages.getMessage("STORAGE"));
			}
			else
			{
				// An unrecognized status still fails validation, with an untranslated message that
				// shows the status value.
				String msg = "Unknown Error (Status = "+status+")";
				owner.showMessage(JOptionPane.ERROR_MESSAGE, msg);
			}
			return false;
		}
		
		return true;
	}
	
	/**
	 * A null colour is ignored and the previous one is kept; a stored colour also reaches popups
	 * opened afterwards.
	 */
	public final void setSectionColor(Color color)
	{
		if (color == null) return;
		
		sectionColor = color;
		sectionTitleLabel.setForeground(color);
	}

	// accessors for the helper classes in this package
	static JIxdariaTextField accessInventoryLocationField(JRestoreVMwareAlternateLocationPanel panel)
	{
		return panel.inventoryLocationField;
	}

	static JIxdariaTextField accessHostClusterField(JRestoreVMwareAlternateLocationPanel panel)
	{
		return panel.hostClusterField;
	}

	/**
	 * Outside this class, the three browse buttons can only be reached through these accessors,
	 * which lets package code change them after disableFields has left them disabled.
	 */
	static JIxdariaButton accessHostClusterBrowseButton(JRestoreVMwareAlternateLocationPanel panel)
	{
		return panel.hostClusterBrowseButton;
	}

	static JIxdariaTextField accessResourcePoolField(JRestoreVMwareAlternateLocationPanel panel)
	{
		return panel.resourcePoolField;
	}

	static JIxdariaButton accessResourcePoolBrowseButton(JRestoreVMwareAlternateLocationPanel panel)
	{
		return panel.resourcePoolBrowseButton;
	}

	static JIxdariaTextField accessStorageField(JRestoreVMwareAlternateLocationPanel panel)
	{
		return panel.storageField;
	}

	static JIxdariaButton accessStorageBrowseButton(JRestoreVMwareAlternateLocationPanel panel)
	{
		return panel.storageBrowseButton;
	}
    
    /**
     * Every widget below is created in initComponents and is null until the constructor calls it.
     */
    private JBoldTextLabel serverVersionLabel;
	private JPanel jVMwareHostClusterItemPanel;
    private JPanel jVMwareStoragePanel;
    private JPanel jVMwareInventoryLocationPanel;
    private JPanel jVMwareStorageItemPanel;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaButton hostClusterBrowseButton;
    private JPanel jVMwareNamePanel;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaButton inventoryBrowseButton;
    private JIxdariaTextField inventoryLocationField;
    private JIxdariaTextLabel nameLabel;
    private JPanel jVMwareHostClusterPanel;
    private JIxdariaTextLabel resourcePoolLabel;
    private JIxdariaTextLabel inventoryLocationLabel;
    private JIxdariaTextField nameField;
    private JPanel jVMwareInventoryLocationItemPanel;
    private JIxdariaTextLabel hostClusterLabel;
    private JSectionTitleLabel sectionTitleLabel;
	private JIxdariaTextField storageField;
	private JIxdariaTextField hostClusterField;
	private JIxdariaTextField resourcePoolField;
    private JIxdariaButton resourcePoolBrowseButton;
    private JIxdariaButton storageBrowseButton;
    private JFixedWidthPanel fixedWidthPanel;
    private JIxdariaTextLabel storageLabel;
    private JPanel jVMwareResourcePoolItemPanel;
    private JPanel jVMwareResourcePoolPanel;


	/**
	 * Builds the widget tree. The title sits north, and the centre holds a scroll pane whose
	 * scrollable panel contains a fixed-width panel. That panel has five rows, gridy 0 to 4, for
	 * name, inventory location, host/cluster, resource pool and storage. The English texts set
	 * here are placeholders that the constructor overwrites with localized messages.
	 */
	private void initComponents()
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
		// Only the inventory button is an inline subclass; a click opens the source popup with the
		// INVENTORY_LOCATION key as its subtitle.
		inventoryBrowseButton = new JIxdariaButton()
		{
			protected final void onMouseClicked(MouseEvent mouseEvent)
			{
				openSourcePanel("INVENTORY_LOCATION");
			}
		};
		jVMwareHostClusterPanel = new JPanel();
		hostClusterLabel = new JIxdariaTextLabel();
		jVMwareHostClusterItemPanel = new JPanel();
		hostClusterField = new JIxdariaTextField(true);
		// The other three browse buttons are package classes that receive this panel; their click
		// behaviour is defined in those classes.
		hostClusterBrowseButton = new JRestoreVMwareAlternateLocationPanelClosure4(this);
		jVMwareResourcePoolPanel = new JPanel();
		resourcePoolLabel = new JIxdariaTextLabel();
		jVMwareResourcePoolItemPanel = new JPanel();
		resourcePoolField = new JIxdariaTextField(true);
		resourcePoolBrowseButton = new JRestoreVMwareAlternateLocationPanelClosure5(this);
		jVMwareStoragePanel = new JPanel();
		storageLabel = new JIxdariaTextLabel();
		jVMwareStorageItemPanel = new JPanel();
		storageField = new JIxdariaTextField(true);
		storageBrowseButton = new JRestoreVMwareAlternateLocationPanelClosure6(this);

		setOpaque(false);
		setLayout(new BorderLayout());

		sectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Alternate Location");
		add(sectionTitleLabel, BorderLayout.NORTH);

		// Leaves 49 pixels of empty space above the scrolled content.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setLayout(new GridBagLayout());

		jVMwareNamePanel.setOpaque(false);
		jVMwareNamePanel.setLayout(new BorderLayout());

		// In the name row, the server version label is on top, the caption fills the centre and
		// the field sits at the line end.
		jVMwareNamePanel.add(nameField, BorderLayout.LINE_END);

		// The 9-pixel top inset on each caption spaces it from the row above.
		nameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		nameLabel.setText("Name");
		jVMwareNamePanel.add(nameLabel, BorderLayout.CENTER);

		serverVersionLabel.setText("Server Version");
		jVMwareNamePanel.add(serverVersionLabel, BorderLayout.NORTH);

		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 0;
		gridBagConstraints14.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareNamePanel, gridBagConstraints14);

		jVMwareInventoryLocationPanel.setOpaque(false);
		jVMwareInventoryLocationPanel.setLayout(new BorderLayout());

		inventoryLocationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		inventoryLocationLabel.setText("Inventory Location");
		jVMwareInventoryLocationPanel.add(inventoryLocationLabel, BorderLayout.NORTH);

		jVMwareInventoryLocationItemPanel.setOpaque(false);
		// The 5-pixel horizontal gap keeps each field apart from its Browse button.
		jVMwareInventoryLocationItemPanel.setLayout(new BorderLayout(5, 0));

		inventoryLocationField.makeReadOnly(false);
		jVMwareInventoryLocationItemPanel.add(inventoryLocationField, BorderLayout.CENTER);

		inventoryBrowseButton.setButtonText("Browse");
		jVMwareInventoryLocationItemPanel.add(inventoryBrowseButton, BorderLayout.EAST);

		jVMwareInventoryLocationPanel.add(jVMwareInventoryLocationItemPanel, BorderLayout.SOUTH);

		GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
		gridBagConstraints25.gridx = 0;
		gridBagConstraints25.gridy = 1;
		gridBagConstraints25.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareInventoryLocationPanel, gridBagConstraints25);

		jVMwareHostClusterPanel.setOpaque(false);
		jVMwareHostClusterPanel.setLayout(new BorderLayout());

		hostClusterLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		hostClusterLabel.setText("Host/Cluster");
		jVMwareHostClusterPanel.add(hostClusterLabel, BorderLayout.NORTH);

		jVMwareHostClusterItemPanel.setOpaque(false);
		jVMwareHostClusterItemPanel.setLayout(new BorderLayout(5, 0));

		hostClusterField.makeReadOnly(false);
		jVMwareHostClusterItemPanel.add(hostClusterField, BorderLayout.CENTER);

		hostClusterBrowseButton.setButtonText("Browse");
		jVMwareHostClusterItemPanel.add(hostClusterBrowseButton, BorderLayout.EAST);

		jVMwareHostClusterPanel.add(jVMwareHostClusterItemPanel, BorderLayout.SOUTH);

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 2;
		gridBagConstraints11.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareHostClusterPanel, gridBagConstraints11);

		jVMwareResourcePoolPanel.setOpaque(false);
		jVMwareResourcePoolPanel.setLayout(new BorderLayout());

		resourcePoolLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		resourcePoolLabel.setText("Resource Pool");
		jVMwareResourcePoolPanel.add(resourcePoolLabel, BorderLayout.NORTH);

		jVMwareResourcePoolItemPanel.setOpaque(false);
		jVMwareResourcePoolItemPanel.setLayout(new BorderLayout(5, 0));

		resourcePoolField.makeReadOnly(false);
		jVMwareResourcePoolItemPanel.add(resourcePoolField, BorderLayout.CENTER);

		resourcePoolBrowseButton.setButtonText("Browse");
		jVMwareResourcePoolItemPanel.add(resourcePoolBrowseButton, BorderLayout.EAST);

		jVMwareResourcePoolPanel.add(jVMwareResourcePoolItemPanel, BorderLayout.SOUTH);

		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.gridy = 3;
		gridBagConstraints18.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareResourcePoolPanel, gridBagConstraints18);

		jVMwareStoragePanel.setOpaque(false);
		jVMwareStoragePanel.setLayout(new BorderLayout());

		storageLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		storageLabel.setText("Storage");
		jVMwareStoragePanel.add(storageLabel, BorderLayout.NORTH);

		jVMwareStorageItemPanel.setOpaque(false);
		jVMwareStorageItemPanel.setLayout(new BorderLayout(5, 0));

		storageField.makeReadOnly(false);
		jVMwareStorageItemPanel.add(storageField, BorderLayout.CENTER);

		storageBrowseButton.setButtonText("Browse");
		jVMwareStorageItemPanel.add(storageBrowseButton, BorderLayout.EAST);

		jVMwareStoragePanel.add(jVMwareStorageItemPanel, BorderLayout.SOUTH);

		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 4;
		gridBagConstraints22.anchor = GridBagConstraints.FIRST_LINE_START;
		fixedWidthPanel.add(jVMwareStoragePanel, gridBagConstraints22);

		// With vertical fill and both weights at 1.0, the fixed-width panel takes all spare
		// height, while the default centre anchor keeps it horizontally centred in the scrollable
		// panel.
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 0;
		gridBagConstraints12.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints12);

		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}
}
