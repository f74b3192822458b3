/*
 * Source panel that shows a volume tree for a bare metal backup set inside a bordered panel,
 * hiding the base class's own content area. The explorer and the LinuxBareMetalManager are
 * obtained lazily when loadSource runs. validateSource then uses that manager to check that the
 * volume group read from its config is selected before handing off to the base validation.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.VolumeConfig;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.VolumeGroupManager;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.NixBareMetalTreeExplorer;
import com.ixdaria.backup.cmd.LinuxBareMetalManager;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class LinuxBareMetalSourcePanel extends BackupSourcePanel implements HelpProvider
{
	private LinuxBareMetalManager bareMetalManager = null;
	private NixBareMetalTreeExplorer volumeExplorer = null;
	
	private JPanel volumePanel;

	public LinuxBareMetalSourcePanel(MainController controller)
	{
		super(controller);
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			// volumePanel must exist before showContent registers it as the source panel. An
			// exception here skips the remaining steps and is only printed.
			buildComponents();
			
			showContent();
			
			// set the panel title
			resetTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void showContent()
	{
		// add the linux bare metal panel
		setSourcePanel(volumePanel);
		
		// hide the source explorer panel
		setContentVisible(false);
	}
	
	private void showEditor() throws Exception
	{
		// Without a backup set, the manager is cleared and any explorer is removed from the panel,
		// so the next load with a set builds a new one.
		if(backupSet == null)
		{
			bareMetalManager = null;
			if(volumeExplorer != null)
				volumePanel.remove(volumeExplorer);
			volumeExplorer = null;
			
			return;
		}

		// Once an explorer exists, later loads leave it and its backup set unchanged.
		if(volumeExplorer == null)
		{
			// get the application manager from backup set
			BackupApplicationManager appManager = BackupSetFactory.getApplicationManager(backupSet);
			
			// The application manager must be a LinuxBareMetalManager; anything else clears the
			// field and fails the load.
			if(!(appManager instanceof LinuxBareMetalManager))
			{
				bareMetalManager = null;
				
				throw new Exception("Fail to get NixBareMetal manager");
			}
			else
			{
				bareMetalManager = (LinuxBareMetalManager) appManager;
			}
			
			volumeExplorer = new NixBareMetalTreeExplorer(owner, bareMetalManager.createTreeSource((BackupSetEvent) null, backupSet.getWorkingDir()));
			volumeExplorer.setBackupSet(backupSet);

			// add the volume tree
			volumePanel.add(volumeExplorer, BorderLayout.CENTER);
		}	
	}

	@Override
	public String getHtmlHelp() 
	{
		return "BS_Source_LinuxBareMetal.html";
	}

	@Override
	protected String getSelectFilesPrompt()
	{
		return Messages.MessageBundle.getMessage("SELECT_VOLUME_MSG");
	}
	
	@Override
	public boolean validateSource() throws Exception 
	{
		if(backupSet != null)
		{
			// bareMetalManager is set only by showEditor, so loadSource must have run for this
			// backup set. Its config is replaced with the one getConfig(1) returns before
			// VolumeGroupManager loads it.
			VolumeConfig xml = bareMetalManager.getVolumeConfig();
			// set the xml volume config
			xml.setConfig(xml.getConfig(1));
			VolumeGroupManager vgManager = new VolumeGroupManager(xml).load();
			
			FilePathWrapper volumeGroup = new FilePathWrapper(vgManager.getVolumeGroup());
			
			// check the selected sources are valid
			if(!backupSet.isSelected(volumeGroup))
				throw new Exception(Messages.MessageBundle.getMessage("VOLUME_GROUP_SELECTION_ERR_MSG"));
		}
		
		return super.validateSource();
	}

	@Override
	protected void loadSource() throws Exception 
	{
		showEditor();
	}
	
	@Override
	protected void setExplorerEnabled(boolean enable) 
	{
		if(volumeExplorer != null)
			volumeExplorer.setEnabled(enable);
	}
	
	private void buildComponents()
	{
		volumePanel = new JPanel();
		volumePanel.setBorder(BorderFactory.createLineBorder(borderColor));
		volumePanel.setOpaque(false);
		volumePanel.setLayout(new BorderLayout());
	}
	
	
}
