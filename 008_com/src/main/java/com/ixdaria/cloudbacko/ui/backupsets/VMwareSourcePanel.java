/*
 * Shows a bordered Swing panel whose centre holds a VMwareExplorer for choosing the virtual
 * machines of a backup set. The constructor builds the empty panel and resets the title.
 * loadSource then casts the manager from BackupSetFactory to VMwareBackupAction and creates the
 * explorer once from its host. vmwareManager and explorer are cleared together when there is no
 * backup set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.VMwareExplorer;
import com.ixdaria.backup.cmd.VMwareBackupAction;
import com.ixdaria.backup.cmd.VMwareUtils;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class VMwareSourcePanel extends BackupSourcePanel implements IConstants, HelpProvider
{
	/**
	 * True only when the named system property equals "true", ignoring case; it is read once when
	 * the class loads.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.ui.component.panel.JVMwareBuSrcPanel.debug"));
	
    private VMwareBackupAction vmwareManager = null;

	private VMwareExplorer explorer = null;
	
    private JPanel panel3;
    
	public VMwareSourcePanel(MainController controller)
	{
		super(controller);
		
		initialize();
	}

    private void initialize()
    {
		// Any failure during setup is printed and swallowed, so the constructor never throws.
		try
		{
	    	buildComponents();

	    	showContent();
	    	
	    	resetTitle();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }

	private void showContent()
	{		
        setContentPanel(panel3);
        
		setOptionsVisible(false);
	}
	
	private void showEditor() throws Exception
	{				
		if(backupSet == null)
		{
			vmwareManager = null;
			explorer = null;
			
			return;
		}
		
		// Both fields are set only on the first load with a backup set; later loads reuse the same
		// explorer.
		if(explorer == null)
		{
			BackupApplicationManager manager = BackupSetFactory.getInstance(backupSet);
			
			// A manager of another type clears vmwareManager and stops loading, so explorer stays
			// null.
			if(!(manager instanceof VMwareBackupAction))
			{
				vmwareManager = null;
				
				throw new Exception("Fail to get VMware manager");
			}
			
			vmwareManager = (VMwareBackupAction)manager;
			
			explorer = new VMwareExplorer(owner, vmwareManager.getHost());			
			explorer.setBackupSet(backupSet);
			
			panel3.add(explorer, BorderLayout.CENTER);
		}
	}
	
	@Override
	public String getHelpPage()
	{
		return "BS_Source_VMware.html";
	}

	@Override
	protected String getSelectFilesPrompt()
	{
	    // The prompt text depends on what VMwareUtils.isVMware returns for the current backup set.
	    if(VMwareUtils.isVMware(backupSet))
	    {
	        return Messages.MessageBundle.getMessage("SELECT_VM_ITEM_MSG");
	    }
	    else
	    {
	        return Messages.MessageBundle.getMessage("SELECT_VM_MSG");
	    }
	}

	@Override
	protected void loadSource() throws Exception
	{
		showEditor();
	}

	@Override
	protected void setContentEnabled(boolean enabled)
	{
		if(explorer != null)
		{
			explorer.setEnabled(enabled);
		}
	}

	private void buildComponents()
	{
        panel3 = new JPanel();
        panel3.setBorder(BorderFactory.createLineBorder(borderColor));
        panel3.setOpaque(false);
        panel3.setLayout(new BorderLayout());
	}
}
