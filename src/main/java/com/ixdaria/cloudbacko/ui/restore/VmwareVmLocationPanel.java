// Written for this build (in no file), from JRestoreWizardPanel's calls at VMware step 32 (ctor
// (wizard, option, connected host), setTitleColor, load, validateInput, validateAndSave): the
// alternate VM location page on the built VMware restore location (VmwareRestoreConfig: VM name,
// host, user, password, datacenter, resource pool). The 008 RestoreVmwareAlternateLocationPanel
// plays this role over an inventory model (VmRestoreTarget placement, RestoreVm, entity explorer /
// browser, target checker: eight classes in no file) whose getVmwareConfig clashes with the built
// config's (VmDisks), so the page is written on the built classes: the names entered as text are
// resolved on the connected host's inventory (VMServer2Host.getSearchIndex) into the built
// placement (VmPlacement: VM name + folder / host / resource pool / datastore references), stored
// as the location's alternate info (built VmHostOptions: host login + placement), and the built
// config's own fields are set too.
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMServer2Host;
import com.ixdaria.obx.core.restore.file.VmHostOptions;
import com.ixdaria.obx.core.restore.vmware.VmPlacement;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.ixdaria.backup.cmd.VmwareRestoreConfig;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class VmwareVmLocationPanel extends JPanel
{
	/** The characters a VM name may not hold (the file-name characters the datastore path refuses). */
	static final String INVALID_VM_NAME_CHARS = "\\/:*?\"<>|%";

	protected final HasMainController owner;
	protected final RestoreOption restoreOption;
	protected final VMHost vmHost;
	private final List<RestoreFile> restoreFiles;

	private final JLabel titleLabel = new JLabel();
	private final JLabel serverLabel = new JLabel();
	private final JLabel nameLabel = new JLabel();
	private final JLabel datacenterLabel = new JLabel();
	private final JLabel resourcePoolLabel = new JLabel();
	private final JLabel storageLabel = new JLabel();
	private final JTextField storageField = new JTextField(30);
	/** The placement validateInput resolved; validateAndSave stores it. */
	private VmPlacement placement = null;
	private final JTextField nameField = new JTextField(30);
	private final JTextField datacenterField = new JTextField(30);
	private final JTextField resourcePoolField = new JTextField(30);

	public VmwareVmLocationPanel(HasMainController owner, RestoreOption restoreOption, VMHost vmHost)
	{
		if (restoreOption == null)
			throw new RuntimeException("[VmwareVmLocationPanel] RestoreOption cannot be null.");
		CloudRestoreSet rset = restoreOption.getRestoreSet();
		if (rset == null)
			throw new RuntimeException("[VmwareVmLocationPanel] RestoreSet cannot be null.");
		if (vmHost == null)
			throw new RuntimeException("[VmwareVmLocationPanel] VmHost cannot be null.");
		if (!(restoreOption.getLocationConfig() instanceof VmwareRestoreConfig))
			throw new IllegalArgumentException("[VmwareVmLocationPanel] RestoreLocation.VMware is required for VMware.");
		this.owner = owner;
		this.restoreOption = restoreOption;
		this.vmHost = vmHost;
		this.restoreFiles = rset.getRestoreFiles();
		if (restoreFiles == null || restoreFiles.isEmpty())
			throw new RuntimeException("[VmwareVmLocationPanel] Selected source cannot be empty");
		build();
		refreshTexts();
	}

	private void build()
	{
		setOpaque(false);
		setLayout(new BorderLayout());
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		add(titleLabel, BorderLayout.NORTH);

		JPanel form = new JPanel(new GridBagLayout());
		form.setOpaque(false);
		form.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 4, 4, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		form.add(serverLabel, c);
		c.gridwidth = 1;
		addRow(form, c, 1, nameLabel, nameField);
		addRow(form, c, 2, datacenterLabel, datacenterField);
		addRow(form, c, 3, resourcePoolLabel, resourcePoolField);
		addRow(form, c, 4, storageLabel, storageField);
		add(form, BorderLayout.CENTER);

		// several VMs cannot share one name: the name row is for a single VM only
		boolean single = restoreFiles.size() == 1;
		nameLabel.setVisible(single);
		nameField.setVisible(single);
	}

	private static void addRow(JPanel form, GridBagConstraints c, int row, JLabel label, JTextField field)
	{
		c.gridy = row;
		c.gridx = 0;
		form.add(label, c);
		c.gridx = 1;
		form.add(field, c);
	}

	public void refreshTexts()
	{
		titleLabel.setText(Messages.bundle.getMessage("ALTERNATE_LOCATION"));
		serverLabel.setText(vmHost.getHost() + (vmHost.getVersion() == null || vmHost.getVersion().isEmpty() ? "" : " (" + vmHost.getVersion() + ")"));
		nameLabel.setText(Messages.bundle.getMessage("NAME"));
		datacenterLabel.setText(Messages.bundle.getMessage("INVENTORY_LOCATION"));
		resourcePoolLabel.setText(Messages.bundle.getMessage("RESOURCE_POOL"));
		storageLabel.setText(Messages.bundle.getMessage("STORAGE"));
	}

	public void setTitleColor(Color color)
	{
		if (color == null)
			return;
		titleLabel.setForeground(color);
	}

	/** Fills the form from the location (the VM name defaults to the selected VM's name). */
	public void load()
	{
		VmwareRestoreConfig config = (VmwareRestoreConfig) restoreOption.getLocationConfig();
		String vmName = config.getVmName();
		if (vmName == null || vmName.isEmpty())
		{
			RestoreFile rf = restoreFiles.get(0);
			vmName = rf.getDisplayName();
		}
		nameField.setText(vmName == null ? "" : vmName);
		datacenterField.setText(config.getDatacenterName() == null ? "" : config.getDatacenterName());
		resourcePoolField.setText(config.getResourcePool() == null ? "" : config.getResourcePool());
	}

	/**
	 * A single VM needs a valid name; the datacenter, resource pool and datastore are looked up on
	 * the connected host (blank = the datacenter's first one, the host's root pool, the host's first
	 * datastore). A failure is shown and false returned.
	 */
	public boolean validateInput()
	{
		placement = null;
		String vmName = nameField.isVisible() ? nameField.getText().trim() : "";
		if (nameField.isVisible())
		{
			if (vmName.isEmpty())
			{
				owner.showMessage(JOptionPane.ERROR_MESSAGE, Messages.bundle.getMessage("VM_NAME_CANNOT_BE_EMPTY_MSG"));
				return false;
			}
			for (char ch : vmName.toCharArray())
			{
				if (INVALID_VM_NAME_CHARS.indexOf(ch) >= 0)
				{
					owner.showMessage(JOptionPane.ERROR_MESSAGE, Messages.bundle.getMessage("VMWARE_VM_NAME_INVALID_MSG") + ": " + INVALID_VM_NAME_CHARS);
					return false;
				}
			}
		}
		try
		{
			placement = resolvePlacement(vmName, datacenterField.getText().trim(), resourcePoolField.getText().trim(), storageField.getText().trim());
			return true;
		}
		catch (Exception e)
		{
			owner.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage() != null ? e.getMessage() : e.toString());
			return false;
		}
	}

	private VmPlacement resolvePlacement(String vmName, String dcName, String poolName, String dsName) throws Exception
	{
		if (!(vmHost instanceof VMServer2Host) || ((VMServer2Host) vmHost).getServiceInstance() == null)
			throw new Exception("[VmwareVmLocationPanel] The host has no inventory session");
		InventoryNavigator root = ((VMServer2Host) vmHost).getSearchIndex();
		Datacenter dc = (Datacenter) find(root, "Datacenter", dcName, Messages.bundle.getMessage("INVENTORY_LOCATION"));
		InventoryNavigator inDc = new InventoryNavigator(dc);
		HostSystem hs = (HostSystem) find(inDc, "HostSystem", "", Messages.bundle.getMessage("HOST"));
		ResourcePool pool;
		if (poolName.isEmpty())
		{
			ManagedEntity parent = hs.getParent();
			if (!(parent instanceof ComputeResource) || ((ComputeResource) parent).getResourcePool() == null)
				throw new Exception(Messages.bundle.getMessage("RESOURCE_POOL") + ": " + hs.getName());
			pool = ((ComputeResource) parent).getResourcePool();
		}
		else
		{
			pool = (ResourcePool) find(inDc, "ResourcePool", poolName, Messages.bundle.getMessage("RESOURCE_POOL"));
		}
		Datastore ds;
		if (dsName.isEmpty())
		{
			Datastore[] all = hs.getDatastores();
			if (all == null || all.length == 0)
				throw new Exception(Messages.bundle.getMessage("STORAGE") + ": " + hs.getName());
			ds = all[0];
		}
		else
		{
			ds = (Datastore) find(inDc, "Datastore", dsName, Messages.bundle.getMessage("STORAGE"));
		}
		return new VmPlacement(vmName, "Folder", dc.getVmFolder().getMOR().getVal(), "HostSystem", hs.getMOR().getVal(),
				"ResourcePool", pool.getMOR().getVal(), "Datastore", ds.getMOR().getVal());
	}

	/** The entity of the type with the name (blank = the first one); not found throws, naming the field. */
	private static ManagedEntity find(InventoryNavigator nav, String type, String name, String what) throws Exception
	{
		if (name.isEmpty())
		{
			ManagedEntity[] all = nav.searchManagedEntities(type);
			if (all != null && all.length > 0 && all[0] != null)
				return all[0];
		}
		else
		{
			ManagedEntity e = nav.searchManagedEntity(type, name);
			if (e != null)
				return e;
		}
		throw new Exception(what + ": " + name);
	}

	/** Stores the entered location with the connected host's login in the restore location. */
	public void validateAndSave()
	{
		VmwareRestoreConfig config = (VmwareRestoreConfig) restoreOption.getLocationConfig();
		String vmName = nameField.isVisible() ? nameField.getText().trim() : config.getVmName();
		config.setFields(vmName, vmHost.getHost(), vmHost.getUsername(), vmHost.getPassword(),
				datacenterField.getText().trim(), resourcePoolField.getText().trim());
		if (placement != null)
		{
			VMHost.Type type = vmHost.getType();
			config.setAlternateInfo(new VmHostOptions(vmHost.getHost(), vmHost.getPort(), vmHost.getSSHPort(), vmHost.getUsername(),
					vmHost.getPassword(), type == null ? vmHost.getVersion() : type.getAppVersion(), placement));
		}
	}
}
