/*
 * Builds a Swing form where the user picks an alternate vSphere destination for restoring VMware
 * backups: inventory location, host or cluster, resource pool, datastore and, for a single VM, a
 * new name. The constructor validates its inputs, builds the widgets, then loads localized texts.
 * loadSelectedVm fills the explorer on a background thread, and VmLocationSelectionListener writes
 * each selection into its field and enables the next step. Browse buttons open a VmEntityBrowser
 * over the shared explorerPanel. Callers use isInputValid to collect, validate and server-check
 * the choices, and saveToSettings to copy them into the restore option's VmwareRestoreConfig.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.RestoreTargetChecker;
import com.ixdaria.afc.vmware.RestoreVm;
import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.VSphereEntity;
import com.ixdaria.afc.vmware.attrib.VersionAttribute;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.DefaultFontLabel;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.VmEntityExplorer;
import com.ixdaria.backup.cmd.ButtonBase;
import com.ixdaria.backup.cmd.ConfigJsonCodec;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.FilePermissionUtil;
import com.ixdaria.backup.cmd.LegacyConfigParser;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.backup.cmd.VmwareRestoreConfig;
import com.ixdaria.obx.core.restore.vmware.RestoreVSphereEntityUtils;
import com.ixdaria.obx.core.restore.vmware.VmRestoreTarget;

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

public class RestoreVmwareAlternateLocationPanel extends JPanel implements BackupSetAware
{
	protected HasMainController mainWindow;
	protected ServiceClient vmHost;
	protected RestoreOption restoreOption;
	
	/**
	 * Shared wait overlay. It is created in setupControls, so it is null until then.
	 */
	protected WaitPanel busyHandler;

	/**
	 * Holds the current vSphere selections. collectRestoreLocation reads all four entities from
	 * it, and each VmEntityBrowser is handed it too.
	 */
	protected VmEntityExplorer explorerPanel = null;
	
	/**
	 * Passed to each VmEntityBrowser when a browse starts, and replaced by setForegroundColor.
	 */
	protected Color foregroundColor = DEFAULT_FOREGROUND_COLOR;
	
	/**
	 * Selected restore files from the restore set, never empty after construction. Its size
	 * decides single or multi-VM mode, and loadSelectedVm reads only the first element's type and
	 * config.
	 */
	private ArrayList<RestoreFile> restoreFiles;

    /**
     * The checks run in this order and the first failing one throws: null restore option, null
     * restore set, no selected files, null host, then a location config that is not a
     * VmwareRestoreConfig. The panel is built only after all of them pass.
     */
    public RestoreVmwareAlternateLocationPanel(HasMainController mainWindow, RestoreOption restoreOption, ServiceClient vmHost)
    {
    	this.mainWindow = mainWindow;
    	this.restoreOption = restoreOption;
    	if (restoreOption == null)
        {
            throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] RestoreOption cannot be null.");
        }
        CloudRestoreSet rset = restoreOption.getRestoreSet();
        if (rset == null)
        {
            throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] RestoreSet cannot be null.");
        }
        restoreFiles = rset.getSelectedRestoreFiles();
        if (restoreFiles.isEmpty())
        {
            throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] Selected source cannot be empty");
        }
    	if (vmHost == null)
        {
            throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] VmHost cannot be null.");
        }
    	this.vmHost = vmHost;
        // saveToSettings casts getLocationConfig() to VmwareRestoreConfig, and this check makes
        // that cast succeed.
        if (!(restoreOption.getLocationConfig() instanceof VmwareRestoreConfig)) 
        {
            throw new IllegalArgumentException("[JRestoreVMwareAlternateLocationPanel] RestoreLocation.VMware is required for VMware.");
        }
        
        initialize();
    }
    
    /**
     * Order matters because initComponents creates every widget that setupControls and
     * refreshTexts touch. Any exception is printed and swallowed, so the constructor still
     * returns.
     */
    private void initialize()
    {
		try
		{
			initComponents();
			
			setupControls();
			
			refreshTexts();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
    }
    
    private void setupControls()
    {
    	scrollPane.getViewport().setBackground(Color.WHITE);
    	// Created here, after initComponents. loadSelectedVm and browseEntity use it to show
    	// progress while vSphere calls run.
    	busyHandler = new WaitPanel(mainWindow.getMainController());
    	
    	// The listener gets this panel so it can fill the location fields as the explorer reports
    	// selections.
    	explorerPanel = new VmEntityExplorer(new VmLocationSelectionListener(this));
    	int rfsize = restoreFiles.size();
    	// With more than one VM, for example 3 selected files, no single target name applies, so
    	// the name row is hidden. collectRestoreLocation and isInputValid base their name handling
    	// on this visibility.
    	boolean isMultiVmRestore = rfsize > 1;
    	if (isMultiVmRestore) 
    	{
    		namePanel.setVisible(false);
    	}
    	else
    	{
    		namePanel.setVisible(true);
    	}
    }
    
    /**
     * These label builders are shared by refreshTexts and by the blank and invalid messages in
     * collectRestoreLocation, so field labels and error text use the same wording.
     */
    public static String getInventoryLabel()
    {
		return Messages.bundle.getMessage("INVENTORY_LOCATION");
    }
    
    public static String getHostClusterLabel()
    {
		// Joins two bundle entries with a slash, giving text such as Host/Cluster.
		return Messages.bundle.getMessage("HOST") + "/" + Messages.bundle.getMessage("CLUSTER");
    }
    
    public static String getResourcePoolLabel()
    {
		return Messages.bundle.getMessage("RESOURCE_POOL");
    }
    
    public static String getStorageLabel()
    {
		return Messages.bundle.getMessage("STORAGE");
    }
	
	/**
	 * Replaces the English placeholder texts set in initComponents with bundle messages. The
	 * server version label shows the connected host's version string.
	 */
	public void refreshTexts()
	{
    	titleLabel.setText(Messages.bundle.getMessage("ALTERNATE_LOCATION"));
		serverVersionLabel.setVisible(true);
		serverVersionLabel.setText(vmHost.getServerVersion());
    	nameLabel.setText(Messages.bundle.getMessage("NAME"));
		inventoryLabel.setText(getInventoryLabel());
		hostLabel.setText(getHostClusterLabel());
		resourcePoolLabel.setText(getResourcePoolLabel());
		storageLabel.setText(getStorageLabel());
		hostBrowseButton.setButtonText(Messages.bundle.getMessage("BROWSE"));
		inventoryBrowseButton.setButtonText(Messages.bundle.getMessage("BROWSE"));
		resourcePoolBrowseButton.setButtonText(Messages.bundle.getMessage("BROWSE"));
		storageBrowseButton.setButtonText(Messages.bundle.getMessage("BROWSE"));
		
		// busyHandler is created in setupControls, and this guard keeps the public method usable
		// before that point.
		if (busyHandler != null)
		{
			busyHandler.loadWaitMessage();
		}
	}
	
	/**
	 * Resets the form first. For a VM-type first restore file it then prefills the name, sets the
	 * version id on a new RestoreVm and loads the explorer in the background. All fields and
	 * browse buttons start disabled. The listener re-enables host, resource pool and storage as
	 * earlier levels are chosen.
	 */
	public void loadSelectedVm()
	{
		nameField.setFieldText(null);
		nameField.setEnabled(false);
		inventoryField.setFieldText(null);
		inventoryField.setEnabled(false);
		inventoryBrowseButton.setEnabled(false);
		hostField.setFieldText(null);
		hostField.setEnabled(false);
		hostBrowseButton.setEnabled(false);
		resourcePoolField.setFieldText(null);
		resourcePoolField.setEnabled(false);
		resourcePoolBrowseButton.setEnabled(false);
		storageField.setFieldText(null);
		storageField.setEnabled(false);
		storageBrowseButton.setEnabled(false);
		
		// Only the first restore file is inspected, even in multi-VM mode.
		RestoreFile rf = restoreFiles.get(0);
    	String vmType = rf.getExtType();
    	// Types other than Vm and VddkVm leave the form cleared and disabled.
    	if (!IConstants.Type.Vm.toString().equals(vmType) &&
    		!IConstants.Type.VddkVm.toString().equals(vmType))
    	{
    		return;
    	}
    	
		final RestoreVm vmTarget = createVmEntity();
		if (vmTarget != null)
		{
			// Only a single-VM restore prefills and unlocks the name, taking it from the new
			// RestoreVm.
			if (namePanel.isVisible())
			{
				nameField.setFieldText(vmTarget.getName());
				nameField.setEnabled(true);
			}
			// Read the version id from the stored VM configuration, depending on its format
			String config = FilePermissionUtil.getFilePermission(rf);
            // Version-2 configs carry a cinfo part that is parsed into a VersionAttribute. If
            // cinfo is missing or the parse yields null, the version id becomes an empty string.
            // Legacy configs supply the id directly, and any other format leaves it unset.
            if (ConfigJsonCodec.isVersion2(config))
            { 
                String cinfo = ConfigJsonCodec.getCinfo(config);
                VersionAttribute verAttr = null;
                if (cinfo != null) 
                {
                    verAttr = VersionAttribute.parse(cinfo);
                }
                vmTarget.setVersionId(verAttr != null ? verAttr.getVersionId() : "");
            }
            else if (LegacyConfigParser.isLegacyFormat(config))
            {
            	vmTarget.setVersionId(LegacyConfigParser.getVerId(config));
            }
            
            // Only the inventory level is enabled here. Later levels wait for listener callbacks.
            inventoryField.setEnabled(true);
            inventoryBrowseButton.setEnabled(true);
            
            // Loading runs on its own thread so the caller does not wait on vSphere. The finally
            // block hides the wait overlay even when load throws.
            new Thread()
            {
				@Override
				public void run()
				{
					busyHandler.showDefaultWait();
					try
					{
						explorerPanel.load(vmTarget.getLocation(), vmTarget);
					}
					finally
					{
						busyHandler.hideWait();
					}
				}
			}.start();
        }
	}
	
	/**
	 * createVmEntity and isInputValid go through this getter rather than the field, so a subclass
	 * override applies to both.
	 */
	protected ServiceClient getVmHost()
	{
		return vmHost;
	}
	
	/**
	 * Returns a new RestoreVm on each call, built from the host and the application-wide VM
	 * restore context. loadSelectedVm and every browse therefore get separate instances.
	 */
	protected RestoreVm createVmEntity()
	{
		return RestoreVSphereEntityUtils.createRestoreVm(getVmHost(), AppSettings.getInstance().getVmRestoreContext());
	}
    
    /**
     * entityType is the message key passed by one of the four browse buttons: INVENTORY_LOCATION,
     * HOST_CLUSTER, RESOURCE_POOL or STORAGE. Each browse runs on its own thread with the wait
     * overlay shown.
     */
    protected void browseEntity(final String entityType) 
    {
    	new Thread()
    	{
    		@Override
    		public void run()
    		{
    			busyHandler.showDefaultWait();
    			try
    			{
    				VmEntityBrowser browser = new VmEntityBrowser(mainWindow, busyHandler, entityType, createVmEntity(), explorerPanel);
                    browser.setForegroundColor(foregroundColor);
                    browser.browse();
				}
				catch(Exception e)
				{
					mainWindow.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
				}
				finally
				{
					busyHandler.hideWait();
				}
    		}
    	}.start();
    }

    /**
     * Shows nothing for a null or blank name. Otherwise the message names the VM. When both the
     * entity and its type label are non-empty it appends them, for example "(Inventory Location:
     * Folder1)", and then adds the prompt for a new name.
     */
    protected void showVmNameExistsMessage(String vmName, VSphereEntity resolvedEntity, String resolvedEntityType)
    {
    	if (vmName == null || "".equals(vmName.trim()))
    	{
    		return;
    	}
    	
    	String msg = Messages.bundle.getMessage("VMWARE_VM_NAME_EXISTS_MSG", vmName);
    	
    	if (resolvedEntity != null && resolvedEntityType != null && !"".equals(resolvedEntityType))
    	{
    		String resolvedName = resolvedEntity.getName();
    		if (resolvedName != null && !"".equals(resolvedName))
    		{
    			msg += " (" + resolvedEntityType + ": " + resolvedName + ")";
    		}
    	}
    	msg += " " + Messages.bundle.getMessage("VMWARE_ENTER_NEW_VM_NAME_MSG");
    	
        mainWindow.showMessage(JOptionPane.ERROR_MESSAGE, msg);
    }
    
    protected void showVmNameTooLongMessage()
    {
    	// The value 80 is only substituted into the message text. The length check itself is done
    	// by RestoreTargetChecker.
    	String msg = Messages.bundle.getMessage("VMWARE_VM_NAME_TOOLONG_MSG", 80);
        mainWindow.showMessage(JOptionPane.ERROR_MESSAGE, msg);
    }

    protected void showVmNameInvalidMessage()
    {
    	// Lists the characters in ServiceClient.INVALID_VM_NAME_CHARS joined with no separator.
    	String msg = Messages.bundle.getMessage("VMWARE_VM_NAME_INVALID_MSG") + ": " + StringUtil.merge(ServiceClient.INVALID_VM_NAME_CHARS, "");
        mainWindow.showMessage(JOptionPane.ERROR_MESSAGE, msg);
    }
   
    /**
     * Fallback for statuses that isInputValid does not map to a specific message. The raw status
     * is shown.
     */
    protected void showTargetStatusError(IConstants.CheckVmRestoreTargetStatus targetStatus)
    {
        mainWindow.showMessage(JOptionPane.ERROR_MESSAGE, "Unknown Error (Status = " + targetStatus + ")");
    }
	
	/**
     * Save entered information to restore setting object
     */
    public void saveToSettings()
    {
		// Updates the existing config held by restoreOption in place rather than replacing it.
		VmwareRestoreConfig alInfo = (VmwareRestoreConfig)restoreOption.getLocationConfig();
       
        VmwareRestoreConfig tInfo;
		try
		{
			tInfo = collectRestoreLocation();
		}
		catch (Exception e)
		{
			// Validation failures from collectRestoreLocation become unchecked exceptions that
			// keep only their message, with a method prefix added.
			throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel.saveToSettings] " + e.getMessage());
		}
		
        // Values are copied in the same argument order that collectRestoreLocation used to set
        // them.
        alInfo.setVmwareSettings(tInfo.getVmwareName(),
        		tInfo.getPrimaryDisk(),
        		tInfo.getSecondaryDisk(),
        		tInfo.getTertiaryDisk(),
        		tInfo.getQuaternaryDisk());
    }
    
    /**
     * Reads the four selections from explorerPanel and fails on the first problem. All null checks
     * run before any validity check, each in the order inventory, host/cluster, resource pool,
     * storage. For example, an inventory with no host gives the blank-field message with the
     * Host/Cluster label, even if the inventory is also invalid.
     */
    private VmwareRestoreConfig collectRestoreLocation() throws Exception
    {
    	VSphereEntity inventoryEntity = explorerPanel.getInventoryLocation();
    	VSphereEntity hostEntity = explorerPanel.getHostCluster();
    	VSphereEntity resourcePoolEntity = explorerPanel.getResourcePool();
    	VSphereEntity datastoreEntity = explorerPanel.getDatastore();
    	StringBuilder sb = new StringBuilder();
        sb.append("");
        if (inventoryEntity == null)
        {
        	sb.append(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getInventoryLabel())); 
			throw new Exception(sb.toString());
        }
        if (hostEntity == null)
        {
        	sb.append(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getHostClusterLabel())); 
        	throw new Exception(sb.toString());
        }
        if (resourcePoolEntity == null)
        {
        	sb.append(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getResourcePoolLabel())); 
        	throw new Exception(sb.toString());
        }
        if (datastoreEntity == null)
        {
        	sb.append(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getStorageLabel())); 
        	throw new Exception(sb.toString());
        }
    	if (!inventoryEntity.isValid())
    	{
        	sb.append(Messages.bundle.getMessage("INVALID_ITEM_MSG", getInventoryLabel())); 
			throw new Exception(sb.toString());
    	}
    	if (!hostEntity.isValid())
    	{
        	sb.append(Messages.bundle.getMessage("INVALID_ITEM_MSG", getHostClusterLabel())); 
			throw new Exception(sb.toString());
    	}
    	if (!resourcePoolEntity.isValid())
    	{
        	sb.append(Messages.bundle.getMessage("INVALID_ITEM_MSG", getResourcePoolLabel())); 
			throw new Exception(sb.toString());
    	}
    	if (!datastoreEntity.isValid())
    	{
        	sb.append(Messages.bundle.getMessage("INVALID_ITEM_MSG", getStorageLabel())); 
			throw new Exception(sb.toString());
    	}
    	
    	VmwareRestoreConfig tInfo = new VmwareRestoreConfig();
    	
    	// Every iteration writes the same name and the same four entities, so the result holds one
    	// set of values however many files are selected.
    	for (RestoreFile rf: restoreFiles)
    	{
	        // Collect VM restore location information
	    	String vmName = null;
	    	// In multi-VM mode the name stays null. In single mode it is the trimmed field text,
	    	// which may be empty.
	    	if (namePanel.isVisible()) {
	    		vmName = nameField.getFieldText().trim();
	    	}
	    	
	    	tInfo.setVmwareSettings(vmName,
	    			inventoryEntity,
	    			hostEntity,
	    			resourcePoolEntity,
	    			datastoreEntity);
    	}
    	
    	return tInfo;
    }
    
    /**
     * Check if entered information is valid or empty.
     * <br>
     * Return true if input is valid
     */
    public boolean isInputValid(){
		// With no host the method returns true without checking anything.
		ServiceClient vmHost = getVmHost();
    	if (vmHost != null){
    		VmwareRestoreConfig tInfo;
    		
    		try
    		{
    			tInfo = collectRestoreLocation();
    			}
    		catch (Exception e){
    			// Blank or invalid selections are reported with the message built by
    			// collectRestoreLocation.
    			mainWindow.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
    			return false;
    		}
    		
    		VmRestoreTarget vmTarget = tInfo.getVmwareConfig();
    		String vmName = vmTarget != null ? vmTarget.getVmName() : null;
    		// Name and server-side target checks apply only to a single-VM restore. Multi-VM input
    		// passes once the locations are valid.
    		if (namePanel.isVisible())
    		{
	    		// collectRestoreLocation trimmed the name, so a name made only of spaces arrives
	    		// here as empty.
	    		if (vmName == null || "".equals(vmName))
	    		{
	    			mainWindow.showMessage(JOptionPane.ERROR_MESSAGE, Messages.bundle.getMessage("VM_NAME_CANNOT_BE_EMPTY_MSG"));
	    			return false;
	    		}
    		
	    		final VmwareRestoreConfig location = (VmwareRestoreConfig)restoreOption.restoreLocation;
	    		IConstants.CheckVmRestoreTargetStatus targetStatus;
	    		// The checker gets the name and the ids of all four chosen entities and returns
	    		// one status. Only NoError lets the method go on to return true.
	    		targetStatus = new RestoreTargetChecker(vmHost, vmName, vmTarget.getInventoryLocation().getId(), 
	    				vmTarget.getHostCluster().getId(), vmTarget.getResourcePool().getId(), vmTarget.getDatastore().getId(),
	    				false).check();
	    		if (!IConstants.CheckVmRestoreTargetStatus.NoError.equals(targetStatus))
	    		{
	    			// Each known status gets its own message. For the three "exists" statuses,
	    			// getPrimaryDisk, getTertiaryDisk or getQuaternaryDisk is passed along with
	    			// the matching label.
	    			if (IConstants.CheckVmRestoreTargetStatus.InValidNameLen.equals(targetStatus))
	    			{
	    				showVmNameTooLongMessage();
	    			}
	    			else if (IConstants.CheckVmRestoreTargetStatus.InValidNameChar.equals(targetStatus))
	    			{
	    				showVmNameInvalidMessage();
	    			}
	    			else if (IConstants.CheckVmRestoreTargetStatus.VmExistsInLocation.equals(targetStatus))
	    			{
	    				showVmNameExistsMessage(tInfo.getVmwareName(), tInfo.getPrimaryDisk(), Messages.bundle.getMessage("INVENTORY_LOCATION"));
	    			}
	    			else if (IConstants.CheckVmRestoreTargetStatus.VmExistsInResPool.equals(targetStatus))
	    			{
	    				showVmNameExistsMessage(tInfo.getVmwareName(), tInfo.getTertiaryDisk(), Messages.bundle.getMessage("RESOURCE_POOL"));
	    			}
	    			else if (IConstants.CheckVmRestoreTargetStatus.VmExistsInDatastore.equals(targetStatus))
	    			{
	    				showVmNameExistsMessage(tInfo.getVmwareName(), tInfo.getQuaternaryDisk(), Messages.bundle.getMessage("STORAGE"));
	    			}
	    			else
	    			{
	    				showTargetStatusError(targetStatus);
	    			}
	    			return false;
	    		}
    		}
    	}
    	
    	return true;
    }
	
	/**
	 * Set foreground color
	 * @param color. The color to be used for foreground
	 */
	public void setForegroundColor(Color color)
    {
		// A null color is ignored and the current color is kept. Only the title is recolored now.
		// The stored color is applied to browser dialogs opened later.
		if (color == null) {
			return;
		}
		foregroundColor = color;
		
		titleLabel.setForeground(color);
    }



    private TitleLabel titleLabel;
    private ContentPanel contentPanel;
    private ScrollPane scrollPane;
    private FixedWidthPanel formPanel;
    /**
     * Fields without the private modifier are read and written by VmLocationSelectionListener in
     * the same package.
     */
    ButtonBase hostBrowseButton;
    private JPanel hostRow;
    private JPanel hostPanel;
    FileNameField hostField;
    private TextLabel hostLabel;
    private DefaultFontLabel serverVersionLabel;
    private ButtonBase inventoryBrowseButton;
    private JPanel inventoryRow;
    private JPanel inventoryPanel;
    FileNameField inventoryField;
    private TextLabel inventoryLabel;
    /**
     * Its visibility is the single or multi-VM flag read by loadSelectedVm, collectRestoreLocation
     * and isInputValid.
     */
    private JPanel namePanel;
    private FileNameField nameField;
    private TextLabel nameLabel;
    ButtonBase resourcePoolBrowseButton;
    private JPanel resourcePoolRow;
    private JPanel resourcePoolPanel;
    FileNameField resourcePoolField;
    private TextLabel resourcePoolLabel;
    ButtonBase storageBrowseButton;
    private JPanel storageRow;
    private JPanel storagePanel;
    FileNameField storageField;
    private TextLabel storageLabel;

    /**
     * Creates the widgets and lays them out: the title at the top, then a scroll pane holding a
     * form of five rows stacked at gridy 0 to 4 (name, inventory, host/cluster, resource pool,
     * storage). The English texts set here are placeholders that refreshTexts overwrites.
     */
    private void initComponents() {
        titleLabel = new TitleLabel();
        scrollPane = new ScrollPane();
        contentPanel = new ContentPanel();
        formPanel = new FixedWidthPanel();
        namePanel = new JPanel();
        nameField = new FileNameField(true);
        nameLabel = new TextLabel();
        serverVersionLabel = new DefaultFontLabel();
        inventoryPanel = new JPanel();
        inventoryLabel = new TextLabel();
        inventoryRow = new JPanel();
        inventoryField = new FileNameField(true);
        // Each browse button passes its own message key to browseEntity as the entity type.
        inventoryBrowseButton = new ButtonBase() {
            /**
             * Defines what to do when the browse button is clicked.
             *
             * @param mouseEvent the mouse event object
             */
            @Override
            protected void onClick(MouseEvent mouseEvent) {
                RestoreVmwareAlternateLocationPanel.this.browseEntity("INVENTORY_LOCATION");
            }
        };
        hostPanel = new JPanel();
        hostLabel = new TextLabel();
        hostRow = new JPanel();
        hostField = new FileNameField(true);
        hostBrowseButton = new ButtonBase() {
            /**
             * Defines what to do when the browse button is clicked.
             *
             * @param mouseEvent the mouse event object
             */
            @Override
            protected void onClick(MouseEvent mouseEvent) {
                RestoreVmwareAlternateLocationPanel.this.browseEntity("HOST_CLUSTER");
            }
        };
        resourcePoolPanel = new JPanel();
        resourcePoolLabel = new TextLabel();
        resourcePoolRow = new JPanel();
        resourcePoolField = new FileNameField(true);
        resourcePoolBrowseButton = new ButtonBase() {
            /**
             * Defines what to do when the browse button is clicked.
             *
             * @param mouseEvent the mouse event object
             */
            @Override
            protected void onClick(MouseEvent mouseEvent) {
                RestoreVmwareAlternateLocationPanel.this.browseEntity("RESOURCE_POOL");
            }
        };
        storagePanel = new JPanel();
        storageLabel = new TextLabel();
        storageRow = new JPanel();
        storageField = new FileNameField(true);
        storageBrowseButton = new ButtonBase() {
            /**
             * Defines what to do when the browse button is clicked.
             *
             * @param mouseEvent the mouse event object
             */
            @Override
            protected void onClick(MouseEvent mouseEvent) {
                RestoreVmwareAlternateLocationPanel.this.browseEntity("STORAGE");
            }
        };

        setOpaque(false);
        setLayout(new BorderLayout());

        titleLabel.setForeground(DEFAULT_FOREGROUND_COLOR);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Alternate Location");
        add(titleLabel, BorderLayout.NORTH);

        scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
        contentPanel.setLayout(new GridBagLayout());

        formPanel.setLayout(new GridBagLayout());

        namePanel.setOpaque(false);
        namePanel.setLayout(new BorderLayout());
        // The name row also holds the server version label at its top, so hiding namePanel for
        // multi-VM restores hides the version too.
        namePanel.add(nameField, BorderLayout.PAGE_END);

        nameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        nameLabel.setText("Name");
        namePanel.add(nameLabel, BorderLayout.CENTER);

        serverVersionLabel.setText("Server Version");
        namePanel.add(serverVersionLabel, BorderLayout.NORTH);

        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.anchor = GridBagConstraints.FIRST_LINE_START;
        formPanel.add(namePanel, gridBagConstraints_1);

        inventoryPanel.setOpaque(false);
        inventoryPanel.setLayout(new BorderLayout());

        inventoryLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        inventoryLabel.setText("Inventory Location");
        inventoryPanel.add(inventoryLabel, BorderLayout.NORTH);

        inventoryRow.setOpaque(false);
        inventoryRow.setLayout(new BorderLayout(5, 0));

        // The location fields are read-only. Their text comes only from selection callbacks.
        inventoryField.setFieldEditable(false);
        inventoryRow.add(inventoryField, BorderLayout.CENTER);

        inventoryBrowseButton.setButtonText("Browse");
        inventoryRow.add(inventoryBrowseButton, BorderLayout.EAST);

        inventoryPanel.add(inventoryRow, BorderLayout.SOUTH);

        GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.gridx = 0;
        gridBagConstraints_2.gridy = 1;
        gridBagConstraints_2.anchor = GridBagConstraints.FIRST_LINE_START;
        formPanel.add(inventoryPanel, gridBagConstraints_2);

        hostPanel.setOpaque(false);
        hostPanel.setLayout(new BorderLayout());

        hostLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        hostLabel.setText("Host/Cluster");
        hostPanel.add(hostLabel, BorderLayout.NORTH);

        hostRow.setOpaque(false);
        hostRow.setLayout(new BorderLayout(5, 0));

        hostField.setFieldEditable(false);
        hostRow.add(hostField, BorderLayout.CENTER);

        hostBrowseButton.setButtonText("Browse");
        hostRow.add(hostBrowseButton, BorderLayout.EAST);

        hostPanel.add(hostRow, BorderLayout.SOUTH);

        GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.gridx = 0;
        gridBagConstraints_3.gridy = 2;
        gridBagConstraints_3.anchor = GridBagConstraints.FIRST_LINE_START;
        formPanel.add(hostPanel, gridBagConstraints_3);

        resourcePoolPanel.setOpaque(false);
        resourcePoolPanel.setLayout(new BorderLayout());

        resourcePoolLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        resourcePoolLabel.setText("Resource Pool");
        resourcePoolPanel.add(resourcePoolLabel, BorderLayout.NORTH);

        resourcePoolRow.setOpaque(false);
        resourcePoolRow.setLayout(new BorderLayout(5, 0));

        resourcePoolField.setFieldEditable(false);
        resourcePoolRow.add(resourcePoolField, BorderLayout.CENTER);

        resourcePoolBrowseButton.setButtonText("Browse");
        resourcePoolRow.add(resourcePoolBrowseButton, BorderLayout.EAST);

        resourcePoolPanel.add(resourcePoolRow, BorderLayout.SOUTH);

        GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.gridx = 0;
        gridBagConstraints_4.gridy = 3;
        gridBagConstraints_4.anchor = GridBagConstraints.FIRST_LINE_START;
        formPanel.add(resourcePoolPanel, gridBagConstraints_4);

        storagePanel.setOpaque(false);
        storagePanel.setLayout(new BorderLayout());

        storageLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        storageLabel.setText("Storage");
        storagePanel.add(storageLabel, BorderLayout.NORTH);

        storageRow.setOpaque(false);
        storageRow.setLayout(new BorderLayout(5, 0));

        storageField.setFieldEditable(false);
        storageRow.add(storageField, BorderLayout.CENTER);

        storageBrowseButton.setButtonText("Browse");
        storageRow.add(storageBrowseButton, BorderLayout.EAST);

        storagePanel.add(storageRow, BorderLayout.SOUTH);

        GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
        gridBagConstraints_5.gridx = 0;
        gridBagConstraints_5.gridy = 4;
        gridBagConstraints_5.anchor = GridBagConstraints.FIRST_LINE_START;
        formPanel.add(storagePanel, gridBagConstraints_5);

        // Weights of 1 with only vertical fill keep the form at its own width and centered
        // horizontally in the scroll view.
        GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
        gridBagConstraints_6.gridx = 0;
        gridBagConstraints_6.gridy = 0;
        gridBagConstraints_6.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints_6.weightx = 1;
        gridBagConstraints_6.weighty = 1;
        contentPanel.add(formPanel, gridBagConstraints_6);

        scrollPane.setViewportView(contentPanel);

        add(scrollPane, BorderLayout.CENTER);
    }
}
