/*
 * Source page for System State backup sets. The constructor builds a bordered empty panel, hands
 * it to the base class as the content slot and removes the scroll pane. loadSource fills that
 * panel once with a JSystemStateTreeExplorer bound to the current set, and setControlsEnabled
 * enables or disables that explorer.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.explorer.JSystemStateTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetSystemStateBuSrcPanel extends JBSetSourcePanel implements HelpProvider 
{
    
    /**
     * Null until the first loadSource with a current set, and null again after a load without a
     * set.
     */
    private JSystemStateTreeExplorer treeExplorer = null;

    /**
     * The base constructor has already built the page; jbInit must run before setBasicSourcePanel,
     * because a null panel would be silently ignored.
     */
    public JBSetSystemStateBuSrcPanel(UiContext context) {
    	super(context);
        try {
            jbInit();
            setBasicSourcePanel(jSystemStateBuSrcPanel);
            showScrollPane(false);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getHelpFile()
    {
        return "BS_Source_MSWinSystemState.html";
    }
    
    private JPanel jSystemStateBuSrcPanel;

    private void jbInit() throws Exception
    {
        jSystemStateBuSrcPanel = new JPanel();

        jSystemStateBuSrcPanel.setBorder(BorderFactory.createLineBorder(
            borderColor));
        jSystemStateBuSrcPanel.setOpaque(false);
        jSystemStateBuSrcPanel.setLayout(new BorderLayout());
    }

    
    /**
     * Creates the explorer only once; later calls keep the existing explorer, which stays bound to
     * the set it was created with. A null set clears the reference, so the next load with a set
     * builds a new explorer.
     */
    protected final void loadSource() throws Exception {
    	
    	if(currentBackupSet == null) {
    		treeExplorer = null;
    		return;
    	}
    	
    	if(treeExplorer == null) {
    		treeExplorer = new JSystemStateTreeExplorer(context);
    		treeExplorer.setBackupSet(currentBackupSet);
    		jSystemStateBuSrcPanel.add(treeExplorer, BorderLayout.CENTER);
    	}
    }    
    
	/**
	 * Does nothing before the explorer exists.
	 */
	protected final void setControlsEnabled(boolean enable) {
		if (treeExplorer != null) {
			treeExplorer.setEnabled(enable);
		}
	}
}
