/*
 * A Swing form for choosing an alternate VMware restore target: a VM name plus four location items
 * (inventory location, host/cluster, resource pool, storage). The constructor checks its inputs,
 * builds the components, then the running panel and source explorer, then fills in localized
 * texts. refreshFromSelection clears the form and, when exactly one VM entry is selected, fills
 * the name and starts an InventoryLoadThread that loads the explorer in the background.
 * validateInput and saveToSettings both read the four items from the explorer through
 * buildLocation. validateInput also has the host check the target, and saveToSettings writes the
 * result into the option's existing restore location.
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
import com.ixdaria.afc.vmware.VmInfo;
import com.ixdaria.afc.vmware.VmLocationItem;
import com.ixdaria.cloudbacko.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.VmLocationHolder;
import com.ixdaria.cloudbacko.VmResolver;
import com.ixdaria.cloudbacko.RestoreFileUtil;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.cloudbacko.uicomponent.explorer.SourceExplorer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JRestoreVMwareAlternateLocationPanel extends JPanel implements RestorePanel
{
    /**
     * Supplies the frame for the running panel and shows every error message of this form.
     */
    protected MessageDialog owner;

    /**
     * Never null once the constructor returns; gives the server version and checks restore
     * targets.
     */
    protected VmHost vmHost;

    /**
     * Its restore location must be a VMwareRestoreLocation; saveToSettings writes into that same
     * object.
     */
    protected RestoreOption restoreOption;

    /**
     * Assigned in initRunningAndExplorer and shared with InventoryLoadThread and SourceOpenThread,
     * which show and hide its wait mask.
     */
    protected JRunningPanel runningPanel;

    /**
     * Holds the four selected location items read by buildLocation; it stays null until init has
     * run.
     */
    protected SourceExplorer explorerController = null;

    /**
     * Passed on to each source panel that SourceOpenThread opens.
     */
    protected Color sectionColor = RESTORE_SECTION_COLOR;

    /**
     * Throws RuntimeException for a null option or host, and IllegalArgumentException when the
     * restore location is not a VMwareRestoreLocation. A null location also fails, because
     * instanceof is false for null.
     */
    public JRestoreVMwareAlternateLocationPanel(MessageDialog owner, RestoreOption ro, VmHost vmHost) {
        this.owner = owner;
        restoreOption = ro;
        if (ro == null) {
            throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] RestoreOption cannot be null.");
        }
        if (vmHost == null) {
            throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel] VmHost cannot be null.");
        }
        this.vmHost = vmHost;

        Object obj = ro.getRestoreLocation();
        if (!(obj instanceof VMwareRestoreLocation)) {
            throw new IllegalArgumentException("[JRestoreVMwareAlternateLocationPanel] RestoreLocation.VMware is required for VMware.");
        }
        // Runs only after every check has passed, so init can rely on vmHost and restoreOption.
        init();
    }

    private void init()
    {
        // The order matters: initComponents creates the scroll pane that initRunningAndExplorer
        // colors. Any exception is printed and not rethrown, so the constructor still returns.
        try {
            // construct UI components
            initComponents();
            initRunningAndExplorer();
            refreshTexts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRunningAndExplorer()
    {
        // set the background color of the scroll pane viewport
        jIxdariaScrollPane.getViewport().setBackground(Color.WHITE);

        // The wait mask is tied to the owner's frame.
        runningPanel = new JRunningPanel(owner.getOwnerFrame());

        // The listener is given this panel so explorer callbacks can reach the form.
        explorerController = new SourceExplorer(new AlternateLocationExplorerListener(this));
    }

    /**
     * These static labels are used both for the form labels and for buildLocation's error
     * messages, so an error names the field as the user sees it.
     */
    public static String getInventoryLocationLabel()
    {
        return Messages.bundle.getMessage("INVENTORY_LOCATION");
    }

    public static String getHostClusterLabel()
    {
        // For example, bundle values "Host" and "Cluster" give "Host/Cluster".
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
     * Replaces the English placeholder texts set in initComponents with bundle messages, and shows
     * the host's server version.
     */
    public void refreshTexts()
    {
        jSectionTitleLabel.setText(Messages.bundle.getMessage("ALTERNATE_LOCATION"));
        jBoldTextLabelServerVersion.setVisible(true);
        jBoldTextLabelServerVersion.setText(vmHost.getServerVersion());
        jIxdariaTextLabelName.setText(Messages.bundle.getMessage("NAME"));
        jIxdariaTextLabelInventoryLocation.setText(getInventoryLocationLabel());
        jIxdariaTextLabelHostCluster.setText(getHostClusterLabel());
        jIxdariaTextLabelResourcePool.setText(getResourcePoolLabel());
        jIxdariaTextLabelStorage.setText(getStorageLabel());
        browseButtonHostCluster.setButtonText(Messages.bundle.getMessage("BROWSE"));
        browseButtonInventory.setButtonText(Messages.bundle.getMessage("BROWSE"));
        browseButtonResourcePool.setButtonText(Messages.bundle.getMessage("BROWSE"));
        browseButtonStorage.setButtonText(Messages.bundle.getMessage("BROWSE"));
        // Guarded because runningPanel is assigned only after initComponents has succeeded.
        if (runningPanel != null) {
            runningPanel.updateTexts();
        }
    }

    /**
     * First clears and disables the name, the four location fields and the four browse buttons, so
     * every early return leaves a blank, disabled form. It returns when there is no restore set,
     * when the selection is not exactly one entry, or when that entry's ext type is neither Vm nor
     * VddkVm.
     */
    public void refreshFromSelection() throws IOException
    {
        jIxdariaTextFieldName.setValue((String) null);
        jIxdariaTextFieldName.setEnabled(false);

        jIxdariaTextFieldInventoryLocation.setValue((String) null);
        jIxdariaTextFieldInventoryLocation.setEnabled(false);
        browseButtonInventory.setEnabled(false);

        jIxdariaTextFieldHostCluster.setValue((String) null);
        jIxdariaTextFieldHostCluster.setEnabled(false);
        browseButtonHostCluster.setEnabled(false);

        jIxdariaTextFieldResourcePool.setValue((String) null);
        jIxdariaTextFieldResourcePool.setEnabled(false);
        browseButtonResourcePool.setEnabled(false);

        jIxdariaTextFieldStorage.setValue((String) null);
        jIxdariaTextFieldStorage.setEnabled(false);
        browseButtonStorage.setEnabled(false);

        RestoreSet rs = restoreOption.getRestoreSet();
        if (rs == null) { return; }

        ArrayList<RestoreFile> list = rs.getSelectedSrc();
        // For example, two selected VMs give size 2, so the form stays disabled.
        if (list.size() != 1) {
            return;
        }

        RestoreFile rf = (RestoreFile) list.get(0);
        if (!IConstants.Type.Vm.toString().equals(rf.getExtType())
                && !IConstants.Type.VddkVm.toString().equals(rf.getExtType())) {
            return;
        }

        VmInfo vm = getVmInventory();
        // When the host yields no VmInfo, all fields stay disabled.
        if (vm != null) {
            String name = vm.getRestoreName(rf.getDisplayName());
            jIxdariaTextFieldName.setValue(name);
            jIxdariaTextFieldName.setEnabled(true);
            // Set before the thread starts, because the thread passes this same VmInfo to the
            // explorer.
            vm.setVmPath(RestoreFileUtil.getVmPath(rf));
            // Only the name and the inventory location are enabled here; host/cluster, resource
            // pool and storage remain disabled at this point.
            jIxdariaTextFieldInventoryLocation.setEnabled(true);
            browseButtonInventory.setEnabled(true);

            // Returns before loading has finished; the thread shows the wait mask meanwhile.
            new InventoryLoadThread(this, vm).start();
        }
    }

    protected VmHost getVmHost()
    {
        return vmHost;
    }

    /**
     * Resolves the VmInfo for the host through the resolver of the option's project. It returns
     * null only when getVmHost gives null, and SourceOpenThread also calls it.
     */
    protected VmInfo getVmInventory()
    {
        VmHost vmhost = getVmHost();
        return vmhost == null ? null : VmResolver.getInstance(restoreOption.context.getProjectInfo()).getVmInfo(vmhost);
    }

    /**
     * Opening runs on its own thread so the wait mask can show; the path reaches the source panel
     * as sref.
     */
    protected void openSourcePanel(String path)
    {
        (new SourceOpenThread(this, path)).start();
    }

    /**
     * Nothing is shown for a null or blank name. The location part is added only when the item,
     * its path and locationType are all non-empty. For example, "web01" with "Storage" and path
     * "ds1" gives the exists message, then " (Storage: ds1)", then the enter-new-name message.
     */
    protected void showVmNameExists(String vmName, VmLocationItem item, String locationType)
    {
        if (vmName == null || "".equals(vmName.trim())) {
            return;
        }

        String msg = Messages.bundle.getMessage("VMWARE_VM_NAME_EXISTS_MSG", vmName);

        if (item != null && locationType != null && !"".equals(locationType)) {
            String path = item.getPath();
            if (path != null && !"".equals(path)) {
                msg += " (" + locationType + ": " + path + ")";
            }
        }

        msg += " " + Messages.bundle.getMessage("VMWARE_ENTER_NEW_VM_NAME_MSG");

        owner.showMessage(0, msg);
    }

    protected void showNameTooLong()
    {
        // 80 is the maximum VM name length
        String msg = Messages.bundle.getMessage("VMWARE_VM_NAME_TOOLONG_MSG", Integer.valueOf(80));
        owner.showMessage(0, msg);
    }

    protected void showNameInvalid()
    {
        String msg = Messages.bundle.getMessage("VMWARE_VM_NAME_INVALID_MSG");
        // Lists every invalid character with no separator, so the characters "%" and "/" give
        // "%/".
        msg += ": " + StringUtil.join((Object[]) VmHost.INVALID_NAME_CHARS, "");
        owner.showMessage(0, msg);
    }

    protected void showUnknownStatus(CheckVmRestoreTargetStatus status)
    {
        // The status is shown through its toString and is not localized.
        String msg = "Unknown Error (Status = " + status + ")";
        owner.showMessage(0, msg);
    }

    /**
     * Copies the built location's fields into the option's existing location object rather than
     * replacing it, so any holder of that object sees the new values. A build failure is rethrown
     * unchecked with this method's prefix.
     */
    public void saveToSettings()
    {
        VMwareRestoreLocation defaultLoc = (VMwareRestoreLocation) restoreOption.getRestoreLocation();

        VMwareRestoreLocation loc = null;
        try {
            // Refresh the location from the UI data entry
            loc = buildLocation();
        } catch (Exception e) {
            throw new RuntimeException("[JRestoreVMwareAlternateLocationPanel.saveToSettings] " + e.getMessage());
        }

        // Save to the option
        defaultLoc.setLocation(loc.getVmName(), loc.getInventoryLocation(), loc.getHostCluster(), loc.getResourcePool(), loc.getStorage());
    }

    /**
     * Checks all four items for null first, then for validity, each time in the order inventory,
     * host/cluster, resource pool, storage, and throws on the first failure with a localized
     * message naming the field. For example, a valid inventory location and a null resource pool
     * give the blank-field message for the resource pool label before any validity check runs.
     */
    private VMwareRestoreLocation buildLocation() throws Exception
    {
        VmLocationItem vminv = this.explorerController.getInventoryLocation();
        VmLocationItem vmhost = this.explorerController.getHostCluster();
        VmLocationItem rpool = this.explorerController.getResourcePool();
        VmLocationItem store = this.explorerController.getStorage();

        if (vminv == null) {
            throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getInventoryLocationLabel()));
        }
        if (vmhost == null) {
            throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getHostClusterLabel()));
        }
        if (rpool == null) {
            throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getResourcePoolLabel()));
        }
        if (store == null) {
            throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", getStorageLabel()));
        }

        if (!vminv.isValid()) {
            throw new Exception(Messages.bundle.getMessage("INVALID_ITEM_MSG", getInventoryLocationLabel()));
        }
        if (!vmhost.isValid()) {
            throw new Exception(Messages.bundle.getMessage("INVALID_ITEM_MSG", getHostClusterLabel()));
        }
        if (!rpool.isValid()) {
            throw new Exception(Messages.bundle.getMessage("INVALID_ITEM_MSG", getResourcePoolLabel()));
        }
        if (!store.isValid()) {
            throw new Exception(Messages.bundle.getMessage("INVALID_ITEM_MSG", getStorageLabel()));
        }

        VMwareRestoreLocation loc = new VMwareRestoreLocation();
        // The name is trimmed, so " vm1 " is stored as "vm1".
        loc.setLocation(jIxdariaTextFieldName.getValue().trim(), vminv, vmhost, rpool, store);
        return loc;
    }

    /**
     * Returns false after showing exactly one message: the first buildLocation error, an
     * empty-name notice, or the message for the host's check status. A name made only of spaces is
     * trimmed in buildLocation and so fails the empty check.
     */
    public boolean validateInput()
    {
        VmHost vmhost = getVmHost();
        if (vmhost == null) {
            return true;
        }

        VMwareRestoreLocation rl;
        try {
            rl = buildLocation();
        } catch (Exception e) {
            owner.showMessage(0, e.getMessage());
            return false;
        }

        VmLocationHolder lh = rl.getLocationHolder();
        // A missing location holder is treated the same as an empty name.
        String vmname = lh != null ? lh.getVmName() : null;
        if (vmname == null || "".equals(vmname)) {
            owner.showMessage(0, Messages.bundle.getMessage("VM_NAME_CANNOT_BE_EMPTY_MSG"));
            return false;
        }

        // Check the VM name and the target locations on the host
        CheckVmRestoreTargetStatus status = vmhost.checkVmRestoreTarget(vmname, vmhost.findItem(lh.getInventoryLocation().getKey()),
                vmhost.findItem(lh.getHostCluster().getKey()), vmhost.findItem(lh.getResourcePool().getKey()), vmhost.findItem(lh.getStorage().getKey()), false);

        // Each status other than NoError gets its own message; the three exists cases name the
        // location that holds the clashing VM.
        if (!CheckVmRestoreTargetStatus.NoError.equals(status)) {
            if (CheckVmRestoreTargetStatus.InValidNameLen.equals(status)) {
                showNameTooLong();
            } else if (CheckVmRestoreTargetStatus.InValidNameChar.equals(status)) {
                showNameInvalid();
            } else if (CheckVmRestoreTargetStatus.VmExistsInLocation.equals(status)) {
                showVmNameExists(rl.getVmName(),
                        rl.getInventoryLocation(),
                        Messages.bundle.getMessage("INVENTORY_LOCATION"));
            } else if (CheckVmRestoreTargetStatus.VmExistsInResPool.equals(status)) {
                showVmNameExists(rl.getVmName(),
                        rl.getResourcePool(),
                        Messages.bundle.getMessage("RESOURCE_POOL"));
            } else if (CheckVmRestoreTargetStatus.VmExistsInDatastore.equals(status)) {
                showVmNameExists(rl.getVmName(),
                        rl.getStorage(),
                        Messages.bundle.getMessage("STORAGE"));
            } else {
                showUnknownStatus(status);
            }
            return false;
        }

        return true;
    }

    /**
     * A null color is ignored; otherwise the color is stored for later source panels and applied
     * to the title.
     */
    public void setSectionColor(Color color)
    {
        if (color == null) {
            return;
        }

        sectionColor = color;
        jSectionTitleLabel.setForeground(color);
    }

    /**
     * Creates the form components and lays them out.
     */
    private void initComponents()
    {
        jSectionTitleLabel = new JSectionTitleLabel();
        jIxdariaScrollPane = new JIxdariaScrollPane();
        jIxdariaScrollablePanel = new JIxdariaScrollablePanel();
        jFixedWidthPanel = new JFixedWidthPanel();
        jVMwareNamePanel = new JPanel();
        jIxdariaTextFieldName = new JIxdariaTextField(true);
        jIxdariaTextLabelName = new JIxdariaTextLabel();
        jBoldTextLabelServerVersion = new JBoldTextLabel();
        jVMwareInventoryLocationPanel = new JPanel();
        jIxdariaTextLabelInventoryLocation = new JIxdariaTextLabel();
        jVMwareInventoryLocationItemPanel = new JPanel();
        jIxdariaTextFieldInventoryLocation = new JIxdariaTextField(true);
        browseButtonInventory = new InventoryLocationBrowseButton(this);
        jVMwareHostClusterPanel = new JPanel();
        jIxdariaTextLabelHostCluster = new JIxdariaTextLabel();
        jVMwareHostClusterItemPanel = new JPanel();
        jIxdariaTextFieldHostCluster = new JIxdariaTextField(true);
        browseButtonHostCluster = new HostClusterBrowseButton(this);
        jVMwareResourcePoolPanel = new JPanel();
        jIxdariaTextLabelResourcePool = new JIxdariaTextLabel();
        jVMwareResourcePoolItemPanel = new JPanel();
        jIxdariaTextFieldResourcePool = new JIxdariaTextField(true);
        browseButtonResourcePool = new ResourcePoolBrowseButton(this);
        jVMwareStoragePanel = new JPanel();
        jIxdariaTextLabelStorage = new JIxdariaTextLabel();
        jVMwareStorageItemPanel = new JPanel();
        jIxdariaTextFieldStorage = new JIxdariaTextField(true);
        browseButtonStorage = new StorageBrowseButton(this);

        setOpaque(false);
        setLayout(new BorderLayout());

        jSectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
        // 0 is SwingConstants.CENTER.
        jSectionTitleLabel.setHorizontalAlignment(0);
        jSectionTitleLabel.setText("Alternate Location");
        add(jSectionTitleLabel, BorderLayout.NORTH);

        jIxdariaScrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
        // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so the form only scrolls
        // vertically.
        jIxdariaScrollPane.setHorizontalScrollBarPolicy(31);

        jIxdariaScrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
        jIxdariaScrollablePanel.setLayout(new GridBagLayout());

        jFixedWidthPanel.setLayout(new GridBagLayout());

        jVMwareNamePanel.setOpaque(false);
        jVMwareNamePanel.setLayout(new BorderLayout());
        // Top to bottom, the name block reads server version, label, then the text field.
        jVMwareNamePanel.add(jIxdariaTextFieldName, BorderLayout.PAGE_END);

        jIxdariaTextLabelName.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jIxdariaTextLabelName.setText("Name");
        jVMwareNamePanel.add(jIxdariaTextLabelName, BorderLayout.CENTER);

        jBoldTextLabelServerVersion.setText("Server Version");
        jVMwareNamePanel.add(jBoldTextLabelServerVersion, BorderLayout.NORTH);

        // The five blocks go in rows 0 to 4 of the fixed-width panel, each anchored top-left.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jFixedWidthPanel.add(jVMwareNamePanel, gridBagConstraints);

        jVMwareInventoryLocationPanel.setOpaque(false);
        jVMwareInventoryLocationPanel.setLayout(new BorderLayout());

        jIxdariaTextLabelInventoryLocation.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jIxdariaTextLabelInventoryLocation.setText("Inventory Location");
        jVMwareInventoryLocationPanel.add(jIxdariaTextLabelInventoryLocation, BorderLayout.NORTH);

        jVMwareInventoryLocationItemPanel.setOpaque(false);
        jVMwareInventoryLocationItemPanel.setLayout(new BorderLayout(5, 0));

        // The location fields cannot be typed into; each sits beside a browse button that is given
        // this panel.
        jIxdariaTextFieldInventoryLocation.setValueEditable(false);
        jVMwareInventoryLocationItemPanel.add(jIxdariaTextFieldInventoryLocation, BorderLayout.CENTER);

        browseButtonInventory.setButtonText("Browse");
        jVMwareInventoryLocationItemPanel.add(browseButtonInventory, BorderLayout.EAST);

        jVMwareInventoryLocationPanel.add(jVMwareInventoryLocationItemPanel, BorderLayout.SOUTH);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jFixedWidthPanel.add(jVMwareInventoryLocationPanel, gridBagConstraints);

        jVMwareHostClusterPanel.setOpaque(false);
        jVMwareHostClusterPanel.setLayout(new BorderLayout());

        jIxdariaTextLabelHostCluster.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jIxdariaTextLabelHostCluster.setText("Host/Cluster");
        jVMwareHostClusterPanel.add(jIxdariaTextLabelHostCluster, BorderLayout.NORTH);

        jVMwareHostClusterItemPanel.setOpaque(false);
        jVMwareHostClusterItemPanel.setLayout(new BorderLayout(5, 0));

        jIxdariaTextFieldHostCluster.setValueEditable(false);
        jVMwareHostClusterItemPanel.add(jIxdariaTextFieldHostCluster, BorderLayout.CENTER);

        browseButtonHostCluster.setButtonText("Browse");
        jVMwareHostClusterItemPanel.add(browseButtonHostCluster, BorderLayout.EAST);

        jVMwareHostClusterPanel.add(jVMwareHostClusterItemPanel, BorderLayout.SOUTH);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jFixedWidthPanel.add(jVMwareHostClusterPanel, gridBagConstraints);

        jVMwareResourcePoolPanel.setOpaque(false);
        jVMwareResourcePoolPanel.setLayout(new BorderLayout());

        jIxdariaTextLabelResourcePool.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jIxdariaTextLabelResourcePool.setText("Resource Pool");
        jVMwareResourcePoolPanel.add(jIxdariaTextLabelResourcePool, BorderLayout.NORTH);

        jVMwareResourcePoolItemPanel.setOpaque(false);
        jVMwareResourcePoolItemPanel.setLayout(new BorderLayout(5, 0));

        jIxdariaTextFieldResourcePool.setValueEditable(false);
        jVMwareResourcePoolItemPanel.add(jIxdariaTextFieldResourcePool, BorderLayout.CENTER);

        browseButtonResourcePool.setButtonText("Browse");
        jVMwareResourcePoolItemPanel.add(browseButtonResourcePool, BorderLayout.EAST);

        jVMwareResourcePoolPanel.add(jVMwareResourcePoolItemPanel, BorderLayout.SOUTH);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jFixedWidthPanel.add(jVMwareResourcePoolPanel, gridBagConstraints);

        jVMwareStoragePanel.setOpaque(false);
        jVMwareStoragePanel.setLayout(new BorderLayout());

        jIxdariaTextLabelStorage.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jIxdariaTextLabelStorage.setText("Storage");
        jVMwareStoragePanel.add(jIxdariaTextLabelStorage, BorderLayout.NORTH);

        jVMwareStorageItemPanel.setOpaque(false);
        jVMwareStorageItemPanel.setLayout(new BorderLayout(5, 0));

        jIxdariaTextFieldStorage.setValueEditable(false);
        jVMwareStorageItemPanel.add(jIxdariaTextFieldStorage, BorderLayout.CENTER);

        browseButtonStorage.setButtonText("Browse");
        jVMwareStorageItemPanel.add(browseButtonStorage, BorderLayout.EAST);

        jVMwareStoragePanel.add(jVMwareStorageItemPanel, BorderLayout.SOUTH);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jFixedWidthPanel.add(jVMwareStoragePanel, gridBagConstraints);

        // The fixed-width panel takes all the extra space of the scrollable panel and stretches
        // only vertically.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jIxdariaScrollablePanel.add(jFixedWidthPanel, gridBagConstraints);

        jIxdariaScrollPane.setViewportView(jIxdariaScrollablePanel);

        add(jIxdariaScrollPane, BorderLayout.CENTER);

    }

    // Form components
    JIxdariaButton browseButtonHostCluster;

    private JPanel jVMwareHostClusterItemPanel;

    private JPanel jVMwareHostClusterPanel;

    JIxdariaTextField jIxdariaTextFieldHostCluster;

    private JIxdariaTextLabel jIxdariaTextLabelHostCluster;

    private JBoldTextLabel jBoldTextLabelServerVersion;

    private JIxdariaScrollPane jIxdariaScrollPane;

    private JIxdariaScrollablePanel jIxdariaScrollablePanel;

    private JSectionTitleLabel jSectionTitleLabel;

    private JIxdariaButton browseButtonInventory;

    private JPanel jVMwareInventoryLocationItemPanel;

    private JPanel jVMwareInventoryLocationPanel;

    JIxdariaTextField jIxdariaTextFieldInventoryLocation;

    private JIxdariaTextLabel jIxdariaTextLabelInventoryLocation;

    private JPanel jVMwareNamePanel;

    private JIxdariaTextField jIxdariaTextFieldName;

    private JIxdariaTextLabel jIxdariaTextLabelName;

    private JFixedWidthPanel jFixedWidthPanel;

    JIxdariaButton browseButtonResourcePool;

    private JPanel jVMwareResourcePoolItemPanel;

    private JPanel jVMwareResourcePoolPanel;

    JIxdariaTextField jIxdariaTextFieldResourcePool;

    private JIxdariaTextLabel jIxdariaTextLabelResourcePool;

    JIxdariaButton browseButtonStorage;

    private JPanel jVMwareStorageItemPanel;

    private JPanel jVMwareStoragePanel;

    JIxdariaTextField jIxdariaTextFieldStorage;

    private JIxdariaTextLabel jIxdariaTextLabelStorage;

}
