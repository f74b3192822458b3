/*
 * Puts a bordered holder panel in the base's source slot and switches the base to its unscrolled
 * layout. The MyComputerExplorer is created lazily when loadSource runs, and only once a backup
 * set exists. setPanelEnabled forwards to the explorer once it exists, and the help name serves
 * HelpProvider.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.MyComputerExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class SystemStateSourcePanel extends BackupSourcePanel implements HelpProvider 
{
	private MyComputerExplorer systemStateExplorer = null;
	
	private JPanel panel;

	public SystemStateSourcePanel(MainController owner)
	{
		super(owner);
		// Runs after the base constructor, so the base components needed by setSourcePanel already
		// exist.
		initialize();
	}
	
	private void initialize() 
	{
		try 
		{
			buildComponents();
			setupSourcePanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setupSourcePanel() 
	{
		setSourcePanel(panel);
		// Sets expanded to false, so the viewport sits directly in this panel without the scroll
		// pane.
		setContentVisible(false);
	}
	
	private void loadExplorer() throws Exception 
	{
		// Without a set the reference is cleared and nothing is added. The explorer is created
		// only once, so it keeps the backup set present at its first load.
		if (backupSet == null)
		{
			systemStateExplorer = null;
			return;
		}
		
		if (systemStateExplorer == null)
		{
			systemStateExplorer = new MyComputerExplorer(owner);
			systemStateExplorer.setBackupSet(backupSet);
			
			panel.add(systemStateExplorer, BorderLayout.CENTER);
		}
	}
	
	//=========================================================== Interface HelpProvider start ============================================================
	@Override
	public String getHelpFileName() {
		return "BS_Source_MSWinSystemState.html";
	}
	//============================================================ Interface HelpProvider end =============================================================

	@Override
	protected void loadSource() throws Exception {
		loadExplorer();
	}

	@Override
	protected void setPanelEnabled(boolean enabled) {
		if (systemStateExplorer != null)
		{
			systemStateExplorer.setEnabled(enabled);
		}
	}
	
	private void buildComponents() 
	{
		panel = new JPanel();
		
		// The line border uses borderColor inherited from the base classes.
		panel.setBorder(BorderFactory.createLineBorder(borderColor));
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
	}
}
