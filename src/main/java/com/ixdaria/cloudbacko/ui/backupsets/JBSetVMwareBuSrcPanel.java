/*
 * Source page for VMware backup sets. The constructor builds a bordered empty panel and passes it
 * to the base class as the source content. loadSource gets the set's application manager from
 * BackupSetFactory, requires it to be a VMwareBackupAction, and fills the panel with a
 * JVMwareTreeExplorer on that manager's host. getSelectPrompt gives validateSource a prompt that
 * depends on VMwareUtils.isVMware for the current set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.backup.cmd.VMwareUtils; // BackupSetTypeChecker.isItemLevel -> built VMwareUtils.isVMware (008 twin VMwareSourcePanel's prompt choice)
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.backup.cmd.VMwareBackupAction; // VMwareApplicationManager -> built VMwareBackupAction (008 twin VMwareSourcePanel; getVMware -> getHost)
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager; // FileBackupSetManager -> built BackupApplicationManager (the set's application manager, as BackupSetFactory returns it)
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetVMwareBuSrcPanel extends JBSetSourcePanel implements IConstants, HelpProvider
{
    /**
     * True only when the system property equals "true", ignoring case.
     */
    private final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(
                    "com.ixdaria.obc.ui.component.panel.JVMwareBuSrcPanel.debug"));
    private VMwareBackupAction vmwareManager	= null;
    private JVMwareTreeExplorer treeExplorer = null;

    /**
     * jbInit must run first so that the panel passed on is already built; an exception is only
     * printed.
     */
    public JBSetVMwareBuSrcPanel(UiContext context) {
        super(context);
        
        try {        	
            jbInit();
            setSourcePanel(jVMwareBuSrcPanel);
            setScrollable(false); // showScrollPane(false) -> 008 base setScrollable(false) (content out of the scroll pane)
            refreshTitle(); // showSourceTitle -> 008 base refreshTitle (same BACKUP_SOURCE title)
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
    
    /**
     * Chooses SELECT_VM_ITEM_MSG when VMwareUtils.isVMware reports true for the current set, and
     * SELECT_VM_MSG otherwise; validateSource throws the chosen message when nothing is selected.
     */
    protected final String getSelectPrompt() {
		if(VMwareUtils.isVMware(currentBackupSet)) {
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

    /**
     * Builds the explorer at most once per set load; a null set clears both references so the next
     * load starts over.
     */
    protected final void loadSource() throws Exception {
    	
    	if(currentBackupSet == null) {
    		vmwareManager = null;
    		treeExplorer = null;
    		return;
    	}
    	
    	if(treeExplorer == null) {

			BackupApplicationManager manager = BackupSetFactory.getBackupManager(currentBackupSet); // ThemeColors.getBackupSetManager -> built BackupSetFactory.getBackupManager
    		
    		// Any other manager type, or none, throws; reloadSource shows that message in an error
    		// dialog. treeExplorer stays null, so the next load tries again.
    		if(!(manager instanceof VMwareBackupAction)) {
    			vmwareManager = null;
    			throw new Exception("Fail to get VMware manager");
    		}
    		
    		vmwareManager = (VMwareBackupAction)manager;
    		
    		// The explorer is tied to the host of the manager found here and to parentDialog.
    		treeExplorer = new JVMwareTreeExplorer(parentDialog, vmwareManager.getHost());
    		treeExplorer.setBackupSet(currentBackupSet);
    		jVMwareBuSrcPanel.add(treeExplorer, BorderLayout.CENTER);
    	}
    }       

	/**
	 * Does nothing until loadSource has created the explorer.
	 */
	protected final void setControlsEnabled(boolean enable) {
		if (treeExplorer != null) {
			treeExplorer.setEnabled(enable);
		}
	}
}
