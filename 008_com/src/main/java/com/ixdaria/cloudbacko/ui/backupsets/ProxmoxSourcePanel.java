/*
 * Backup-set source page for Proxmox VE. An empty bordered panel is shown at construction, and
 * loadSource later builds a virtual machine tree from the connection of the backup set's Proxmox
 * manager and adds it to the panel. The manager and the tree are kept in fields, and both are
 * reset when no backup set is present.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.backup.pve.ProxmoxVeBackupManager;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.ProxmoxTreePanel;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ProxmoxSourcePanel extends ApplicationSourcePanel
		implements IConstants, HelpProvider
{
	private JPanel panel2;

	private ProxmoxVeBackupManager proxmoxManager = null;
	private ProxmoxTreePanel proxmoxExplorer = null;

	public ProxmoxSourcePanel(MainController parentPanel)
	{
		super(parentPanel);
		initialize();
	}

	private void initialize()
	{
		// Setup errors are printed and not rethrown, so exceptions there do not escape the
		// constructor.
		try
		{
			buildComponents();
			showContent();
			resetTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showContent()
	{
		setSourcePanel(panel2);
		setContentVisible(false);
	}

	private void showEditor() throws Exception
	{
		if (backupSet == null)
		{
			proxmoxManager = null;
			proxmoxExplorer = null;
			return;
		}

		// Built once; while proxmoxExplorer is set, later loads reuse it.
		if (proxmoxExplorer == null)
		{
			BackupApplicationManager appMgr = BackupSetFactory.getApplicationManager(backupSet);
			// A manager of any other type clears proxmoxManager and aborts the load with an
			// exception, leaving no tree.
			if (!(appMgr instanceof ProxmoxVeBackupManager))
			{
				proxmoxManager = null;
				throw new Exception("Fail to get Proxmox manager");
			}
			else
			{
				proxmoxManager = (ProxmoxVeBackupManager) appMgr;
			}

			// Init Proxmox tree
			proxmoxExplorer = new ProxmoxTreePanel(owner, proxmoxManager.getConnection());
			proxmoxExplorer.setBackupSet(backupSet);

			panel2.add(proxmoxExplorer, BorderLayout.CENTER);
		}
	}

	public String getHelpPage()
	{
		return "BS_Source_Proxmox.html";
	}

	@Override
	protected String getSelectFilesPrompt()
	{
		return Messages.MessageBundle.getMessage("SELECT_VM_MSG");
	}

	@Override
	protected void loadSource() throws Exception
	{
		showEditor();
	}

	@Override
	protected void setSourceEnabled(boolean enable)
	{
		// Until loadSource has built the tree there is nothing to toggle, so the call does
		// nothing.
		if (proxmoxExplorer != null)
		{
			proxmoxExplorer.setEnabled(enable);
		}
	}

	private void buildComponents()
	{
		this.panel2 = new JPanel();
		this.panel2.setBorder(BorderFactory.createLineBorder(borderColor));
		this.panel2.setOpaque(false);
		this.panel2.setLayout(new BorderLayout());
	}
}
