package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.HostStatus;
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
import com.ixdaria.obx.core.restore.file.RunDirectVMotionOption;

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
 * getVMwareHost turns what is entered there into a connected ServiceClient.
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
	public ServiceClient getVMwareHost()
	{
		ServiceClient host = null;
		
		try
		{
			VMwareSettings settings = hostPanel.getSettings();
			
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
			RunDirectOption runDirectOption = vmwareRestoreConfig.getRunDirectOption();
			// vMotion is checked before connecting, so an unsupported version fails without
			// opening a session.
			if(runDirectOption instanceof RunDirectVMotionOption && ((RunDirectVMotionOption)runDirectOption).isVMotion() && !VMHost.supportsVMotion(ver))
			{
				throw new Exception(ObxResources.MessageBundle.getMessage("VMWARE_VMOTION_IS_NOT_SUPPORT_ON_THIS_HOST"));
			}
			
			VMHost h2 = VMHost.createHost(h, u, pw, p, sp, VMHost.Type.getInstance(ver), null);
			// A host that is not a ServiceClient is disconnected here by hand, because the catch
			// below only disconnects the already-assigned host variable.
			if(!(h2 instanceof ServiceClient))
			{
				try
				{
					h2.disconnect();
				}
				catch(Throwable t) {}
				throw new RuntimeException("[JRestoreVMwareAlternateHostPanel.getVMwareVSphereHost] Invalid host type");
			}
			
			host = (ServiceClient)h2;
			
			// the host status is only checked for run-direct restores
			checkRestorable(host, runDirectOption != null);
			
			// Scans every restore file. A mixed set can mark both flags.
			boolean isVddk = false;
			boolean isVm = false;
			for(RestoreFile rf : restoreOption.getRestoreSet().getFiles())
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
			else if(isVddk)
			{
				host.prepareVddk();
			}
			vmwareRestoreConfig.setFields(h, p, sp, u, pw, ver);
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
		VMHost h = VMHost.createHost(ds.getHost(), ds.getUsername(), ds.getPassword(), ds.getPort(), ds.getSSHPort(), VMHost.Type.getInstance(ds.getVersion()), null);
		try
		{
			if(!(h instanceof ServiceClient))
			{
				throw new RuntimeException("[JRestoreVMwareAlternateHostPanel.validateVmHost] Invalid host type");
			}
			
			checkRestorable((ServiceClient)h, run);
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
	private static void checkRestorable(ServiceClient h, boolean run)
	throws Exception
	{
		if(!run)
		{
			return;
		}
		
		HostStatus hostStatus = h.getStatus();
		if(!hostStatus.isRestorable())
		{
			throw new Exception(Messages.MessageBundle.getMessage("VMWARE_INVALID_HOST_TO_RESTORE") + " (" +  hostStatus.getReason() + " )");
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
