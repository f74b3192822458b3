package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.VmwareRestoreConfig;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.RunDirectOption;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Restore page for restoring VMware to an alternate host. The host form is a VMwareHostPanel, and
 * getVMwareHost turns what is entered there into a connected host (built VMHost.create: the
 * vSphere host the build connects, EsxHost; ServiceClient = the host kind whose VDDK session is
 * prepared, VMHost here).
 */
public class VMwareAlternateHostPanel
extends JPanel
implements BackupSetAware
{
	protected HasMainController owner;
	
	protected RestoreOption restoreOption;
	
	protected VMwareHostPanel hostPanel;
	
	public VMwareAlternateHostPanel(HasMainController owner, RestoreOption restoreOption)
	{
		this.owner = owner;
		this.restoreOption = restoreOption;
		
		// These checks run before initialize, because getVMwareHost casts the location config to
		// VmwareRestoreConfig without checking again.
		if(restoreOption == null)
		{
			throw new RuntimeException("[JRestoreVMwareAlternateHostPanel] RestoreOption cannot be null.");
		}
		
		if(!(restoreOption.getLocationConfig() instanceof VmwareRestoreConfig))
		{
			throw new IllegalArgumentException("[JRestoreVMwareAlternateHostPanel] RestoreLocation.VMware is required for VMware.");
		}
		
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			createComponents();
			addHostPanel();
			applyLocalizedText();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void addHostPanel()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
		
		hostPanel = new VMwareHostPanel(this);
		contentPanel.add(hostPanel, new GridBagConstraints());
	}
	
	public void applyLocalizedText()
	{
		titleLabel.setText(Messages.MessageBundle.getMessage("ALTERNATE_LOCATION"));
		hostPanel.refreshLabels();
	}
	
	public void loadSettings()
	{
		hostPanel.setBackupSet(restoreOption.getBackupSet());
	}
	
	/**
	 * Returns a connected host, or null after showing the error. Every failure after the
	 * connection is made disconnects the host before returning. The location config fields are set
	 * only when every check passes.
	 */
	public VMHost getVMwareHost()
	{
		VMHost host = null;
		
		try
		{
			VMwareSettings settings = hostPanel.buildSettings(); // getSettings = built JBSetVMwarePanel.buildSettings (throws on an invalid form)
			
			String h = settings.getHost();
			String p = settings.getPort();
			String sp = settings.getSSHPort();
			String u = settings.getUsername();
			String pw = settings.getPassword();
			String ver = settings.getVersion();
			
			if(!VMHost.isValidVersion(ver))
			{
				throw new RuntimeException("[JRestoreVMwareAlternateHostPanel.getVMwareVSphereHost] Invalid version");
			}
			
			VmwareRestoreConfig vmwareRestoreConfig = (VmwareRestoreConfig)restoreOption.getLocationConfig();
			RunDirectOption runDirectOption = vmwareRestoreConfig.getRunDirectOptions(); // getRunDirectOption = built RestoreLocation.getRunDirectOptions
			// vMotion check: the built RunDirectOption carries no vMotion flag (RunDirectVMotionOption
			// is in no file), so a run-direct restore is never a vMotion one here and nothing is
			// checked; the message key stays for when one is: VMWARE_VMOTION_IS_NOT_SUPPORT_ON_THIS_HOST.
			
			// createHost = built VMHost.create (connects; refuses the types this build cannot connect)
			host = VMHost.create(h, u, pw, p, sp, VMHost.Type.getInstance(ver), null);
			
			// the host status is only checked for run-direct restores
			checkRestorable(host, runDirectOption != null);
			
			// Scans every restore file. A mixed set can mark both flags.
			boolean isVddk = false;
			boolean isVm = false;
			for(RestoreFile rf : restoreOption.getRestoreSet().getRestoreFiles()) // getFiles = getRestoreFiles (the selected restore files)
			{
				if(IConstants.Type.VddkVm.toString().equals(rf.getExtType()))
				{
					isVddk = true;
				}
				else if(IConstants.Type.Vm.toString().equals(rf.getExtType()))
				{
					isVm = true;
				}
			}
			
			// Run-direct restores reject classic Vm backups. Other restores prepare VDDK only when
			// at least one VDDK backup is present.
			if(runDirectOption != null)
			{
				if(isVm)
				{
					throw new Exception(ObcRes.MessageBundle.getMessage("RUN_DIRECT_ONLY_SUPPORT_VDDK_BACKUP_MODE"));
				}
			}
			else if(isVddk && host instanceof ServiceClient)
			{
				((ServiceClient)host).prepare(); // prepareVddk = ServiceClient.prepare (opens the VDDK session)
			}
			// setFields(host, port, sshPort, user, password, version) -> built VmwareRestoreConfig.setFields
			// (vmName, hostName, userName, password, datacenterName, resourcePool): the host part of the
			// location is set here, the VM name / datacenter / resource pool kept as they are (port,
			// SSH port and version stay in the host settings the form was built from).
			vmwareRestoreConfig.setFields(vmwareRestoreConfig.getVmName(), h, u, pw, vmwareRestoreConfig.getDatacenterName(), vmwareRestoreConfig.getResourcePool());
		}
		catch(Exception e)
		{
			owner.showMessage(0, e.getMessage());
			if(host != null)
			{
				try
				{
					host.disconnect();
				}
				catch(Exception inner_e) {}
			}
			return null;
		}
		
		return host;
	}
	
	public void setTitleColor(Color color)
	{
		if(color == null) return;
		titleLabel.setForeground(color);
		hostPanel.setTitleColor(color);
	}
	
	/**
	 * Opens a temporary connection only to check the host, and always disconnects it in finally,
	 * even after a failed check.
	 */
	public static void validateVmHost(AbstractApplicationSettings settings, boolean run)
	throws Exception
	{
		if(!(settings instanceof VMwareSettings))
		{
			throw new RuntimeException("[JRestoreVMwareAlternateHostPanel.validateVmHost] Invalid settings type");
		}
		
		VMwareSettings ds = (VMwareSettings)settings;
		VMHost h = VMHost.create(ds.getHost(), ds.getUsername(), ds.getPassword(), ds.getPort(), ds.getSSHPort(), VMHost.Type.getInstance(ds.getVersion()), null);
		try
		{
			checkRestorable(h, run);
		}
		finally
		{
			h.disconnect();
		}
	}
	
	/**
	 * When run is false nothing is checked, and that is the case for restores that are not
	 * run-direct.
	 */
	private static void checkRestorable(VMHost h, boolean run)
	throws Exception
	{
		if(!run)
		{
			return;
		}
		
		// HostStatus (in no file) -> the built host type: run direct is offered for the ESX V2 /
		// ESXi V2 / vCenter V2 hosts (VMHost.Type.isVSphereFullySupported); the reason names the product.
		VMHost.Type type = h.getType();
		if(type == null || !type.isVSphereFullySupported())
		{
			throw new Exception(Messages.MessageBundle.getMessage("VMWARE_INVALID_HOST_TO_RESTORE") + " (" +  (type == null ? "" : type.getProductName()) + " )");
		}
	}
	
	//components
	private TitleLabel titleLabel;
	private ContentPanel contentPanel;
	private ScrollPane scrollPane;

	private void createComponents()
	{
		titleLabel = new TitleLabel();
		scrollPane = new ScrollPane();
		contentPanel = new ContentPanel();

		setOpaque(false);
		setLayout(new BorderLayout());
		
		titleLabel.setForeground(TITLE_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Location");
		add(titleLabel, BorderLayout.NORTH);
		
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			
		contentPanel.setLayout(new GridBagLayout());
		
		scrollPane.setViewportView(contentPanel);
		
		add(scrollPane, BorderLayout.CENTER);
	}

}
