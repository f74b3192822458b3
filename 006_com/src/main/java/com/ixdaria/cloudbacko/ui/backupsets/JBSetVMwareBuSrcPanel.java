package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cloudbacko.BackupSetTypeChecker;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.VMwareApplicationManager;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetManager;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Source panel for VMware backup sets. It shows a VMware tree explorer built from the set's
 * application manager.
 */
public class JBSetVMwareBuSrcPanel extends JBSetSourcePanel implements IConstants, HelpProvider
{
    private final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(
                    "com.ixdaria.obc.ui.component.panel.JVMwareBuSrcPanel.debug"));
    private VMwareApplicationManager vmwareManager	= null;
    private JVMwareTreeExplorer treeExplorer = null;

    public JBSetVMwareBuSrcPanel(UiContext context) {
        super(context);
        
        try {        	
            jbInit();
            setSourcePanel(jVMwareBuSrcPanel);
            showScrollPane(false);
            showSourceTitle();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getHelpPage()
    {
        return "BS_Source_VMware.html";
    }
       
    private JPanel jVMwareBuSrcPanel;
    
    protected final String getSelectPrompt() {
		// Item-level sets ask for VM items, and other sets ask for whole VMs.
		if(BackupSetTypeChecker.isItemLevel(currentBackupSet)) {
			return Messages.bundle.getMessage("SELECT_VM_ITEM_MSG");
		}
		else {
			return Messages.bundle.getMessage("SELECT_VM_MSG");
		}
    }    

    private void jbInit() throws Exception
    {
        jVMwareBuSrcPanel = new JPanel();

        jVMwareBuSrcPanel.setBorder(BorderFactory.createLineBorder(
            borderColor));
        jVMwareBuSrcPanel.setOpaque(false);
        jVMwareBuSrcPanel.setLayout(new BorderLayout());
    }

    protected final void loadSource() throws Exception {
    	
    	if(currentBackupSet == null) {
    		vmwareManager = null;
    		treeExplorer = null;
    		return;
    	}
    	
    	// The manager and explorer are set up only on the first load. A failure leaves
    	// treeExplorer null, so the next reload tries again.
    	if(treeExplorer == null) {

			FileBackupSetManager manager = ThemeColors.getBackupSetManager(currentBackupSet);
    		
    		// If the manager is not a VMware manager, loading fails with an exception.
    		// reloadSource shows that exception as an error.
    		if(!(manager instanceof VMwareApplicationManager)) {
    			vmwareManager = null;
    			throw new Exception("Fail to get VMware manager");
    		}
    		
    		vmwareManager = (VMwareApplicationManager)manager;
    		
    		treeExplorer = new JVMwareTreeExplorer(parentDialog, vmwareManager.getVMware());
    		treeExplorer.setBackupSet(currentBackupSet);
    		jVMwareBuSrcPanel.add(treeExplorer, BorderLayout.CENTER);
    	}
    }       

	protected final void setControlsEnabled(boolean enable) {
		if (treeExplorer != null) {
			treeExplorer.setEnabled(enable);
		}
	}
}
