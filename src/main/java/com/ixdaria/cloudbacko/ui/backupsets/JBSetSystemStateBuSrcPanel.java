/*
 * Shows the system-state backup source as a tree explorer inside a bordered panel that goes
 * straight into the base class's content slot, with no scroll pane around it. The explorer is
 * created lazily the first time loadSource runs with a backup set loaded, and it is enabled or
 * disabled along with the panel's controls.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JSystemStateTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetSystemStateBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	/**
	 * Stays null until a load with a backup set, and is set back to null when a load finds no set.
	 */
	private JSystemStateTreeExplorer stateExplorer = null;
	
	private JPanel jSystemStateBuSrcPanel;
	
	//Creates new form JBSetSystemStateBuSrcPanel
	public JBSetSystemStateBuSrcPanel(MainController c)
	{
		super(c);
		init();
	}
	
	private void init()
	{
		try
		{
			initComponents();
			setupSourcePanel();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void setupSourcePanel()
	{
		setSourcePanel(jSystemStateBuSrcPanel);
		// Puts the bordered panel directly in the layout instead of inside the base scroll pane.
		setScrollable(false);
	}
	
	private void loadExplorer() throws Exception 
	{
		if (currentBackupSet == null)
		{
			stateExplorer = null;
			return;
		}
		// The explorer is built only once, so later loads keep the one bound to the first set.
		if (stateExplorer == null)
		{
			stateExplorer = new JSystemStateTreeExplorer(parentDialog);
			stateExplorer.setBackupSet(currentBackupSet);
			
			jSystemStateBuSrcPanel.add(stateExplorer, BorderLayout.CENTER);
		}
	}
	
	@Override
	public String getHelpPage()
	{
		return "BS_Source_MSWinSystemState.html";
	}
	
	@Override
	protected void loadSource() throws Exception
	{
		loadExplorer();	
	}
	
	@Override
	protected void setControlsEnabled(boolean b) 
	{
		// Before the first load there is no explorer, and the call does nothing.
		if (stateExplorer != null)
		{
			stateExplorer.setEnabled(b);
		}
	}
	
	private void initComponents() {/*GEN-BEGIN:initComponents*/
        jSystemStateBuSrcPanel = new JPanel();

        jSystemStateBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
        jSystemStateBuSrcPanel.setOpaque(false);
        jSystemStateBuSrcPanel.setLayout(new BorderLayout());

    }/*GEN-END:initComponents*/
    
	
}
